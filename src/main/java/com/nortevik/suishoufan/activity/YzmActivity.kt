/*
 * Runs the SMS-code login step for a phone number handed over by the previous screen. On entry it
 * starts a countdown that keeps the resend button disabled, and each successful resend request
 * restarts that countdown. Once the code widget reports the input complete, result() sends the
 * phone, code, device uuid and a channel-derived type to the login call. On success it stores the
 * session, notifies subscribers and closes. The disposable field is shared by daojishi() and
 * onDestroy(), so only one countdown runs at a time and none outlives the screen.
 */
package com.nortevik.suishoufan.activity

import android.content.pm.PackageManager
import com.jkb.vcedittext.VerificationAction
import com.safframework.ext.click
import com.solnofen.juhuijie.extension.Http2
import com.solnofen.juhuijie.extension.get3
import com.solnofen.juhuijie.network.RxCompose
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.UserManager
import com.nortevik.suishoufan.common.BaseActivity
import com.nortevik.suishoufan.event.LoginStateEvent
import com.nortevik.suishoufan.event.NewsEvent
import com.nortevik.suishoufan.event.RefreshTaskListEvent
import com.nortevik.suishoufan.event.RefreshUserInfoEvent
import com.nortevik.suishoufan.utils.LogUtil
import com.nortevik.suishoufan.utils.PrefDeviceUtil
import com.nortevik.suishoufan.utils.PrefUtil
import com.nortevik.suishoufan.utils.PreferenceUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_yzm.*
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class YzmActivity : BaseActivity() {

    lateinit var mPhoneNumber:String
    override fun initView() {
        super.initView()
        tv_title.text = "欢迎登录"
        // Phone number passed as "id" by LoginActivity; used for resending and as the login
        // mobile.
        mPhoneNumber = intent.getStringExtra("id")
        phone.text = "验证码已发送至$mPhoneNumber\n请注意查收！"
        btn_sure.click {
            // The countdown restarts only inside the callback passed to get3, so it runs again
            // only when the request reports back through that callback.
            Http2(this).captcha(mPhoneNumber).get3(true){
                daojishi()
            }
        }

        back_img.click {
            supportFinishAfterTransition()
        }
        // The first countdown starts on entry, matching the message that a code has already been
        // sent.
        daojishi()

        et_code.setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Login is submitted as soon as the widget reports that the code input is complete.
            override fun onInputCompleted(s: CharSequence?) {
                result()
            }

        })
    }

    private fun result() {
        // This stays "0" if the manifest lookup throws, for example when there is no meta-data,
        // and "0" falls to type 0 below.
        var channelCode = "0"
        try {
            val info = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            channelCode = info.metaData.getString("UMENG_CHANNEL")
        } catch (e: Exception) {
            LogUtil.e(e.toString())
        }
        // map the distribution channel to the login source type
        val type = when (channelCode) {
            "yingyongbao" -> 2
            "oppo" -> 3
            "vivo" -> 4
            "xiaomi" -> 5
            "huawei" -> 6
            "baidu" -> 7
            "360" -> 8
            else -> 0
        }
        val uuid = PrefDeviceUtil.getString(mContext, "uuid")
        val code = et_code.text.toString()
        // All values are strings; a phone "12345" gives nickname "_12345" and mobile "12345".
        val map = mutableMapOf(
            "nickname" to "_" + mPhoneNumber,
            "uuid" to uuid,
            "mobile" to mPhoneNumber,
            "code" to code,
            "type" to type.toString()
        )
        // Signed in as WXEntryActivity.onRegisterSuccess leaves the user; LoginStateEvent closes
        // LoginActivity.
        Http2(this).login(map).get3{
           // The session and user are saved to preferences and UserManager before the events below
           // are posted, so subscribers that read them see the new user.
           PrefUtil.put(this, "union_id", it.id)
           PrefUtil.put(this, "token", it.token)
           PrefUtil.put(this, "invite_friend_url", it.invite_friend_url)
           PreferenceUtils.saveObjectAsGson(this, "user_info", it)
           UserManager.getInstance().setUserInfo(it)
           EventBus.getDefault().post(RefreshUserInfoEvent())
           EventBus.getDefault().post(RefreshTaskListEvent())
           EventBus.getDefault().post(NewsEvent(2))
           EventBus.getDefault().post(LoginStateEvent())
           finish()
        }

    }

    /**
     * This holds the current countdown subscription so a restart or onDestroy() can cancel it.
     */
    var disposable: Disposable?=null
    fun daojishi() {
        // Cancelling the previous countdown stops two timers from writing the button text at once.
        if (disposable!=null) {
            disposable!!.dispose()
        }
        // Resending waits for the countdown; onComplete enables the button again.
        btn_sure.isEnabled = false
        // This emits 0..58 with the first value immediately and then one per second, so onNext
        // shows 59 down to 1 and onComplete fires about 58 seconds after start.
        Observable.intervalRange(0, 59, 0, 1, TimeUnit.SECONDS)
            .compose(RxCompose.rxSchedulerHelper2())
            .compose(RxCompose.rxSchedulerHelper2())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                    btn_sure.isEnabled = true
                    btn_sure.text = "重新发送"
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    btn_sure.text = (59-t).toString() + " S后重新发送"
                }

                override fun onError(e: Throwable) {
                }

            })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops countdown callbacks from touching views after the activity is
        // destroyed.
        disposable?.dispose()
    }

    override fun getLayoutId(): Int =  R.layout.activity_yzm
}
