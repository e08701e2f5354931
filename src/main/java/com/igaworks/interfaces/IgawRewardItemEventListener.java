/*
 * Reward callbacks: one for the fetched pending list, and one for each give's outcome.
 */
package com.igaworks.interfaces;

public interface IgawRewardItemEventListener {

    void onGetRewardInfo(boolean status, String message, IgawRewardItem[] items);

    void onDidGiveRewardItemResult(boolean status, String currencyName, int amount, String rewardKey);
}
