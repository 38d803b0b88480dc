/*
 * Only passes its component to ComponentConfig, so its key and field come from there.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class ItemConfig extends ComponentConfig {
    public ItemConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
