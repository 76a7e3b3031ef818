/*
 * Unwraps the signed-in user from the result field of the sign-in, registration and user info
 * answers. The single UserInfo holds the id and token the app keeps for later requests, the cash
 * and gold bean totals, the profile fields and the invite page.
 */
package com.nortevik.suishoufan.bean;

/**
 * The signed-in user, as sign-in, registration and the user info request return it.
 */
public class UserInfoResult {
    /**
     * Every caller reads the user through this wrapper, so a missing result field leaves it null.
     */
    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }

    public static class UserInfo {
        /** The user id that the app keeps as "union_id". */
        private int id;
        /** The user's token, sent back as the "usertoken" header. */
        private String token;
        /** Whether the new-user red packet was claimed. */
        private int is_getred;
        /** Cash in cents and gold beans, each earned in all and used. */
        private int total_cash;
        /**
         * The spendable balance follows as total minus used. For example, total_cash 1500 and
         * used_cash 500 leave 1000 cents, which is 10.00.
         */
        private int used_cash;
        private int total_gold_bean;
        /**
         * Gold beans follow the same rule as cash, counted in beans rather than cents.
         */
        private int used_gold_bean;
        /** The profile: nickname, avatar URL, sex (1 man, 2 woman), birthday (yyyy-MM-dd), brief. */
        private String nickname;
        private String avatar;
        private int sex;
        private String birthday;
        private String brief;
        /** The page that invites friends on this user's behalf. */
        private String invite_friend_url;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        /**
         * Kept as an int flag rather than a boolean, matching the server's value.
         */
        public int getIs_getred() {
            return is_getred;
        }

        public int getTotal_cash() {
            return total_cash;
        }

        public int getUsed_cash() {
            return used_cash;
        }

        public int getTotal_gold_bean() {
            return total_gold_bean;
        }

        public int getUsed_gold_bean() {
            return used_gold_bean;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBrief() {
            return brief;
        }

        public String getInvite_friend_url() {
            return invite_friend_url;
        }
    }
}
