/*
 * Hosts a tabbed pager with one androidTXFragment page per entry in androidTXFragment.TITLESID,
 * each page built from its position index. The TabLayout is bound after the adapter is set, so the
 * tabs take their labels from getPageTitle.
 */
package com.app.tpdd.androidbizhi.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;
import com.app.tpdd.androidbizhi.fragment.androidTXFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 头像大全：androidTXFragment.TITLESID 的每个分类一页，顶部标签切换。
 */
public class AndroidDouTuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_tou_xiang);
        ViewPager pager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed, and the
        // state adapter keeps saved state for pages it drops.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return androidTXFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return androidTXFragment.TITLESID.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Labels are one-based: position 0 shows 分类1 and position 2 shows 分类3.
                return "分类" + (position + 1);
            }
        });
        ((TabLayout) findViewById(R.id.tabs_ziLiao)).setupWithViewPager(pager);
    }
}
