/*
 * Plays one video passed in the launching intent, lists recommended videos below it, and turns
 * watching time into a progress bar that can earn income. Two background threads share volatile
 * fields: timeThread adds to seconds while isTime is set, and the tick thread reads seconds and
 * posts two ticks per second to a Handler, which draws the bar and asks for income. isTime pauses
 * and resumes counting, isWorking lets both threads end, and onPause stores the bar value in
 * read_progress for the next screen. The presenter fetches recommendations, collect state and
 * rewards, and the BrandVideoView callbacks below update the views.
 */
package com.nortevik.suishoufan.menu.video;

import android.content.Intent;
import android.net.ConnectivityManager;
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
import com.umeng.analytics.MobclickAgent;
import com.nortevik.suishoufan.activity.LoginActivity;
import com.nortevik.suishoufan.adapter.BrandVideoAdapter;
import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.bean.IncomeResult;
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

/**
 * Acts as listener for its own list items, clicks and player start taps, so initListener must run
 * after initVideo has created the adapter.
 */
public class BrowseVideoActivity extends BaseActivity implements BrandVideoView,AutoLoadAdapter.OnItemClickListener
        ,View.OnClickListener,VideoPlayer.OnVideoStartClickListener{
    @BindView(com.nortevik.suishoufan.R.id.collect_img)
    ImageView mCollectImg;
    @BindView(com.nortevik.suishoufan.R.id.recycle_view)
    AutoLoadRecyclerView mRecyclerView;
    @BindView(com.nortevik.suishoufan.R.id.video_player_standard)
    VideoPlayerStandard mVideoPlayerStandard;
    @BindView(R.id.back_img)
    LinearLayout mBackImg;
    @BindView(R.id.back_text)
    TextView mBack;
    @BindView(com.nortevik.suishoufan.R.id.circle_bar)
    SimpleRoundProgress mCircleBar;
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
    @BindView(com.nortevik.suishoufan.R.id.video_name)
    TextView mVideoName;
    /**
     * Message codes for handler: a refresh message carries its tick number in arg1, while a
     * success message carries nothing and only hides the reward layout.
     */
    private static final int MG_PROGRESS_REFRESH = 1;     //刷新进度条
    private static final int MG_SUCCESS_REFRESH = 2;      //刷新成功布局
    private BrandVideoPresenter videoPresenter;
    private BrandVideoAdapter adapter;
    /**
     * user_id 0 is treated throughout as logged out, info_id is the shown video's id, and
     * is_use_data 1 means the user agreed to play over mobile data.
     */
    private int user_id,info_id,is_use_data;
    private Thread timeThread;//时间线程
    /**
     * Written only by timeThread and read by the tick thread; it is never reset, so it keeps
     * growing for the life of the screen.
     */
    private volatile int seconds =0;//阅读时间
    private volatile boolean isWorking = true;    //线程1退出标识
    private volatile boolean isTime = true;       //线程2退出标识
    private boolean isCollect;           //是否收藏
    /**
     * Overwritten in initView from the video_configure preference, where a stored 0 keeps the 30
     * default.
     */
    private int video_time = 30;           //视频参加活动时间
    private int maxProgress;              //进度条最大值
    private Handler handler;

    @Override
    public int getLayoutId() {
        return com.nortevik.suishoufan.R.layout.activity_browse_video;
    }


    @Override
    protected void initView() {
        //得到视频的实体类，初始化view
        Intent intent = getIntent();
        // The caller must put a Parcelable Video under the key video; onItemClick does so when
        // opening the next video.
        VideoResult.Video video = intent.getParcelableExtra("video");
        user_id = PrefUtil.getInt(this, "union_id");
        is_use_data = PrefUtil.getInt(this,"is_use_data");
        info_id = video.getId();
        // "read_progress" is the bar value saved in onPause, read once as this screen opens, so the
        // bar resumes where the last screen left it. Values at or past maxProgress wrap: with
        // maxProgress 60, a saved 130 shows 10 and a saved 120 shows a full bar.
        final int savedProgress = PrefUtil.getInt(BrowseVideoActivity.this, "read_progress");
        // Created before maxProgress is set, but messages only arrive after the threads start in
        // initVideo, by which time maxProgress already holds 2 * video_time.
        handler =  new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Every message, of either kind, first redraws the saved base; a tick then
                // overwrites it in the switch below.
                if (savedProgress < maxProgress) {
                    mCircleBar.setProgress(savedProgress);
                } else {
                    if (savedProgress > 0) {
                        int i = savedProgress % maxProgress;

                        if (i == 0) {
                            mCircleBar.setProgress(maxProgress);
                        } else {
                            mCircleBar.setProgress(i);
                        }
                    }
                }
                switch (msg.what) {
                    case MG_PROGRESS_REFRESH:
                        // Ticks from this screen add to the saved base. Each time the sum lands
                        // exactly on a multiple of maxProgress a logged-in user gets an income
                        // request, e.g. base 20 plus 40 ticks makes 60, but not a full base before
                        // any tick, which was paid already. Logged-out users only see the bar fill.
                        int progress = msg.arg1 + savedProgress;

                        if (progress < maxProgress) {
                            mCircleBar.setProgress(progress);
                        } else {
                            if (progress > 0) {
                                int i = progress % maxProgress;

                                if (i == 0) {
                                    if (user_id != 0 && msg.arg1 > 0) {
                                        videoPresenter.getIncomeVideo("YOUR_API_SIGN", user_id, info_id);
                                    }
                                    mCircleBar.setProgress(maxProgress);
                                } else {
                                    mCircleBar.setProgress(i);
                                }
                            }
                        }
                        break;
                    // Sent by the delay thread that getVideoIncomeSuccess starts, about 1.5 s
                    // after the reward is shown.
                    case MG_SUCCESS_REFRESH:
                        mSuccessLayout.setVisibility(View.GONE);
                        break;
                }
            }
        };
        // Counts the seconds of watching while isTime is true. Clearing isTime pauses the count
        // without ending the thread, and the thread can leave its outer loop only after isWorking
        // is false.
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
        });
        
        video_time = PrefUtil.getInt(this,"video_configure");
        if (video_time == 0){
            video_time =30;
        }
        // Two ticks per second, so the bar fills after video_time seconds: the default 30 gives a
        // max of 60.
        maxProgress = 2 * video_time;
        initVideo(video);
        initListener();
        videoPresenter = new BrandVideoPresenter(this,this);
        videoPresenter.loadVideo("YOUR_API_SIGN");
        // Collect state is only fetched for a logged-in user; otherwise isCollect stays false.
        if(user_id!=0){
            videoPresenter.getCollectList("YOUR_API_SIGN", user_id);
        }
        videoPresenter.addBrowse("YOUR_API_SIGN", info_id);
        // Undone in onDestroy; while registered, login changes reach Event on the main thread.
        EventBus.getDefault().register(this);
    }

    private void initVideo(VideoResult.Video video) {
        mVideoPlayerStandard.setUp(video.getContent_url(), 0,  "");
        ImageView thumImg = mVideoPlayerStandard.thumbImageView;
        thumImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.with(this)
                .load(video.getTopimg())
                .into(thumImg);
        mVideoName.setText(video.getTitle());
        adapter = new BrandVideoAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // The tip over the bar shows only for logged-out users; Event repeats this check after a
        // login change.
        if(user_id == 0){
            mCircleBarTip.setVisibility(View.VISIBLE);
        }else{
            mCircleBarTip.setVisibility(View.INVISIBLE);
        }

        // Playback and counting start at once only with saved data consent or a Wi-Fi connection;
        // otherwise both threads stay unstarted until onVideoStartClick.
        if(is_use_data == 1){
            mVideoPlayerStandard.startPlayLogic();
            mNoWifiTip.setVisibility(View.INVISIBLE);
            // isTime is set before the threads start so timeThread enters its counting loop at
            // once.
            isTime = true;
            startTickThread();
            timeThread.start();
        }else{
            if(isWifiConnect()){
                mNoWifiTip.setVisibility(View.INVISIBLE);
                mVideoPlayerStandard.startPlayLogic();
                isTime = true;
                startTickThread();
                timeThread.start();
            }else{
                mNoWifiTip.setVisibility(View.VISIBLE);
            }
        }

        //设置进度条
        mCircleBar.setMax(maxProgress);
    }

    /**
     * 登录或退出事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginStateEvent event){
        // Re-reading union_id also changes whether later ticks request income.
        user_id = PrefUtil.getInt(this, "union_id");
        if(user_id == 0){
            mCircleBarTip.setVisibility(View.VISIBLE);
        }else{
            mCircleBarTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 判断是否连接WiFi
     */
    public boolean isWifiConnect() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Reports only the Wi-Fi network's connection, so a phone on mobile data alone gets false.
        return manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    /**
     * 阅读进度条更新
     */
    private void startTickThread() {
        // Posts one tick every 500 ms, counting from 0 up to 2 * seconds, so the bar advances two
        // ticks per counted second and waits once it catches up with the counter. Each call starts
        // its own thread with i back at 0.
        new Thread(new Runnable() {
            Message msg = null;
            int i =0;
            @Override
            public void run() {
                while (isWorking) {
                    // The bound is re-read on each pass, so new seconds from timeThread are picked
                    // up; with seconds at 0 it posts tick 0 and then waits.
                    while (i <=2*seconds){
                        msg = new Message();
                        msg.what = MG_PROGRESS_REFRESH;
                        msg.arg1 = i;
                        // Posting through handler keeps every view change on the handler's thread
                        // rather than this one.
                        handler.sendMessage(msg);
                        ++i;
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


    private void initListener() {
        adapter.setItemClickListener(this);
        mBackImg.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mCollectImg.setOnClickListener(this);
        mCircleBarLayout.setOnClickListener(this);
        mVideoPlayerStandard.setOnVideoStartClickListener(this);
    }


    /**
     * 加载推荐视频  成功
     * @param videos
     * @param isLastPage
     */
    @Override
    public void onGetVideoSuccess(List<VideoResult.Video> videos, boolean isLastPage) {
        adapter.add(videos,isLastPage);
    }

    /**
     * 加载推荐视频  失败
     */
    @Override
    public void onGetVideoFailed() {

    }

    /**
     * 加载视频收益  成功
     * @param result
     */
    @Override
    public void getVideoIncomeSuccess(IncomeResult result) {

        // Tells other EventBus subscribers to reload user info after the reward.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        mIncomeNum.setText("奖励收益+"+result.getNum());
        mSuccessLayout.setVisibility(View.VISIBLE);
        // Hiding is done by message rather than from this thread, since views change on the
        // handler's thread; the layout stays visible for about 1.5 s.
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

    /**
     * 加载视频收益  失败
     */
    @Override
    public void getVideoIncomeFailed() {

    }


    /**
     * 收藏视频  成功
     * @param msg
     */
    @Override
    public void onCollectSuccess(String msg) {
        // The collect and cancel callbacks keep isCollect and the icon in step, and isCollect
        // decides what the next tap on the icon sends.
        mCollectImg.setImageResource(com.nortevik.suishoufan.R.drawable.collected);
        showToast(msg);
        isCollect = true;
    }

    /**
     * 收藏视频  失败
     */
    @Override
    public void onCollectFailed() {

    }

    /**
     * 取消收藏视频  成功
     * @param msg
     */
    @Override
    public void onCancelCollectSuccess(String msg) {
        mCollectImg.setImageResource(com.nortevik.suishoufan.R.drawable.collect);
        showToast(msg);
        isCollect = false;
    }

    /**
     * 取消收藏视频  失败
     */
    @Override
    public void onCancelCollectFailed() {

    }

    /**
     * 添加浏览视频  成功
     */
    @Override
    public void addBrowseSuccess() {

    }

    /**
     * 获取收藏视频列表
     * @param list
     */
    @Override
    public void getCollectList(List<CollectResult.ResultBean> list) {
        // Marks the video collected when its id is in the user's list. A non-empty list without it
        // leaves isCollect and the icon unchanged, while an empty list resets both to not
        // collected.
        List<Integer> ids = new ArrayList<>();
        if(list.size()>0){
            for (CollectResult.ResultBean resultBean : list) {
                int id = resultBean.getId();
                ids.add(id);
            }
            if(ids.contains(info_id)){
                isCollect = true;
                mCollectImg.setImageResource(com.nortevik.suishoufan.R.drawable.collected);
            }
        }else{
            isCollect = false;
            mCollectImg.setImageResource(com.nortevik.suishoufan.R.drawable.collect);
        }
    }


    @Override
    public void onItemClick(int position) {
        // Replaces this screen with a new one for the tapped video; this screen's onPause saves
        // read_progress, which the new screen then reads as its base.
        VideoResult.Video item = adapter.getItem(position);
        Intent intent = new Intent(this, BrowseVideoActivity.class);
        intent.putExtra("video",item);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.back_text:
                finish();
                break;
            case com.nortevik.suishoufan.R.id.circle_bar_layout:
                // The bar area leads logged-out users to login and others to the income page.
                if(user_id == 0){
                    startActivity(new Intent(this, LoginActivity.class));
                }else{
                    startActivity(new Intent(this, IncomeReadActivity.class));
                }
                break;

            case com.nortevik.suishoufan.R.id.collect_img:
                // Reports an analytics event named spsc before the toggle.
                MobclickAgent.onEvent(mContext, "spsc");
                // isCollect picks cancel or collect, and it only changes once the presenter
                // reports success.
                if(isCollect){
                    videoPresenter.onCancelCollect("YOUR_API_SIGN", user_id, info_id);
                }else{
                    videoPresenter.onCollect("YOUR_API_SIGN", user_id, info_id);
                }
                break;
        }
    }

    /**
     * 关闭视频
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Releasing players stops playback; clearing isTime pauses the count, while both threads
        // keep running until onDestroy or the end of the video.
        VideoPlayerStandard.releaseAllVideos();
        isTime =false;
        // The saved value is the bar's shown value, already wrapped to at most maxProgress, so the
        // next screen starts from it.
        PrefUtil.put(this, "read_progress",mCircleBar.getProgress());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPresenter.detachView();
        // The isRegistered check keeps unregister from being called for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Lets each thread leave its outer loop once its inner loop ends; onPause has already
        // cleared isTime.
        isWorking = false;

    }
    /**
     * 点击视频播放：非WiFi时允许使用流量并开始计时，否则切换计时状态
     * @param id
     */
    @Override
    public void onVideoStartClick(int id) {
        // With Wi-Fi or prior consent, a tap toggles counting in step with play and pause once the
        // counting threads run; the first tap starts them, asking for consent only off Wi-Fi.
        if((isWifiConnect() || is_use_data == 1) && timeThread.getState() != Thread.State.NEW) {
            if (isTime) {
                isTime = false;
            } else if (!isTime) {
                isTime = true;
            }
        }else{
            if (!isWifiConnect()) {
                // Consent is saved, so later screens start playback and counting in initVideo even
                // off Wi-Fi.
                PrefUtil.put(this, "is_use_data", 1);
                is_use_data = 1;
            }
            mNoWifiTip.setVisibility(View.INVISIBLE);
            isTime = true;
            // A Java thread can start only once, so the NEW check keeps a later tap from starting
            // timeThread again or adding a second tick thread.
            if (timeThread.getState() == Thread.State.NEW) {
                startTickThread();
                timeThread.start();
            }
        }
    }

    /**
     * 视频播放完毕 线程状态
     */
    @Override
    public void onVideoComplete() {
        // Playback end stops the count: isTime ends the inner loop, isWorking the outer one.
        isTime = false;
        // Once both threads exit, timeThread is no longer NEW, so later taps only flip isTime and
        // the count does not resume.
        isWorking = false;
    }

}
