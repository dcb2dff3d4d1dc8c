/*
 * Hosts the album list fragment AndroidMNFragmentShenghe full screen.
 */
package com.app.tpdd.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.tpdd.R;
import com.app.tpdd.fragment.AndroidMNFragmentShenghe;

/**
 * 专题：放入专辑列表 AndroidMNFragmentShenghe。
 */
public class MeiZuZhuanTiActivityAD extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mei_zu_zhuan_ti);
        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_mei_zu_zhuan_ti, new AndroidMNFragmentShenghe()).commit();
        }
    }
}
