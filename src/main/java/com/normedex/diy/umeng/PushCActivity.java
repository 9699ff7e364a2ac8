/*
 * Shows the push layout and logs the launching intent's "key" string extra at error level, without
 * using it for anything else.
 */
package com.normedex.diy.umeng;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.normedex.diy.R;

public class PushCActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        Intent intent =getIntent();
        if (intent!=null){
            Log.e("content===c",":"+intent.getStringExtra("key"));
        }
    }
}
