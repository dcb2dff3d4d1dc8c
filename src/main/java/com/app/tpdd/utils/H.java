/*
 * Sends a GET to Constants.SearchUrl with the caller's params, so the query keys decide what is
 * fetched, and the caller's handler receives the response.
 */
package com.app.tpdd.utils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;

/**
 * CMS 请求。
 */
public class H {
    /**
     * 取一条信息（文章）的详情
     */
    public static void TuKu(RequestParams params, AsyncHttpResponseHandler handler) {
        AsyncHttpClientUtil.getInstance().get(Constants.SearchUrl, params, handler);
    }
}
