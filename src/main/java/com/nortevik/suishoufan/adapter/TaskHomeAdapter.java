/*
 * Builds the mixed task home list. Each task's item_type, 1 to 8, is used directly as the
 * RecyclerView view type, and that type selects both the layout in createView and the holder class
 * in createHolder. bind fills a row by checking the holder's class, so types that share a holder
 * (2 and 5, 3 and 6) run the same code. Those types are told apart only where item_type or sort is
 * read again. Task button taps go to one OnTaskBtnClickListener with the row position.
 */
package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.TaskResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;
import com.nortevik.suishoufan.utils.PrefUtil;

public class TaskHomeAdapter extends AutoLoadAdapter<TaskResult.Task> {

    /**
     * The button click handlers call this directly, so it must be set before any task button is
     * pressed.
     */
    private OnTaskBtnClickListener onTaskBtnClickListener;
    public TaskHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Layouts are shared: types 2 and 5 both inflate item_task_category, 3 and 6 both inflate
        // item_task_detail, and 8 uses item_task_detail1. For example, a task with item_type 5
        // gets the category layout and a TaskCategoryHolder.
        switch (viewType){
            case 1:
                return inflater.inflate(R.layout.item_task_banner, parent, false);
            case 2:
                return inflater.inflate(R.layout.item_task_category, parent, false);
            case 3:
                return inflater.inflate(R.layout.item_task_detail, parent, false);
            case 4:
                return inflater.inflate(R.layout.item_task_line, parent, false);
            case 5:
                return inflater.inflate(R.layout.item_task_category, parent, false);
            case 6:
                return inflater.inflate(R.layout.item_task_detail, parent, false);
            case 7:
                return inflater.inflate(R.layout.item_task_end_line, parent, false);
            case 8:
                return inflater.inflate(R.layout.item_task_detail1, parent, false);
        }
        return null;
    }

    /**
     * Returns item_type unchanged for 1 to 8 and leaves any other value to AutoLoadAdapter's
     * default.
     */
    @Override
    public int getType(int position) {
        TaskResult.Task t = mData.get(position);
        switch (t.getItem_type()){
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
        }
        return super.getType(position);
    }

    public void setOnTaskBtnClickListener(OnTaskBtnClickListener onTaskBtnClickListener){
        this.onTaskBtnClickListener = onTaskBtnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                return new TaskBannerHolder(view);
            case 2:
                return new TaskCategoryHolder(view);
            case 3:
                return new TaskDetailHolder(view);
            case 4:
                return new TaskLineHolder(view);
            case 5:
                return new TaskCategoryHolder(view);
            case 6:
                return new TaskDetailHolder(view);
            case 7:
                return new TaskEndLineHolder(view);
            case 8:
                return new TaskDetailHolder1(view);
        }
        return null;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, final int position) {
        // mData is the list kept by AutoLoadAdapter. The checks below are separate ifs, and each
        // holder class matches only one of them.
        TaskResult.Task task = mData.get(position);
        if (holder instanceof TaskBannerHolder){
            // Builds the sign-in page address from the server.url system property, or the built-in
            // default, plus the stored token. The banner row reloads this page on every bind.
            String url = System.getProperty("server.url", "https://api.app.example/") + "portal/signin/index?token=YOUR_SIGNIN_TOKEN&usertoken="
                    + PrefUtil.getString(mContext, "token");
            TaskBannerHolder bannerHolder = (TaskBannerHolder) holder;
            bannerHolder.mWebView.loadUrl(url);
            //设置WebView属性，能够执行Javascript脚本
            bannerHolder.mWebView.getSettings().setJavaScriptEnabled(true);
        }
        if (holder instanceof TaskCategoryHolder){
            TaskCategoryHolder categoryHolder = (TaskCategoryHolder) holder;
            // Item type 2 gets the ffe9 background, and type 5, which shares this holder, gets
            // e0f1ff. The color goes on the inner task_category_view, not on the row root.
            if (task.getItem_type()==2){
                categoryHolder.view.setBackgroundResource(R.color.ffe9);
            }else {
                categoryHolder.view.setBackgroundResource(R.color.e0f1ff);
            }
            categoryHolder.mTaskCategory.setText(task.getTaskCategory());
        }

        if (holder instanceof TaskDetailHolder){
            TaskDetailHolder detailHolder = (TaskDetailHolder) holder;
            detailHolder.mTaskDetail.setText(task.getDiscription());
            detailHolder.mTaskName.setText(task.getName());
            // The reward unit depends on sort: sort 5 shows 元 and every other sort shows 金豆. For
            // example, reward_num 10 with sort 3 shows "+ 10金豆".
            if (task.getSort()==5){
                detailHolder.mCoinNum.setText("+ " + task.getReward_num() + "元");
            }else {
                detailHolder.mCoinNum.setText("+ " + task.getReward_num() + "金豆");
            }
            detailHolder.mTaskBtn.setText(task.getBtn_name());
            Glide.with(mContext).load(task.getBtn_img()).into(detailHolder.mTaskImage);
            detailHolder.mTaskBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position bound to this row; the listener decides which task it
                    // means.
                    onTaskBtnClickListener.onTaskBtnClick(position);
                }
            });
        }

        if (holder instanceof TaskDetailHolder1){
            TaskDetailHolder1 detailHolder1 = (TaskDetailHolder1) holder;
            detailHolder1.mTaskDetail.setText(task.getDiscription());
            detailHolder1.mTaskName.setText(task.getName());
            Glide.with(mContext).load(task.getBtn_img()).into(detailHolder1.mTaskImage);
            // For sort 5 the row shows fixed texts and the bundled xinniantubiao drawable. These
            // calls come after the task-based ones, so their values are what the row ends up with.
            if (task.getSort()==5){
                detailHolder1.mCoinNum.setText("+ " + task.getReward_num() + "元");
                detailHolder1.mCoinNum.setText("最高+188元");
                detailHolder1.mTaskName.setText("邀请好友拆新春红包");
                detailHolder1.mTaskDetail.setText("活动期间邀请好友组团拆红包，邀请成员越多，随机红包金额越大，最高达188元");
                Glide.with(mContext).load(R.drawable.xinniantubiao).into(detailHolder1.mTaskImage);
            }else {
                detailHolder1.mCoinNum.setText("+ " + task.getReward_num() + "金豆");
            }
            detailHolder1.mTaskBtn.setText(task.getBtn_name());
            detailHolder1.mTaskBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTaskBtnClickListener.onTaskBtnClick(position);
                }
            });
        }
    }

    /**
     * Holds the WebView for the sign-in page. Its text zoom is fixed at 100 percent when the
     * holder is made.
     */
    private class TaskBannerHolder extends RecyclerView.ViewHolder{

        private WebView mWebView;

        public TaskBannerHolder(@NonNull View view) {
            super(view);
            mWebView = (WebView) view.findViewById(R.id.web_view);
            mWebView.getSettings().setTextZoom(100);
        }
    }

    /**
     * Keeps the category label and the inner view whose background bind recolors by item type.
     */
    private class TaskCategoryHolder extends RecyclerView.ViewHolder{

        private TextView mTaskCategory;
        private View view;

        public TaskCategoryHolder(@NonNull View view) {
            super(view);
            mTaskCategory = (TextView) view.findViewById(R.id.task_category);
            this.view = view.findViewById(R.id.task_category_view);
        }
    }

    /**
     * Line and end-line rows show only their static layouts, so bind has nothing to fill for them.
     */
    private class TaskLineHolder extends RecyclerView.ViewHolder{
        public TaskLineHolder(@NonNull View view) {
            super(view);
        }
    }

    private class TaskEndLineHolder extends RecyclerView.ViewHolder{
        public TaskEndLineHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Has the same views as TaskDetailHolder but comes from item_task_detail1. As a separate class
     * it gives type 8 rows their own branch in bind.
     */
    private class TaskDetailHolder1 extends RecyclerView.ViewHolder {
        private TextView mTaskDetail, mTaskName, mCoinNum, mTaskBtn;
        private ImageView mTaskImage;

        public TaskDetailHolder1(@NonNull View view) {
            super(view);
            mCoinNum = (TextView) view.findViewById(com.solnofen.toutiaozhuanqian.R.id.coin_num);
            mTaskBtn = (TextView) view.findViewById(R.id.task_btn);
            mTaskName = (TextView) view.findViewById(R.id.task_name);
            mTaskImage = (ImageView) view.findViewById(R.id.task_img);
            mTaskDetail = (TextView) view.findViewById(R.id.task_detail);
        }
    }

    private class TaskDetailHolder extends RecyclerView.ViewHolder{
        private TextView mTaskDetail, mTaskName, mCoinNum, mTaskBtn;
        private ImageView mTaskImage;
        public TaskDetailHolder(@NonNull View view) {
            super(view);
            mCoinNum = (TextView) view.findViewById(com.solnofen.toutiaozhuanqian.R.id.coin_num);
            mTaskBtn = (TextView) view.findViewById(R.id.task_btn);
            mTaskName = (TextView) view.findViewById(R.id.task_name);
            mTaskImage = (ImageView) view.findViewById(R.id.task_img);
            mTaskDetail = (TextView) view.findViewById(R.id.task_detail);
        }
    }

    /**
     * onTaskBtnClick receives the row position of the pressed button.
     */
    public interface OnTaskBtnClickListener{
        void onTaskBtnClick(int position);
        void onInviteBtnClick();
    }
    
}
