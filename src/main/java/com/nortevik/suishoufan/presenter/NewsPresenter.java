/*
 * Loads pages of news, either for one category or for the hot list. Both kinds report to the same
 * NewsView callbacks, and nothing in a callback says which of the two requests produced it. No
 * token or Context is used; every request argument comes from the caller. Each reply first checks
 * getView() for null.
 */
package com.nortevik.suishoufan.presenter;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.NewsResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.view.NewsView;

import java.io.IOException;

public class NewsPresenter extends BasePresenter<NewsView> {
    public NewsPresenter(NewsView view) {
        super(view);
    }

    /**
     * page and num are sent as given. refresh is not sent; it is handed back with the data
     * so the view knows which kind of load the reply answers.
     */
    public void loadNews(String key, int category_id, int type, int page, int num, boolean refresh) {
        // For example, category_id 3, type 1, page 2, num 20 and refresh false send those four
        // numbers, and on success the view receives the returned list paired with false.
        addSubscriptions(ApiService.sub(Api.class)
                .getNews(key,category_id,type,page,num)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<NewsResult>>() {
                               @Override
                               public void onSuccess(Result<NewsResult> result) throws IOException {
                                   if (getView()!=null){
                                       getView().onGetNewsSuccess(result.getData().getResult(),refresh);
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                    getView().onGetNewsFailed();
                                }
                            }
                        })

        );
    }

    /**
     * Same flow as loadNews without a category id. refresh is again passed back to the view rather
     * than sent.
     */
    public void loadHotNews(String key, int type, int page, int num, boolean refresh) {
        addSubscriptions(ApiService.sub(Api.class)
                .getHotNews(key,type,page,num)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<NewsResult>>() {
                               @Override
                               public void onSuccess(Result<NewsResult> result) throws IOException {
                                   if (getView()!=null){
                                       getView().onGetNewsSuccess(result.getData().getResult(),refresh);
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                    getView().onGetNewsFailed();
                                }
                            }
                        })

        );
    }
}
