// Stand-in for the ad SDK's TTFeedAd, a feed ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTFeedAd extends TTNativeAd {

    String getSource();

    TTImage getIcon();

    /** 3 a landing page, 4 an app download, 5 a phone call. */
    int getInteractionType();

    View getAdView();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void setActivityForDownloadApp(Activity activity);

    void setDownloadListener(TTAppDownloadListener listener);

    DownloadStatusController getDownloadStatusController();

    /** Pauses, resumes or cancels the ad's app download. */
    interface DownloadStatusController {
        void changeDownloadStatus();

        void cancelDownload();
    }
}
