/*
 * Reuses MeiNvDetailActivity to show one album's pictures by rewriting the launching Intent before
 * the parent sets up the page.
 */
package com.app.tpdd.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.tpdd.R;

/**
 * 一个图集的图片：album_address 返回每行一个图片地址，与 MeiNvDetailActivity 的 MNKEY 相同，
 * 标题为图集名 title。
 */
public class MeinvPicDetailActivity extends MeiNvDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate so the value is already in the Intent when the parent's
        // onCreate runs.
        getIntent().putExtra("MNKEY", getIntent().getStringExtra("album_address"));
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tool_bar_title)).setText(getIntent().getStringExtra("title"));
    }
}
