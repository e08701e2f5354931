package com.igaworks.adpopcorn.cores;

import com.igaworks.core.DeviceIDManger;

/** The device id for a reward list: kept in the config, then the list is asked for. */
class i implements DeviceIDManger.Listener {

    final e_2 sdk;

    i(e_2 sdk) {
        this.sdk = sdk;
    }

    public void onResult(String adid) {
        sdk.config.g(adid);
        e_2.requestRewardList(sdk, adid);
    }
}
