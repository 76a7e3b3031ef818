/*
 * Shows the task home list. It asks TaskHomePresenter to load tasks with a fixed string and the
 * stored user id, and the results come back through the TaskHomeView callbacks. There the list is
 * regrouped into sections with headers and handed to TaskHomeAdapter. The list reloads on setup,
 * on swipe-to-refresh, when the fragment is unhidden, on a RefreshTaskListEvent and after a
 * successful reward claim. Button taps come back through onTaskBtnClick, which uses the task's
 * sort code to open a screen, post an EventBus TaskEvent or claim a reward. All of these share the
 * user_id field, and a value of 0 means logged out.
 */
package com.nortevik.suishoufan.menu.task;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.solnofen.juhuijie.network.MySubscriber;
import com.solnofen.juhuijie.network.RxCompose;
import com.umeng.analytics.MobclickAgent;
import com.nortevik.suishoufan.AppManager;
import com.nortevik.suishoufan.activity.LoginActivity;
import com.nortevik.suishoufan.adapter.TaskHomeAdapter;
import com.nortevik.suishoufan.bean.TaskResult;
import com.nortevik.suishoufan.common.AutoLoadRecyclerView;
import com.nortevik.suishoufan.common.BaseFragment;
import com.nortevik.suishoufan.event.RefreshTaskListEvent;
import com.nortevik.suishoufan.event.TaskEvent;
import com.nortevik.suishoufan.menu.me.H5Activity;
import com.nortevik.suishoufan.menu.me.InviteFriendActivity;
import com.nortevik.suishoufan.menu.me.MyWalletActivity;
import com.nortevik.suishoufan.network.Http;
import com.nortevik.suishoufan.presenter.TaskHomePresenter;
import com.nortevik.suishoufan.utils.LogUtil;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.TaskHomeView;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuTaskFragment extends BaseFragment implements TaskHomeView, SwipeRefreshLayout.OnRefreshListener, TaskHomeAdapter.OnTaskBtnClickListener {
    @BindView(com.solnofen.toutiaozhuanqian.R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(com.nortevik.suishoufan.R.id.recycle_view)
    AutoLoadRecyclerView mRecyclerView;
    private TaskHomeAdapter mTaskHomeAdapter;
    private TaskHomePresenter taskHomePresenter;
    /**
     * Holds the "union_id" preference and is re-read only in initView and the RefreshTaskListEvent
     * handler. A value of 0 adds no invite header, and it sends goActivity and sorts 5, 8 and 9 to
     * LoginActivity.
     */
    private int user_id;


    @Override
    protected void onFirstUserVisible() {


        Observable<Boolean>booleanObservable = Observable.combineLatest(
                RxTextView.textChanges(new TextView(getActivity())),
                RxTextView.textChanges(new TextView(getActivity())),
                new BiFunction<CharSequence, CharSequence, Boolean>() { // 当两个Observable都发送过数据时進行apply()
                    @Override
                    public Boolean apply(CharSequence phoneNum, CharSequence pwd) throws Exception {
                        return null;
                    }
                }
        );
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("hidden?---" + hidden);
        // Reloads only when the fragment becomes shown again, and uses the cached user_id without
        // re-reading the preference.
        if (!hidden) {
            taskHomePresenter.loadTaskList("5c8c384b5877ca21d83f96a82b27ba5e6d8d8629496d7d9ddc2713836798cf25", user_id);
        }
    }

    @Override
    public int getContentView() {
        return com.nortevik.suishoufan.R.layout.fragment_menu_task;
    }

    @Override
    public void initView() {
        // Read before the first load, because the presenter needs the id.
        user_id = PrefUtil.getInt(getContext(), "union_id");
        taskHomePresenter = new TaskHomePresenter(this, getContext());
        taskHomePresenter.loadTaskList("5c8c384b5877ca21d83f96a82b27ba5e6d8d8629496d7d9ddc2713836798cf25", user_id);
        mSwipeRefresh.setColorSchemeColors(getContext().getResources().getColor(com.nortevik.suishoufan.R.color.f6c24f));
        mTaskHomeAdapter = new TaskHomeAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mTaskHomeAdapter);
        // Shows the spinner for the initial load started above; onGetTaskHomeSuccess or
        // onGetTaskHomeFailed turns it off.
        mSwipeRefresh.setRefreshing(true);
        mSwipeRefresh.setOnRefreshListener(this);
        mTaskHomeAdapter.setOnTaskBtnClickListener(this);
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshTaskListEvent event) {
        mSwipeRefresh.setRefreshing(true);
        // Re-reads the id before reloading, so a login or logout since initView is used for this
        // load and for later clicks.
        user_id = PrefUtil.getInt(getContext(), "union_id");
        taskHomePresenter.loadTaskList("5c8c384b5877ca21d83f96a82b27ba5e6d8d8629496d7d9ddc2713836798cf25", user_id);
    }

    /**
     * Builds the adapter's sectioned list by setting item_type on each received task, which
     * changes the passed objects, and by adding header rows made here. The order is: invite header
     * (1) if logged in; then, only if there are newcomer tasks, the newcomer header (2), those
     * tasks (3) and the one-off header (4); then the daily header (5) if there are daily tasks;
     * then the daily tasks (6 or 8); and last, always, a closing row (7).
     */
    private void initRecycler(List<TaskResult.Task> lists) {
        TaskResult.Task headerInviteFriend = new TaskResult.Task();
        headerInviteFriend.setItem_type(1);

        TaskResult.Task headerNewcomer = new TaskResult.Task();
        headerNewcomer.setItem_type(2);
        headerNewcomer.setTaskCategory("\u65b0\u624b\u4efb\u52a1");

        TaskResult.Task headerOneOff = new TaskResult.Task();
        headerOneOff.setItem_type(4);

        TaskResult.Task headerEveryTask = new TaskResult.Task();
        headerEveryTask.setTaskCategory("\u65e5\u5e38\u4efb\u52a1");
        headerEveryTask.setItem_type(5);

        TaskResult.Task headerVideoNewsAll = new TaskResult.Task();
        headerVideoNewsAll.setItem_type(7);


        List<TaskResult.Task> newcomerTaskList = new ArrayList<>();
        List<TaskResult.Task> everyDayTaskList = new ArrayList<>();

        List<TaskResult.Task> all = new ArrayList<>();


        // Example: with user_id 42 and tasks A(type 1), B(type 2, sort 8) and C(type 2, sort 6),
        // the list becomes item types 1, 2, A=3, 4, 5, B=8, C=6, 7. An empty list while logged out
        // gives only the closing row 7.
        for (int i = 0; i < lists.size(); i++) {
            TaskResult.Task task = lists.get(i);
            if (task.getType() == 1) { //type == 1 新手任务  else 日常任务
                task.setItem_type(3);
                newcomerTaskList.add(task);
            } else {
                // Daily tasks with sort 5, 8 or 9 get item_type 8 and not 6; their clicks are
                // handled by the sort cases of the same numbers in onTaskBtnClick.
                if (task.getSort() == 8 || task.getSort() == 9||task.getSort() == 5) { //特殊处理
                    task.setItem_type(8);
                    everyDayTaskList.add(task);
                } else {
                    task.setItem_type(6);
                    everyDayTaskList.add(task);
                }
            }
        }
        if (user_id != 0) {
            all.add(headerInviteFriend);
        }
        if (newcomerTaskList.size() > 0) {
            all.add(headerNewcomer);
        }
        all.addAll(newcomerTaskList);
        if (newcomerTaskList.size() > 0) {
            all.add(headerOneOff);
        }
        if (everyDayTaskList.size() > 0) {
            all.add(headerEveryTask);
        }

        all.addAll(everyDayTaskList);
        all.add(headerVideoNewsAll);

        // Every call rebuilds all header objects, so each load hands the adapter a complete new
        // list.
        mTaskHomeAdapter.add(all, true);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }


    @Override
    public void onGetTaskHomeSuccess(List<TaskResult.Task> dataList) {
        initRecycler(dataList);
        // Stops the spinner started by initView, onRefresh or the refresh event.
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onGetTaskHomeFailed() {
        // On failure the adapter keeps whatever it showed before.
        mSwipeRefresh.setRefreshing(false);
    }


    @Override
    public void onRefresh() {
        taskHomePresenter.loadTaskList("5c8c384b5877ca21d83f96a82b27ba5e6d8d8629496d7d9ddc2713836798cf25", user_id);
        mSwipeRefresh.setRefreshing(true);
    }


    /**
     * Routing uses the tapped task's sort code, not its item_type; a sort with no case does
     * nothing.
     */
    @Override
    public void onTaskBtnClick(int position) {
        TaskResult.Task task = mTaskHomeAdapter.getItem(position);
        switch (task.getSort()) {
            default:
                break;
            case 1://绑定手机
                // goActivity sends a logged-out user to LoginActivity, so cases 1 and 4 check
                // login, while cases 2, 3, 6 and 7 do not.
                goActivity(BindPhoneActivity.class);
                MobclickAgent.onEvent(mContext, "xs_bdphone");
                break;
            case 2://看资讯
                MobclickAgent.onEvent(mContext, "xs_scyd");
                // TaskEvent(1) is posted for article tasks (sorts 2, 6, 8) and TaskEvent(2) for
                // video tasks (sorts 3, 7, 9); no subscriber in this fragment handles them.
                EventBus.getDefault().post(new TaskEvent(1));
                break;
            case 3://看视频
                MobclickAgent.onEvent(mContext, "xs_scgk");
                EventBus.getDefault().post(new TaskEvent(2));
                break;
            case 4://看我的钱包
                MobclickAgent.onEvent(mContext, "xs_viewwallet");
                goActivity(MyWalletActivity.class);
                break;
            case 5: //邀请好友点击事件
                MobclickAgent.onEvent(mContext, "daily_yaoqinghaoyou");
                if (user_id != 0) {
                    // Compares the current Unix time in seconds with a fixed cutoff. Before it, an
                    // H5 page is opened on the current activity, with its address taken from the
                    // server.url system property or its default. At or after the cutoff,
                    // InviteFriendActivity opens.
                    if (System.currentTimeMillis() / 1000L < 1550023200) {
                        MobclickAgent.onEvent(mContext, "daily_lijiyaoqinghaoyou");
                        H5Activity.newInstance(AppManager.getInstance().getCurrentActivity(), "", System.getProperty("server.url", "http://api.app.example/") + "/portal/active/index?", false);
                    } else {
                        startActivity(new Intent(mContext, InviteFriendActivity.class));
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case 6://阅读文章
                MobclickAgent.onEvent(mContext, "daily_yuedu");
                EventBus.getDefault().post(new TaskEvent(1));
                break;
            case 7://看视频
                MobclickAgent.onEvent(mContext, "daily_shiping");
                EventBus.getDefault().post(new TaskEvent(2));
                break;
            case 8://阅读新闻  0:未阅读 1:阅读完成未领取
                // A logged-out user goes to login, and the break skips the status check.
                if (user_id == 0) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                // Status 0 sends the user to read and status 1 claims the reward; any other status
                // does nothing.
                if (task.getArticle_status() == 0) {
                    MobclickAgent.onEvent(mContext, "daily_addyuedu");
                    EventBus.getDefault().post(new TaskEvent(1));
                } else if (task.getArticle_status() == 1)//看完了,还没有领取
                {
                    MobclickAgent.onEvent(mContext, "daily_addyuedu_lingqu");
                    lingQu(1, task.getArticle_status());
                }
                break;
            case 9://看视频 0:未观看 1:观看完成未领取
                if (user_id == 0) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                }
                if (task.getVideo_status() == 0) {
                    MobclickAgent.onEvent(mContext, "daily_addshiping");
                    EventBus.getDefault().post(new TaskEvent(2));
                } else if (task.getVideo_status() == 1)//看完了,还没有领取
                {
                    MobclickAgent.onEvent(mContext, "daily_addshiping_lingqu");
                    // Passes 2 here and 1 in the article case; this becomes the kind sent to the
                    // claim request.
                    lingQu(2, task.getVideo_status());
                }
                break;
        }
    }

    /**
     * 看完视频/资讯  去领取
     * item_type  1资讯  2视频
     */
    private void lingQu(int item_type, int status) {
        // Claims the reward for user_id and the given kind, with handleResult applied to the
        // response. Only onSuccess is overridden: a successful claim reloads the list to show the
        // new status, and nothing here reloads or stops a spinner when the claim fails.
        Http.getDefault().lingQu(
                user_id,
                item_type
        ).compose(RxCompose.INSTANCE.<JsonObject>handleResult(getActivity()))
                .subscribe(new MySubscriber<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject result) {
                        taskHomePresenter.loadTaskList("5c8c384b5877ca21d83f96a82b27ba5e6d8d8629496d7d9ddc2713836798cf25", user_id);
                    }
                });
    }

    /**
     * Opens cls only for a logged-in user (user_id not 0); otherwise LoginActivity opens in its
     * place.
     */
    private void goActivity(Class cls) {
        if (user_id == 0) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), cls));
        }
    }


    @Override
    public void onInviteBtnClick() {
        startActivity(new Intent(getActivity(), InviteFriendActivity.class));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches this view from the presenter, then unregisters from EventBus; the isRegistered
        // check avoids unregistering a subscriber that is not registered.
        taskHomePresenter.detachView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
