/*
 * Adds all_today beside the inherited result list, so one reply brings both the day's entries and
 * their total. Each ResultBean is one income change: a type name, a time held as a long, a change
 * type, an amount held as an int, and two text fields.
 */
package com.nortevik.suishoufan.bean;

/**
 * Today's reading and viewing income: the entries and the day's total.
 */
public class IncomeReadResult extends AbstractResult<IncomeReadResult.ResultBean> {
    private int all_today;

    public int getAll_today() {
        return all_today;
    }

    public static class ResultBean {
        private String type_name;
        private long change_time;
        private int change_type;
        private int change_money;
        private String name_intro;
        private String name_discription;

        public String getType_name() {
            return type_name;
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

        public String getName_intro() {
            return name_intro;
        }

        public String getName_discription() {
            return name_discription;
        }
    }
}
