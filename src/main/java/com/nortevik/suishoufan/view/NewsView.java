/*
 * Callbacks for loading news pages; success passes the list together with an isRefresh flag.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.NewsResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface NewsView extends BaseView {

    void onGetNewsSuccess(List<NewsResult.News> newsList, boolean isRefresh);

    void onGetNewsFailed();

}
