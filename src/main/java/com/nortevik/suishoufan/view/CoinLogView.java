/*
 * Callbacks for fetching the wallet coin log: a list of entries on success, nothing on failure.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.WalletCoinLogResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface CoinLogView extends BaseView {

    void onGetCoinLogSuccess(List<WalletCoinLogResult.WalletCoinLog> walletCoinLogList);

    void onGetCoinLogFailed();

}
