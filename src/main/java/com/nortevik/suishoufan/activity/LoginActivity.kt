/*
 * Offers two ways to sign in. On the phone path, the confirm button is enabled only while the
 * typed text passes isPhone. A tap then requests a captcha for that number and opens YzmActivity
 * once the request succeeds. On the WeChat path, initView creates and registers the api object
 * before wiring any tap, so sendAuth, reached only from a tap, finds it ready and asks for profile
 * access.
 */
package com.nortevik.suishoufan.activity

import android.os.Bundle
import android.content.Intent
import com.framework.ext.isPhone
import com.jakewharton.rxbinding2.widget.RxTextView
import com.safframework.ext.click
import com.solnofen.juhuijie.extension.Http2
import com.solnofen.juhuijie.extension.get3
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.common.BaseActivity
import com.nortevik.suishoufan.event.LoginStateEvent
import kotlinx.android.synthetic.main.activity_new_login.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity() {
    private lateinit var api: IWXAPI

    override fun initView() {
        super.initView()
        tv_title.text = "欢迎登录"

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")

        back_img.click {
            // Finishes after any shared-element return transition rather than at once.
            supportFinishAfterTransition()
        }

        tv_weixin.click{
           sendAuth()
        }

        // RxTextView emits the current text on subscribe, so the button state is correct before
        // any typing and follows every edit.
        RxTextView.textChanges(et_phone).subscribe {
            // A number that is valid and then edited into an invalid one disables the button
            // again.
            btn_sure.isEnabled = isPhone(it)
        }

        btn_sure.click {
           // The code screen opens only after the captcha request succeeds; the number goes as
           // extra "id", which YzmActivity reads back.
           Http2(this).captcha(et_phone.text.toString()).get3(true) {
               val bundle  = Bundle()
               bundle.putString("id",et_phone.text.toString())
               val intent = Intent(mContext,YzmActivity::class.java)
               intent.putExtras(bundle)
               startActivity(intent)
           }
        }
    }


    /**
     * Any LoginStateEvent closes this screen, delivered on the main thread; it needs
     * registerEventBus() to return true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(loginStateEvent: LoginStateEvent) {
        // Closes only this screen; the event's content is not read.
        finish()
    }


    private fun sendAuth() { // 判断是否安装微信客户端
        // Stops with a toast instead of sending when the WeChat client is missing.
        if (!api.isWXAppInstalled) {
            showToast(R.string.un_install_wechat)
            return
        }
        // send oauth request
        val req = SendAuth.Req()
        // snsapi_userinfo requests profile access; WeChat echoes state back in its auth response.
        req.scope = "snsapi_userinfo"
        req.state = "none"
        api.sendReq(req)
    }

    override fun registerEventBus() = true

    override fun getLayoutId(): Int = R.layout.activity_new_login


}
