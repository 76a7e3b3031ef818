/*
 * Pages the user's cash changes as WalletMoneyLog rows, with an itemType the list sets to tell
 * entries from the closing row.
 */
package com.nortevik.suishoufan.bean;

/**
 * The user's cash log.
 */
public class WalletMoneyLogResult extends AbstractResult<WalletMoneyLogResult.WalletMoneyLog> {

    public static class WalletMoneyLog {
        /** The row type, set by the list: 1 an entry, 2 the closing row. */
        private int itemType;
        private String name_intro;
        private long change_time;
        /** 1 income, otherwise spent. */
        private int change_type;
        /** In cents. */
        private String change_money;

        public int getItemType() {
            return itemType;
        }

        /**
         * Set on the client only: 1 marks an entry and 2 the closing row.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getName_intro() {
            return name_intro;
        }

        public long getChange_time() {
            return change_time;
        }

        public int getChange_type() {
            return change_type;
        }

        public String getChange_money() {
            return change_money;
        }
    }
}
