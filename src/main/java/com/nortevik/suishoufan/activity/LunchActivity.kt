/*
 * When its view is initialised, this screen opens AdvertActivity and finishes itself, so it leaves
 * the back stack straight away.
 */
package com.nortevik.suishoufan.activity

import android.content.Intent
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.common.BaseActivity

class LunchActivity : BaseActivity() {

    override fun initView() {
        startActivity(Intent(this, AdvertActivity::class.java))
        finish()
    }

    override fun getLayoutId(): Int =  R.layout.activity_lunch

}
