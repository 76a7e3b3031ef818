/*
 * Requests the task list and reports it to a TaskHomeView. loadTaskList picks one of two
 * getTaskList request forms by user_id, passes the call through RxUtil.normalSchedulers() and
 * registers it with addSubscriptions. On success the list inside Result.getData().getResult() goes
 * to onGetTaskHomeSuccess; on failure onGetTaskHomeFailed is called.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.TaskResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.TaskHomeView;

import java.io.IOException;

public class TaskHomePresenter extends BasePresenter<TaskHomeView> {
    /**
     * Holds the token last read by loadTaskList. It is read again from PrefUtil on every call, so
     * a token saved after this presenter was built is still picked up.
     */
    private String user_token;
    private Context context;

    public TaskHomePresenter(TaskHomeView view, Context context) {
        super(view);
        this.context = context;
    }

    public void loadTaskList(String key, int user_id) {
        user_token = PrefUtil.getString(context, "token");
        // A user_id of 0 uses the overload that sends only key, with no token or user_id. Any
        // other value sends both.
        if (user_id != 0) {
            addSubscriptions(ApiService.sub(Api.class).getTaskList(key, user_token, user_id)
                    .compose(RxUtil.normalSchedulers())
                    .subscribe(new ApiSuccessAction<Result<TaskResult>>() {
                        @Override
                        public void onSuccess(Result<TaskResult> taskResultResult) throws IOException {
                            // The view can be null by the time the response arrives, so it is
                            // checked before each call; with no view the result is dropped.
                            if (getView() != null) {
                                getView().onGetTaskHomeSuccess(taskResultResult.getData().getResult());
                            }
                        }
                    }, new ApiFailedAction(this) {
                        @Override
                        public void onFailed() {
                            if (getView() != null) {
                                getView().onGetTaskHomeFailed();
                            }
                        }
                    }));
        } else {
            // The callbacks are the same as in the branch above and only the request differs, so
            // the view cannot tell from the callback which form was sent.
            addSubscriptions(ApiService.sub(Api.class).getTaskList(key)
                    .compose(RxUtil.normalSchedulers())
                    .subscribe(new ApiSuccessAction<Result<TaskResult>>() {
                        @Override
                        public void onSuccess(Result<TaskResult> taskResultResult) throws IOException {
                            if (getView() != null) {
                                getView().onGetTaskHomeSuccess(taskResultResult.getData().getResult());
                            }
                        }
                    }, new ApiFailedAction(this) {
                        @Override
                        public void onFailed() {
                            if (getView() != null) {
                                getView().onGetTaskHomeFailed();
                            }
                        }
                    }));
        }
    }
}
