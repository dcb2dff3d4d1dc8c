package com.app.tpdd.androidbizhi.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 搜索页（占位）。
 */
public class SearchAndroidSPBZActivityNative extends AppCompatActivity {
}
