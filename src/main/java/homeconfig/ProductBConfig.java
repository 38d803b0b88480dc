/*
 * A final ComponentConfig whose component field and key work as the base class's.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class ProductBConfig extends ComponentConfig {
    public ProductBConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
