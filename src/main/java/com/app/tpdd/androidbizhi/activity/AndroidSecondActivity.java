/*
 * Shows the wallpapers of one category on two pager pages, built from the "toyxiangid" extra that
 * the category grid sends. A radio group and the ViewPager mirror each other: checking a button
 * moves the pager, and swiping to a page checks the matching button. The share button opens
 * SearchMeizuActivity, and SplashActivity.istime decides whether the year label or the tab view is
 * shown.
 */
package com.app.tpdd.androidbizhi.activity;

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
import com.app.tpdd.activity.SearchMeizuActivity;
import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.androidbizhi.fragment.AndroidZRFragmentNative;
import com.app.tpdd.androidbizhi.fragment.AndroidZXFragmentNative;
import com.app.tpdd.utils.AndroidPUtil;

public class AndroidSecondActivity extends FragmentActivity {
    private String mzid;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioButton1;
    private RadioButton mRadioButton2;
    private AndroidZXFragmentNative meizuzuixinfragment;//最新
    private AndroidZRFragmentNative meizuzuirefragment;//最热
    private ViewPager mViewPager;
    /**
     * Read from the "order" extra and only stored here.
     */
    private String order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidPUtil.android_p_view(this);
        setContentView(R.layout.activity_meizuhomedetail);
        Intent intent = getIntent();
        mzid = intent.getStringExtra("toyxiangid");
        order = intent.getStringExtra("order");
        // Both fragments are built once per onCreate with the same category id. The pager adapter
        // hands back these instances rather than making new ones.
        meizuzuixinfragment = AndroidZXFragmentNative.newInstance(mzid);
        meizuzuirefragment = AndroidZRFragmentNative.newInstance(mzid);
        mViewPager = (ViewPager) this.findViewById(R.id.id_content);
        mRadioGroup = (RadioGroup) this.findViewById(R.id.radio_shenghe);
        mRadioButton1 = (RadioButton) this.findViewById(R.id.rb_1);
        mRadioButton2 = (RadioButton) this.findViewById(R.id.rb_2);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_1 maps to page 0; any other checked id maps to page 1.
                int rbID = group.getCheckedRadioButtonId();
                if (rbID == R.id.rb_1) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
        // Two fixed pages: index 0 is the AndroidZXFragmentNative instance and index 1 is the
        // AndroidZRFragmentNative one.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return meizuzuixinfragment;
                } else {
                    return meizuzuirefragment;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onCheckedChanged, which sets the pager to the page it
                // is already on. No new page change follows, so the two listeners do not loop.
                if (position == 0) {
                    mRadioButton1.setChecked(true);
                } else {
                    mRadioButton2.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AndroidSecondActivity.this, SearchMeizuActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View tvYear = findViewById(R.id.tv_year);
        View viewTab = findViewById(R.id.view_tab);
        // When istime is set, the year label is hidden and the tab view shown; otherwise both keep
        // their layout visibility.
        if (SplashActivity.istime) {
            tvYear.setVisibility(View.GONE);
            viewTab.setVisibility(View.VISIBLE);
        }
    }

}
