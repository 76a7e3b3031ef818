// Stand-in for the Umeng share SDK (a share service): it hands the link to Android's own share.
package com.umeng.socialize;

/** Keeps the platforms' app ids; the stand-in shares through Android's own share, so they are kept only. */
public class PlatformConfig {
    static String weixinId;
    static String qqZoneId;

    /**
     * Drops the secret, which Umeng's SDK keeps.
     */
    public static void setWeixin(String id, String secret) {
        weixinId = id;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
    }
}
