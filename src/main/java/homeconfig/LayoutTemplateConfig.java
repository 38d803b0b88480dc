/*
 * Holds its component through ComponentConfig; its key is ComponentName, a colon, AdCode.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class LayoutTemplateConfig extends ComponentConfig {
    public LayoutTemplateConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
