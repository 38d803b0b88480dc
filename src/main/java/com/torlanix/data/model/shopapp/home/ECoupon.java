package com.torlanix.data.model.shopapp.home;

/**
 * A coupon the shop home offers.
 */
public final class ECoupon {
    public int Id;
    public String Title;
}
