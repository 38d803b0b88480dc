/*
 * A ComponentConfig subtype with no state or behaviour of its own.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class ListConfig extends ComponentConfig {
    public ListConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
