/*
 * Holds the invited friends page: the rows, their count, and their combined earnings as an int in
 * cents.
 */
package com.nortevik.suishoufan.bean;

import java.util.List;

/**
 * The friends the user invited: the list, how many, and the sum they brought in (cents).
 */
public class NextUserResult {
    private List<ListBean> list;
    private int count;
    private int sum;

    public List<ListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public int getSum() {
        return sum;
    }

    /**
     * One invited friend. Its sum is a String, unlike the int total above, so it has to be parsed
     * before it can be added to anything.
     */
    public static class ListBean {
        private int user_id;
        /** What this friend brought in, in cents. */
        private String sum;

        public int getUser_id() {
            return user_id;
        }

        public String getSum() {
            return sum;
        }
    }
}
