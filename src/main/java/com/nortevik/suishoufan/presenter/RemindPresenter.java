/*
 * Loads the user's remind list and updates notice status, both with the token read once at
 * construction. The list's inner getResult() goes to RemindView, while the status update reports
 * success with no data. Every callback checks getView() for null first.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.EmptyResult;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.RemindResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.RemindView;

import java.io.IOException;

public class RemindPresenter extends BasePresenter<RemindView> {
    /**
     * Shared by both requests and set only in the constructor.
     */
    private String user_token;

    public RemindPresenter(RemindView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context,"token");
    }

    /**
     * This is the same getRemindList request MeHomePresenter sends, but here the view gets
     * getResult() of the RemindResult rather than getNum().
     */
    public void getRemindList(String key, int user_id) {
        addSubscriptions(ApiService.sub(Api.class)
                .getRemindList(key, user_token, user_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<RemindResult>>() {
                               @Override
                               public void onSuccess(Result<RemindResult> result) throws IOException {
                                   if (getView()!=null){
                                     getView().getRemindSuccess(result.getData().getResult());
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                 getView().getRemindFailed();
                                }
                            }
                        })

        );
    }

    /**
     * Sends only key and token; the empty reply means success carries no data.
     */
    public void updateNoticeRemind(String key) {
        addSubscriptions(ApiService.sub(Api.class)
                .updateNoticeStatus(key, user_token)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                               @Override
                               public void onSuccess(EmptyResult result) throws IOException {
                                   if (getView()!=null){
                                    getView().updateRemindSuccess();
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                }
                            }
                        })

        );
    }
}
