package com.igaworks.adpopcorn.cores.common;

import android.util.Log;

/** The SDK's log: level 0 is an error, the others debug. */
public class k {

    public void a(String tag, String message, int level) {
        if (level == 0)
            Log.e(tag, message);
        else
            Log.d(tag, message);
    }

    public void a(String tag, StackTraceElement[] stackTrace, String message, int level) {
        a(tag, stackTrace[0].getClassName() + "." + stackTrace[0].getMethodName() + " : " + message, level);
    }
}
