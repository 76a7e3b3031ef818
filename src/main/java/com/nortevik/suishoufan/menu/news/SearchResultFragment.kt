/*
 * Shows paged news and video results for a keyword. search() stores the keyword, clears the list
 * and asks the base class to refresh. The base class calls requestData(), which fetches the
 * current pageNo and pageSize for key, stamps each item's write_time and passes the page to
 * loadComplete. A tap is routed by item type: 2 opens BrowseVideoActivity and 1 opens
 * BrowseNewsActivity.
 */
package com.nortevik.suishoufan.menu.news

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnofen.juhuijie.extension.Http
import com.solnofen.juhuijie.extension.get
import com.nortevik.suishoufan.base.BaseRefreshFragment
import com.nortevik.suishoufan.bean.VideoResult
import com.nortevik.suishoufan.menu.video.BrowseVideoActivity

class SearchResultFragment : BaseRefreshFragment<AllNews>() {

    /**
     * Read by requestData() on every page, including load-more pages, so it must be set through
     * search() before the first request.
     */
    var key = ""

    override fun initView() {
        super.initView()
        setLoadMoreListener()
    }

    override fun initAdapter() {
        mAdapter = NewsAndVideoAdapter(mList)
        // Items whose type is neither 1 nor 2 do nothing when tapped.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (mList[position].type) {
                // video
                2 -> {
                    // Copies only id, content_url, topimg and title into the Video passed as the
                    // "video" extra.
                    val video = VideoResult.Video()
                    video.id = mList[position].id
                    video.content_url = mList[position].content_url
                    video.topimg = mList[position].topimg
                    video.title = mList[position].title
                    val intent = Intent(activity, BrowseVideoActivity::class.java)
                    intent.putExtra("video", video)
                    startActivity(intent)
                }
                // news
                1 -> {
                    //点击查看新闻详情
                    val news = mAdapter.getItem(position) as AllNews
                    val intent = Intent(activity, BrowseNewsActivity::class.java)
                    // The news item's contents field is sent under the "url" key.
                    intent.putExtra("url", news.contents)
                    intent.putExtra("info_id", news.id)
                    intent.putExtra("news_title", news.title)
                    startActivity(intent)
                }
            }

        }
    }

    fun search(key: String) {
        this.key = key
        // A new keyword starts from an empty list, so its first page does not land in front of
        // the last keyword's results.
        mList.clear()
        mAdapter.notifyDataSetChanged()
        refreshData(false)
    }

    override fun requestData() {
        // Every item in a page gets the same stamp, the time the response arrived, and a failure
        // goes to loadError instead.
        Http(this).search(key, pageNo, pageSize).get(success = {
            it.result.forEach { news ->
                news.write_time = System.currentTimeMillis()
            }
            loadComplete(it.result)
        }, error = {
            loadError(it)
        })
    }

}
