/*
 * Wraps the user's withdraw orders as an AbstractResult page of Order rows, each holding an
 * amount, a creation time and a status code.
 */
package com.nortevik.suishoufan.bean;

/**
 * The user's withdraw orders.
 */
public class OrderResult extends AbstractResult<OrderResult.Order> {

    public static class Order {
        /** In cents. */
        private int amount;
        private long created;
        /** 4 paid, 5 failed, otherwise in progress. */
        private int status;

        public int getAmount() {
            return amount;
        }

        public long getCreated() {
            return created;
        }

        /**
         * Any value other than 4 or 5 means the order is still in progress.
         */
        public int getStatus() {
            return status;
        }
    }
}
