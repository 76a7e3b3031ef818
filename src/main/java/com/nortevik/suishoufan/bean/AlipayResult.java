/*
 * Extends AbstractResult with Alipay rows, so getResult returns the accounts. Each row has
 * read-only id, account and name from the reply. selected is the one field with a setter, so a
 * screen can toggle it per row.
 */
package com.nortevik.suishoufan.bean;

/**
 * The user's bound Alipay accounts.
 */
public class AlipayResult extends AbstractResult<AlipayResult.Alipay> {

    public static class Alipay {
        private String id;
        private String account;
        private String name;
        /** Which account the withdraw screen has picked; kept on the client. */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
