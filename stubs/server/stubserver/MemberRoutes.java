/*
 * Records the device the app reports and answers with the seed's config, and returns the signed-in
 * user's record or a sign-in failure.
 */
package stubserver;

import java.util.List;
import java.util.Map;

/** Devices (the app posts its device at start and gets its settings back) and the user's own record. */
class MemberRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.route("api/home/member/device_add", call -> {
            List<Map<String, Object>> devices = s.list("devices");
            String uuid = call.param("uuid");
            // A later post with the same uuid replaces the earlier record; a post with no uuid
            // removes nothing, so each one adds a record.
            devices.removeIf(d -> uuid != null && uuid.equals(d.get("uuid")));
            devices.add(StubServer.map("uuid", uuid, "user_id", call.intParam("user_id", 0),
                    "phone_name", call.param("phone_name"), "phone_num", call.param("phone_num"),
                    "phone_type", call.param("phone_type"), "uuid_type", call.intParam("uuid_type", 0)));
            return StubServer.ok(s.data.get("config"));
        });
        s.route("api/home/user/getuser", call -> {
            StubServer.User user = call.user();
            return user == null ? StubServer.fail("请先登录") : StubServer.ok(StubServer.map("result", user));
        });
    }
}
