/*
 * Runs one HTTP GET on its own thread and reads the whole response body into memory. It then posts
 * the body as UTF-8 text, with the optional key, to the SDK's handler q, using the request type as
 * the message's what. Any failure, from URL parsing to reading, goes to the SDK's a(Exception,
 * int) instead, so only one of the two paths runs per request.
 */
package com.igaworks.adpopcorn.cores;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** A request to the reward server: 2 asks for the reward list, 3 gives a reward. */
class j extends Thread {

    final e_2 sdk;

    final String url;

    final int type;

    final String key;

    j(e_2 sdk, String url, int type) {
        this(sdk, url, type, null);
    }

    j(e_2 sdk, String url, int type, String key) {
        this.sdk = sdk;
        this.url = url;
        this.type = type;
        this.key = key;
    }

    public void run() {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // try-with-resources closes the stream even when a read fails.
            try (InputStream in = new URL(url).openStream()) {
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; )
                    body.write(buffer, 0, read);
            }
            // The array holds the body and then the key, which is null when the three-argument
            // constructor was used.
            sdk.q.obtainMessage(type, new String[] {body.toString("UTF-8"), key}).sendToTarget();
        } catch (Exception exception) {
            sdk.a(exception, type);
        }
    }
}
