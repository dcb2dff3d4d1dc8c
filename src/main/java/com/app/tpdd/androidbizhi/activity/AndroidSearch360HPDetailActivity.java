package com.app.tpdd.androidbizhi.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.tpdd.R;
import com.app.tpdd.fragment.searchfragment.Search360BZHPFragment;

public class AndroidSearch360HPDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_360search);
        // Hosts a new Search360BZHPFragment for its default keyword. replace also swaps out any
        // fragment restored into activity_360 after recreation.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.activity_360, Search360BZHPFragment.newInstance("文艺")).commit();
    }
}
