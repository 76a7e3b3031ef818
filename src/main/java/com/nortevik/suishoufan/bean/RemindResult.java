package com.nortevik.suishoufan.bean;

/**
 * The user's notices and how many are unread.
 */
public class RemindResult extends AbstractResult<RemindResult.ResultBean> {
    private int num;

    public int getNum() {
        return num;
    }

    public static class ResultBean {
    }
}
