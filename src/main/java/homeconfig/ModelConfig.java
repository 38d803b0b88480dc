/*
 * Declares no members; the type alone tells it apart from other ComponentConfig kinds.
 */
package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public final class ModelConfig extends ComponentConfig {
    public ModelConfig(ShopHomeTemplateComponent component) {
        super(component);
    }
}
