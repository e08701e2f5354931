/*
 * Builds the signed reward-list URL. a() stores the server, read from manifest meta-data, together
 * with the keys, and must run before b(). b() encodes app_key, usn and device_key into a query and
 * appends an HMAC-SHA256 signature of that exact encoded query.
 */
package com.igaworks.adpopcorn.cores.e.b;

import android.content.Context;
import android.net.Uri;

import com.igaworks.adpopcorn.cores.common.a;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Builds the reward-list URL, its query signed with the hash key. */
public class b {

    private String server;

    private String appKey;

    private String hashKey;

    private String usn;

    public void a(String appKey, String hashKey, String usn, Context context) {
        this.server = a.a(context, "adpopcorn_reward_server");
        this.appKey = appKey;
        this.hashKey = hashKey;
        this.usn = usn;
    }

    public String b(String deviceKey) throws Exception {
        String query = new Uri.Builder().appendQueryParameter("app_key", appKey)
                .appendQueryParameter("usn", usn)
                .appendQueryParameter("device_key", deviceKey).build().getEncodedQuery();
        // The signature covers the encoded bytes in this parameter order, so changing the order or
        // the encoding changes the sign value.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(hashKey.getBytes("UTF-8"), "HmacSHA256"));
        StringBuilder sign = new StringBuilder();
        // Formats each byte as two lowercase hex digits, taking negative bytes as unsigned (-1
        // becomes ff), which gives 64 characters for the 32-byte digest.
        for (byte x : mac.doFinal(query.getBytes("UTF-8")))
            sign.append(String.format("%02x", x));
        return server + "/rewards?" + query + "&sign=" + sign;
    }
}
