/*
 * Formats epoch milliseconds in the device's default time zone; a new SimpleDateFormat each call
 * because that class is not thread-safe.
 */
package com.mygeneral.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    /**
     * 毫秒时间 → "年-月-日 时:分:秒"
     */
    public static String formatWithYMDHms(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
