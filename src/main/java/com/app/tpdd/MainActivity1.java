package com.app.tpdd;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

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
        ViewGroup bar = findViewById(android.R.id.tabs);
        for (int label : tabs) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.home_tabs_layout, bar, false);
            tab.setText(label);
            tab.setOnClickListener(this::show);
            bar.addView(tab);
        }
        show(bar.getChildAt(0));
    }

    private void show(View tab) {
        ViewGroup bar = (ViewGroup) tab.getParent();
        int index = bar.indexOfChild(tab);
        for (int i = 0; i < bar.getChildCount(); i++) bar.getChildAt(i).setSelected(i == index);
        getSupportFragmentManager().beginTransaction().replace(R.id.realtabcontent,
                (Class<? extends Fragment>) fragments[index], null, getString(tabs[index])).commit();
    }
}
