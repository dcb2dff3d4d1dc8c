/*
 * Shows a bottom tab bar whose tabs switch between four fragments in the realtabcontent container.
 * onCreate inflates one tab view per label into the android.R.id.tabs bar and selects the first.
 * show then walks all tabs in one transaction: it creates or attaches the chosen fragment and
 * detaches the rest. Each fragment is found again by its tab label used as tag, so the label
 * strings must be distinct.
 */
package com.app.tpdd;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.tpdd.fragment.AndroidMNFragmentShenghe;
import com.app.tpdd.fragment.MeizuSouyeFragment;
import com.app.tpdd.fragment.PersonalCenteFragment;
import com.app.tpdd.fragment_xin.HomeFragment_Xin;

/**
 * 主页面：底部标签，每个标签一个 Fragment。
 */
public class MainActivity1 extends AppCompatActivity {
    /**
     * Parallel to tabs: index i pairs a fragment class with its tab label, and the order matches
     * the tab views added in onCreate.
     */
    private final Class<?>[] fragments = {HomeFragment_Xin.class, MeizuSouyeFragment.class,
            AndroidMNFragmentShenghe.class, PersonalCenteFragment.class};
    private final int[] tabs = {R.string.home_tab1, R.string.home_tab2, R.string.home_tab3, R.string.home_tab5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        ViewGroup bar = findViewById(android.R.id.tabs);
        for (int label : tabs) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.home_tabs_layout, bar, false);
            tab.setText(label);
            tab.setOnClickListener(this::show);
            bar.addView(tab);
        }
        // Opens the first tab, index 0, on start.
        show(bar.getChildAt(0));
    }

    // 与 FragmentTabHost 相同：已建的 Fragment 只 detach / attach，保留各自的视图和数据
    private void show(View tab) {
        // Takes the bar from the clicked view, so tab views must stay direct children of the bar
        // in the same order as tabs.
        ViewGroup bar = (ViewGroup) tab.getParent();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // The fragment tag is the tab's label string. A null result means the tab has never
            // been opened.
            Fragment f = getSupportFragmentManager().findFragmentByTag(getString(tabs[i]));
            boolean on = bar.getChildAt(i) == tab;
            bar.getChildAt(i).setSelected(on);
            if (on && f == null) {
                // First visit: the fragment is created from its class with no arguments. Later
                // visits attach the existing one.
                ft.add(R.id.realtabcontent, (Class<? extends Fragment>) fragments[i], null, getString(tabs[i]));
            } else if (on) {
                ft.attach(f);
            } else if (f != null) {
                ft.detach(f);
            }
        }
        // One commit covers the attach and all detaches, so only one tab's fragment is ever
        // attached.
        ft.commit();
    }
}
