package com.app.tpdd.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面模板：先取数据（Intent 等），再建界面，再初始化控件；加载由页面自己安排。
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadData();
        initViews(savedInstanceState);
        initVariables();
    }

    protected abstract void initLoadData();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initVariables();
}
