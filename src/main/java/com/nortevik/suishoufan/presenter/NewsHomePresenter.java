/*
 * Serves the news home screen: it loads the category list, time-based red packet status and
 * rewards, and version info, and mirrors the categories in a local DAO table. Two network paths
 * are used. One is ApiService with ApiSuccessAction/ApiFailedAction and addSubscriptions; the
 * other is Http.getDefault() with RxCompose.handleResult and MySubscriber, which casts the stored
 * Context to LifecycleOwner. insertCategoriesToDB replaces the stored category copy that
 * loadNewsHomeCategoryFromDB later returns. The token is read once at construction and is sent
 * only by loadEachTimeStatus.
 */
package com.nortevik.suishoufan.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.solnofen.juhuijie.network.MySubscriber;
import com.solnofen.juhuijie.network.RxCompose;
import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.App;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.CategoryBean;
import com.nortevik.suishoufan.bean.CategoryResult;
import com.nortevik.suishoufan.bean.EachTimeRedPacketResult;
import com.nortevik.suishoufan.bean.VersionResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.gen.CategoryBeanDao;
import com.nortevik.suishoufan.network.Http;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.NewsHomeView;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class NewsHomePresenter extends BasePresenter<NewsHomeView> {
    /**
     * Kept for the Http-based calls, which cast it to LifecycleOwner. It must implement that
     * interface, or loadEachTimeRedpacket and getRedPacket throw ClassCastException.
     */
    private Context context;
    private String user_token;
    public NewsHomePresenter(NewsHomeView view, Context context) {
        super(view);
        this.context=context;
        user_token = PrefUtil.getString(context,"token");
    }

    /**
     * The category list sends no user token, only key and type.
     */
    public void loadNewsHomeCategory(String key,int type) {
        addSubscriptions(ApiService.sub(Api.class)
                .getCategory(key,type)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<CategoryResult>>() {
                               @Override
                               public void onSuccess(Result<CategoryResult> result) throws IOException {
                                 if (getView()!=null){
                                     getView().onGetNewsCategorySuccess(result.getData().getResult());
                                 }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                 getView().onNewsHomeCategoryFailed();
                                }
                            }
                        })

        );
    }
    
    /**
     * nowtime is sent as given along with the stored token. Success passes the whole getData()
     * object rather than an inner getResult().
     */
    public void loadEachTimeStatus(String key,int nowtime) {
        addSubscriptions(ApiService.sub(Api.class)
                .getEachTimeRedPacketStatus(key,user_token,nowtime)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<EachTimeRedPacketResult>>() {
                               @Override
                               public void onSuccess(Result<EachTimeRedPacketResult> result) throws IOException {
                                   if (getView()!=null){
                                    getView().getEachTimeStatusSuccess(result.getData());
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                }
                            }
                        })

        );
    }
    
    public void loadEachTimeRedpacket(String key,int nowtime){
        // This request is not passed to addSubscriptions. Instead, the LifecycleOwner cast of
        // context is handed to RxCompose.handleResult, and MySubscriber receives the
        // already-unwrapped EachTimeRedPacketResult.
        Http.getDefault().getEachTimeRedPacket(nowtime)
                .compose(RxCompose.INSTANCE.handleResult((LifecycleOwner) context))
                .subscribe(new MySubscriber<EachTimeRedPacketResult>() {
                    @Override
                    protected void onSuccess(EachTimeRedPacketResult result) {
                        if (getView()!=null){
                            getView().getEachTimeRedpacketSuccess(result);
                        }
                    }

                    @Override
                    protected void onFail(@Nullable String message) {
                        // The base onFail runs first, and then the view is told; the message
                        // itself is not forwarded to the view.
                        super.onFail(message);
                        if (getView()!=null){
                            getView().getEachTimeRedpacketFailed();
                        }
                    }
                });
    }

    /**
     * user_id is forwarded as the request argument; the returned JSONObject is not read, success
     * only signals the view.
     */
    public void getRedPacket(String key,int user_id) {
        Http.getDefault().getRedPacket(user_id)
        .compose(RxCompose.INSTANCE.handleResult((LifecycleOwner) context))
                .subscribe(new MySubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject object) {
                        if (getView()!=null){
                            getView().onGetRedPacketSuccess();
                        }
                    }

                    @Override
                    protected void onFail(@Nullable String message) {
                        super.onFail(message);
                        if (getView()!=null){
                            getView().onGetRedPacketFailed();
                        }
                    }
                });
    }

    public void loadNewsHomeCategoryFromDB() {
        // Reads every stored row synchronously on the calling thread, with no scheduler switch,
        // and hands the list straight to the view.
        List<CategoryBean> categoryBeans=  App.getInstances().getDaoSession().getCategoryBeanDao().loadAll();
        if (getView()!=null){
            getView().onGetNewsCategoryFromDb(categoryBeans);
        }
    }

    public void insertCategoryToDB(CategoryBean categoryBean) {
       // A single plain insert that leaves existing rows in place, unlike insertCategoriesToDB.
       App.getInstances().getDaoSession().getCategoryBeanDao().insert(categoryBean);
    }

    //删除之前所有数据，然后插入新数据。
    public void insertCategoriesToDB(List<CategoryBean> categoryBeans) {
        CategoryBeanDao categoryBeanDao= App.getInstances().getDaoSession().getCategoryBeanDao();
        // Clearing comes first so that the table holds exactly the given list afterwards: three
        // beans passed leave three rows, and an empty list leaves none. A null list throws at
        // size() after the delete has already run.
        categoryBeanDao.deleteAll();
        for (int i=0;i<categoryBeans.size();i++){
            categoryBeanDao.insert(categoryBeans.get(i));
        }
    }

    /**
     * Only the key is sent; the result object goes to the view unchanged.
     */
    public void getVersion(String key) {
        addSubscriptions(ApiService.sub(Api.class)
                .getVersionInfo(key)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<VersionResult>>() {
                               @Override
                               public void onSuccess(Result<VersionResult> result) throws IOException {
                                   if (getView()!=null){
                                    // The inner getResult() is passed on, so getData() must be
                                    // non-null on success.
                                    getView().getVersionInfoSuccess(result.getData().getResult());
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                 getView().getVersionInfoFailed();
                                }
                            }
                        })

        );
    }
}
