/*
 * Submits an invite code, parent_code, for a user and tells the InviteFriendView whether it
 * succeeded. The token is read once from the "token" preference in the constructor.
 * bindInviteFriend sends key, token, user id and the code, registers the subscription with
 * addSubscriptions, and calls the view only when getView() is non-null.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.EmptyResult;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.InviteFriendView;

import java.io.IOException;

public class InviteFriendPresenter extends BasePresenter<InviteFriendView> {
    private String user_token;
    public InviteFriendPresenter(InviteFriendView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }
    /**
     * parent_code is sent exactly as given; this method does not check it for null or empty.
     */
    public void bindInviteFriend(String key,int user_id,String parent_code){
        addSubscriptions(ApiService.sub(Api.class)
                .bindInviteCode(key, user_token,user_id,parent_code)
                .compose(RxUtil.<EmptyResult>normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult result)  throws IOException {
                        if (getView() != null) {
                            // The server message in result is not passed on; the view only learns
                            // that the bind succeeded.
                            getView().bindInviteCodeSuccess();
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null) {
                            getView().bindInviteCodeFailed();
                        }
                    }

                })
        );
    }
}
