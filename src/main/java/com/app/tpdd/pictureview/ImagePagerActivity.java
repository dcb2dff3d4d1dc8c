/*
 * Full-screen image viewer driven by a serialized PictureConfig that startActivity puts in the
 * Intent. onCreate reads the config back, copies its download flag and placeholder into
 * ImageDetailFragment statics, and gives listData to a pager that makes one fragment per address.
 * A page listener keeps the indicator text in step with the visible page.
 */
package com.app.tpdd.pictureview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;

/**
 * 图片浏览：左右滑动浏览 PictureConfig 中的图片，每页一个 ImageDetailFragment。
 */
public class ImagePagerActivity extends AppCompatActivity {
    private static final String CONFIG = "config";
    private PictureConfig config;
    private TextView indicator;

    public static void startActivity(Context context, PictureConfig config) {
        start(context, ImagePagerActivity.class, config);
    }

    /**
     * Takes the activity class, so a subclass can launch itself and supply its own layout.
     */
    static void start(Context context, Class<?> pager, PictureConfig config) {
        Intent intent = new Intent(context, pager);
        intent.putExtra(CONFIG, config);
        context.startActivity(intent);
    }

    /**
     * Subclasses override this, and the layout must contain views with the ids indicator and
     * pager.
     */
    protected int getLayoutId() {
        return R.layout.activity_image_detail_pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        config = (PictureConfig) getIntent().getSerializableExtra(CONFIG);
        // These statics are set before the adapter is attached, so every fragment it creates sees
        // this config's values.
        ImageDetailFragment.mNeedDownload = config.needDownload;
        ImageDetailFragment.mImageLoading = config.placeHolder;
        indicator = findViewById(R.id.indicator);
        indicator.setVisibility(config.isShowNumber ? View.VISIBLE : View.GONE);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(config.listData.get(position));
            }

            @Override
            public int getCount() {
                return config.listData.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // ViewPager clamps an out-of-range start index, so the clamped getCurrentItem is shown.
        // onPageSelected does not fire when the start page is already current, such as index 0,
        // which is why showPage is called directly.
        pager.setCurrentItem(config.position);
        showPage(pager.getCurrentItem());
    }

    private void showPage(int position) {
        // For example, page index 2 of 5 gives "3/5". If names holds only two entries, the name is
        // dropped and just "3/5" shows.
        String number = (position + 1) + "/" + config.listData.size();
        boolean named = config.names != null && position < config.names.size();
        indicator.setText(named ? number + "  " + config.names.get(position) : number);
    }
}
