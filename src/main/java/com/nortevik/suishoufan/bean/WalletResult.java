/*
 * Holds the balances that are left, cash in cents and gold beans, to be shown on the wallet
 * screen.
 */
package com.nortevik.suishoufan.bean;

/**
 * The user's wallet, handed whole to the wallet screen.
 */
public class WalletResult {
    /** Gold beans left to use. */
    private int gold_bean;
    /** Cash left to withdraw, in cents. */
    private int cash;

    public int getGold_bean() {
        return gold_bean;
    }

    public int getCash() {
        return cash;
    }
}
