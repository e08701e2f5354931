package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** The device id for giving a reward to a Unity user: kept in the config, then the reward is given. */
class h implements DeviceIDManger.Listener {

    final e_2 sdk;

    final String itemId;

    final String usn;

    h(e_2 sdk, String itemId, String usn) {
        this.sdk = sdk;
        this.itemId = itemId;
        this.usn = usn;
    }

    public void onResult(String adid) {
        sdk.config.g(adid);
        e_2.giveRewardForUnity(sdk, itemId, usn, adid);
    }
}
