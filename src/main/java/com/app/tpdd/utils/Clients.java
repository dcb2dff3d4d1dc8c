/*
 * Reads the install channel from manifest meta-data, maps it to a fixed index and reports whether
 * a caller's list enables that index; also holds two public data URLs.
 */
package com.app.tpdd.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Clients {
    /**
     * Format pattern with one %s slot to fill before use.
     */
    public static String url_kj = "http://f.apiplus.cn/%s.json";
    public static String url_sz = "http://data.example:8099/data.json";

    /**
     * Returns the channel string stored in the application's meta-data bundle.
     */
    public static String getmetaData(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("getmetaData"," msg == ",e);
        }
        String channel=appInfo.metaData.getString("UMENG_CHANNEL");
        Log.d("getmetaData"," msg == "+channel);
        return channel;
    }

    // Maps the install channel to its index and checks whether that index is enabled.
    public static boolean isopen(Context context,List<Integer> list){
        String channel=getmetaData(context);
        // Known channels map to indices 0 to 10, e.g. "HuaWei" to 3, which is true only if the
        // list holds 3; other names give false.
        switch (channel) {
            case "SouGou":
                return contains(list, 8);
            case "sanxing":
                return contains(list, 2);
            case "MeiZu":
                return contains(list, 9);
            case "XiaoMi":
                return contains(list, 1);
            case "HuaWei":
                return contains(list, 3);
            case "AnZhi":
                return contains(list, 4);
            case "360":
                return contains(list, 5);
            case "BaiDu":
                return contains(list, 6);
            case "WanDouJia":
                return contains(list, 7);
            case "oppo":
                return contains(list, 0);
            case "Other":
                return contains(list, 10);
        }
        return false;
    }
    public static boolean contains(int[] arr,int targetValue){
        try {
            // Sorts the caller's array in place because binary search needs sorted input; {5,1,8}
            // with target 8 becomes {1,5,8}, found at index 2.
            Arrays.sort(arr);
            int index= Arrays.binarySearch(arr,targetValue);
            return index>=0&&index<arr.length;
        }catch (Exception e){
            return false;
        }

    }

    public static boolean contains(List<Integer> list,int targetValue){
        // The int is boxed, so elements match by equals.
        return list.contains(targetValue);
    }

}
