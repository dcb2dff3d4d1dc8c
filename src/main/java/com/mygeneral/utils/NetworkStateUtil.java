/*
 * Reads the active network from ConnectivityManager and answers whether one is connected and
 * whether it is Wi-Fi.
 */
package com.mygeneral.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateUtil {
    //有网络连接时为 true
    public static boolean checkNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Checks the network type only, not whether it is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no default network, which both callers treat as false.
        return cm.getActiveNetworkInfo();
    }
}
