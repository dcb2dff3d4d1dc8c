/*
 * Shows a feedback form. Tapping the post button hands the typed text, with a subject made from
 * the app name, to whichever app the user chooses through the system share sheet.
 */
package com.app.tpdd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.app.tpdd.R;

/**
 * 意见反馈：写下的内容通过系统的发送（邮件、聊天等）交出去。
 */
public class FaTeiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_tei);
        EditText content = findViewById(R.id.edt_fatie_content);
        findViewById(R.id.btn_fatie_Post).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "意见反馈");
            send.putExtra(Intent.EXTRA_TEXT, content.getText().toString());
            // A chooser is shown each time, so no default app is remembered. The text is sent as
            // typed, even when empty.
            startActivity(Intent.createChooser(send, "发送反馈"));
        });
    }
}
