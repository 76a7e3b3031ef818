/*
 * Collects an Alipay account and real name, checks that neither is blank, and sends them with the
 * stored union_id through BindAlipayPresenter while a progress dialog shows. The presenter answers
 * through bindAlipaySuccess or bindAlipayFailed, and both close the dialog. Success also posts
 * RefreshAlipayEvent and closes the screen. The presenter is detached in onDestroy.
 */
package com.nortevik.suishoufan.menu.me;

import android.view.View;
import android.widget.EditText;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.RefreshAlipayEvent;
import com.nortevik.suishoufan.presenter.BindAlipayPresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.BindAlipayView;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds an Alipay account (account and real name) to the user; on success the withdraw screen
 * reloads its accounts through RefreshAlipayEvent.
 */
public class BindAlipayActivity extends BaseActivity implements BindAlipayView {

    private EditText mAccount;
    private EditText mName;
    private BindAlipayPresenter bindAlipayPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void initView() {
        mAccount = findViewById(R.id.alipay_account_edit);
        mName = findViewById(R.id.alipay_name_edit);
        bindAlipayPresenter = new BindAlipayPresenter(this, this);
        findViewById(com.solnofen.toutiaozhuanqian.R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bind_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so a field of only spaces counts as empty: the input
                // tip shows and no request is sent.
                String account = mAccount.getText().toString().trim();
                String name = mName.getText().toString().trim();
                if (account.isEmpty() || name.isEmpty()) {
                    showToast(R.string.bind_alipay_input_tip);
                    return;
                }
                // The dialog stays up until one of the two presenter callbacks cancels it.
                showProgressDialog();
                bindAlipayPresenter.bindAlipay("API_TOKEN_PLACEHOLDER", PrefUtil.getInt(mContext, "union_id"), account, name);
            }
        });
    }

    @Override
    public void bindAlipaySuccess(String msg) {
        cancelProgressDialog();
        showToast(msg);
        // Posted before finish(), so the listening screen reloads its accounts as this one closes.
        EventBus.getDefault().post(new RefreshAlipayEvent());
        finish();
    }

    @Override
    public void bindAlipayFailed() {
        cancelProgressDialog();
        showToast(R.string.bind_alipay_failed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bindAlipayPresenter.detachView();
    }
}
