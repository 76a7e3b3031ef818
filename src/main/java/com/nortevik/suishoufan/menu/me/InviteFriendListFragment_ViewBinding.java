/*
 * Binds the views of InviteFriendListFragment: the constructor finds each required view by id in
 * the given root, casts it to its field type and stores it on the fragment, and unbind clears
 * those fields again.
 */
package com.nortevik.suishoufan.menu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.MyListView;

public class InviteFriendListFragment_ViewBinding implements Unbinder {
  private InviteFriendListFragment target;

  @UiThread
  public InviteFriendListFragment_ViewBinding(InviteFriendListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the root view or the view has the
    // wrong type; the quoted field name is used in that failure message.
    target.mInviteFriendsNumText = Utils.findRequiredViewAsType(source, R.id.invite_friends_num, "field 'mInviteFriendsNumText'", TextView.class);
    target.mInviteFriendsMoneyText = Utils.findRequiredViewAsType(source, R.id.invite_friends_money, "field 'mInviteFriendsMoneyText'", TextView.class);
    target.mNofriendsLayout = Utils.findRequiredViewAsType(source, R.id.no_friends_layout, "field 'mNofriendsLayout'", LinearLayout.class);
    target.mHasFriendsLayout = Utils.findRequiredViewAsType(source, R.id.has_friends_layout, "field 'mHasFriendsLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, com.solnofen.toutiaozhuanqian.R.id.list_view, "field 'mListView'", MyListView.class);
    target.mInviteBtn = Utils.findRequiredViewAsType(source, R.id.invite_friends_button, "field 'mInviteBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendListFragment target = this.target;
    // A second unbind throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInviteFriendsNumText = null;
    target.mInviteFriendsMoneyText = null;
    target.mNofriendsLayout = null;
    target.mHasFriendsLayout = null;
    target.mListView = null;
    target.mInviteBtn = null;
  }
}
