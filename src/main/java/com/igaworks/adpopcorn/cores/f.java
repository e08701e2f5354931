package com.igaworks.adpopcorn.cores;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Hands a server's answer from the request thread to the SDK on the main thread. */
class f extends Handler {

    final e_2 sdk;

    f(e_2 sdk, Looper looper) {
        super(looper);
        this.sdk = sdk;
    }

    public void handleMessage(Message message) {
        String[] answer = (String[]) message.obj;
        if (message.what == 2)
            sdk.a(answer[0], sdk.context);
        else if (message.what == 3)
            sdk.a(answer[0], answer[1], sdk.context);
    }
}
