package com.nortevik.suishoufan.bean;

/**
 * The user's wallet, handed whole to the wallet screen.
 */
public class WalletResult {
}
