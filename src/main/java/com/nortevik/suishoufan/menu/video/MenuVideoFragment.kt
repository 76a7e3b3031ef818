/*
 * Shows video categories as tabs over a ViewPager, with one VideoFragmentKt page per category plus
 * a leading "hot" tab with id 0. Categories are read from the local greenDAO table first. Only an
 * empty table triggers an HTTP fetch, whose result replaces the table and is shown. A
 * VideoTypeChange event on the main thread reloads from the table and rebuilds the pager.
 * myCategories always mirrors the tabs on screen, so the tab-click analytics lookup can map a
 * position to a category name.
 */
package com.nortevik.suishoufan.menu.video

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.safframework.ext.click
import com.solnofen.juhuijie.extension.Http
import com.solnofen.juhuijie.extension.get
import com.umeng.analytics.MobclickAgent
import com.nortevik.suishoufan.App
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.adapter.FragmentAdapter
import com.nortevik.suishoufan.base.BaseFragment2
import com.nortevik.suishoufan.bean.AbstractResult
import com.nortevik.suishoufan.bean.CategoryBean2
import com.nortevik.suishoufan.event.VideoTypeChange
import com.nortevik.suishoufan.menu.news.Channel2Activity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

class MenuVideoFragment : BaseFragment2() {

    lateinit private var adapter: FragmentAdapter
    /**
     * Maps a tab title to its analytics event id; a title absent from the map looks up null.
     */
    private val mTabEventIds = HashMap<String, String>()

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_menu_video
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTypechange(event: VideoTypeChange) {
        // Rebuilds tabs and pages from the stored categories, creating a new adapter each time.
        loadVideoHomeCategoryFromDb()
    }

    /**
     * Takes the database copy when it has rows, otherwise falls back to the network.
     */
    private fun loadVideoHomeCategoryFromDb() {
        val daoSession = App.getInstances().daoSession
        val video_categories = daoSession.categoryBean2Dao.loadAll()
        if (video_categories == null || video_categories.size == 0) {//数据库暂无数据
            loadVideoHomeCategory()
        } else {
            this.showCategories(video_categories)
        }
    }

    private fun loadVideoHomeCategory() {
        // Requests the categories with the fixed argument 2.
        val observable = Http().getCategory2("YOUR_API_TOKEN", 2)
        observable.get { result: AbstractResult<CategoryBean2> ->
            val daoSession = App.getInstances().daoSession
            val dao = daoSession.categoryBean2Dao
            // The table is cleared before inserting, so it holds exactly the latest fetched list.
            // The next load then finds rows and skips the network.
            dao.deleteAll()
            for (entity: CategoryBean2 in result.result) {
                dao.insert(entity)
            }
            // Displays the fetched list directly rather than re-reading it from the table.
            this.showCategories(result.result)
        }
    }

    override fun initView() {

        mTabEventIds["推荐"] = "sp_tuijian"
        mTabEventIds["娱乐"] = "sp_yule"
        mTabEventIds["搞笑"] = "sp_gaoxiao"
        mTabEventIds["情感"] = "sp_qinggan"
        mTabEventIds["美食"] = "sp_meishi"
        mTabEventIds["时尚"] = "sp_shishang"
        mTabEventIds["家居"] = "sp_jiaju"
        mTabEventIds["星座"] = "sp_xingzuo"
        mTabEventIds["育儿"] = "sp_yuer"
        mTabEventIds["社会"] = "sp_shehui"
        mTabEventIds["旅游"] = "sp_lvyou"
        mTabEventIds["科技"] = "sp_keji"
        mTabEventIds["健康"] = "sp_jiankang"

        this.initListener()
        loadVideoHomeCategoryFromDb()

        // Positions index myCategories, which includes the prepended hot entry. Example: stored
        // [A, B] become tabs [hot, A, B], and tapping position 2 looks up B's name.
        this.view!!.findViewById<SmartTabLayout>(R.id.smart_tab_layout).setOnTabClickListener(SmartTabLayout.OnTabClickListener { position ->
            val eventId = mTabEventIds[myCategories[position].name]
            MobclickAgent.onEvent(mContext, eventId)
        })


    }

    private fun initListener() {
        this.view!!.findViewById<ImageView>(R.id.add_img).click {
            val intent = Intent(mContext, Channel2Activity::class.java)
            startActivity(intent)
        }
    }

    internal var myCategories: List<CategoryBean2> = ArrayList()

    private fun initSmartTabAndViewPager(myCategories: List<CategoryBean2>) {
        // Stored here so the tab-click listener reads the same list the tabs were built from.
        this.myCategories = myCategories
        val titles = ArrayList<String>()
        //创建碎片
        val fragments = ArrayList<Fragment>()
        val len = myCategories.size
        for (i in 0 until len) {
            val category = myCategories[i]
            val bundle = Bundle()
            // Each page receives its category id through arguments; the hot page gets 0.
            bundle.putInt("category_id", category.id)
            val videoFragment = VideoFragmentKt.newInstance(bundle)
            fragments.add(videoFragment)
            titles.add(category.name)
        }
        adapter = FragmentAdapter(childFragmentManager, fragments, titles)
        this.view!!.findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // The limit equals the page count, so every page is kept alive while the user swipes
        // between tabs.
        this.view!!.findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = fragments.size
        this.view!!.findViewById<SmartTabLayout>(R.id.smart_tab_layout).setViewPager(this.view!!.findViewById<ViewPager>(R.id.view_pager))
    }

    /**
     * Prepends a synthetic category with id 0, titled from R.string.hot, ahead of the given list.
     */
    fun showCategories(category: List<CategoryBean2>) {
        val categoryBeans = ArrayList<CategoryBean2>()
        val categoryBean = CategoryBean2()
        categoryBean.id = 0
        categoryBean.name = getString(R.string.hot)
        categoryBeans.add(categoryBean)
        categoryBeans.addAll(category)
        initSmartTabAndViewPager(categoryBeans)
    }
}
