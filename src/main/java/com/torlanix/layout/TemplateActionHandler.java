package com.torlanix.layout;

import app.shophome.items.ShopHomeItem;

/**
 * Receives clicks on home template items.
 */
public interface TemplateActionHandler {
    void onItemClick(ShopHomeItem model);
}
