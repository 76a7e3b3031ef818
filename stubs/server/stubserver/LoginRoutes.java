package stubserver;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Sign-in: codes sent by SMS (the latest per phone is kept in the list "captcha:<mobile>", where
 * tests read it, and printed on the console), sign-in by phone code, registration by WeChat
 * unionid, and WeChat's own sign-in service (sns/*), where any code gives a token and a profile
 * made from it.
 */
class LoginRoutes implements StubServer.Routes {
    private static final Random random = new Random();

    /** "Sends" a new code to the phone: kept as its latest code and printed, as the SMS carries it. */
    static void send(StubServer s, String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        List<Map<String, Object>> sent = s.list("captcha:" + mobile);
        sent.clear();
        sent.add(StubServer.map("code", code));
        System.out.println("SMS to " + mobile + ": code " + code);
    }

    /** Whether the code is the latest sent to the phone; a good code is used up. */
    static boolean accept(StubServer s, String mobile, String code) {
        List<Map<String, Object>> sent = s.list("captcha:" + mobile);
        if (sent.isEmpty() || !sent.get(0).get("code").equals(code)) {
            return false;
        }
        sent.clear();
        return true;
    }

    @Override
    public void register(StubServer s) {
        s.route("api/user/captcha", call -> {
            send(s, call.param("mobile"));
            return StubServer.ok(StubServer.map("mobile", call.param("mobile")));
        });
        s.route("api/user/login", call -> {
            String mobile = call.param("mobile");
            if (!accept(s, mobile, call.param("code"))) {
                return StubServer.fail("验证码错误");
            }
            StubServer.User user = find(s, "mobile", mobile);
            if (user == null) {
                user = s.newUser();
                user.put("mobile", mobile);
                user.put("nickname", call.param("nickname"));
            }
            return StubServer.ok(user);
        });
        s.route("api/home/member/create", call -> {
            StubServer.User user = find(s, "unionid", call.param("unionid"));
            if (user == null) {
                user = s.newUser();
                for (String k : new String[]{"unionid", "openid", "nickname", "avatar"}) {
                    user.put(k, call.param(k));
                }
                user.put("sex", call.intParam("sex", 0));
            }
            return StubServer.ok(StubServer.map("result", user));
        });
        // The appid and secret go unchecked and any code, even a reused one, is taken; WeChat
        // checks both and answers a bad or used code with an errcode.
        s.route("sns/oauth2/access_token", call -> {
            String code = call.param("code");
            return StubServer.map("access_token", "at" + code, "expires_in", 7200, "refresh_token", "rt" + code,
                    "openid", "o" + code, "scope", "snsapi_userinfo", "unionid", "u" + code);
        });
        s.route("sns/userinfo", call -> {
            String token = call.param("access_token");
            if (token == null || !token.startsWith("at")) {
                return StubServer.map("errcode", 40001, "errmsg", "invalid credential");
            }
            String code = token.substring(2);
            // WeChat also returns province, city, country and privilege, and a real headimgurl;
            // this gives none of them.
            return StubServer.map("openid", call.param("openid"), "nickname", "微信用户" + code, "sex", 1,
                    "headimgurl", "", "unionid", "u" + code);
        });
    }

    private static StubServer.User find(StubServer s, String key, String value) {
        for (StubServer.User u : s.users.values()) {
            if (value != null && value.equals(u.getString(key))) return u;
        }
        return null;
    }
}
