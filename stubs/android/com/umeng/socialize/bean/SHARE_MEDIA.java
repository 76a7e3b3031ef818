// Stand-in for the Umeng share SDK (a share service): it hands the link to Android's own share.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four platforms; Umeng's enum lists many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
