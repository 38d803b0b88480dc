/*
 * Carries only the component given to ComponentConfig, whose getKey it keeps unchanged.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class ModelBConfig extends ComponentConfig {
    public ModelBConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
