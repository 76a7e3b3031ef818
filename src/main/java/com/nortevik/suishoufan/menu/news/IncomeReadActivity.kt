/*
 * Shows today's read earnings in two tabs that share one IncomeReadAdapter. initView wires the
 * listeners, creates the adapter and requests the income list for the union_id kept in
 * preferences. The callback splits entries by type_name into article and video lists, then shows
 * the article list and both totals. Each tab click swaps which list the adapter shows, toggles the
 * tab highlight and underline, recomputes the duration label and logs an analytics event.
 */
package com.nortevik.suishoufan.menu.news

import android.content.Intent
import android.view.View

import com.safframework.ext.click
import com.solnofen.juhuijie.extension.Http
import com.solnofen.juhuijie.extension.get
import com.umeng.analytics.MobclickAgent
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.adapter.IncomeReadAdapter
import com.nortevik.suishoufan.bean.IncomeReadResult
import com.nortevik.suishoufan.common.BaseActivity
import com.nortevik.suishoufan.menu.me.MyWalletActivity
import com.nortevik.suishoufan.utils.PrefUtil

import kotlinx.android.synthetic.main.activity_income_read.*

class IncomeReadActivity : BaseActivity(),View.OnClickListener {

    lateinit var  incomeReadAdapter :IncomeReadAdapter
    // Both lists start empty, so a tab picked before the callback runs shows no entries and a
    // duration of 0 seconds.
    var articleIncomes :MutableList<IncomeReadResult.ResultBean> = mutableListOf()
    var videoIncomes :MutableList<IncomeReadResult.ResultBean> =mutableListOf()

    public override fun initView() {
        val id = PrefUtil.getInt(this@IncomeReadActivity,"union_id")
        initListener()
        incomeReadAdapter = IncomeReadAdapter(this)
        // getIncomeListSuccess fills both lists and the adapter from the callback's result and
        // all_today values.
        Http().getIncomeList(id).get {
            getIncomeListSuccess(it.result,it.all_today)
        }
        list_view.adapter = incomeReadAdapter
        // The coin tab starts selected to match the article list that getIncomeListSuccess shows
        // first.
        coin_text.isSelected = true
    }

    private fun initListener() {
        back_img.setOnClickListener(this)
        back_text.setOnClickListener(this)
        wallet_button.setOnClickListener(this)
        coin_relative_layout.click {
            coin_text.isSelected = true
            coin_line.visibility = View.VISIBLE
            money_text.isSelected = false
            money_line.visibility = View.INVISIBLE
            incomeReadAdapter.setData(articleIncomes)
            // The duration is the shown entry count times 30, for example 4 entries give 120.
            tv_shichang.text = "总时长" + incomeReadAdapter.incomes.size * 30 + "秒"
            MobclickAgent.onEvent(mContext,"jrsy_zx")
        }
        money_relative_layout.click {
            coin_text.isSelected = false
            coin_line.visibility = View.INVISIBLE
            money_text.isSelected = true
            money_line.visibility = View.VISIBLE
            incomeReadAdapter.setData(videoIncomes)
            tv_shichang.text = "总时长" + incomeReadAdapter.incomes.size * 30 + "秒"
            MobclickAgent.onEvent(mContext,"jrsy_sp")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_img ->
                finish()
            R.id.back_text ->
                finish()
            R.id.wallet_button ->
                startActivity(Intent(this, MyWalletActivity::class.java))
        }
    }

    // Entries are only appended here, and the total earnings label uses all_today as given instead
    // of a sum over the entries.
    fun getIncomeListSuccess(incomes: List<IncomeReadResult.ResultBean>,all_today:Int) {
        for (incomeRead in incomes) {
            // "read_video" entries go to videoIncomes, the money tab; all others to articleIncomes.
            if (incomeRead.type_name == "read_video") {
                videoIncomes.add(incomeRead)
            } else {
                articleIncomes.add(incomeRead)
            }
        }
        // The article list is shown by default, so the duration label counts article entries until
        // the money tab is clicked.
        incomeReadAdapter.setData(articleIncomes)
        tv_shichang.text = "总时长" + incomeReadAdapter.incomes.size * 30 + "秒"
        tv_shouyi.text = "总收益" + all_today.toString() + "金豆"
    }

    override fun getLayoutId():Int{
        return R.layout.activity_income_read
    }
}
