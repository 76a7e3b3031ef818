/*
 * Holds the task list as an AbstractResult page of Task rows. The server fills the task fields.
 * The list screen then fills item_type and taskCategory so that newcomer and daily tasks can be
 * grouped under section titles.
 */
package com.nortevik.suishoufan.bean;

/**
 * The task list.
 */
public class TaskResult extends AbstractResult<TaskResult.Task> {

    public static class Task {
        /** 1 newcomer task, otherwise daily. */
        private int type;
        /** Which task it is; the task button acts on it. */
        private int sort;
        /**
         * Name, description, reward and button label/image are shown as they arrive. The field
         * names must stay as they are because they follow the server's keys.
         */
        private String name;
        private String discription;
        private int reward_num;
        private String btn_name;
        private String btn_img;
        /** Reading and viewing tasks: 0 not done, 1 done and not yet claimed. */
        private int article_status;
        /**
         * Uses the same codes as article_status, but for watching videos.
         */
        private int video_status;
        /** The row type and the section title, set by the task list. */
        private int item_type;
        private String taskCategory;

        /**
         * Splits tasks into the newcomer group (1) and the daily group (anything else).
         */
        public int getType() {
            return type;
        }

        public int getSort() {
            return sort;
        }

        public String getName() {
            return name;
        }

        public String getDiscription() {
            return discription;
        }

        public int getReward_num() {
            return reward_num;
        }

        public String getBtn_name() {
            return btn_name;
        }

        public String getBtn_img() {
            return btn_img;
        }

        public int getArticle_status() {
            return article_status;
        }

        public int getVideo_status() {
            return video_status;
        }

        public int getItem_type() {
            return item_type;
        }

        /**
         * Set on the client only; the server does not send it.
         */
        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public String getTaskCategory() {
            return taskCategory;
        }

        /**
         * Set together with item_type when the list places a section title above a group.
         */
        public void setTaskCategory(String taskCategory) {
            this.taskCategory = taskCategory;
        }
    }
}
