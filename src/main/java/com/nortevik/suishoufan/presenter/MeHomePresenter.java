/*
 * Loads user info and a remind count for the user's own page, reporting each outcome to MeHomeView
 * through null-guarded callbacks. The Context is kept and the token is read inside loadUserInfo,
 * so the token is refreshed on each user-info load and then reused by getRemindList. loadUserInfo
 * must therefore run at least once before getRemindList, or the remind request goes out with a
 * null token.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.RemindResult;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.MeHomeView;

import java.io.IOException;

public class MeHomePresenter extends BasePresenter<MeHomeView> {
    private String user_token;
    /**
     * Held for the presenter's lifetime so that loadUserInfo can read preferences on every call.
     */
    private Context context;
    public MeHomePresenter(MeHomeView view, Context context) {
        super(view);
        this.context=context;
    }

    public void loadUserInfo(String key, int user_id) {
        // Reread on every call, so a token saved after construction is used here and by any later
        // getRemindList.
        user_token = PrefUtil.getString(context,"token");
        addSubscriptions(ApiService.sub(Api.class)
                .getUserInfo(key, user_token, user_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<UserInfoResult>>() {
                               @Override
                               public void onSuccess(Result<UserInfoResult> result) throws IOException {
                                   if (getView()!=null){
                                       getView().getUserInfoSuccess(result.getData().getResult());
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                 getView().getUserInfoFailed();
                                }
                            }
                        })

        );
    }

    /**
     * user_token is not read here. It holds whatever the last loadUserInfo call stored, and stays
     * null until the first such call.
     */
    public void getRemindList(String key, int user_id) {
        addSubscriptions(ApiService.sub(Api.class)
                .getRemindList(key, user_token, user_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<RemindResult>>() {
                               @Override
                               public void onSuccess(Result<RemindResult> result) throws IOException {
                                   if (getView()!=null){
                                    // Only getNum() of the RemindResult reaches this view, whereas
                                    // RemindPresenter passes getResult() of the same type.
                                    getView().getRemindSuccess(result.getData().getNum());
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
}
