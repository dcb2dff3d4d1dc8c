/*
 * Gating helpers built on SplashModle config and SplashActivity state. They cover a clock in
 * seconds, elapsed-day checks, a version and brand match, and a counter that decides when an
 * interstitial may show. readLines is a plain text splitter.
 */
package com.app.tpdd.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.modle.SplashModle;

import java.util.ArrayList;
import java.util.List;

public class TimeControlUtils {
    /**
     * In-memory count of the LunchNumAD calls that passed the gate; it restarts at 0 in each
     * process.
     */
    private static int lunchNum;

    /**
     * 当前时间，单位秒。
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 从 start（秒）起已过 days 天时为 true。
     */
    public static boolean getTimes(long start, int days) {
        // 24L makes the product a long. For example, start 1000 with days 1 becomes true once the
        // current time reaches 87400.
        return getCurrentTime() >= start + days * 24L * 60 * 60;
    }

    /**
     * 配置 version 形如 "134,huawei,all,honor"：第一项为审核中的版本号，其余为品牌或 all。
     * 本应用是该版本且品牌在列（或 all）时为 true，广告仍受 timectl 时间控制。
     */
    public static boolean VersionControll(Context context) {
        // The value is lower-cased before splitting so brands match without regard to case; for
        // example, "134,HUAWEI" matches version code 134 on brand huawei. A value holding only a
        // version number returns false.
        String[] version = SplashModle.getSplashModle().getVersion().toLowerCase().split(",");
        try {
            int code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (!version[0].trim().equals(String.valueOf(code))) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String brand = SplashActivity.getDeviceBrand().toLowerCase();
        for (int i = 1; i < version.length; i++) {
            if (version[i].trim().equals("all") || version[i].trim().equals(brand)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 审核期过后（SplashActivity.istime）才开放广告等功能。
     */
    public static boolean getOpen() {
        return SplashActivity.istime;
    }

    /**
     * 插屏广告：开放且未关闭广告时，每 interidnum 次机会展示一次。
     */
    public static boolean LunchNumAD() {
        if (!getOpen() || SharedPreUtils.getBoolean("closead")) {
            return false;
        }
        lunchNum++;
        // For example, interidnum "3" gives true on the 3rd, 6th and later multiples of passing
        // calls. A non-numeric value throws NumberFormatException, and "0" throws
        // ArithmeticException.
        return lunchNum % Integer.parseInt(SplashModle.getSplashModle().getInteridnum()) == 0;
    }

    /**
     * 是否设置了网络代理（抓包）。
     */
    public static boolean isSetWifiProxy(Context context) {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /**
     * 按行拆分文本，去掉空行。
     */
    public static List<String> readLines(String text) {
        List<String> lines = new ArrayList<>();
        // Accepts both \n and \r\n line endings. Kept lines are not trimmed, and whitespace-only
        // lines are dropped.
        for (String line : text.split("\\r?\\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }
}
