/*
 * Shows a paged, refreshable news list for one category and mixes feed ads from the TTAdNative SDK
 * into pages of ten or more items. initView reads category_id and builds the AdSlot, and the first
 * time the fragment becomes visible it shows the loading state and calls requestData. requestData
 * picks the hot-news or category endpoint and tags each item's layout kind. A short page goes
 * straight to loadComplete; a longer one goes into mDatas and triggers loadListAd, whose callbacks
 * pass mDatas to loadComplete whether ads arrive or fail.
 */
package com.nortevik.suishoufan.menu.news

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.safframework.ext.isVisible
import com.solnofen.juhuijie.extension.Http
import com.solnofen.juhuijie.extension.get
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.TTAdManagerHolder
import com.nortevik.suishoufan.base.BaseRefreshFragment
import com.nortevik.suishoufan.bean.NewsResult
import com.nortevik.suishoufan.itemDarection.DefaultItemDecoration

import kotlinx.android.synthetic.main.fragment_news_kt.*

import java.util.LinkedList

class NewsFragmentKt : BaseRefreshFragment<TTNativeAd>() {
    /**
     * 0 selects the hot-news endpoint in requestData, and any other value is passed as the
     * category to getNews.
     */
    private var category_id = 0

    override fun getContentView(): Int {
        return R.layout.fragment_news_kt
    }

    private lateinit var mTTAdNative: TTAdNative
    lateinit var adSlot: AdSlot
    /**
     * Holds the current page plus any inserted ads, and is shared between requestData and the ad
     * callbacks in loadListAd.
     */
    private var mDatas = LinkedList<TTNativeAd>()

    override fun initView() {
        super.initView()
        // Must run before requestData, which chooses its endpoint from category_id; newInstance is
        // how these arguments get set.
        category_id = arguments?.get("category_id") as Int
        setLoadMoreListener()
        mRecyclerview.addItemDecoration(DefaultItemDecoration())
        mTTAdNative = TTAdManagerHolder.getInstance(mContext).createAdNative(mContext)
        // Asks for up to two ads with 640 by 320 images per load, and onFeedAdLoad uses at most
        // the first two.
        adSlot = AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(2)
                .build()
    }

    companion object {
        /**
         * The bundle must hold an Int under category_id, because initView casts that value back.
         */
        fun newInstance(bundle: Bundle): NewsFragmentKt {
            val fragmentKt = NewsFragmentKt()
            fragmentKt.arguments = bundle
            return fragmentKt
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        toggleShowLoading(true)
        requestData()
    }

    override fun initAdapter() {
        mAdapter = NewsAdapter(mList)
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Ads share the list with news, so only NewsResult.News rows open the browser, and
                // clicks on other rows do nothing.
                if (mList[position] is NewsResult.News) {
                    val news = mAdapter.getItem(position) as NewsResult.News
                    val intent = Intent(activity, BrowseNewsActivity::class.java)
                    // The contents field is handed to BrowseNewsActivity as its url extra.
                    intent.putExtra("url", news.contents)
                    intent.putExtra("info_id", news.id)
                    intent.putExtra("news_title", news.title)
                    startActivity(intent)
                }
            }
        }
    }

    override fun requestData() {
        val http = if (category_id == 0)
            Http().getHotNews(1, pageNo, pageSize)
        else
            Http().getNews(category_id, 1, pageNo, pageSize)
        http.get(success = {
            it.result?.forEach { news ->
                if (news.imgs.size < 3) {
                    news.leixing = NewsResult.News.TYPETWO
                } else {
                    news.leixing = NewsResult.News.TYPEONE
                }
                // Each item's write_time is replaced with the local time at which this response
                // was handled.
                news.write_time = System.currentTimeMillis()
            }
            if (it.result == null || it.result.size == 0 || it.result.size < 10 ) {
                //不足10条时直接展示，不加载广告
                loadComplete(it.result)
                // Returning here leaves mDatas untouched and starts no ad request.
                return@get
            }
            loadListAd()
            mDatas.clear()
            mDatas.addAll(it.result)
        }, error = {
            loadError(it)
        })
    }

    private fun loadListAd() {
        mTTAdNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            // On an ad failure the page is shown without ads.
            override fun onError(code: Int, message: String) {
                loadComplete(mDatas)
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                if (ads != null && ads.size != 0) {
                    // The first refresh inserts one ad at index 2, the third row. Later loads
                    // insert at index 3 and, if a second ad came, at index 8. On a 10-item page
                    // the first insert makes 11 entries, so the second ad becomes the ninth row.
                    if (isFirstRefresh!!) {
                        mDatas.add(2, ads[0])
                    } else {
                        mDatas.add(3, ads[0])
                        if (ads.size > 1) {
                            mDatas.add(8, ads[1])
                        }
                    }
                }
                // Reached with or without ads, so the fetched page is delivered either way.
                loadComplete(mDatas)
            }

        })
    }

    private fun showTips() {
        // A tip that is already showing is not restarted.
        if (fl_tips.isVisible) {
            return
        }
        fl_tips.visibility = View.VISIBLE
        // Fades the tip from opaque to transparent over 500 ms after a 1500 ms delay, so it stays
        // on screen about 2 seconds in all.
        val animator = ObjectAnimator.ofFloat(fl_tips, "alpha", 1f, 0f)
        animator.duration = 500
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                // Hiding the tip at the end lets the next showTips call pass the visibility check.
                fl_tips.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        animator.startDelay = 1500
        animator.start()
    }


}
