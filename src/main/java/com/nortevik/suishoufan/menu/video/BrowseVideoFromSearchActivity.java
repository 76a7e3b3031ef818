/*
 * Plays one video opened from search results, lists other videos below it, and pays income for
 * timed watching through a ring that fills as playback is timed. One worker thread counts seconds
 * while isTime is true. A second turns that count into half-second progress messages. The
 * main-thread handler adds the progress saved at the last pause, wraps it at maxProgress and asks
 * the presenter for income on each full ring. Pausing and the start button flip isTime, onDestroy
 * clears isWorking, and presenter callbacks update the list, the collect icon and a short income
 * banner.
 */
package com.nortevik.suishoufan.menu.video;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solnofen.toutiaozhuanqian.R;
import com.nortevik.suishoufan.activity.LoginActivity;
import com.nortevik.suishoufan.adapter.BrandVideoAdapter;
import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.bean.IncomeResult;
import com.nortevik.suishoufan.bean.SearchResult;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;
import com.nortevik.suishoufan.common.AutoLoadRecyclerView;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.LoginStateEvent;
import com.nortevik.suishoufan.event.RefreshUserInfoEvent;
import com.nortevik.suishoufan.loader.ImageLoader;
import com.nortevik.suishoufan.menu.news.IncomeReadActivity;
import com.nortevik.suishoufan.presenter.BrandVideoPresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.BrandVideoView;
import com.nortevik.suishoufan.view.SimpleRoundProgress;
import com.nortevik.suishoufan.view.VideoPlayer;
import com.nortevik.suishoufan.view.VideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowseVideoFromSearchActivity extends BaseActivity implements BrandVideoView, AutoLoadAdapter.OnItemClickListener, View.OnClickListener, VideoPlayer.OnVideoStartClickListener {

    //接口访问密钥
    private static final String API_KEY = "YOUR_API_KEY";

    @BindView(R.id.back_img)
    LinearLayout mBackImg;
    @BindView(R.id.back_text)
    TextView mBack;
    @BindView(com.nortevik.suishoufan.R.id.collect_img)
    ImageView mCollectImg;
    @BindView(com.nortevik.suishoufan.R.id.video_name)
    TextView mVideoName;
    @BindView(com.nortevik.suishoufan.R.id.circle_bar)
    SimpleRoundProgress mCircleBar;
    @BindView(com.nortevik.suishoufan.R.id.recycle_view)
    AutoLoadRecyclerView mRecyclerView;
    @BindView(com.nortevik.suishoufan.R.id.video_player_standard)
    VideoPlayerStandard mVideoPlayerStandard;
    @BindView(com.nortevik.suishoufan.R.id.cicle_bar_tip)
    TextView mCircleBarTip;
    @BindView(com.nortevik.suishoufan.R.id.circle_bar_layout)
    FrameLayout mCircleBarLayout;
    @BindView(com.nortevik.suishoufan.R.id.no_wifi_tip)
    TextView mNoWifiTip;
    @BindView(com.nortevik.suishoufan.R.id.success_layout)
    LinearLayout mSuccessLayout;
    @BindView(com.nortevik.suishoufan.R.id.income_num)
    TextView mIncomeNum;
    /**
     * Counts seconds of timed playback; a Thread can be started only once, so onVideoStartClick
     * checks for state NEW before starting it.
     */
    private Thread timeThread;
    private BrandVideoAdapter adapter;
    private BrandVideoPresenter videoPresenter;
    private int user_id;
    /**
     * 1 when playback over mobile data is allowed; read from preferences and set by the first
     * start press without Wi-Fi.
     */
    private int is_use_data;
    /**
     * Id of the shown video, sent with the income, collect and browse requests and matched against
     * the collect list.
     */
    private int info_id;
    /**
     * Chooses between collect and cancel when the icon is tapped.
     */
    private boolean isCollect;
    private Handler handler;
    /**
     * Written by timeThread and read by the tick thread, hence volatile; the tick thread sends
     * messages until its counter passes seconds * 2.
     */
    private volatile int seconds = 0;
    /**
     * Cleared in onDestroy so both worker loops can end.
     */
    private volatile boolean isWorking = true;
    private volatile boolean isTime = true;//是否正在计时
    private final static int MG_PROGRESS_REFRESH = 1;
    private final static int MG_SUCCESS_REFRESH = 2;
    /**
     * Seconds of timed playback per ring; overwritten from the "video_configure" preference in
     * initView.
     */
    private int video_time = 30;
    /**
     * Ring size in half-second units, video_time * 2; for example 30 seconds gives 60.
     */
    private int maxProgress;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The launching intent must carry the search result under "video"; its id becomes info_id.
        SearchResult.ResultBean video = getIntent().getParcelableExtra("video");
        // A union_id of 0 means logged out: the handler sends no income request, the collect list
        // is not fetched and the login tip shows.
        user_id = PrefUtil.getInt(this, "union_id");
        is_use_data = PrefUtil.getInt(this, "is_use_data");
        info_id = video.getId();
        // Created on the main thread, so worker-thread messages are handled there after initView
        // returns, by which time videoPresenter is set.
        // The saved progress, read once as the screen opens.
        final int savedProgress = PrefUtil.getInt(BrowseVideoFromSearchActivity.this, "read_progress");
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message first redraws the saved progress wrapped into one ring: with
                // maxProgress 60, a saved 20 shows 20, a saved 60 shows a full 60, and a saved 70
                // shows 10.
                if (savedProgress < maxProgress) {
                    mCircleBar.setProgress(savedProgress);
                } else if (savedProgress > 0) {
                    if (savedProgress % maxProgress == 0) {
                        mCircleBar.setProgress(maxProgress);
                    } else {
                        mCircleBar.setProgress(savedProgress % maxProgress);
                    }
                }
                switch (msg.what) {
                    case MG_PROGRESS_REFRESH:
                        // arg1 counts half-seconds since the timers started, so progress continues
                        // from the saved value: with saved 20 and maxProgress 60, arg1 40 gives
                        // 60, a full ring, and arg1 50 gives 70, shown as 10.
                        int progress = msg.arg1 + savedProgress;
                        if (progress < maxProgress) {
                            mCircleBar.setProgress(progress);
                        } else if (progress > 0) {
                            // Only exact multiples request income, so each full ring asks once; a
                            // full saved ring before any tick was paid already. No request is made
                            // while logged out (user_id 0).
                            if (progress % maxProgress == 0) {
                                //进度刚好满一圈时才请求收益
                                if (user_id != 0 && msg.arg1 > 0) {
                                    videoPresenter.getIncomeVideo(API_KEY, user_id, info_id);
                                }
                                mCircleBar.setProgress(maxProgress);
                            } else {
                                mCircleBar.setProgress(progress % maxProgress);
                            }
                        }
                        break;
                    case MG_SUCCESS_REFRESH:
                        // Hides the income banner 1.5 seconds after getVideoIncomeSuccess showed
                        // it.
                        mSuccessLayout.setVisibility(View.GONE);
                        break;

                }
            }
        };
        // Counts whole seconds of timed playback. It advances only while isTime is true and
        // ends once both flags are false.
        timeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isWorking) {
                    while (isTime) {
                        seconds++;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });//线程任务
        video_time = PrefUtil.getInt(this, "video_configure");
        // Must be set before initVideo, which calls setMax(maxProgress) and starts the threads
        // whose messages use it.
        maxProgress = video_time * 2;

        initVideo(video);
        initListener();
        videoPresenter = new BrandVideoPresenter(this, this);
        // Loads the related list, delivered to onGetVideoSuccess and shown in the recycler view.
        videoPresenter.loadVideo(API_KEY);
        if (user_id != 0) {
            videoPresenter.getCollectList(API_KEY, user_id);
        }
        // Records the browse of info_id whether or not the user is logged in.
        videoPresenter.addBrowse(API_KEY, info_id);
    }


    /**
     * Sets up the player and list, then starts playback and both timers only when mobile data is
     * allowed or Wi-Fi is connected; otherwise it shows the no-Wi-Fi tip and leaves the start to
     * onVideoStartClick.
     */
    private void initVideo(SearchResult.ResultBean video) {
        mVideoPlayerStandard.setUp(video.getContent_url(), 0, "");
        ImageView thumbImageView = mVideoPlayerStandard.thumbImageView;
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.with(this).load(video.getTopimg()).into(thumbImageView);

        mVideoName.setText(video.getTitle());
        adapter = new BrandVideoAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        if (user_id == 0) {
            mCircleBarTip.setVisibility(View.VISIBLE);
        } else {
            mCircleBarTip.setVisibility(View.INVISIBLE);
        }

        if (is_use_data == 1) {
            //允许开始
            mVideoPlayerStandard.startPlayLogic();
            mNoWifiTip.setVisibility(View.INVISIBLE);
            //计时工作
            isTime = true;
            // Either order works: the tick thread sends arg1 0 at once, since 0 <= seconds * 2,
            // then waits for timeThread to raise seconds.
            startTickThread();
            timeThread.start();
        } else {
            if (isWifiConnect()) {
                mNoWifiTip.setVisibility(View.INVISIBLE);
                mVideoPlayerStandard.startPlayLogic();
                //计时工作
                isTime = true;
                startTickThread();
                timeThread.start();
            } else {
                mNoWifiTip.setVisibility(View.VISIBLE);
            }
        }
        // Set after the threads start; their messages are handled on the main thread only after
        // initView returns, so the max is in place by then.
        mCircleBar.setMax(maxProgress);
    }

    /**
     * Re-reads the login id when the login state changes, so the handler's income requests and the
     * collect and ring taps in onClick follow the new state.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginStateEvent event) {
        user_id = PrefUtil.getInt(this, "union_id");
        if (user_id == 0) {
            mCircleBarTip.setVisibility(View.VISIBLE);
        } else {
            mCircleBarTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True only when the Wi-Fi network reports a connection; mobile data alone gives false.
     */
    public boolean isWifiConnect() {
        ConnectivityManager connManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo.isConnected();
    }

    /**
     * Sends one MG_PROGRESS_REFRESH every 500 ms until its counter i passes seconds * 2, so
     * progress moves two units per counted second and halts while timing is paused; after 3
     * counted seconds it has sent arg1 0 through 6. It starts only alongside a NEW timeThread, so
     * at most one runs per screen.
     */
    private void startTickThread() {
        new Thread(new Runnable() {
            int i = 0;
            Message msg = null;

            @Override
            public void run() {
                while (isWorking) {
                    while (i <= seconds * 2) {
                        msg = new Message();
                        msg.what = MG_PROGRESS_REFRESH;
                        msg.arg1 = i;
                        handler.sendMessage(msg);
                        i += 1;
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Needs adapter, which initVideo creates, so it runs after initVideo.
     */
    private void initListener() {
        adapter.setItemClickListener(this);
        mBackImg.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mCollectImg.setOnClickListener(this);
        mCircleBarLayout.setOnClickListener(this);
        mVideoPlayerStandard.setOnVideoStartClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return com.nortevik.suishoufan.R.layout.activity_browse_video;
    }


    /**
     * Hands the related videos and the refresh flag to the adapter unchanged.
     */
    @Override
    public void onGetVideoSuccess(List<VideoResult.Video> data, boolean refresh) {
        adapter.add(data, refresh);

    }

    @Override
    public void onGetVideoFailed() {

    }

    @Override
    public void getVideoIncomeSuccess(IncomeResult result) {
        // Tells other screens to reload user info, shows the amount, then after 1.5 seconds sends
        // MG_SUCCESS_REFRESH so the handler hides the banner on the main thread.
        EventBus.getDefault().post(new RefreshUserInfoEvent());

        mIncomeNum.setText("奖励收益+" + result.getNum());
        mSuccessLayout.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            Message msg = null;

            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    msg = new Message();
                    msg.what = MG_SUCCESS_REFRESH;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void getVideoIncomeFailed() {

    }

    @Override
    public void addBrowseSuccess() {

    }

    /**
     * Marks the video collected, so the next tap on the icon cancels.
     */
    @Override
    public void onCollectSuccess(String message) {
        mCollectImg.setImageResource(com.nortevik.suishoufan.R.drawable.collected);
        showToast(message);
        isCollect = true;
    }

    @Override
    public void onCollectFailed() {

    }

    @Override
    public void onCancelCollectSuccess(String message) {
        mCollectImg.setImageResource(com.nortevik.suishoufan.R.drawable.collect);
        showToast(message);
        isCollect = false;
    }

    @Override
    public void onCancelCollectFailed() {

    }

    /**
     * An empty list sets the icon and isCollect to not collected; a non-empty list holding info_id
     * sets collected, and one lacking it leaves both as they were.
     */
    @Override
    public void getCollectList(List<CollectResult.ResultBean> data) {
        //判断是否收藏了
        List<Integer> ids = new ArrayList<>();
        if (data.size() > 0) {
            for (CollectResult.ResultBean result : data) {
                ids.add(result.getId());
            }
            if (ids.contains(info_id)) {
                //曾经收藏
                isCollect = true;
                mCollectImg.setImageResource(com.nortevik.suishoufan.R.drawable.collected);
            }
        } else {
            //曾经没收藏
            isCollect = false;
            mCollectImg.setImageResource(com.nortevik.suishoufan.R.drawable.collect);
        }
    }

    /**
     * Opens the chosen related video in BrowseVideoActivity and finishes this screen, so its
     * onPause saves progress and onDestroy stops the threads.
     */
    @Override
    public void onItemClick(int position) {
        VideoResult.Video video = adapter.getItem(position);
        Intent intent = new Intent(BrowseVideoFromSearchActivity.this, BrowseVideoActivity.class);
        intent.putExtra("video", video);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
            case R.id.back_text:
                finish();
                break;
            case com.nortevik.suishoufan.R.id.collect_img:
                // Both requests send user_id, which is 0 when logged out.
                if (isCollect) {
                    videoPresenter.onCancelCollect(API_KEY, user_id, info_id);
                } else {
                    videoPresenter.onCollect(API_KEY, user_id, info_id);
                }
                break;

            // The ring opens the login screen when logged out, otherwise the income screen.
            case com.nortevik.suishoufan.R.id.circle_bar_layout:
                if (user_id == 0) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, IncomeReadActivity.class));
                }
                break;

        }
    }

    /**
     * Releases all players and stops the second counter; the bar's shown value, already wrapped
     * into 0..maxProgress, is saved as read_progress and read back as savedProgress the next time
     * the screen opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerStandard.releaseAllVideos();
        isTime = false;
        PrefUtil.put(this, "read_progress", mCircleBar.getProgress());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPresenter.detachView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Lets both worker loops end once their inner loops stop; for timeThread that needs isTime
        // false, which onPause has already set.
        isWorking = false;
    }

    @Override
    public void onVideoStartClick(int id) {
        // On Wi-Fi, or once mobile data is allowed, the start button toggles running timers.
        // Without Wi-Fi and without that permission, the first press stores it in "is_use_data"
        // and starts the timers.
        if (!isWifiConnect()) {
            if (is_use_data == 1) {
                if (isTime) {
                    //正在计时
                    isTime = false;
                } else if (!isTime) {
                    //不计时的时候
                    isTime = true;
                }
            } else {
                //不在计时
                PrefUtil.put(this, "is_use_data", 1);
                mNoWifiTip.setVisibility(View.INVISIBLE);
                isTime = true;
                is_use_data = 1;
                // The timers may run already, from an opening on Wi-Fi.
                if (timeThread.getState() == Thread.State.NEW) {
                    startTickThread();
                    timeThread.start();
                }
            }
        } else if (timeThread.getState() == Thread.State.NEW) {
            // Opened off Wi-Fi, which has come since: the first press starts the timers.
            mNoWifiTip.setVisibility(View.INVISIBLE);
            isTime = true;
            startTickThread();
            timeThread.start();
        } else {
            if (isTime) {
                isTime = false;
            } else if (!isTime) {
                isTime = true;
            }
        }

    }

    @Override
    public void onVideoComplete() {
    }
}
