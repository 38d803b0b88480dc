/*
 * Declares no members beyond ComponentConfig; getKey gives ComponentName:AdCode.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class CounterConfig extends ComponentConfig {
    public CounterConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
