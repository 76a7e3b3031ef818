/*
 * Displays a paged, refreshable video list for one category and opens BrowseVideoActivity with the
 * tapped video. initView reads the category id from the arguments. The first load starts only when
 * the fragment first becomes visible, through requestData. Results and errors go back to the base
 * class through loadComplete and loadError.
 */
package com.nortevik.suishoufan.menu.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solnofen.juhuijie.extension.Http
import com.solnofen.juhuijie.extension.get
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.base.BaseRefreshFragment
import com.nortevik.suishoufan.bean.VideoResult
import com.nortevik.suishoufan.itemDarection.DefaultItemDecoration

class VideoFragmentKt : BaseRefreshFragment<VideoResult.Video>() {
    private var category_id = 0

    companion object {
        fun newInstance(bundle: Bundle): VideoFragmentKt {
            val videoFragment = VideoFragmentKt()
            videoFragment.arguments = bundle
            return videoFragment
        }
    }

    override fun initView() {
        super<BaseRefreshFragment>.initView()
        // The cast to non-null Int throws if the arguments or the "category_id" key are missing,
        // so callers of newInstance must put an Int under that key.
        category_id = arguments?.get("category_id") as Int
        this.setLoadMoreListener()
        mRecyclerview.addItemDecoration(DefaultItemDecoration())
    }

    override fun onFirstUserVisible() {
        super<BaseRefreshFragment>.onFirstUserVisible()
        toggleShowLoading(true)
        requestData()
    }

    override fun initAdapter() {
        mAdapter = VideoAdapter2(R.layout.item_video, mList)
        mAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                // position indexes mList directly, which is valid because the adapter was built
                // over that same list.
                val video = mList[position]
                val intent = Intent(activity as Context, BrowseVideoActivity::class.java)
                intent.putExtra("video", video)
                startActivity(intent)
            }
        }
    }

    override fun requestData() {
        // Id 0 requests hot videos; any other id queries that category. Both use the base class's
        // current pageNo and pageSize.
        val observable = if (category_id == 0) Http().getHotVideo(2, pageNo, pageSize) else
            Http().getVideo(category_id, 2, pageNo, pageSize)
        // Each video in the page is stamped with the same fetch time before the list reaches
        // loadComplete.
        observable.get(success = { it ->
            for (result in it.result)
                result.write_time = System.currentTimeMillis()
            loadComplete(it.result)
        }, error = {
            loadError(it)
        })
    }
}
