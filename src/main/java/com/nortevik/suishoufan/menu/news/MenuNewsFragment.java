/*
 * Hosts the news home screen: a swipeable set of category tabs, a timed reward claim button with a
 * countdown, and a one-time red packet dialog. At start-up, `initView` starts the countdown, asks
 * the presenter for version info, and loads categories from the local database. An empty database
 * result falls back to a network load, whose success or failure comes back through the
 * `NewsHomeView` callbacks below. The countdown subscription in `mDisposable` is shared by
 * `daojishi`, the claim result callbacks and `onDetach`, and each of them stops any running one
 * before replacing it. EventBus events refresh the tabs, the countdown and the red packet icon.
 */
package com.nortevik.suishoufan.menu.news;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.TTAdManagerHolder;
import com.nortevik.suishoufan.UserManager;
import com.nortevik.suishoufan.activity.LoginActivity;
import com.nortevik.suishoufan.adapter.FragmentAdapter;
import com.nortevik.suishoufan.bean.CategoryBean;
import com.nortevik.suishoufan.bean.EachTimeRedPacketResult;
import com.nortevik.suishoufan.bean.VersionResult;
import com.nortevik.suishoufan.common.BaseFragment;
import com.nortevik.suishoufan.event.NewsEvent;
import com.nortevik.suishoufan.event.NewsTypeChange;
import com.nortevik.suishoufan.event.RefreshUserInfoEvent;
import com.nortevik.suishoufan.event.UserStateChanged;
import com.nortevik.suishoufan.presenter.NewsHomePresenter;
import com.nortevik.suishoufan.utils.DateUtils;
import com.nortevik.suishoufan.utils.LogUtil;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.utils.PreferenceUtils;
import com.nortevik.suishoufan.utils.ToastUtil;
import com.nortevik.suishoufan.view.NewsHomeView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class MenuNewsFragment extends BaseFragment implements NewsHomeView {

    /**
     * Identifier passed as the first argument of every presenter request made by this fragment.
     */
    private static final String UID = "YOUR_API_KEY";

    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.progress_layout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.load_failed_layout)
    LinearLayout mLoadFailedLayout;
    @BindView(R.id.reload_btn)
    TextView mReloadBtn;
    @BindView(R.id.tv_time)
    TextView mTextViewTime;
    /**
     * The red packet dialog, created each time `alertRedPacketDialog` runs; it stays null until
     * the icon is first tapped.
     */
    private AlertDialog mRedpacketDialog;

    @BindView(R.id.receive_gif_button)
    GifImageView mGifImage;
    @BindView(R.id.iv_shuoming)
    ImageView mImageViewShuoming;
    @BindView(R.id.add_layout)
    RelativeLayout mAdd;
    /**
     * Subscription of the running countdown, if any; `daojishi` disposes and replaces it, and
     * `onDetach` disposes it.
     */
    Disposable mDisposable;
    @BindView(com.solnofen.toutiaozhuanqian.R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(com.solnofen.toutiaozhuanqian.R.id.view_pager)
    ViewPager mViewPager;


    private NewsHomePresenter newsHomePresenter;

    private FragmentAdapter adapter;
    /**
     * Maps a tab title to the analytics event id logged when that tab is clicked; a title missing
     * from the map yields a null id.
     */
    private HashMap<String, String> mTabEventIds = new HashMap<>();
    /**
     * Categories last used to build the tabs, without the extra hot tab that
     * `initSmartTabAndViewPager` prepends.
     */
    List<CategoryBean> myCategories = new ArrayList<>();

    @Override
    public void initView() {
        mTabEventIds.put("推荐", "shouye_tuijian");
        mTabEventIds.put("娱乐", "shouye_yule");
        mTabEventIds.put("搞笑", "shouye_gaoxiao");
        mTabEventIds.put("情感", "shouye_qinggan");
        mTabEventIds.put("美食", "shouye_meishi");
        mTabEventIds.put("时尚", "shouye_shishang");
        mTabEventIds.put("家居", "shouye_jiaju");
        mTabEventIds.put("星座", "shouye_xingzuo");
        mTabEventIds.put("育儿", "shouye_yuer");
        mTabEventIds.put("社会", "shouye_shehui");
        mTabEventIds.put("旅游", "shouye_lvyou");
        mTabEventIds.put("科技", "shouye_keji");
        mTabEventIds.put("健康", "shouye_jiankang");
        // The countdown starts before the presenter exists because it only reads preferences and
        // updates the time label.
        daojishi();
        newsHomePresenter = new NewsHomePresenter(this, getContext());
        newsHomePresenter.getVersion(UID);
        // Tabs come from the database first; `onGetNewsCategoryFromDb` switches to a network load
        // only when that list is empty.
        loadNewsHomeCategoryFromDb();
        // A stored value of 1 under "is_get_red" means the red packet was already received (set in
        // `onGetRedPacketSuccess`), so the icon stays hidden; otherwise it appears after a one
        // second delay.
        if (PrefUtil.getInt(getContext(), "is_get_red") != 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    mGifImage.setVisibility(View.VISIBLE);
                }
            }, 1000);

        } else {
            mGifImage.setVisibility(View.GONE);
        }
        // Channel editing stays disabled until `initSmartTabAndViewPager` has built the tabs and
        // makes this view clickable again.
        mAdd.setClickable(false);
        initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mSmartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {

            @Override
            public void onTabClicked(int position) {

                // The page title is the category name, so only titles put in `mTabEventIds` above
                // produce a known event id.
                String eventId = mTabEventIds.get(adapter.getPageTitle(position).toString());
                MobclickAgent.onEvent(mContext, eventId);
            }
        });
        mImageViewShuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeReadActivity.class));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTypechange(NewsTypeChange config) {

        // A change to the chosen categories rebuilds the tabs from the database copy.
        loadNewsHomeCategoryFromDb();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateChanged(UserStateChanged event) {

        // The login state feeds the countdown condition, so the countdown is recomputed on every
        // change.
        daojishi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NewsEvent type) {
        // Only type 2 is handled; every other event type is ignored.
        switch (type.getType()) {
            case 2:
                // An `is_getred` of 1 on the current user hides the icon and closes an open red
                // packet dialog; any other value shows the icon again.
                int is_getred = UserManager.getInstance().getUserInfo().getIs_getred();
                if (is_getred == 1) {

                    mGifImage.setVisibility(View.GONE);
                    if (mRedpacketDialog != null && mRedpacketDialog.isShowing()) {
                        mRedpacketDialog.dismiss();
                    }
                } else {
                    mGifImage.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    private void loadNewsHomeCategory() {
        // The network result arrives in `onGetNewsCategorySuccess` or `onNewsHomeCategoryFailed`,
        // and both hide the progress layout again.
        newsHomePresenter.loadNewsHomeCategory(UID, 1);
        mProgressLayout.setVisibility(View.VISIBLE);
        mLoadFailedLayout.setVisibility(View.GONE);
    }

    private void loadNewsHomeCategoryFromDb() {
        newsHomePresenter.loadNewsHomeCategoryFromDB();
    }

    private void initListener() {
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "shouye_shousuo");
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        mGifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertRedPacketDialog();
            }
        });
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChannelActivity.class);
                startActivity(intent);
            }
        });
        mTextViewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A nonzero "union_id" preference is treated as logged in here and in the red
                // packet dialog; a zero value sends the user to `LoginActivity` instead.
                int isLogin = PrefUtil.getInt(getContext(), "union_id");
                if (isLogin != 0) {
                    // The claim request is sent only when the label shows the ready text that
                    // `daojishi` writes when no countdown is due; during a countdown the label
                    // holds mm:ss text.
                    if (mTextViewTime.getText().toString().equals("领取")) {
                        // The request carries the current time in whole Unix seconds, e.g.
                        // 1,700,000,000,123 ms becomes 1,700,000,000.
                        int time = (int) (System.currentTimeMillis() / 1000);
                        showProgressDialog();
                        newsHomePresenter.loadEachTimeRedpacket(UID, time);
                        MobclickAgent.onEvent(mContext, "shouye_shiduan");
                    } else {
                        showToast("未到领取时间");
                    }

                } else startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
    }

    /**
     * Builds one `NewsFragmentKt` page per category, each given its id under "category_id", with a
     * hot page of id 0 always placed first.
     */
    private void initSmartTabAndViewPager(List<CategoryBean> categories) {
        List<CategoryBean> data = new ArrayList<>();
        CategoryBean category = new CategoryBean();
        category.setId(0);
        category.setName(getString(R.string.hot));
        data.add(category);
        data.addAll(categories);
        // `myCategories` keeps the list without the hot entry, while `data` holds the hot entry
        // plus every category.
        myCategories=categories;
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        mAdd.setClickable(true);
        mProgressLayout.setVisibility(View.GONE);
        mLoadFailedLayout.setVisibility(View.GONE);
        for (int i = 0; i < data.size(); i++) {
            CategoryBean categoryBean = data.get(i);
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            bundle.putInt("category_id", categoryBean.getId());
            titles.add(categoryBean.getName());
            fragment = NewsFragmentKt.Companion.newInstance(bundle);
            fragmentList.add(fragment);
        }
        adapter = new FragmentAdapter(getChildFragmentManager(), fragmentList, titles);
        mViewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays alive once created: with
        // 10 categories, 11 pages are kept.
        mViewPager.setOffscreenPageLimit(titles.size());
        mSmartTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onGetNewsCategorySuccess(List<CategoryBean> categories) {
        List<CategoryBean> data;
        // Lists longer than ten are cut to their first ten, which are also saved to the database.
        // For example, 14 categories give 10 saved ones and 11 tabs. Shorter lists are shown
        // without being saved.
        if (categories.size() > 10) {
            data = categories.subList(0, 10);
            myCategories = data;
            newsHomePresenter.insertCategoriesToDB(data);
            initSmartTabAndViewPager(data);
        } else {
            data = categories;
            initSmartTabAndViewPager(data);
        }
    }

    @Override
    public void onNewsHomeCategoryFailed() {
        mLoadFailedLayout.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
        // The reload button is wired only after a failure; each press repeats the network load and
        // shows the progress layout again.
        mReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNewsHomeCategory();
            }
        });
    }

    @Override
    public void onGetRedPacketSuccess() {
        // Closes the dialog the receive button was pressed in, then stores "is_get_red" = 1 so
        // later starts keep the icon hidden.
        mRedpacketDialog.cancel();
        mGifImage.setVisibility(View.GONE);
        showToast(R.string.receive_success);
        PrefUtil.put(getContext(), "is_get_red", 1);
        // Other subscribers are asked to reload the user info after the reward.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    @Override
    public void onGetRedPacketFailed() {
        mRedpacketDialog.cancel();
    }

    @Override
    public void onGetNewsCategoryFromDb(List<CategoryBean> categories) {
        // An empty stored list triggers the network load; a non-empty one builds the tabs
        // directly.
        if (categories.size() > 0) {
            initSmartTabAndViewPager(categories);

        } else {
            loadNewsHomeCategory();
        }
    }


    @Override
    public void getVersionInfoSuccess(VersionResult.ResultBean result) {

        PackageManager manager = getActivity().getPackageManager();

        PackageInfo info = null;
        try {
            // Reads the installed version code of this app's own package to compare with the
            // server's.
            info = manager.getPackageInfo(getContext().getPackageName(), 0);

            int versionCode = info.versionCode;
            int update_version = result.getUpdate_version();
            int type = result.getType();
            String content = result.getContent();
            String url = result.getUrl();
            // Update details are stored only when the server's version is newer, for example
            // server 12 against installed 11. When it is not newer, values stored earlier are left
            // unchanged.
            if (update_version > versionCode) {
                PrefUtil.put(getContext(), "is_update", 1);
                PrefUtil.put(getContext(), "update_type", type);
                PrefUtil.put(getContext(), "update_content", content);
                PrefUtil.put(getContext(), "apk_url", url);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void getVersionInfoFailed() {
        return;
    }

    @Override
    public void getEachTimeStatusSuccess(EachTimeRedPacketResult result) {
        int type = result.getType();
    }

    @Override
    public void getEachTimeRedpacketSuccess(EachTimeRedPacketResult result) {
        int num = result.getNum();
        int type = result.getType();
        // Type 1 is a successful claim: the dialog is shown and the claim time is stored for the
        // next countdown. For type 1, the progress dialog is closed later in `show`. Type 2 and
        // any other type close it here and show a message.
        if (type == 1) {
            showLinquDialog(num);
            PreferenceUtils.setSettingLong(mContext, "lingqu_time", System.currentTimeMillis());
        } else if (type == 2) {
            cancelProgressDialog();
            ToastUtil.showShort(getActivity(), "已经领取过了哦！");
        } else {
            cancelProgressDialog();
            ToastUtil.showShort(getActivity(), "领取失败！");
        }
        // The old countdown is stopped and cleared before `daojishi` computes a new one from the
        // possibly updated claim time.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }

        daojishi();
    }

    private void showLinquDialog(int num) {
        // Requests one feed ad with a 640x320 image, which is placed in the claim dialog.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        //请求广告
        TTAdNative mTTAdNative = TTAdManagerHolder.getInstance(mContext).createAdNative(mContext);

        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // An ad error still shows the reward dialog, only without ad content, so the claim
                // result is always displayed.
                show(null, num);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                show(ads, num);
            }
        });

    }

    /**
     * Shows the reward dialog with `num` and, when at least one ad is given, fills the title,
     * description and image from the first ad.
     */
    private void show(List<TTFeedAd> ttNativeAds, int num) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.ExchangeDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_shiduanlingqu, null);
        builder.setView(view);
        AlertDialog mAlertDialog = builder.create();
        TextView textViewNum = view.findViewById(R.id.tv_num);
        TextView textViewDes = view.findViewById(R.id.tv_des);
        TextView textViewTitle = view.findViewById(R.id.title);
        LinearLayout layout = view.findViewById(R.id.layout);
        TextView textViewLook = view.findViewById(R.id.btn_chakan);
        TextView textViewCancel = view.findViewById(R.id.btn_hulue);
        ImageView imageView = view.findViewById(R.id.iv);
        if (ttNativeAds != null && ttNativeAds.size() != 0) {
            textViewDes.setText(ttNativeAds.get(0).getDescription());
            textViewTitle.setText((ttNativeAds.get(0).getTitle()));
            // Takes the first image of the first ad; Glide loads it into the dialog image
            // asynchronously.
            Glide.with(mContext).load(ttNativeAds.get(0).getImageList().get(0).getImageUrl()).into(imageView);
            // Registers the dialog's root view with the ad, listing the look button as a clickable
            // view; an ad click closes the dialog.
            ttNativeAds.get(0).registerViewForInteraction((ViewGroup) view.getRootView(), textViewLook, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    mAlertDialog.dismiss();
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {

                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                }
            });
        }


        textViewNum.setText("恭喜获得" + num + "金豆");

        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
        // The progress dialog started by the time label click is closed only here on the success
        // path, after the reward dialog is on screen.
        cancelProgressDialog();
    }

    /**
     * Formats only minutes and seconds, so any whole hours in the remaining time are not shown.
     */
    private SimpleDateFormat sdfStopTime = new SimpleDateFormat("mm:ss", Locale.ENGLISH);

    // 距下一个整点可领取时间的倒计时
    private void daojishi() {
        // Reads the last claim time (0 if none is stored) and asks `DateUtils.getNextZhengdian`
        // for the moment the next claim becomes possible.
        long lastLingquTime = PreferenceUtils.getPrefLong(mContext, "lingqu_time", 0);

        long currentTime = System.currentTimeMillis();

        long middleTime = DateUtils.getNextZhengdian(lastLingquTime);

        int isLogin = PrefUtil.getInt(getContext(), "union_id");


        // A countdown runs only for a logged-in user whose next claim time is still ahead;
        // otherwise the label goes straight to the ready text.
        if (currentTime < middleTime && isLogin != 0) {
            // A countdown already running is stopped first, so two never write the label.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }

            // Whole seconds left, with the remainder dropped by integer division, e.g. 125,900 ms
            // gives 125.
            final long shengyuTime = (middleTime - currentTime) / 1000;

            // Emits 0 to `shengyuTime` - 1, the first value at once and then one per second, and
            // completes after the last. With 125 seconds left, the first tick shows 02:05 and the
            // last shows 00:01.
            Observable.intervalRange(0, shengyuTime, 0L, 1L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // The null check keeps the callback from touching the label when it is
                            // no longer bound.
                            if (mTextViewTime != null) {
                                mTextViewTime.setText("领取");
                            }

                        }
                    })
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stores this subscription so later calls and `onDetach` can stop it.
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(Long time) {
                            if (mTextViewTime != null) {
                                LogUtil.d("time-->" + time);
                                // Converts the seconds still left into a Date so only its mm:ss
                                // part is printed; tick 3 of 125 gives 122 s, shown as 02:02.
                                String shengyuTimeStr = sdfStopTime.format(new Date((shengyuTime - time) * 1000));
                                mTextViewTime.setText("" + shengyuTimeStr);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            // Stops and forgets any running countdown before the label is set to the ready text.
            if (mDisposable != null) {
                if (!mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                mDisposable = null;
            }
            mTextViewTime.setText("领取");
        }
    }


    @Override
    public void getEachTimeRedpacketFailed() {
        // The countdown is stopped and rebuilt even when the claim request fails, which keeps the
        // label consistent with the stored claim time.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        cancelProgressDialog();
        daojishi();
    }

    private void alertRedPacketDialog() {
        // Each tap builds a new dialog and overwrites `mRedpacketDialog`, which the result
        // callbacks and `Event` use.
        mRedpacketDialog = new AlertDialog.Builder(getContext(), R.style.ExchangeDialog).create();
        mRedpacketDialog.show();
        // The custom layout is set after `show()`, once the dialog exists, and the view lookups
        // below search that layout.
        mRedpacketDialog.setContentView(R.layout.item_receive_red_packet_dailog);
        Window window = mRedpacketDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AlertDialog_AppCompat);
        // Only the close button or a successful claim closes the dialog; touches outside it do
        // not.
        mRedpacketDialog.setCanceledOnTouchOutside(false);
        LinearLayout normalRedPacketLayout = mRedpacketDialog.findViewById(R.id.red_packet_normal_layout);
        mRedpacketDialog.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRedpacketDialog.cancel();
            }
        });
        normalRedPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After 200 ms the closed packet view is hidden and the opened one shown, where
                // the receive button sits.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRedpacketDialog.findViewById(R.id.red_packet_normal_layout).setVisibility(View.GONE);
                        mRedpacketDialog.findViewById(R.id.red_packet_open_layout).setVisibility(View.VISIBLE);
                    }
                }, 200);
                MobclickAgent.onEvent(mContext, "xrhb_kai");
            }
        });
        mRedpacketDialog.findViewById(R.id.receive_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "union_id" preference value doubles as the login check and as the second
                // argument to `getRedPacket`.
                int isLogin = PrefUtil.getInt(getContext(), "union_id");
                if (isLogin == 0) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    newsHomePresenter.getRedPacket(UID, isLogin);
                    MobclickAgent.onEvent(mContext, "xrhb_lijilingqu");
                }
            }
        });
    }

    /**
     * Releases the presenter's reference to this view so later results are not delivered here, and
     * stops the countdown.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is released first, then any running countdown is stopped.
        newsHomePresenter.detachView();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public int getContentView() {
        // Layout resource for this fragment's views.
        return R.layout.fragment_menu_news;
    }

    @Override
    protected boolean registerEventBus() {
        // Returns true so the base class's EventBus registration hook is enabled; the three
        // `@Subscribe` methods above rely on it.
        return true;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
