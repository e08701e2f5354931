/*
 * Reads one string entry from the application's manifest meta-data. It returns null when the
 * package lookup fails, the bundle is absent, or the key is missing or not a string.
 */
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The app's settings, from the meta-data of its manifest. */
public class a {

    public static String a(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Shortcut for the igaworks_app_key entry.
     */
    public static String b(Context context) {
        return a(context, "igaworks_app_key");
    }
}
