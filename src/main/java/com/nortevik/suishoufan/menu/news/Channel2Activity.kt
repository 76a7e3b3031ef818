/*
 * Lets the user edit their video channel list: saved channels come from the local DAO store and
 * the remaining ones from a category request, and both feed channel_view. initView loads the saved
 * list before starting the request. The request's callback keeps only server categories whose ids
 * are not already saved. On destroy, the view's current selection replaces the stored table once
 * the callback has filled the view. A VideoTypeChange event is posted either way.
 */
package com.nortevik.suishoufan.menu.news

import com.safframework.ext.click
import com.solnofen.juhuijie.extension.Http
import com.solnofen.juhuijie.extension.get
import com.nortevik.suishoufan.App
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.bean.CategoryBean2
import com.nortevik.suishoufan.common.BaseActivity
import com.nortevik.suishoufan.event.VideoTypeChange

import kotlinx.android.synthetic.main.activity_channel2.*

import org.greenrobot.eventbus.EventBus

class Channel2Activity:BaseActivity(){

    private var myChannelBeans: List<CategoryBean2>
    private val moreChannelBeans: MutableList<CategoryBean2> = ArrayList()
    // Set once the view holds the channels; until then there is no choice to save.
    private var channelsShown = false

    init {
        myChannelBeans  = ArrayList()
    }

    override fun initView() {
        super.initView()
        back_img.click {
            finish()
        }
        //加载本地数据
        val daoSession = App.getInstances().daoSession
        myChannelBeans = daoSession.categoryBean2Dao.loadAll()
        // 添加项目
        loadVideoHomeCategory()
    }

    private fun loadVideoHomeCategory() {
        //获取分类
        Http().getCategory2("YOUR_API_TOKEN",2).get {
            // Ids of saved channels, for example saved ids 1 and 3 with server ids 1, 2, 3 and 4
            // leave 2 and 4 as the more channels.
            val myIds = ArrayList<Int>()
            for (bean in myChannelBeans) {
                myIds.add(bean.id!!)
            }
            for (bean in it.result) {
                if (!myIds.contains(bean.id!!)) {
                    moreChannelBeans.add(bean)
                }
            }
            channel_view.init(myChannelBeans, moreChannelBeans)
            channelsShown = true

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //保存自己的选择
        val daoSession = App.getInstances().daoSession
        val categoryBeanDao = daoSession.categoryBean2Dao
        // If the activity closes before the callback has filled the view, the stored channels are
        // left untouched rather than replaced.
        if (channelsShown) {
            categoryBeanDao.deleteAll()
            // The view's list is read here, not myChannelBeans, so edits made in the view are what
            // gets stored.
            for (bean in  channel_view.myChannelBeans) {
                categoryBeanDao.insert(bean as CategoryBean2)
            }
        }
        //通知分类更新
        EventBus.getDefault().post(VideoTypeChange())
    }

    override fun getLayoutId():Int{
        return R.layout.activity_channel2
    }

}
