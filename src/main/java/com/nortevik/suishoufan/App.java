/*
 * Process-wide setup. On creation the app stores itself as a static instance and registers an
 * activity lifecycle tracker. It then configures analytics and share-platform keys, opens a
 * greenDAO database whose session other code reads through getDaoSession, and initializes crash
 * reporting.
 */
package com.nortevik.suishoufan;

import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDexApplication;

import com.bumptech.glide.request.target.ViewTarget;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.nortevik.suishoufan.gen.DaoMaster;
import com.nortevik.suishoufan.gen.DaoSession;

public class App extends MultiDexApplication {


    /**
     * Activity生命周期
     */
    ActivityLifecycle mActivityLifecycle;
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;

    /**
     * Assigned in onCreate, so getInstances returns null until the application object has been
     * created.
     */
    private static App sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Glide requires its view-tag id to be set before any ViewTarget is created, so this call
        // runs first.
        ViewTarget.setTagId(R.id.tag_glide);
        sApp = this;
        //Activity生命周期
        mActivityLifecycle = new ActivityLifecycle(this);
        registerActivityLifecycleCallbacks(mActivityLifecycle);

        //初始化友盟
        initUMeng();

        // getDaoSession and getDb return null until this has run.
        setDatabase();

        /**
         * 初始化Bugly
         */
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    public static App getInstances() {
        return sApp;
    }

    /**
     * 初始化友盟（统计、分享）
     */
    private void initUMeng() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", null,
                UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    private void setDatabase() {
        mHelper = new DaoMaster.DevOpenHelper(this, "suishoufan-db", null);
        // Opens or creates the database on the calling thread. DevOpenHelper drops and recreates
        // all tables on a schema upgrade.
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }
}
