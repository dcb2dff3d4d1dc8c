/*
 * Sets the activity_city layout and fills its R.id.activity_city container with a new
 * MeiNvPicFragment8 through one fragment transaction.
 */
package com.app.tpdd.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.tpdd.R;
import com.app.tpdd.androidbizhi.fragment.MeiNvPicFragment8;

public class QingChunMeiNvActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);


        getSupportFragmentManager().beginTransaction().replace(R.id.activity_city, new MeiNvPicFragment8()).commit();
    }
}
