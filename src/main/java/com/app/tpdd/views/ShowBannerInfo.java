/*
 * Fetches the banner list from Constants.bannerurl with the shared HTTP client and, on a non-empty
 * answer, fills the ViewPager with one image page per entry. The pager is then shown and the
 * default image hidden. The constructor only starts the request; all of this happens later in the
 * response callback. A failed request, an empty list or a null parse leaves the views as they
 * were.
 */
package com.app.tpdd.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;
import com.app.tpdd.modle.BannerUrl;
import com.app.tpdd.utils.Constants;
import com.app.tpdd.utils.ImageLoader;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 横幅：取 CMS 的横幅图片放进 ViewPager；取到之前或取不到时显示默认图 ad_defalt。
 */
public class ShowBannerInfo {

    public ShowBannerInfo(final Activity activity, View rlBanner, final ViewPager vpBanner, final ImageView adDefalt) {
        // Asynchronous: the constructor returns at once and the response arrives through the
        // handler's callbacks.
        AsyncHttpClientUtil.getInstance().get(Constants.bannerurl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Gson needs a TypeToken to keep the List element type, which erasure would
                // otherwise lose.
                final List<BannerUrl> list = GsonUtil.buildGson().fromJson(new String(bytes),
                        new TypeToken<List<BannerUrl>>() {
                        }.getType());
                // An empty body parses to null; either way the default image stays visible.
                if (list == null || list.isEmpty()) {
                    return;
                }
                vpBanner.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        // One page per entry, with no wrap-around paging.
                        return list.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        // instantiateItem returns the page view itself as its key, so identity
                        // comparison is enough.
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        ImageView img = new ImageView(activity);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Each page is a fresh ImageView filled from its entry's URL, with a
                        // drawable passed alongside.
                        ImageLoader.LoaderNet(activity, R.drawable.space_zhengfanxing, list.get(position).getUrl(), img);
                        container.addView(img);
                        return img;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        // Removes exactly the view created for this page, so pages dropped outside
                        // the offscreen limit leave no children behind.
                        container.removeView((View) object);
                    }
                });
                // Swapped only after the adapter is set, so the pager is never visible without
                // pages.
                vpBanner.setVisibility(View.VISIBLE);
                adDefalt.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }
}
