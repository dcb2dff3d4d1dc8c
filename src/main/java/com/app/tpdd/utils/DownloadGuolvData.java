/*
 * Fetches the blocked-terms list each time download is called and keeps it in guolvString as
 * trimmed text.
 */
package com.app.tpdd.utils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 搜索词过滤：从服务器下载屏蔽词表（逗号分隔），表中含有的搜索词不予搜索。
 */
public class DownloadGuolvData {
    private static final String GUOLV_URL = "http://config-host.example/tpdq_guolv.txt";
    /**
     * Stays empty until a download succeeds, and a failed download keeps the previous value.
     */
    public static String guolvString = "";

    public static void download() {
        AsyncHttpClientUtil.getInstance().get(GUOLV_URL, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decodes the bytes with the platform default charset.
                guolvString = new String(bytes).trim();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }
}
