package com.torlanix.data.model.shopapp.home;

/**
 * One block of the shop home, in order: its kind (ComponentName) and the template code of its
 * entries (AdCode).
 */
public final class ShopHomeTemplateComponent {
    public String ComponentName;
    public String AdCode;
}
