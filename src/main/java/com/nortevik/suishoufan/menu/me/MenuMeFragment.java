/*
 * loadData reads union_id. For 0 it resets the header to signed-out values; otherwise it asks
 * MeHomePresenter for the user's info and the notices. getUserInfoSuccess fills the header and
 * writes the details to preferences, and getRemindSuccess sets the badge. RefreshUserInfoEvent
 * runs loadData again on the main thread, and registerEventBus returning true opts this fragment
 * in. user_id is shared with goActivity, so clicks route by the value from the last loadData.
 */
package com.nortevik.suishoufan.menu.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.activity.LoginActivity;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.common.BaseFragment;
import com.nortevik.suishoufan.event.RefreshUserInfoEvent;
import com.nortevik.suishoufan.presenter.MeHomePresenter;
import com.nortevik.suishoufan.utils.NumberUtils;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.MeHomeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The me tab: the signed-in user (name, avatar, gold beans, cash) and the unread notices, and the
 * way to the profile, withdraw, settings, notices and collections. It keeps the user's details in
 * the preferences that those screens read. Signed out, every entry but settings opens sign-in.
 */
public class MenuMeFragment extends BaseFragment implements MeHomeView, View.OnClickListener {

    private MeHomePresenter mPresenter;
    private ImageView mPhoto;
    private TextView mName;
    private TextView mGoldBean;
    private TextView mCash;
    private TextView mRemindNum;
    /**
     * Set only by loadData. 0 means signed out, and goActivity then opens sign-in instead.
     */
    private int user_id;

    @Override
    public int getContentView() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView() {
        View view = getView();
        mPhoto = view.findViewById(R.id.photo_img);
        mName = view.findViewById(R.id.user_name);
        mGoldBean = view.findViewById(R.id.gold_bean_text);
        mCash = view.findViewById(R.id.cash_text);
        mRemindNum = view.findViewById(R.id.remind_num);
        for (int id : new int[]{R.id.user_layout, R.id.withdraw_layout, R.id.set_layout, R.id.remind_layout, R.id.collect_layout}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Created after the views are found, because its callbacks write to them.
        mPresenter = new MeHomePresenter(this, mContext);
    }

    @Override
    public void loadData() {
        user_id = PrefUtil.getInt(mContext, "union_id");
        // Signed out: every header field is reset, so a previous user's name, balances, badge and
        // avatar do not stay on screen.
        if (user_id == 0) {
            mName.setText(R.string.me_login);
            mGoldBean.setText("0");
            mCash.setText("0.00");
            mRemindNum.setVisibility(View.GONE);
            mPhoto.setImageDrawable(null);
            return;
        }
        // The two requests are independent, and each callback updates only its own views.
        mPresenter.loadUserInfo("YOUR_API_TOKEN", user_id);
        mPresenter.getRemindList("YOUR_API_TOKEN", user_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfoEvent event) {
        loadData();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void getUserInfoSuccess(UserInfoResult.UserInfo userInfo) {
        // Cash available is total minus used. For example, a total of 1500 and 500 used give 1000,
        // which is formatted by intToStringMoney and also stored as can_used_cash.
        int cash = userInfo.getTotal_cash() - userInfo.getUsed_cash();
        mName.setText(userInfo.getNickname());
        // Gold beans are worked out the same way, total minus used, and shown as a plain integer.
        mGoldBean.setText(String.valueOf(userInfo.getTotal_gold_bean() - userInfo.getUsed_gold_bean()));
        mCash.setText(NumberUtils.intToStringMoney(cash));
        Glide.with(this).load(userInfo.getAvatar()).into(mPhoto);
        PrefUtil.put(mContext, "nick_name", userInfo.getNickname());
        PrefUtil.put(mContext, "photo_img", userInfo.getAvatar());
        PrefUtil.put(mContext, "sex", userInfo.getSex());
        PrefUtil.put(mContext, "birthday", userInfo.getBirthday());
        PrefUtil.put(mContext, "brief", userInfo.getBrief());
        PrefUtil.put(mContext, "invite_friend_url", userInfo.getInvite_friend_url());
        // Stored as the raw int difference, not the formatted string.
        PrefUtil.put(mContext, "can_used_cash", cash);
    }

    /**
     * On failure the header keeps whatever it showed before.
     */
    @Override
    public void getUserInfoFailed() {
    }

    @Override
    public void getRemindSuccess(int remindNum) {
        mRemindNum.setText(String.valueOf(remindNum));
        // The badge is hidden when the count is zero.
        mRemindNum.setVisibility(remindNum > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getRemindFailed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_layout:
                goActivity(UserInfoActivity.class);
                break;
            case R.id.withdraw_layout:
                goActivity(WithdrawActivity.class);
                break;
            // Settings is the one entry that opens while signed out, so it bypasses goActivity.
            case R.id.set_layout:
                startActivity(new Intent(mContext, SetActivity.class));
                break;
            case R.id.remind_layout:
                goActivity(RemindActivity.class);
                break;
            case R.id.collect_layout:
                goActivity(CollectActivity.class);
                break;
        }
    }

    /** Signed-out users (user_id 0) get LoginActivity instead of cls. */
    private void goActivity(Class cls) {
        startActivity(new Intent(mContext, user_id == 0 ? LoginActivity.class : cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached along with the view, because the presenter's callbacks write to this fragment's
        // views.
        mPresenter.detachView();
    }
}
