/*
 * Activity whose only added behavior is to write a fixed debug message under TAG whenever a new
 * intent reaches an instance that is already running.
 */
package com.cyvotix;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class NoticeDeepLinkActivity extends Activity {

    private static final String TAG = "NoticeDeepLinkActivity";
    public NoticeDeepLinkActivity() {}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d(TAG, "onNewIntentonNewIntentonNewIntentonNewIntentonNewIntentonNewIntentonNewIntentonNewIntentonNewIntentonNewIntentonNewIntentonNewIntentonNewIntent");
    }

}
