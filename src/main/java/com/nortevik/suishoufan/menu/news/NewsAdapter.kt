/*
 * Binds a mixed list of news entries and feed ads into a list, with BaseQuickAdapter choosing each
 * row's layout from the item's imageMode. convert dispatches on that view type. News rows get
 * time, title, view count and Glide images. Ad rows go through bindData, which registers the row
 * for ad clicks, fills text and icon, and sets up buttons by interaction type. For download ads,
 * bindDownloadListener attaches a per-holder progress listener tracked in a WeakHashMap so that
 * reused holders only show their current ad's state, and bindDownLoadStatusController wires the
 * pause/resume and cancel buttons.
 */
package com.nortevik.suishoufan.menu.news

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.safframework.ext.click
import com.nortevik.suishoufan.R
import com.nortevik.suishoufan.bean.NewsResult
import com.nortevik.suishoufan.utils.LogUtil
import com.nortevik.suishoufan.utils.TimeUtil
import com.nortevik.suishoufan.utils.ToastUtil
import java.util.WeakHashMap

class NewsAdapter(list: List<TTNativeAd>) :
    BaseQuickAdapter<TTNativeAd, BaseViewHolder>(list) {
    init {
        // The view type is the item's own imageMode, so news entries reach the TYPEONE and TYPETWO
        // layouts only when their imageMode equals those constants.
        multiTypeDelegate = object : MultiTypeDelegate<TTNativeAd>() {
            override fun getItemType(t: TTNativeAd): Int {
                return t.imageMode
            }
        }
        multiTypeDelegate.registerItemType(NewsResult.News.TYPEONE, R.layout.item_news_type1)
        multiTypeDelegate.registerItemType(NewsResult.News.TYPETWO, R.layout.item_news_type2)
        //广告类型：4 组图，3 大图，2 小图，5 视频
        multiTypeDelegate.registerItemType(4, R.layout.listitem_ad_group_pic)
        multiTypeDelegate.registerItemType(3, R.layout.listitem_ad_large_pic)
        multiTypeDelegate.registerItemType(2, R.layout.listitem_ad_small_pic)
        multiTypeDelegate.registerItemType(5, R.layout.listitem_ad_large_video)
    }

    /**
     * Maps each view holder to the last download listener bound to it; isValid in
     * bindDownloadListener reads it, and weak keys let entries go once a holder is no longer
     * referenced.
     */
    private val mTTAppDownloadListenerMap = WeakHashMap<BaseViewHolder, TTAppDownloadListener>()
    /**
     * helper is nullable; a null helper gives a null view type, which matches no branch, so
     * nothing is bound.
     */
    override fun convert(helper: BaseViewHolder?, item: TTNativeAd) {
        when (helper?.itemViewType) {
            NewsResult.News.TYPEONE -> {
                // The three-thumbnail layout is filled from the first three entries of imgs, one
                // per image view.
                val news = item as NewsResult.News
                helper.setText(R.id.time, TimeUtil.getStandardDate(news.write_time));
                helper.setText(R.id.content, news.title);
                // The empty-string prefix turns the count into text, e.g. 120 becomes "120 浏览".
                helper.setText(R.id.view_num, "" + news.view_num + " 浏览");
                val imgs = news.imgs
                Glide.with(mContext).load(imgs[0])
                    .placeholder(R.drawable.unload).into(helper.getView<ImageView>(R.id.image1));
                Glide.with(mContext).load(imgs[1])
                    .placeholder(R.drawable.unload).into(helper.getView<ImageView>(R.id.image2));
                Glide.with(mContext).load(imgs[2])
                    .placeholder(R.drawable.unload).into(helper.getView<ImageView>(R.id.image3));
            }
            NewsResult.News.TYPETWO -> {
                val news = item as NewsResult.News
                helper.setText(R.id.time, TimeUtil.getStandardDate(news.write_time));
                helper.setText(R.id.content, news.title);
                helper.setText(R.id.view_num, "" + news.view_num + " 浏览");
                val imgs = news.imgs
                // With no images the image view is hidden; the else branch shows it again because
                // a reused holder may have been hidden by an earlier item.
                if (imgs == null || imgs.size == 0) {
                    helper.getView<ImageView>(R.id.image).setVisibility(View.GONE);
                } else {
                    helper.setVisible(R.id.image, true);
                    Glide.with(mContext).load(imgs[0])
                        .placeholder(R.drawable.unload).into(helper.getView<ImageView>(R.id.image));
                }
            }
            4 -> {
                val ttFeedAd = item as TTFeedAd
                bindData(helper, ttFeedAd)
                // The group layout loads images only when at least three exist, and each slot is
                // skipped on its own if its image is null or not valid.
                if (ttFeedAd.imageList != null&& ttFeedAd.imageList.size >= 3) {
                    val img1 = ttFeedAd.imageList[0]
                    val img2 = ttFeedAd.imageList[1]
                    val img3 = ttFeedAd.imageList[2]
                    if (img1 != null && img1.isValid()) {
                        Glide.with(mContext).load(img1.imageUrl)
                            .placeholder(R.drawable.unload).into(helper.getView<ImageView>(R.id.iv_listitem_image1))
                    }
                    if (img2 != null && img2.isValid()) {
                        Glide.with(mContext).load(img2.imageUrl)
                            .placeholder(R.drawable.unload).into( helper.getView<ImageView>(R.id.iv_listitem_image2))
                    }
                    if (img3 != null && img3.isValid()) {
                        Glide.with(mContext).load(img3.imageUrl)
                            .placeholder(R.drawable.unload).into(helper.getView<ImageView>(R.id.iv_listitem_image3))
                    }
                }
            }
            3 -> {
                val ttFeedAd = item as TTFeedAd
                bindData(helper, ttFeedAd)
                // Large and small picture layouts share the iv_listitem_image id, so branches 3
                // and 2 bind the same way into different layouts.
                if (ttFeedAd.imageList != null&& ttFeedAd.imageList.size >= 1) {
                    val image = ttFeedAd.imageList[0]

                    if (image != null && image.isValid()) {
                        Glide.with(mContext).load(image.imageUrl)
                            .placeholder(R.drawable.unload).into(helper.getView<ImageView>(R.id.iv_listitem_image))
                    }
                }
            }
            2 -> {
                val ttFeedAd = item as TTFeedAd
                bindData(helper, ttFeedAd)
                if (ttFeedAd.imageList != null&& ttFeedAd.imageList.size >= 1) {
                    val image = ttFeedAd.imageList[0]
                    if (image != null && image.isValid()) {
                        Glide.with(mContext).load(image.imageUrl)
                            .placeholder(R.drawable.unload).into(helper.getView<ImageView>(R.id.iv_listitem_image))
                    }
                }
            }
            5 -> {
                val ttFeedAd = item as TTFeedAd
                bindData(helper, ttFeedAd)
                // getView looks the id up in the row; the check lets the branch do nothing if the
                // layout has no video container.
                if (helper.getView<View>(R.id.iv_listitem_video) != null) {
                    val adView = ttFeedAd.adView
                    // An Android view can have only one parent, so the ad view is attached only
                    // while detached; the container is cleared first so a reused holder does not
                    // keep a previous ad's view.
                    if (adView != null && adView.parent == null) {
                        helper.getView<FrameLayout>(R.id.iv_listitem_video).removeAllViews()
                        helper.getView<FrameLayout>(R.id.iv_listitem_video).addView(adView)
                    }
                }
            }

        }
    }

    /**
     * Shared by all four ad branches: registers interaction first, then fills title, description,
     * source and icon, then sets the button state by interaction type.
     */
    fun bindData(baseViewHolder: BaseViewHolder, ttFeedAd: TTFeedAd) {
        // The whole row is a plain click target, while both the creative button and the row are
        // creative targets routed to onAdCreativeClick; the row root must be a ViewGroup for the
        // cast below.
        val clickViews: MutableList<View> = ArrayList()
        clickViews.add(baseViewHolder.itemView)
        val creativeViews: MutableList<View> = ArrayList()
        creativeViews.add(baseViewHolder.getView(R.id.btn_listitem_creative))
        creativeViews.add(baseViewHolder.itemView)
        ttFeedAd.registerViewForInteraction(
            baseViewHolder.itemView as ViewGroup,
            clickViews,
            creativeViews,
            object : TTNativeAd.AdInteractionListener {
                // Each of the three callbacks only logs the ad title, and only when the SDK passes
                // a non-null ad.
                override fun onAdClicked(view: View, ttNativeAd: TTNativeAd?) {
                    if (ttNativeAd != null) {
                        LogUtil.e("广告" + ttNativeAd.title + "被点击")
                    }
                }

                override fun onAdShow(ttNativeAd: TTNativeAd?) {
                    if (ttNativeAd != null) {
                        LogUtil.e("广告" + ttNativeAd.title + "展示")
                    }
                }

                override fun onAdCreativeClick(view: View, ttNativeAd: TTNativeAd?) {
                    if (ttNativeAd != null) {
                        LogUtil.e("广告" + ttNativeAd.title + "被创意按钮被点击")
                    }
                }
            })
        baseViewHolder.setText(R.id.tv_listitem_ad_title, ttFeedAd.title)
        baseViewHolder.setText(R.id.tv_listitem_ad_desc, ttFeedAd.description)
        baseViewHolder.setText(R.id.tv_listitem_ad_source, ttFeedAd.source)
        // The icon is loaded only when present and valid; otherwise the icon view is left as it
        // was.
        val icon = ttFeedAd.icon
        if (icon != null && icon.isValid()) {
            Glide.with(this.mContext).load(icon.imageUrl)
                .placeholder(R.drawable.unload).into(baseViewHolder.getView<ImageView>(R.id.iv_listitem_icon))
        }
        val creativeButton = baseViewHolder.getView<Button>(R.id.btn_listitem_creative)
        val interactionType = ttFeedAd.interactionType
        //交互类型：4 下载，5 拨号，3 落地页
        if (interactionType == 4) {
            // The download activity is set only when the adapter's context is an Activity; with
            // any other context this call is skipped.
            if (mContext is Activity) {
                ttFeedAd.setActivityForDownloadApp(mContext as Activity)
            }
            creativeButton.visibility = View.VISIBLE
            baseViewHolder.setVisible(R.id.btn_listitem_stop, true)
            baseViewHolder.setVisible(R.id.btn_listitem_remove, true)
            // The progress listener is bound before the stop and remove buttons are wired, and
            // both run only for download ads.
            bindDownloadListener(creativeButton, baseViewHolder, ttFeedAd)
            bindDownLoadStatusController(baseViewHolder, ttFeedAd)
        } else if (interactionType == 5) {
            creativeButton.setVisibility(View.VISIBLE)
            creativeButton.setText("立即拨打")
            // Non-download ads hide the stop and remove buttons, since a reused holder may still
            // show them from a download ad.
            val stopStartDownLoadButton =
                baseViewHolder.getView<Button>(R.id.btn_listitem_stop)
            val deleteDownLoadButton =
                baseViewHolder.getView<Button>(R.id.btn_listitem_remove)
            stopStartDownLoadButton.setVisibility(View.GONE)
            deleteDownLoadButton.setVisibility(View.GONE)
        } else if (interactionType == 3) {
            creativeButton.setVisibility(View.VISIBLE)
            creativeButton.setText("查看详情")
            val stopStartDownLoadButton =
                baseViewHolder.getView<Button>(R.id.btn_listitem_stop)
            val deleteDownLoadButton =
                baseViewHolder.getView<Button>(R.id.btn_listitem_remove)
            stopStartDownLoadButton.setVisibility(View.GONE)
            deleteDownLoadButton.setVisibility(View.GONE)
        } else {
            baseViewHolder.getView<Button>(R.id.btn_listitem_stop).setVisibility(View.GONE)
            baseViewHolder.getView<Button>(R.id.btn_listitem_remove).setVisibility(View.GONE)
        }

        //创意按钮始终隐藏
        creativeButton.setVisibility(View.GONE)
    }

    private fun bindDownloadListener(adCreativeButton: Button, adViewHolder: BaseViewHolder, ad: TTFeedAd) {
        // The listener captures this holder and button, so every callback writes into the views it
        // was bound with.
        val downloadListener: TTAppDownloadListener = object : TTAppDownloadListener {
            //是否仍是本ViewHolder当前绑定的监听
            private val isValid: Boolean
                get() = mTTAppDownloadListenerMap[adViewHolder] === this

            override fun onIdle() {
                if (!isValid) return
                //初始状态
                adCreativeButton.text = "开始下载"
                adViewHolder.setText(R.id.btn_listitem_stop, "开始下载")
            }

            @SuppressLint("SetTextI18n")
            override fun onDownloadActive(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                if (!isValid) return
                // An unknown or zero total size shows 0% instead of dividing by zero.
                if (totalBytes <= 0L) {
                    adCreativeButton.text = "下载中：0%"
                } else {
                    // Long integer math with the multiply before the divide, e.g. 512 of 2048
                    // bytes gives 51200 / 2048 = 25%; dividing first would truncate to 0.
                    adCreativeButton.text = "下载中：" + currBytes * 100 / totalBytes + "%"
                }
                adViewHolder.setText(R.id.btn_listitem_stop, "下载中")
            }

            @SuppressLint("SetTextI18n")
            override fun onDownloadPaused(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                if (!isValid) return
                if (totalBytes <= 0L) {
                    adCreativeButton.text = "下载暂停：0%"
                } else {
                    // Same percentage rule as the active state, with the paused label.
                    adCreativeButton.text = "下载暂停：" + currBytes * 100 / totalBytes + "%"
                }
                adViewHolder.setText(R.id.btn_listitem_stop, "下载暂停")
            }

            override fun onDownloadFailed(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                if (!isValid) return
                // A failed download shows a retry label on both the creative button and the stop
                // button.
                adCreativeButton.text = "重新下载"
                adViewHolder.setText(R.id.btn_listitem_stop, "重新下载")
            }

            override fun onInstalled(fileName: String, appName: String) {
                if (!isValid) return
                adCreativeButton.text = "点击打开"
                adViewHolder.setText(R.id.btn_listitem_stop, "点击打开")
            }

            // A finished download that is not yet installed asks for installation on both buttons.
            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                if (!isValid) return
                adCreativeButton.text = "点击安装"
                adViewHolder.setText(R.id.btn_listitem_stop, "点击安装")
            }
        }

        //设置不同的ViewHolder绑定不同的监听，否则复用会导致下载进度错乱
        ad.setDownloadListener(downloadListener)
        // Storing the listener here is what makes its isValid true; until this put its callbacks
        // return early.
        mTTAppDownloadListenerMap[adViewHolder] = downloadListener
    }

    private fun bindDownLoadStatusController(adViewHolder: BaseViewHolder, ad: TTFeedAd) {
        // The controller is read once per bind and may be null; both click handlers check it and
        // then do nothing when it is missing.
        val downloadStatusController = ad.downloadStatusController
        //绑定取消下载&继续下载的状态控制按钮
        val stopStartDownLoadButton: Button = adViewHolder.getView(R.id.btn_listitem_stop)
        // The stop button asks the controller to change the download status and shows a short
        // toast.
        stopStartDownLoadButton.click {
            if (downloadStatusController != null) {
                downloadStatusController.changeDownloadStatus()
                ToastUtil.showShort(mContext, "改变下载状态")
            }
        }
        val deleteDownLoadButton: Button = adViewHolder.getView(R.id.btn_listitem_remove)
        // The remove button cancels the download through the same controller and shows a short
        // toast.
        deleteDownLoadButton.click {
            if (downloadStatusController != null) {
                downloadStatusController.cancelDownload()
                ToastUtil.showShort(mContext, "取消下载")
            }
        }
    }
}
