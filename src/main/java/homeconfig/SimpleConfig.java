/*
 * Only a constructor forwarding the component; everything else is ComponentConfig's.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class SimpleConfig extends ComponentConfig {
    public SimpleConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
