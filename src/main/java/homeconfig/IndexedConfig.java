/*
 * A final ComponentConfig adding nothing; its key is the component's ComponentName and AdCode.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class IndexedConfig extends ComponentConfig {
    public IndexedConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
