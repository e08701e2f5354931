package com.igaworks.adpopcorn.cores;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** A request to the reward server: 2 asks for the reward list, 3 gives a reward. */
class j extends Thread {

    final e_2 a;

    final String b;

    final int c;

    final String d;

    j(e_2 sdk, String url, int type) {
        this(sdk, url, type, null);
    }

    j(e_2 sdk, String url, int type, String key) {
        a = sdk;
        b = url;
        c = type;
        d = key;
    }

    public void run() {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = new URL(b).openStream()) {
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; )
                    body.write(buffer, 0, read);
            }
            a.q.obtainMessage(c, new String[] {body.toString("UTF-8"), d}).sendToTarget();
        } catch (Exception exception) {
            a.a(exception, c);
        }
    }
}
