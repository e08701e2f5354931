package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** The device id for giving a reward: kept in the config, then the reward is given. */
class g implements DeviceIDManger.Listener {

    final e_2 sdk;

    final String itemId;

    g(e_2 sdk, String itemId) {
        this.sdk = sdk;
        this.itemId = itemId;
    }

    public void onResult(String adid) {
        sdk.config.g(adid);
        e_2.giveReward(sdk, itemId, adid);
    }
}
