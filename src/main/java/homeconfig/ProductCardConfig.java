/*
 * Passes the component straight to ComponentConfig and overrides nothing, not even getKey.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class ProductCardConfig extends ComponentConfig {
    public ProductCardConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
