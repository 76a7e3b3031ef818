/*
 * Lets the user edit a short profile text and sends it through UserInfoPresenter, which answers
 * through the UserInfoView callbacks. initView reads the stored user id and creates the presenter.
 * A save click sends the text. On success the text is stored locally, handed back to the caller
 * with result code 2, and the screen closes.
 */
package com.nortevik.suishoufan.menu.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solnofen.toutiaozhuanqian.R;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.presenter.UserInfoPresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.UserInfoView;

public class ResumeActivity extends BaseActivity implements UserInfoView {

    @BindView(R.id.back_img)
    LinearLayout mBack;
    @BindView(com.nortevik.suishoufan.R.id.save_btn)
    TextView mSave;
    @BindView(com.nortevik.suishoufan.R.id.edit)
    EditText mEdit;
    private UserInfoPresenter userInfoPresenter;
    private int user_id;

    @Override
    protected void initView() {
        initListener();
        // This stored id goes out with each update request.
        user_id = PrefUtil.getInt(this, "union_id");
        userInfoPresenter = new UserInfoPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return com.nortevik.suishoufan.R.layout.activity_resume;
    }

    private void initListener() {
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text gets a toast and no request. Otherwise a progress dialog appears, and
                // both the success and failure callbacks dismiss it.
                if (!TextUtils.isEmpty(mEdit.getText().toString())) {
                    showProgressDialog();
                    userInfoPresenter.updateResume("YOUR_ACCESS_TOKEN",user_id,mEdit.getText().toString());
                } else {
                    showToast(com.nortevik.suishoufan.R.string.please_input);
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
    public void updateResumeSuccess() {
        showToast("更新个人简介成功");
        cancelProgressDialog();
        Intent intent = new Intent();
        // The text is read from the field again here, so the value returned and saved under
        // "brief" is whatever the field holds at this moment.
        intent.putExtra("resume", mEdit.getText().toString());
        PrefUtil.put(this, "brief", mEdit.getText().toString());
        // The launching activity gets result code 2, with the new text under the "resume" extra.
        setResult(2, intent);
        finish();
    }

    @Override
    public void updateResumeFailed() {
        // On failure the dialog closes and the screen finishes with no result set and no message.
        cancelProgressDialog();
        finish();
    }

    @Override
    public void updateNickSuccess() {

    }

    @Override
    public void updateNickFailed() {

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
