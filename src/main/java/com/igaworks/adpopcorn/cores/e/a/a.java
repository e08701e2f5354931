/*
 * Builds the give-reward URL from two values kept by the first a: the server, read from manifest
 * meta-data under adpopcorn_reward_server, and the usn. That a must run before the second a, which
 * appends six query parameters in a fixed order and URL-encodes each value.
 */
package com.igaworks.adpopcorn.cores.e.a;

import android.content.Context;
import android.net.Uri;

/** Builds the give-reward URL. */
public class a {

    private String server;

    private String usn;

    public void a(String appKey, String usn, Context context) {
        this.server = com.igaworks.adpopcorn.cores.common.a.a(context, "adpopcorn_reward_server");
        this.usn = usn;
    }

    public String a(String sessionKey, String appKey, String deviceKey, String itemId, String adid) {
        return Uri.parse(server + "/give").buildUpon().appendQueryParameter("session_key", sessionKey)
                .appendQueryParameter("app_key", appKey)
                .appendQueryParameter("device_key", deviceKey)
                .appendQueryParameter("item_id", itemId)
                .appendQueryParameter("adid", adid)
                .appendQueryParameter("usn", usn).build().toString();
    }
}
