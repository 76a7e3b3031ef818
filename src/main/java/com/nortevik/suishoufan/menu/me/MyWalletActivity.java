/*
 * Shows the wallet's gold beans and cash from WalletPresenter, and the gold-bean log from
 * CoinLogPresenter. Both are requested once in initView with the stored union_id. The cash log
 * lives in MoneyLogFragment inside money_log_container. The tabs only toggle which of the two
 * containers is visible, so both logs load up front. The gold-bean tab starts selected.
 */
package com.nortevik.suishoufan.menu.me;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.adapter.WalletCoinAdapter;
import com.nortevik.suishoufan.bean.WalletCoinLogResult;
import com.nortevik.suishoufan.bean.WalletResult;
import com.nortevik.suishoufan.common.AutoLoadRecyclerView;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.presenter.CoinLogPresenter;
import com.nortevik.suishoufan.presenter.WalletPresenter;
import com.nortevik.suishoufan.utils.NumberUtils;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.CoinLogView;
import com.nortevik.suishoufan.view.WalletView;

import java.util.List;

/**
 * The wallet: the gold beans and cash left, and two logs under two tabs, the gold-bean log and the
 * cash log (MoneyLogFragment).
 */
public class MyWalletActivity extends BaseActivity implements WalletView, CoinLogView, View.OnClickListener {

    private TextView mGoldBean;
    private TextView mCash;
    private TextView mCoinTab;
    private TextView mMoneyTab;
    private AutoLoadRecyclerView mCoinLog;
    /**
     * Container of MoneyLogFragment, shown or hidden as a whole by the tabs.
     */
    private View mMoneyLog;
    private WalletPresenter walletPresenter;
    private CoinLogPresenter coinLogPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        mGoldBean = findViewById(R.id.gold_bean_text);
        mCash = findViewById(R.id.cash_text);
        mCoinTab = findViewById(R.id.coin_tab);
        mMoneyTab = findViewById(R.id.money_tab);
        mCoinLog = findViewById(R.id.coin_log_list);
        mMoneyLog = findViewById(R.id.money_log_container);
        findViewById(com.solnofen.toutiaozhuanqian.R.id.back_img).setOnClickListener(this);
        mCoinTab.setOnClickListener(this);
        mMoneyTab.setOnClickListener(this);
        // Only the tab's selected state is set here; both containers start with the visibility the
        // layout gives them.
        mCoinTab.setSelected(true);
        getSupportFragmentManager().beginTransaction().add(R.id.money_log_container, new MoneyLogFragment()).commit();

        int user_id = PrefUtil.getInt(this, "union_id");
        walletPresenter = new WalletPresenter(this, this);
        walletPresenter.loadWallet("API_TOKEN_PLACEHOLDER", user_id);
        coinLogPresenter = new CoinLogPresenter(this, this);
        coinLogPresenter.getCoinLog("API_TOKEN_PLACEHOLDER", user_id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.solnofen.toutiaozhuanqian.R.id.back_img:
                finish();
                break;
            case R.id.coin_tab:
            case R.id.money_tab:
                // Both tabs share one branch. coin is true for the gold-bean tab and drives both
                // tabs and both containers, so exactly one tab is selected and one log is visible.
                boolean coin = view.getId() == R.id.coin_tab;
                mCoinTab.setSelected(coin);
                mMoneyTab.setSelected(!coin);
                mCoinLog.setVisibility(coin ? View.VISIBLE : View.GONE);
                mMoneyLog.setVisibility(coin ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void onGetWalletSuccess(WalletResult walletResult) {
        mGoldBean.setText(walletResult.getGold_bean() + "");
        // The int cash value is formatted by intToStringMoney and then given the 元 suffix.
        mCash.setText(NumberUtils.intToStringMoney(walletResult.getCash()) + "元");
    }

    /**
     * On failure both numbers keep the values the layout started with.
     */
    @Override
    public void onGetWalletFailed() {
    }

    /**
     * Each entry is a row of type 1, and a row of type 2 closes the list, as in the cash log. The
     * whole log comes in one reply, so no load-more footer follows it.
     */
    @Override
    public void onGetCoinLogSuccess(List<WalletCoinLogResult.WalletCoinLog> walletCoinLogList) {
        for (WalletCoinLogResult.WalletCoinLog item : walletCoinLogList) {
            item.setItemType(1);
        }
        // The empty entry appended here is the closing row. The presenter's list must accept add,
        // or this line throws.
        walletCoinLogList.add(new WalletCoinLogResult.WalletCoinLog());
        // The layout manager and adapter are set only when the reply arrives, so until then the
        // gold-bean list has no adapter.
        mCoinLog.setLayoutManager(new LinearLayoutManager(this));
        WalletCoinAdapter adapter = new WalletCoinAdapter(this);
        adapter.add(walletCoinLogList, true, true);
        mCoinLog.setAdapter(adapter);
    }

    @Override
    public void onGetCoinLogFailed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        walletPresenter.detachView();
        coinLogPresenter.detachView();
    }
}
