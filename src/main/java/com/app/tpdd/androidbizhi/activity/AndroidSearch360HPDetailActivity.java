package com.app.tpdd.androidbizhi.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.tpdd.R;
import com.app.tpdd.androidbizhi.fragment.AndroidSearch360HPFragment;

public class AndroidSearch360HPDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_360search);
        // Hosts a new AndroidSearch360HPFragment. replace also swaps out any fragment restored
        // into activity_360 after recreation.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.activity_360, new AndroidSearch360HPFragment()).commit();
    }
}
