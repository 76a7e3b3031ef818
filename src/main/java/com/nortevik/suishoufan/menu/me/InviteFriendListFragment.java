/*
 * Shows the people the current user has invited, and lets the user share an invite link through
 * the Umeng share board. Once the activity exists, the fragment reads the invite URL and user id
 * from preferences, wires the invite button and asks the presenter for the invited users. The
 * presenter replies through onGetNextUserSuccess or onGetNextUserFailed, which switch between the
 * empty layout and the list layout. Sharing may first require the storage write permission, so the
 * click path and onRequestPermissionsResult both lead into umShare.
 */
package com.nortevik.suishoufan.menu.me;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.adapter.InviteFriendsListAdapter;
import com.nortevik.suishoufan.bean.NextUserResult;
import com.nortevik.suishoufan.common.BaseFragment;
import com.nortevik.suishoufan.common.MyListView;
import com.nortevik.suishoufan.presenter.InviteFriendListPresenter;
import com.nortevik.suishoufan.utils.NumberUtils;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.InviteFriendListView;

import java.util.List;

public class InviteFriendListFragment extends BaseFragment implements View.OnClickListener,InviteFriendListView{
    @BindView(R.id.invite_friends_num)
    TextView mInviteFriendsNumText;
    @BindView(R.id.invite_friends_money)
    TextView mInviteFriendsMoneyText;
    @BindView(R.id.no_friends_layout)
    LinearLayout mNofriendsLayout;
    @BindView(R.id.has_friends_layout)
    LinearLayout mHasFriendsLayout;
    @BindView(com.solnofen.toutiaozhuanqian.R.id.list_view)
    MyListView mListView;
    @BindView(R.id.invite_friends_button)
    TextView mInviteBtn;

    private InviteFriendsListAdapter adapter;
    private InviteFriendListPresenter inviteFriendListPresenter;
    /**
     * Read once in onActivityCreated and used by umShare as the link of the shared web card, so a
     * share always carries the URL stored when the fragment was created.
     */
    private String inviteUrl;

    @Override
    public int getContentView() {
        return R.layout.fragment_friend_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both values come from preferences with no check here, so a missing key passes whatever
        // PrefUtil's default is straight to the share card and the request.
        inviteUrl = PrefUtil.getString(getContext(),"invite_friend_url");
        int user_id = PrefUtil.getInt(getContext(),"union_id");
        initListener();
        // The presenter holds this fragment as its view, and its reply comes back through
        // onGetNextUserSuccess or onGetNextUserFailed.
        inviteFriendListPresenter = new InviteFriendListPresenter(this,getContext());
        inviteFriendListPresenter.getNextUser("API_TOKEN_PLACEHOLDER",user_id);
    }

    @Override
    public void initView() {
        adapter = new InviteFriendsListAdapter(getContext());
        mListView.setAdapter(adapter);
    }

    private void initListener() {
        mInviteBtn.setOnClickListener(this);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.invite_friends_button:
                MobclickAgent.onEvent(mContext,"yq_lzxj");
                // Sharing goes ahead right away when the permission is already held, or below API
                // 23 (M), where permissions are granted at install and cannot be asked for at
                // runtime.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    umShare();
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        umShare();
                    } else {
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // Request code 123 must match the case in onRequestPermissionsResult.
                        // Asked through the fragment, so the result comes back to it.
                        requestPermissions(permissions, 123);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one web card (link, title, icon thumbnail, description) and opens a share board
     * limited to WeChat, WeChat Moments, QQ and QZone; the board's click callback logs the chosen
     * platform and then shares the same card to it.
     */
    private void umShare() {
        UMImage imag = new UMImage(getContext(), R.drawable.icon);
        UMWeb web = new UMWeb(inviteUrl);
        web.setTitle(getString(R.string.share_title));//标题
        web.setThumb(imag);  //缩略图
        web.setDescription(getString(R.string.share_description));//描述
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE){
                            MobclickAgent.onEvent(mContext,"yqfx_pyq");
                        }
                        if (share_media == SHARE_MEDIA.WEIXIN){
                            MobclickAgent.onEvent(mContext,"yqfx_wx");
                        }
                        if (share_media == SHARE_MEDIA.QQ){
                            MobclickAgent.onEvent(mContext,"yqfx_QQ");
                        }
                        if (share_media == SHARE_MEDIA.QZONE){
                            MobclickAgent.onEvent(mContext,"yqfx_Qzone");
                        }
                        // A second ShareAction sends the card to the single platform picked on the
                        // board; its listener methods are empty, so the fragment reacts to neither
                        // success, error nor cancel.
                        new ShareAction(getActivity()).setPlatform(share_media).withMedia(web)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                    }
                }).open();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Only a denial of the first permission shows the toast; an empty permissions
                // array fails the first test and falls to the share branch.
                if ((permissions.length != 0) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    showToast(R.string.write_storge_permission_tip);
                } else {
                    umShare();
                }
                break;
        }
    }

    @Override
    public void onGetNextUserSuccess(List<NextUserResult.ListBean> listBeans, int nextUserCount, int nextUserTotal) {
        // The count and money labels come from the presenter's totals, not from the list size, so
        // they can differ from the number of rows shown.
        if (listBeans.size() > 0){
            mNofriendsLayout.setVisibility(View.GONE);
            mHasFriendsLayout.setVisibility(View.VISIBLE);
            mInviteFriendsNumText.setText(nextUserCount+"");
            // The money text is whatever NumberUtils.intToStringMoney makes of the total, with the
            // yuan sign appended.
            mInviteFriendsMoneyText.setText(NumberUtils.intToStringMoney(nextUserTotal)+"元");
            adapter.setData(listBeans);
        }else {
            mNofriendsLayout.setVisibility(View.VISIBLE);
            mHasFriendsLayout.setVisibility(View.GONE);
            // The empty case resets both labels to a plain "0" without the yuan suffix and leaves
            // the adapter's previous data in place.
            mInviteFriendsNumText.setText("0");
            mInviteFriendsMoneyText.setText("0");
        }
    }

    @Override
    public void onGetNextUserFailed() {

    }
}
