package com.torlanix.data.model.shopapp.home;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import java.util.ArrayList;

/**
 * The shop home as the API gives it: its components in order, the templates they name, and the
 * shop's promotions.
 */
public final class ShopHomeData {
    public ArrayList<ShopHomeTemplateComponent> Components = new ArrayList<>();
    public ArrayList<LayoutTemplateCodeAndData> Templates = new ArrayList<>();
    public ArrayList<Promotion> Promotions = new ArrayList<>();
}
