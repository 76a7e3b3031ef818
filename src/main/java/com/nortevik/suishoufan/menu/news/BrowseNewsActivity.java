/*
 * Shows one article in an ObservableWebview and turns its scrolling into a reading reward.
 * initView reads the extras and the stored user id, starts the page load, and asks the presenter
 * to record the view and, for a signed-in user, to load the collect list. The presenter answers
 * through the BrowseNewsView callbacks below. onMove fills the ring as the web view reports
 * scrolling and asks for the reward once; getReadIncomeSuccess shows the amount and posts
 * RefreshUserInfoEvent. user_id is shared by every handler: 0 means nobody is signed in, and a
 * LoginStateEvent reloads it.
 */
package com.nortevik.suishoufan.menu.news;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.activity.LoginActivity;
import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.bean.IncomeResult;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.LoginStateEvent;
import com.nortevik.suishoufan.event.RefreshUserInfoEvent;
import com.nortevik.suishoufan.presenter.BrowseNewsPresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.BrowseNewsView;
import com.nortevik.suishoufan.view.ObservableWebview;
import com.nortevik.suishoufan.view.SimpleRoundProgress;
import com.nortevik.suishoufan.view.TouchInterface;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Reads one article (extras "url", "info_id", "news_title") in a web view. Scrolling fills the
 * reading ring; a full ring earns a signed-in user the article's reward, once. Collect, share and
 * the ring (today's income, or sign-in) are in reach.
 */
public class BrowseNewsActivity extends BaseActivity implements BrowseNewsView, View.OnClickListener, TouchInterface {

    /**
     * Passed as the first argument of every presenter request below.
     */
    private static final String KEY = "YOUR_API_SIGN";
    /** Pixels of scrolling that fill the ring. */
    private static final int READ_DISTANCE = 3000;

    @BindView(com.solnofen.toutiaozhuanqian.R.id.back_img)
    LinearLayout mBackImg;
    @BindView(com.solnofen.toutiaozhuanqian.R.id.back_text)
    TextView mBackText;
    @BindView(R.id.collect_img)
    TextView mCollectImg;
    @BindView(R.id.transmit_img)
    TextView mTransmitImg;
    @BindView(R.id.load_failed_layout)
    LinearLayout mLoadFailedLayout;
    @BindView(R.id.progress_layout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.webview)
    ObservableWebview mWebView;
    @BindView(R.id.circle_bar)
    SimpleRoundProgress mCircleBar;
    @BindView(R.id.browse_tip_layout)
    RelativeLayout mBrowseTipLayout;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.cicle_bar_tip)
    TextView mCircleBarTip;
    @BindView(R.id.circle_bar_layout)
    FrameLayout mCircleBarLayout;
    @BindView(R.id.success_layout)
    LinearLayout mSuccessLayout;
    @BindView(R.id.income_num)
    TextView mIncomeNum;

    /**
     * Created in initView; every request and its answer goes through it until onDestroy detaches
     * it.
     */
    private BrowseNewsPresenter presenter;
    private String url, title;
    /**
     * info_id is 0 when the intent carries none; user_id is the stored "union_id", which is 0 when
     * nobody is signed in.
     */
    private int info_id, user_id;
    /**
     * Mirrors the collect button through showCollect and decides whether a tap collects or
     * cancels.
     */
    private boolean isCollect;
    /** The reward has been asked for: a full ring asks once. */
    private boolean isRewardAsked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_news;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        info_id = intent.getIntExtra("info_id", 0);
        title = intent.getStringExtra("news_title");
        user_id = PrefUtil.getInt(this, "union_id");
        // The tip under the ring shows only when user_id is 0, i.e. for a guest.
        mCircleBarTip.setVisibility(user_id == 0 ? View.VISIBLE : View.INVISIBLE);
        // The ring's max equals READ_DISTANCE, so progress counts pixels directly: 1500 pixels
        // scrolled draws half the ring.
        mCircleBar.setMax(READ_DISTANCE);
        // From here on, each scroll step of the web view calls onMove.
        mWebView.setTouchInterface(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading cover once the page is done; onReceivedError also hides it but
                // shows the failure layout instead.
                mProgressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mProgressLayout.setVisibility(View.GONE);
                mLoadFailedLayout.setVisibility(View.VISIBLE);
            }
        });
        mWebView.loadUrl(url);
        mBackImg.setOnClickListener(this);
        mBackText.setOnClickListener(this);
        mCollectImg.setOnClickListener(this);
        mTransmitImg.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mCircleBarLayout.setOnClickListener(this);
        presenter = new BrowseNewsPresenter(this, this);
        // addBrowse is sent on every open, signed in or not, while the collect list is fetched
        // only for a user; its answer may mark the article as collected.
        presenter.addBrowse(KEY, info_id);
        if (user_id != 0) {
            presenter.getCollectList(KEY, user_id);
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginStateEvent event) {
        // After signing in or out, the new id takes effect for the ring, the collect button and
        // the reward. The web view keeps its scroll total, so a guest who filled the ring and then
        // signs in gets the reward request on the next scroll step.
        user_id = PrefUtil.getInt(this, "union_id");
        mCircleBarTip.setVisibility(user_id == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Scrolling fills the ring; once it is full a signed-in user's reward is asked for. */
    @Override
    public void onMove(int totalMove, int changeMove) {
        // Progress is capped at READ_DISTANCE. totalMove adds up and down alike, so 2000 px down
        // then 1000 px up fills the ring.
        mCircleBar.setProgress(Math.min(totalMove, READ_DISTANCE));
        if (totalMove >= READ_DISTANCE && user_id != 0 && !isRewardAsked) {
            // Set before the request so the many scroll steps that follow don't send it again.
            // Nothing clears it, so a failed request is not repeated on this screen.
            isRewardAsked = true;
            presenter.getIncomeRead(KEY, user_id, info_id);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_img || id == R.id.back_text) {
            finish();
        } else if (id == R.id.close) {
            mBrowseTipLayout.setVisibility(View.GONE);
        } else if (id == R.id.circle_bar_layout) {
            // The ring opens LoginActivity for a guest and IncomeReadActivity otherwise.
            startActivity(new Intent(this, user_id == 0 ? LoginActivity.class : IncomeReadActivity.class));
        } else if (id == R.id.collect_img) {
            // A guest is sent to sign in instead of collecting.
            if (user_id == 0) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (isCollect) {
                presenter.onCancelCollect(KEY, user_id, info_id);
            } else {
                presenter.onCollect(KEY, user_id, info_id);
            }
        } else if (id == R.id.transmit_img) {
            share();
        }
    }

    private void share() {
        // One UMWeb with the page's url and title is built up front and reused for whichever
        // platform is picked.
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);
        // This first ShareAction only opens the board with these four platforms; the tap callback
        // starts a second ShareAction aimed at the chosen one.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        new ShareAction(BrowseNewsActivity.this).setPlatform(share_media).withMedia(web).share();
                    }
                }).open();
    }

    private void showCollect(boolean collect) {
        // Keeping isCollect in step with the button is what makes the next tap choose cancel
        // instead of collect.
        isCollect = collect;
        mCollectImg.setSelected(collect);
        mCollectImg.setText(collect ? R.string.news_collected : R.string.news_collect);
    }

    @Override
    public void onCollectSuccess(String message) {
        showCollect(true);
        showToast(message);
    }

    @Override
    public void onCollectFailed() {
    }

    @Override
    public void onCancelCollectSuccess(String message) {
        showCollect(false);
        showToast(message);
    }

    @Override
    public void onCancelCollectFailed() {
    }

    @Override
    public void getCollectList(List<CollectResult.ResultBean> list) {
        // Any entry whose id equals info_id marks the article collected; a list without it leaves
        // the button as it is.
        for (CollectResult.ResultBean bean : list) {
            if (bean.getId() == info_id) {
                showCollect(true);
            }
        }
    }

    @Override
    public void getReadIncomeFailed() {
    }

    @Override
    public void getReadIncomeSuccess(IncomeResult incomeResult) {
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        mIncomeNum.setText("+" + incomeResult.getNum());
        mSuccessLayout.setVisibility(View.VISIBLE);
        // The success layout is hidden again 1500 ms later.
        mSuccessLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSuccessLayout != null) {
                    mSuccessLayout.setVisibility(View.GONE);
                }
            }
        }, 1500);
    }

    @Override
    public void addBrowseSuccess() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
