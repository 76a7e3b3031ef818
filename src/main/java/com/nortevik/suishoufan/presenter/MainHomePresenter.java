/*
 * Sends this device's details to the server, with or without a user id, and passes the returned
 * app configuration to MainHomeView. The token and the four device strings are read once in the
 * constructor from two preference stores. Every call of onPostDeviceInfo therefore sends the
 * values as they stood when the presenter was built. Both request branches report through one pair
 * of view callbacks, each guarded by a null check on getView().
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.AppConfigureResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefDeviceUtil;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.MainHomeView;

import java.io.IOException;

public class MainHomePresenter extends BasePresenter<MainHomeView> {
    private String user_token;
    private String phone_name;
    private String uuid;
    private String phone_num;
    private String phone_type;
    /**
     * Fixed at 1 and sent unchanged in both request branches; nothing in this class changes it.
     */
    private int uuid_type=1;


    public MainHomePresenter(MainHomeView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context,"token");
        // The device fields come from PrefDeviceUtil, not from PrefUtil like the token. They must
        // be saved there before this presenter is constructed, or the values read here are the
        // ones that get sent.
        phone_name = PrefDeviceUtil.getString(context, "phone_name");
        phone_num = PrefDeviceUtil.getString(context, "phone_num");
        phone_type = PrefDeviceUtil.getString(context, "phone_type");
        uuid = PrefDeviceUtil.getString(context, "uuid");
    }

    /**
     * user_id picks which Api overload is called; both branches report through the same view
     * callbacks.
     */
    public void onPostDeviceInfo(String key, int user_id) {
        // Any non-zero user_id is sent; zero sends the request without a user_id field at all.
        if (user_id!=0){
            // For example, user_id 42 calls the seven-argument overload with 42 in second place,
            // while user_id 0 takes the else branch and the six-argument overload.
            addSubscriptions(ApiService.sub(Api.class)
                            .postDeviceInfo(key, user_id,phone_name,phone_num,phone_type,uuid,uuid_type)
                            .compose(RxUtil.normalSchedulers())
                            .subscribe(new ApiSuccessAction<Result<AppConfigureResult>>() {
                                           @Override
                                           public void onSuccess(Result<AppConfigureResult> result) throws IOException {
                                              if (getView()!=null){
                                                  // Passes the whole AppConfigureResult from
                                                  // getData(), without the getResult() step other
                                                  // presenters apply.
                                                  getView().postDeviceInfoSuccess(result.getData());
                                              }
                                           }
                                       },
                                    new ApiFailedAction(this) {
                                        @Override
                                        public void onFailed() {
                                            if (getView()!=null){
                                             getView().postDeviceInfoFailed();
                                            }
                                        }
                                    })

            );
        }else {
            // Same request minus user_id; keep the remaining argument order in step with the first
            // branch.
            addSubscriptions(ApiService.sub(Api.class)
                            .postDeviceInfo(key, phone_name,phone_num,phone_type,uuid,uuid_type)
                            .compose(RxUtil.normalSchedulers())
                            .subscribe(new ApiSuccessAction<Result<AppConfigureResult>>() {
                                           @Override
                                           public void onSuccess(Result<AppConfigureResult> result) throws IOException {
                                               if (getView()!=null){
                                                   getView().postDeviceInfoSuccess(result.getData());
                                               }
                                           }
                                       },
                                    new ApiFailedAction(this) {
                                        @Override
                                        public void onFailed() {
                                            if (getView()!=null){
                                             getView().postDeviceInfoFailed();
                                            }
                                        }
                                    })

            );
        }
    }
}
