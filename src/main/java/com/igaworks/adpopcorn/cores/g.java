package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** The device id for giving a reward: kept in the config, then the reward is given. */
class g implements DeviceIDManger.Listener {

    final e_2 a;

    final String b;

    g(e_2 sdk, String itemId) {
        a = sdk;
        b = itemId;
    }

    public void onResult(String adid) {
        a.config.g(adid);
        e_2.giveReward(a, b, adid);
    }
}
