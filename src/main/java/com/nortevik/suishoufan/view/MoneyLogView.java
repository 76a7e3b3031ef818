/*
 * Callbacks for fetching the wallet money log: a list of entries on success, nothing on failure.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.WalletMoneyLogResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface MoneyLogView extends BaseView {
    void onGetMoneyLogSuccess(List<WalletMoneyLogResult.WalletMoneyLog> walletMoneyLogList);

    void onGetMoneyLogFailed();
}
