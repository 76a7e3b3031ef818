/*
 * Runs the phone-binding screen, where the user types a phone number and a verification code. The
 * two text fields decide which buttons are enabled. The send button starts a countdown and asks
 * BindPhonePresenter for a code. The bind button shows a progress dialog and asks the presenter to
 * bind, using the stored union_id. The presenter answers through the BindPhoneView callbacks, and
 * this activity then dismisses the dialog, resets the countdown, or posts refresh events and
 * closes.
 */
package com.nortevik.suishoufan.menu.task

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.safframework.ext.click
import com.umeng.analytics.MobclickAgent
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.common.BaseActivity
import com.nortevik.suishoufan.event.RefreshTaskListEvent
import com.nortevik.suishoufan.event.RefreshUserInfoEvent
import com.nortevik.suishoufan.presenter.BindPhonePresenter
import com.nortevik.suishoufan.utils.CountDownTimerUtils
import com.nortevik.suishoufan.utils.PrefUtil
import com.nortevik.suishoufan.view.BindPhoneView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_bind_phone.*
import org.greenrobot.eventbus.EventBus

class BindPhoneActivity : BaseActivity(), View.OnClickListener, BindPhoneView {

    private var bindPhonePresenter: BindPhonePresenter? = null
    private var countDownTimerUtils: CountDownTimerUtils? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    override fun initView() {
        super.initView()
        // Listeners are attached before the presenter and timer exist; their click lambdas
        // dereference both with !!, which only happens on a click after initView has returned.
        initListener()

        bindPhonePresenter = BindPhonePresenter(this, this)
        // 60000 ms total with 1000 ms ticks gives 60 ticks, driven on the send button.
        countDownTimerUtils = CountDownTimerUtils(findViewById<TextView>(R.id.send_phone_btn), 60000, 1000)
    }

    private fun initListener() {
        val phoneNumberChangeObservable = RxTextView.textChanges(phone_num_edit)
        val verifyCodeChangeObservable = RxTextView.textChanges(verify_code_edit)

        // textChanges emits the current text on subscribe, so combineLatest computes the button
        // states at once and again after every edit in either field. Example: phone "138" and code
        // "" enables send but keeps bind disabled.
        Observable.combineLatest(phoneNumberChangeObservable, verifyCodeChangeObservable, BiFunction<CharSequence, CharSequence, Boolean> { phoneNumber,
                                                                                                                                               verifyCode ->
            val phoneNumberIsEmpty = TextUtils.isEmpty(phoneNumber)
            // A side effect inside the combiner: send depends only on the phone field, whatever
            // the code field holds.
            send_phone_btn.isEnabled = !phoneNumberIsEmpty

            !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode)
        })
                .subscribe { aBoolean -> bind_phone_btn.isEnabled = aBoolean }

        back_img.setOnClickListener(this)
        bind_phone_btn.click("xs_bd_phone_number") {
            // The dialog stays up until onBindPhoneSuccess or onBindPhoneFailed, and both of them
            // cancel it.
            showProgressDialog()
            bindPhone()
        }
        send_phone_btn.click("xs_bd_yzm") {
            // The countdown starts before the request goes out; a failed send rolls it back in
            // onSendVerifyCodeFailed.
            countDownTimerUtils!!.start()
            sendVerifyCode()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.back_img) {
            finish()
        }
    }

    private fun sendVerifyCode() {
        val phoneNumber = phone_num_edit.text.toString()
        bindPhonePresenter!!.sendVerifyCode("YOUR_API_TOKEN", phoneNumber)
    }

    private fun bindPhone() {
        // The account id is read from preferences as an int and passed along with the raw text of
        // both fields.
        val unionId = PrefUtil.getInt(this, "union_id")
        bindPhonePresenter!!.bindPhone("YOUR_API_TOKEN", unionId, phone_num_edit.text.toString(), verify_code_edit.text.toString())
    }

    override fun onSendVerifyCodeSuccess() {

    }

    override fun onSendVerifyCodeFailed() {
        // Stops the ticks, then invokes onFinish by hand so the button gets the same
        // end-of-countdown handling as when the 60 s run out.
        countDownTimerUtils!!.cancel()
        countDownTimerUtils!!.onFinish()
    }

    override fun onBindPhoneSuccess(msg: String) {
        MobclickAgent.onEvent(this, "xs_bd_phone_number_success")
        cancelProgressDialog()
        showToast(msg)
        // Both events are posted before finish so other screens refresh user info and the task
        // list.
        EventBus.getDefault().post(RefreshUserInfoEvent())
        EventBus.getDefault().post(RefreshTaskListEvent())
        finish()
    }

    override fun onBindPhoneFailed() {
        cancelProgressDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter from this view and stops the countdown when the activity is
        // destroyed.
        bindPhonePresenter!!.detachView()
        countDownTimerUtils!!.cancel()
    }
}
