package com.torlanix.data.model.shopapp.home;

/**
 * A coupon the shop home offers.
 */
public final class ECoupon {
}
