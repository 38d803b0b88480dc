package com.torlanix.data.model.shopapp.home;

/**
 * A running promotion of the shop.
 */
public final class Promotion {
    public String Title;
}
