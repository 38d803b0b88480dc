/*
 * Wraps a component with no additions; the inherited getKey reads its ComponentName and AdCode.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class PlaceholderConfig extends ComponentConfig {
    public PlaceholderConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
