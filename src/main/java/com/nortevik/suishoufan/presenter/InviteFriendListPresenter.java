/*
 * Calls getNextUser for a user id and passes the view three values from one response: the list, a
 * count and a sum. The token is read from the "token" preference when the presenter is built and
 * is sent on each getNextUser call. The subscription is registered via addSubscriptions, and view
 * callbacks are skipped whenever getView() is null.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.NextUserResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.InviteFriendListView;

import java.io.IOException;

public class InviteFriendListPresenter extends BasePresenter<InviteFriendListView> {
    private String user_token;
    public InviteFriendListPresenter(InviteFriendListView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }
    public void getNextUser(String key,int user_id){
        addSubscriptions(ApiService.sub(Api.class)
                .getNextUser(key, user_token,user_id)
                .compose(RxUtil.<Result<NextUserResult>>normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<NextUserResult>>() {
                    @Override
                    public void onSuccess(Result<NextUserResult> result)  throws IOException {
                        if (getView() != null) {
                            // The count and sum are forwarded as the response holds them; this
                            // presenter does not derive them from the list's size or contents.
                            getView().onGetNextUserSuccess(result.getData().getList(),result.getData().getCount(),result.getData().getSum());
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null) {
                            getView().onGetNextUserFailed();
                        }
                    }

                })
        );
    }
}
