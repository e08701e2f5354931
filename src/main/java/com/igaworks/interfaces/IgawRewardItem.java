package com.igaworks.interfaces;

/** A reward that the server holds as pending for this user; give() tells the server it was given. */
public interface IgawRewardItem {

    String getId();

    String getName();

    int getQuantity();

    String getCurrency();

    void give();
}
