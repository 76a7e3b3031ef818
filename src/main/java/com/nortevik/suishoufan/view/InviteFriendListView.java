/*
 * Callbacks for loading the next-user list; success carries the entries plus two counts, count and
 * total.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.NextUserResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface InviteFriendListView extends BaseView {

    void onGetNextUserSuccess(List<NextUserResult.ListBean> list,int count, int total);

    void onGetNextUserFailed();
}
