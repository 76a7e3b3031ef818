/*
 * Callbacks delivering wallet data as one result object, or a detail-free failure.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.WalletResult;
import com.nortevik.suishoufan.common.BaseView;

public interface WalletView extends BaseView {
    void onGetWalletSuccess(WalletResult walletResult);

    void onGetWalletFailed();
}
