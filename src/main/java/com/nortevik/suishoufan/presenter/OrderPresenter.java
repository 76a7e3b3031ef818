/*
 * Fetches the order list for a user, using the token read once at construction, and passes the
 * inner result of the reply to OrderView. Failure sends only a signal. Both callbacks first check
 * that getView() is not null.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.OrderResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.OrderView;

import java.io.IOException;

public class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * Fixed after construction, so a token saved later needs a new presenter before it is sent.
     */
    private String user_token;

    public OrderPresenter(OrderView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context,"token");
    }

    public void getOrderList(String key, int user_id) {
        addSubscriptions(ApiService.sub(Api.class)
                .getOrderList(key, user_token, user_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<OrderResult>>() {
                               @Override
                               public void onSuccess(Result<OrderResult> result) throws IOException {
                                   if (getView()!=null){
                                    // Unwraps getData().getResult(), so a success reply with a
                                    // null data object throws before the view call.
                                    getView().getOrderListSuccess(result.getData().getResult());
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                    getView().getOrderListFailed();
                                }
                            }
                        })

        );
    }
}
