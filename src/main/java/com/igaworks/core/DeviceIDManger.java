/*
 * Keeps one lazily created shared instance, guarded by the synchronized getInstance. It fetches
 * the advertising id on a fresh thread per call, because the Play services lookup blocks. The
 * listener runs on that background thread. When the lookup throws, the listener is never called
 * and only the IGAW_QA error log records the failure.
 */
package com.igaworks.core;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Looks the advertising id up in Google Play services, off the main thread. */
public class DeviceIDManger {

    public interface Listener {
        void onResult(String adid);
    }

    private static DeviceIDManger instance;

    public static synchronized DeviceIDManger getInstance(Context context) {
        if (instance == null)
            instance = new DeviceIDManger();
        return instance;
    }

    public void getAndroidADID(final Context context, final Listener listener) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    listener.onResult(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
                } catch (Exception e) {
                    Log.e("IGAW_QA", "getAndroidADID failed : " + e);
                }
            }
        }).start();
    }
}
