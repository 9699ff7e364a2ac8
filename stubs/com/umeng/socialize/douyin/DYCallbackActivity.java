// Stand-in for Umeng share's Douyin callback activity (com.umeng.socialize.douyin): the screen
// Douyin returns to after a share. No share reaches Douyin here, so it has nothing to deliver and
// closes at once.
package com.umeng.socialize.douyin;

import android.app.Activity;
import android.os.Bundle;

public class DYCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
