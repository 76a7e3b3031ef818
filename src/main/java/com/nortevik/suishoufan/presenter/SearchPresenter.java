/*
 * Drives the search screen: it fetches hot search terms and runs a search through
 * ApiSougouService, and keeps search history in a local DAO table. The hot-term request uses plain
 * Action1 callbacks, so any Throwable from the stream reaches getSougouHotFailed. The search call
 * uses ApiSuccessAction/ApiFailedAction like the other presenters. The history methods run
 * synchronously on the calling thread and return without a scheduler switch.
 */
package com.nortevik.suishoufan.presenter;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.App;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiSougouService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.EmptyResult;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.SougouHotResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.view.SearchView;

import java.io.IOException;
import java.util.List;

import rx.functions.Action1;

public class SearchPresenter extends BasePresenter<SearchView> {
    public SearchPresenter(SearchView view) {
        super(view);
    }

    public void loadSougouHot(String pid, int num) {
        // The reply is a bare List, not wrapped in Result, so it goes to the view with no
        // getData() step.
        addSubscriptions(ApiSougouService.sub(Api.class)
                .getSogouHot(pid, num)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Action1<List<SougouHotResult>>() {
                               @Override
                               public void call(List<SougouHotResult> sougouHotResults) {
                                   if (getView()!=null){
                                       getView().getSougouHotSuccess(sougouHotResults);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               // The Throwable is dropped, so the view gets only a failure signal
                               // with no cause.
                               @Override
                               public void call(Throwable throwable) {
                                   if (getView()!=null){
                                       getView().getSougouHotFailed();
                                   }
                               }
                           }
                )

        );
    }

    /**
     * keyword and bid are sent as given; success carries no data to the view.
     */
    public void loadSougouSearch(String keyword, String bid) {
        addSubscriptions(ApiSougouService.sub(Api.class)
                .getSougouSearch(keyword, bid)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                               @Override
                               public void onSuccess(EmptyResult result) throws IOException {
                                   if (getView()!=null){
                                   getView().loadSougouSearchSuccess();
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                    getView().loadSougouSearchFailed();
                                }
                            }
                        })

        );
    }

    public void insertSearchHistoryToDB(SougouHotResult sougouHotResult) {
        // insertOrReplace keeps one row per key, so saving a term already in the history replaces
        // that row instead of adding a second one.
        App.getInstances().getDaoSession().getSougouHotResultDao().insertOrReplace(sougouHotResult);
    }

    public void deleteSearchHistoryFromDB(SougouHotResult sougouHotResult) {
        // The delete matches on the entity's key, so the object passed in must carry the key it
        // was stored with.
        App.getInstances().getDaoSession().getSougouHotResultDao().delete(sougouHotResult);
    }

    public List<SougouHotResult> getSearchHistoryFromDB() {
        // Returns every stored row; no sorting or limit is applied here.
        return App.getInstances().getDaoSession().getSougouHotResultDao().loadAll();
    }
}
