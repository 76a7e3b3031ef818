/*
 * Prefills the field with the saved nickname and sends a non-empty edit through
 * UserInfoPresenter.updateNick with the stored union_id. On success it saves the name, posts
 * RefreshUserInfoEvent and returns the name with result code 1. Only the nickname callbacks of
 * UserInfoView do anything here; the rest are empty, since this screen only ever calls updateNick.
 */
package com.nortevik.suishoufan.menu.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.RefreshUserInfoEvent;
import com.nortevik.suishoufan.presenter.UserInfoPresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.UserInfoView;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for editing the nickname. It saves the name through UserInfoPresenter, keeps it under the
 * "nick_name" preference and hands it back to UserInfoActivity with result code 1.
 */
public class NickActivity extends BaseActivity implements UserInfoView {

    LinearLayout mBack;
    TextView mSave;
    EditText mEdit;
    private UserInfoPresenter userInfoPresenter;
    private int user_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick;
    }

    @Override
    protected void initView() {
        user_id = PrefUtil.getInt(this, "union_id");
        userInfoPresenter = new UserInfoPresenter(this, this);
        mEdit.setText(PrefUtil.getString(this, "nick_name"));
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a wholly empty field is rejected. The text is not trimmed, so a name of
                // only spaces is sent as it is.
                if (!TextUtils.isEmpty(mEdit.getText().toString())) {
                    showProgressDialog();
                    userInfoPresenter.updateNick("YOUR_API_TOKEN", user_id, mEdit.getText().toString());
                } else {
                    showToast(R.string.please_input);
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void updateNickSuccess() {
        showToast("更新昵称成功");
        cancelProgressDialog();
        // Read from the field again when the reply arrives, so what is saved and returned is the
        // field's current text.
        String nick = mEdit.getText().toString();
        PrefUtil.put(this, "nick_name", nick);
        // The event makes the me tab reload, and setResult hands the name back to a caller that
        // started this screen for a result.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        setResult(1, new Intent().putExtra("nick_name", nick));
        finish();
    }

    @Override
    public void updateNickFailed() {
        cancelProgressDialog();
        showToast("更新昵称失败");
    }

    @Override
    public void updateResumeSuccess() {
    }

    @Override
    public void updateResumeFailed() {
    }

    @Override
    public void updateAvatarSuccess(String url) {
    }

    @Override
    public void updateAvatarFailed() {
    }

    @Override
    public void updateSexSuccess() {
    }

    @Override
    public void updateSexFailed() {
    }

    @Override
    public void updateAgeSuccess() {
    }

    @Override
    public void updateAgeFailed() {
    }
}
