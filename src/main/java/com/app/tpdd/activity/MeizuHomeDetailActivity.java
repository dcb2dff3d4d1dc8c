/*
 * Shows two pages, newest and hottest, for one collection. The ids come from the Intent extras
 * mzzxid and mzzrid. A ViewPager holds the two fragments and a RadioGroup mirrors it: the group's
 * listener moves the pager, and the pager's listener checks the matching button. A static switch
 * in SplashActivity decides whether the ad-bearing fragment versions are used and whether the tab
 * bar replaces the year label.
 */
package com.app.tpdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;
import com.app.tpdd.fragment.MeizuZuiReFragment;
import com.app.tpdd.fragment.MeizuZuiReFragmentNativa;
import com.app.tpdd.fragment.MeizuZuiXinFragment;
import com.app.tpdd.fragment.MeizuZuiXinFragmentNativa;
import com.app.tpdd.utils.AndroidPUtil;

/**
 * 魅族合集：最新（mzzxid）、最热（mzzrid）两页。
 */
public class MeizuHomeDetailActivity extends FragmentActivity {
    /**
     * Kept as a field because both listeners below turn pages on it.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidPUtil.android_p_view(this);
        setContentView(R.layout.activity_meizuhomedetail);
        // Both ids go straight to the fragments. A missing extra is passed on as null.
        String zxid = getIntent().getStringExtra("mzzxid");
        String zrid = getIntent().getStringExtra("mzzrid");
        // 与首页搜索入口同一开关：开放时用带广告的页面
        final Fragment[] pages = SplashActivity.istime || SplashActivity.isverson
                ? new Fragment[]{MeizuZuiXinFragmentNativa.newInstance(zxid), MeizuZuiReFragmentNativa.newInstance(zrid)}
                : new Fragment[]{MeizuZuiXinFragment.newInstance(zxid), MeizuZuiReFragment.newInstance(zrid)};
        mViewPager = (ViewPager) findViewById(R.id.id_content);
        // getItem returns the instances built above instead of new ones, so both pages keep the
        // ids chosen in onCreate.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        ((RadioGroup) findViewById(R.id.radio_shenghe)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_1 selects page 1, the second page.
                mViewPager.setCurrentItem(checkedId == R.id.rb_1 ? 0 : 1);
            }
        });
        // Syncs in the other direction when the user swipes. The two listeners do not loop,
        // because checking an already checked button and moving to the current page trigger no
        // further callbacks.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) findViewById(position == 0 ? R.id.rb_1 : R.id.rb_2)).setChecked(true);
            }
        });
        // The share button here opens the search page.
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MeizuHomeDetailActivity.this, SearchMeizuActivity.class));
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the year label and shows the tab bar, which holds the two radio buttons.
        if (SplashActivity.istime) {
            findViewById(R.id.tv_year).setVisibility(View.GONE);
            findViewById(R.id.view_tab).setVisibility(View.VISIBLE);
        }
    }
}
