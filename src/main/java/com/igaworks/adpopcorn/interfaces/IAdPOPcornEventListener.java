/*
 * Single-method callback run when the offerwall page closes.
 */
package com.igaworks.adpopcorn.interfaces;

public interface IAdPOPcornEventListener {

    void OnClosedOfferWallPage();
}
