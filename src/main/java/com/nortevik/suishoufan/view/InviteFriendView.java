/*
 * Callbacks reporting whether binding an invite code succeeded or failed.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.common.BaseView;

public interface InviteFriendView extends BaseView {

    void bindInviteCodeSuccess();

    void bindInviteCodeFailed();
}
