/*
 * Holds the SDK's configuration values: app key, hash key, usn, market and advertising id, each
 * behind a setter and a getter. The usn and market setters also write to the private preferences
 * file adpopcorn_parameter. The other values live only in this object's fields.
 */
package com.igaworks.adpopcorn.cores;

import android.content.Context;
import android.content.SharedPreferences;

import com.igaworks.adpopcorn.interfaces.b;

public class a_2 implements b {

    private final SharedPreferences preferences;

    private String appKey;

    private String hashKey;

    private String usn;

    private String market;

    private String adid;

    public a_2(Context context) {
        this.preferences = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
    }

    /**
     * Sets only the two keys it recognizes and ignores any other key; a null key throws, since
     * equals is called on it.
     */
    public void a(String key, String value) {
        if (key.equals("igaworks_app_key"))
            this.appKey = value;
        else if (key.equals("igaworks_hash_key"))
            this.hashKey = value;
    }

    public void b(String appKey) {
        this.appKey = appKey;
    }

    public String b() {
        return this.appKey;
    }

    public String c() {
        return this.hashKey;
    }

    /**
     * apply() writes the preference in the background, so the value is in memory at once and on
     * disk shortly after.
     */
    public void d(String usn) {
        this.usn = usn;
        this.preferences.edit().putString("adpopcorn_sdk_usn", usn).apply();
    }

    public String d() {
        return this.usn;
    }

    public void a(String market) {
        this.market = market;
        this.preferences.edit().putString("adpopcorn_sdk_market", market).apply();
    }

    public String e() {
        return this.market;
    }

    public void g(String adid) {
        this.adid = adid;
    }

    public String g() {
        return this.adid;
    }

    /**
     * True once any adid has been stored by g(String), even an empty one.
     */
    public boolean i() {
        return this.adid != null;
    }
}
