/*
 * Creates the app's single HTTP client on first use with a 15 s timeout; synchronized so that
 * concurrent first calls cannot create two clients.
 */
package com.mygeneral.utils;

import com.loopj.android.http.AsyncHttpClient;

public class AsyncHttpClientUtil {
    private static AsyncHttpClient client;

    public static synchronized AsyncHttpClient getInstance() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(15000);
        }
        return client;
    }
}
