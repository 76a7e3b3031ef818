/*
 * Shows the settings menu and sends clicks on all four rows to one onClick that switches on the
 * view id. The cases run a Bugly Beta update check, show a confirmation toast, open the about
 * screen, or close the activity.
 */
package com.nortevik.suishoufan.menu.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tencent.bugly.beta.Beta;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseActivity;

public class SetActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.check_update_layout)
    RelativeLayout mCheckUpdateLayout;
    @BindView(R.id.clear_data_layout)
    RelativeLayout mClearDataLayout;
    @BindView(R.id.about_us_layout)
    RelativeLayout mAboutUsLayout;
    @BindView(com.solnofen.toutiaozhuanqian.R.id.back_img)
    LinearLayout mBack;
    @Override
    public int getLayoutId() {
        return R.layout.activity_me_set;
    }

    @Override
    protected void initView() {
        super.initView();
        initListener();
    }

    private void initListener(){
        // The activity is the listener for every row, so a new clickable row needs both a line
        // here and a case in onClick.
        mCheckUpdateLayout.setOnClickListener(this);
        mClearDataLayout.setOnClickListener(this);
        mAboutUsLayout.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids that have no case here fall through the switch with no effect.
        switch (v.getId()){
            case R.id.check_update_layout:
                Beta.checkUpgrade();
                break;
            case R.id.clear_data_layout:
                showToast(getString(R.string.clear_data_success));
                break;
            case R.id.about_us_layout:
                startActivity(new Intent(this,AboutUsActivity.class));
                break;
            case com.solnofen.toutiaozhuanqian.R.id.back_img:
                finish();
                break;
        }
    }



}
