/*
 * Handles the WeChat SDK's reply after an authorization or share request, and turns a successful
 * authorization into a logged-in user. onResp hands the one-time auth code to the presenter. Each
 * result then comes back through a WXEntryHomeView callback that starts the next step: exchange
 * the code for a token, fetch the WeChat profile, register that profile on the app's server, then
 * save the session and broadcast refresh events. A second entry point, onCheckAccessTokenSuccess,
 * reuses tokens stored in PrefUtil or refreshes them before joining the same profile step. Every
 * terminal outcome finishes the activity.
 */
package com.solnofen.toutiaozhuanqian.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.solnofen.toutiaozhuanqian.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nortevik.suishoufan.UserManager;
import com.nortevik.suishoufan.bean.AccessToken;
import com.nortevik.suishoufan.bean.CheckAccessToken;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.bean.UserWXInfo;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.LoginStateEvent;
import com.nortevik.suishoufan.event.NewsEvent;
import com.nortevik.suishoufan.event.RefreshTaskListEvent;
import com.nortevik.suishoufan.event.RefreshUserInfoEvent;
import com.nortevik.suishoufan.presenter.WXEntryHomePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.utils.PreferenceUtils;
import com.nortevik.suishoufan.view.WXEntryHomeView;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the SDK event handler and the presenter's view, so all network results arrive in
 * the callbacks below on this same instance.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, WXEntryHomeView {
    @BindView(R.id.progress)
    ProgressBar progressBar;
    private IWXAPI iwxapi;
    private WXEntryHomePresenter wxEntryHomePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before handleIntent, because handleIntent can call onResp,
        // which calls into the presenter.
        wxEntryHomePresenter = new WXEntryHomePresenter(this, this);
        //APP_ID 替换为你的应用从官方网站申请到的合法appID
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // handleIntent reads the SDK payload from the launching intent and dispatches it to onReq
        // or onResp.
        iwxapi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the reply that
        // actually triggered this call.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);//必须调用此句话
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    //app发送消息给微信，处理返回消息的回调
    @Override
    public void onResp(BaseResp resp) {
        // Denied, cancelled and any unlisted error code all just close the screen; only ERR_OK
        // goes further.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // A successful authorization carries a one-time code, which starts the token
                // chain; a successful share only shows a toast and closes.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    if (authResp != null) {
                        getAccessToken(authResp.code);
                    }
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 获取openid accessToken值用于后期操作
     *
     * @param code 请求码
     */
    private void getAccessToken(String code) {
        // Trades the auth code for a token using the "authorization_code" grant type; the result
        // comes back in onGetAccessTokenSuccess.
        wxEntryHomePresenter.loadAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code");
    }

    /**
     * 刷新或续期access_token使用
     *
     * @param appid         应用唯一标识
     * @param refresh_token 填写通过access_token获取到的refresh_token参数
     */
    private void refreshAccessToken(String appid, String refresh_token) {
        // Uses the "refresh_token" grant type; the result comes back in
        // onRefeshAccessTokenSuccess.
        wxEntryHomePresenter.refreshAccessToken(appid, refresh_token, "refresh_token");
    }

    /**
     * 获取用户个人信息
     *
     * @param access_token 接口调用凭证
     * @param openid       普通用户的标识
     */
    private void getUserWeChatInfo(String access_token, String openid) {
        wxEntryHomePresenter.loadUserInfo(access_token, openid);
    }

    /**
     * 用户注册
     *
     * @param secret_key 系统默认key
     * @param nickName   昵称
     * @param unionId    微信id
     * @param photo      头像
     * @param open_id    用户的openid
     * @param gender     性别
     */
    private void register(String secret_key, String nickName, String unionId, String photo, String open_id, int gender) {
        wxEntryHomePresenter.register(secret_key, nickName, unionId, photo, open_id, gender);
    }

    @Override
    public void onGetAccessTokenSuccess(AccessToken accessToken) {
        // A null result stops the chain here, and no profile request is made.
        if (accessToken != null) {
            getUserWeChatInfo(accessToken.getAccess_token(), accessToken.getOpenid());
        }
    }

    @Override
    public void onCheckAccessTokenSuccess(CheckAccessToken checkAccessToken) {
        // An errcode of "0" means the stored token is still accepted, so the stored access_token
        // and open_id are reused; any other value triggers a refresh with the stored
        // refresh_token.
        if (checkAccessToken.getErrcode().equals("0")) {
            String access_token = PrefUtil.getString(this, "access_token");
            String open_id = PrefUtil.getString(this, "open_id");
            getUserWeChatInfo(access_token, open_id);
        } else {
            String refresh_token = PrefUtil.getString(this, "refresh_token");
            refreshAccessToken("YOUR_WECHAT_APP_ID", refresh_token);
        }
    }

    @Override
    public void onRefeshAccessTokenSuccess(AccessToken accessToken) {
        if (accessToken != null) {
            // The new tokens are saved under the same keys that onCheckAccessTokenSuccess reads,
            // so a later check reuses them.
            PrefUtil.put(this, "access_token", accessToken.getAccess_token());
            PrefUtil.put(this, "refresh_token", accessToken.getRefresh_token());
            PrefUtil.put(this, "open_id", accessToken.getOpenid());
            getUserWeChatInfo(accessToken.getAccess_token(), accessToken.getOpenid());
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserWXInfo userWXInfo) {
        if (userWXInfo != null) {
            // Maps the WeChat profile fields onto the server's registration parameters, with sex
            // passed as the int gender.
            register("YOUR_SECRET_KEY", userWXInfo.getNickname(), userWXInfo.getUnionid(),
                    userWXInfo.getHeadimgurl(), userWXInfo.getOpenid(), userWXInfo.getSex());
        }
    }

    /**
     * 注册成功=登录
     *
     * @param info 用户信息
     */
    @Override
    public void onRegisterSuccess(UserInfoResult.UserInfo info) {
        // The server-side id is stored under the "union_id" key, next to the session token and
        // invite link.
        PrefUtil.put(this, "union_id", info.getId());
        PrefUtil.put(this, "token", info.getToken());
        PrefUtil.put(this, "invite_friend_url", info.getInvite_friend_url());
        PreferenceUtils.saveObjectAsGson(this, "user_info", info);
        // The user is kept in memory through UserManager and also saved as Gson under "user_info",
        // so the session outlasts this process.
        UserManager.getInstance().setUserInfo(info);
        showToast(R.string.register_success);
        //刷新个人信息
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        //刷新任务列表
        EventBus.getDefault().post(new RefreshTaskListEvent());
        //发送消息事件
        EventBus.getDefault().post(new NewsEvent(2));
        //通知登录状态变化
        EventBus.getDefault().post(new LoginStateEvent());
        // The activity closes only after all four events are posted, so listeners refresh while
        // this screen is still finishing.
        finish();
    }

    @Override
    public void onRegisterFailed() {
        finish();
        // A failed registration also closes the screen, so the user never stays on this progress
        // page.
        showToast(R.string.register_failed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's reference to this view, so late network results do not
        // reach a destroyed activity.
        wxEntryHomePresenter.detachView();
    }

    @Override
    public int getLayoutId() {
        // This layout holds the progress bar bound above.
        return R.layout.activity_wxentry;
    }
}
