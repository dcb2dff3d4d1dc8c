/*
 * Tracks Glide network downloads byte by byte. The first getInstance call replaces Glide's
 * GlideUrl loader with LoaderFactory, so from then on every URL load runs through Fetcher. Fetcher
 * opens the connection itself, wraps the response stream to count bytes, and posts progress to the
 * listener registered for that exact URL string.
 */
package com.app.tpdd.utils.progremanager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.app.tpdd.MyApplication;
import com.app.tpdd.utils.progremanager.body.ProgressInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片下载进度：Glide 的网络请求经此读取，按 url 在主线程通知登记的 ProgressListener。
 */
public class ProgressManager {
    private static ProgressManager instance;
    /**
     * Keyed by URL string, so a second registration for the same URL replaces the first. The map
     * is concurrent because fetchers read it on Glide's worker threads, and a null listener makes
     * put throw.
     */
    private final Map<String, ProgressListener> listeners = new ConcurrentHashMap<>();
    /**
     * Uses the main looper so listeners can update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ProgressManager getInstance() {
        if (instance == null) {
            instance = new ProgressManager();
            // Must run before any load that should be tracked, because loads started earlier used
            // Glide's own loader.
            Glide.get(MyApplication.getInstance()).getRegistry()
                    .replace(GlideUrl.class, InputStream.class, instance.new LoaderFactory());
        }
        return instance;
    }

    public void addResponseListener(String url, ProgressListener listener) {
        if (url != null) {
            listeners.put(url, listener);
        }
    }

    private class LoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                    // The GlideUrl is the cache key, so identical URLs share cached results.
                    return new LoadData<>(new ObjectKey(url), new Fetcher(url));
                }

                @Override
                public boolean handles(@NonNull GlideUrl url) {
                    // Claims every GlideUrl, so no URL falls back to another loader.
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    private class Fetcher implements DataFetcher<InputStream> {
        private final GlideUrl url;
        private HttpURLConnection connection;

        Fetcher(GlideUrl url) {
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // Looked up once when the load starts, so a listener added later is not told about
            // this load.
            ProgressListener listener = listeners.get(url.toStringUrl());
            try {
                connection = (HttpURLConnection) url.toURL().openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // Any non-2xx status becomes an IOException; for example, 404 / 100 = 4 fails,
                // while 206 / 100 = 2 passes.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
                }
                // Is -1 when the server sends no length, and that value is passed on as the total.
                long total = connection.getContentLengthLong();
                callback.onDataReady(new FilterInputStream(connection.getInputStream()) {
                    private long read;

                    @Override
                    public int read() throws IOException {
                        int b = super.read();
                        progress(b < 0 ? 0 : 1);
                        return b;
                    }

                    @Override
                    public int read(byte[] buffer, int off, int len) throws IOException {
                        int n = super.read(buffer, off, len);
                        progress(Math.max(n, 0));
                        return n;
                    }

                    private void progress(int n) {
                        read += n;
                        // End of stream, counted as 0 bytes, adds nothing and posts nothing. Each
                        // post carries its own ProgressInfo, such as (8192, 50000) after the first
                        // 8 KB of a 50000-byte body, so later reads do not alter it.
                        if (listener != null && n > 0) {
                            ProgressInfo info = new ProgressInfo(read, total);
                            handler.post(() -> listener.onProgress(info));
                        }
                    }
                });
            } catch (IOException e) {
                if (listener != null) {
                    // Errors always carry id 0. Glide still learns of the failure through
                    // onLoadFailed after the post is queued.
                    handler.post(() -> listener.onError(0, e));
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (connection != null) {
                connection.disconnect();
            }
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came from the network, which its disk-cache strategy
            // uses to decide what to store.
            return DataSource.REMOTE;
        }
    }
}
