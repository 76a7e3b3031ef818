/*
 * Pages the user's gold bean changes as WalletCoinLog rows. The list tags each row with an
 * itemType so that entries and a closing row can share one list.
 */
package com.nortevik.suishoufan.bean;

/**
 * The user's gold-bean log.
 */
public class WalletCoinLogResult extends AbstractResult<WalletCoinLogResult.WalletCoinLog> {

    public static class WalletCoinLog {
        /** The row type, set by the list: 1 an entry, otherwise the closing row. */
        private int itemType;
        private String name_intro;
        private String name_discription;
        private long change_time;
        /** 1 income, otherwise spent. */
        private int change_type;
        /**
         * An int count of beans. Whether it was gained or spent comes from change_type, so the
         * value itself need not carry a sign.
         */
        private int change_money;

        public int getItemType() {
            return itemType;
        }

        /**
         * Set on the client only. The list marks the closing row with any value other than 1.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getName_intro() {
            return name_intro;
        }

        /**
         * A second line of text under name_intro.
         */
        public String getName_discription() {
            return name_discription;
        }

        public long getChange_time() {
            return change_time;
        }

        public int getChange_type() {
            return change_type;
        }

        public int getChange_money() {
            return change_money;
        }
    }
}
