/*
 * Builds a tabbed pager inside this fragment, with one MnZiliaoFragmentItem page per entry in
 * Constants.MNID and tab labels from TITLES. Pages are created from their position index, and the
 * tabs are bound after the adapter so they pick up getPageTitle.
 */
package com.app.tpdd.androidbizhi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.tpdd.R;
import com.app.tpdd.utils.Constants;
import com.google.android.material.tabs.TabLayout;

/**
 * 美女图集：每个分类（Constants.MNID）一页 MnZiliaoFragmentItem，顶部标签切换。
 */
public class MeiNvPicFragment8 extends Fragment {
    /** 与 Constants.MNID 一一对应的分类名。 */
    public static final String[] TITLES = {"清纯", "可爱", "文艺", "街拍"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meinv_fenlei_fragment_home, container, false);
        ViewPager pager = view.findViewById(R.id.view_pager);
        // Uses the child fragment manager because the pages live inside this fragment, not
        // directly in the activity.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return MnZiliaoFragmentItem.newInstance(position);
            }

            @Override
            public int getCount() {
                return Constants.MNID.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexed by the same position as Constants.MNID, so TITLES needs at least as many
                // entries or this throws ArrayIndexOutOfBoundsException.
                return TITLES[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs_ziLiao)).setupWithViewPager(pager);
        return view;
    }
}
