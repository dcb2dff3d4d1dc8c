package com.app.tpdd.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 搜索页（占位）。
 */
public class SearchMeizuActivity extends AppCompatActivity {
}
