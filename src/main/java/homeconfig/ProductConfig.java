/*
 * Nothing beyond the base: ComponentConfig stores the component and builds its key.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class ProductConfig extends ComponentConfig {
    public ProductConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
