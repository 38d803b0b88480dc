/*
 * Process-wide singleton holding the current ShopHomeTemplate. getInstance uses double-checked
 * locking on a volatile field, so concurrent first calls create one instance.
 */
package app.shop.util;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate;

public final class ShopHomeTemplateHolder {
    public static volatile ShopHomeTemplateHolder instance;
    public ShopHomeTemplate template;

    public static ShopHomeTemplateHolder getInstance() {
        if (instance == null) {
            synchronized (ShopHomeTemplateHolder.class) {
                if (instance == null) {
                    instance = new ShopHomeTemplateHolder();
                }
            }
        }
        return instance;
    }
}
