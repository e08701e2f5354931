package com.igaworks.adpopcorn.cores;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Hands a server's answer from the request thread to the SDK on the main thread. */
class f extends Handler {

    final e_2 a;

    f(e_2 sdk, Looper looper) {
        super(looper);
        a = sdk;
    }

    public void handleMessage(Message message) {
        String[] answer = (String[]) message.obj;
        if (message.what == 2)
            a.a(answer[0], a.context);
        else if (message.what == 3)
            a.a(answer[0], answer[1], a.context);
    }
}
