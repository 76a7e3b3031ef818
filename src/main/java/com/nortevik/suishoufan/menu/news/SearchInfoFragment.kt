/*
 * Shows two lists: a two-column grid of hot search terms fetched through SearchPresenter, and a
 * newest-first history of past searches kept in the database. The field list mirrors the history
 * on screen: search() and a hot-term tap both write the entry to the database, insert it at index
 * 0 of list, and hand the whole list back to the history adapter. Closing a history row deletes it
 * from the database and refills the adapter from a fresh database read. Tapping a history row
 * opens its url if it has one; otherwise it opens a search page built from its keyword.
 */
package com.nortevik.suishoufan.menu.news

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.adapter.SearchHistoryAdapter
import com.nortevik.suishoufan.adapter.SearchHotAdapter
import com.nortevik.suishoufan.base.BaseFragment2
import com.nortevik.suishoufan.bean.SougouHotResult
import com.nortevik.suishoufan.common.AutoLoadAdapter
import com.nortevik.suishoufan.presenter.SearchPresenter
import com.nortevik.suishoufan.view.SearchView
import kotlinx.android.synthetic.main.fragment_search_info.*
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections

//这里类似于搜索历史
class SearchInfoFragment : BaseFragment2(), SearchView,
        SearchHistoryAdapter.OnCloseClickListener {

    private lateinit var hotAdapter: SearchHotAdapter
    private lateinit var historyAdapter: SearchHistoryAdapter
    private lateinit var searchPresenter: SearchPresenter
    private var list = mutableListOf<SougouHotResult>()
    /**
     * Holds the latest keyword passed to search().
     */
    var key = ""

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_search_info
    }

    /**
     * Needs initView() to have run first, because historyAdapter and searchPresenter are lateinit.
     * There is no check for an entry with the same kwd: with history [b, a], searching "a" gives
     * [a, b, a].
     */
    fun search(key: String) {
        this@SearchInfoFragment.key = key
        // Only kwd is set, so this entry's url stays at its default and onSearchClick sends it
        // down the keyword branch.
        val result = SougouHotResult()
        result.kwd = key
        searchPresenter.insertSearchHistoryToDB(result)
        list.add(0, result)
        historyAdapter.add(list, true)
    }

    override fun initView() {
        // Both adapters and the presenter are built before the presenter loads data or reads the
        // database, so the callbacks and the reads below have targets.
        hotAdapter = SearchHotAdapter(activity)
        hot_recycle_view.layoutManager = GridLayoutManager(activity, 2)
        hot_recycle_view.adapter = hotAdapter
        historyAdapter = SearchHistoryAdapter(activity)
        search_recycle_view.layoutManager = LinearLayoutManager(activity)
        search_recycle_view.adapter = historyAdapter
        searchPresenter = SearchPresenter(this)
        searchPresenter.loadSougouHot("YOUR_SOGOU_HOT_APP_ID", 15)
        list = searchPresenter.getSearchHistoryFromDB()
        if (list.size > 0) {
            // The database list is reversed to match the newest-first order that add(0, ...) keeps
            // elsewhere; an empty result skips the adapter update.
            Collections.reverse(list)
            historyAdapter.add(list, true)
        }
        hotAdapter.setItemClickListener(object : AutoLoadAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int) {
                // Hot terms carry their own url, which is opened directly and then recorded in
                // history like a typed search.
                val url = hotAdapter.getItem(pos).url
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(url)
                startActivity(intent)
                //插入数据库
                searchPresenter.insertSearchHistoryToDB(hotAdapter.getItem(pos))
                list.add(0, hotAdapter.getItem(pos))
                historyAdapter.add(list, true)
            }
        })
        historyAdapter.setOnCloseClickListener(this)
    }

    override fun onCloseClick(position: Int) {
        searchPresenter.deleteSearchHistoryFromDB(historyAdapter.getItem(position))
        // removeAt trims the field list so later prepends stay in step, while the adapter is
        // refilled from the database below.
        list.removeAt(position)
        // This local list shadows the field; it is read fresh from the database and reversed into
        // newest-first order.
        val list = searchPresenter.getSearchHistoryFromDB()
        Collections.reverse(list)
        historyAdapter.add(list, true)
    }

    override fun onSearchClick(position: Int) {
        val result = historyAdapter.getItem(position)
        // TextUtils.isEmpty is true for both null and "", so either value counts as having no url.
        if (!TextUtils.isEmpty(result.url)) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(result.url)
            startActivity(intent)
        } else {
            try {
                // Encodes the keyword for the query string, for example "a b" becomes "a+b".
                val keyword = URLEncoder.encode(result.kwd, "UTF-8")
                val realUrl = "http://wap.sogou.com/web/sl?keyword=$keyword&bid=YOUR_SOGOU_SEARCH_BID"
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(realUrl)
                startActivity(intent)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }

    }

    override fun isNetWorkAvailable(): Boolean {
        TODO("not implemented")
    }

    override fun getLoadingTargetView(): View? = null

    override fun getSougouHotSuccess(list: List<SougouHotResult>?) {
        hotAdapter.add(list, true)
    }

    override fun getSougouHotFailed() {
        // No hot words: the list stays empty and the history still works.
    }

    override fun loadSougouSearchSuccess() {
        TODO("not implemented")
    }

    override fun loadSougouSearchFailed() {
        TODO("not implemented")
    }

    override fun showToast(message: Int) {
        TODO("not implemented")
    }

    override fun showToast(message: String?) {
        TODO("not implemented")
    }
}
