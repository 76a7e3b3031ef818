/*
 * Callbacks delivering the home screen's task list, or a failure that carries no detail.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.TaskResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface TaskHomeView extends BaseView {
    void onGetTaskHomeSuccess(List<TaskResult.Task> tasks);

    void onGetTaskHomeFailed();
}
