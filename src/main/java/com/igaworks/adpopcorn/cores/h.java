package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** The device id for giving a reward to a Unity user: kept in the config, then the reward is given. */
class h implements DeviceIDManger.Listener {

    final e_2 a;

    final String b;

    final String c;

    h(e_2 sdk, String itemId, String usn) {
        a = sdk;
        b = itemId;
        c = usn;
    }

    public void onResult(String adid) {
        a.config.g(adid);
        e_2.giveRewardForUnity(a, b, c, adid);
    }
}
