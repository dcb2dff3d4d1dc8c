package com.app.tpdd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import com.app.tpdd.fragment.AndroidMNFragmentShenghe;
import com.app.tpdd.fragment.MeizuSouyeFragment;
import com.app.tpdd.fragment.PersonalCenteFragment;
import com.app.tpdd.fragment_xin.HomeFragment_Xin;

/**
 * 主页面：底部标签，每个标签一个 Fragment。
 */
public class MainActivity1 extends AppCompatActivity {
    private final Class<?>[] fragments = {HomeFragment_Xin.class, MeizuSouyeFragment.class,
            AndroidMNFragmentShenghe.class, PersonalCenteFragment.class};
    private final int[] tabs = {R.string.home_tab1, R.string.home_tab2, R.string.home_tab3, R.string.home_tab5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        FragmentTabHost tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < fragments.length; i++) {
            View tab = getLayoutInflater().inflate(R.layout.home_tabs_layout, tabHost.getTabWidget(), false);
            ((TextView) tab.findViewById(R.id.tv_tabs_home)).setText(tabs[i]);
            tabHost.addTab(tabHost.newTabSpec(getString(tabs[i])).setIndicator(tab), fragments[i], null);
        }
    }
}
