/*
 * Lets the user enter an inviter's code and bind it through InviteFriendPresenter with the stored
 * union_id, toasting on success or failure. InviteFriendListFragment is added below the field to
 * list the invited friends. The presenter is detached when the activity is destroyed.
 */
package com.nortevik.suishoufan.menu.me;

import android.view.View;
import android.widget.EditText;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.presenter.InviteFriendPresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.InviteFriendView;

/**
 * Invite friends: a field to enter the inviter's code, and the invitees (InviteFriendListFragment).
 */
public class InviteFriendActivity extends BaseActivity implements InviteFriendView {

    private InviteFriendPresenter inviteFriendPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        // Read once at setup and captured by the click listener, so a sign-in change while this
        // screen is open is not seen.
        final int user_id = PrefUtil.getInt(this, "union_id");
        final EditText code = findViewById(R.id.invite_code_edit);
        inviteFriendPresenter = new InviteFriendPresenter(this, this);
        findViewById(com.solnofen.toutiaozhuanqian.R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bind_code_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a code of only spaces shows the input tip and sends nothing.
                String text = code.getText().toString().trim();
                if (text.isEmpty()) {
                    showToast(R.string.invite_code_input_tip);
                } else {
                    inviteFriendPresenter.bindInviteFriend("API_TOKEN_PLACEHOLDER", user_id, text);
                }
            }
        });
        // The list fragment goes into friend_list_container, and binding a code does not touch it.
        getSupportFragmentManager().beginTransaction().add(R.id.friend_list_container, new InviteFriendListFragment()).commit();
    }

    /**
     * Success only shows a toast: the code field keeps its text and the screen stays open.
     */
    @Override
    public void bindInviteCodeSuccess() {
        showToast(R.string.bind_invite_code_success);
    }

    @Override
    public void bindInviteCodeFailed() {
        showToast(R.string.bind_invite_code_failed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inviteFriendPresenter.detachView();
    }
}
