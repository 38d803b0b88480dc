package homeconfig;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

/**
 * The component an item was built from; its key names the component's block (kind and template
 * code), so items of one component share it.
 */
public abstract class ComponentConfig {
    public final ShopHomeTemplateComponent component;

    public ComponentConfig(ShopHomeTemplateComponent component) {
        this.component = component;
    }

    public String getKey() {
        return component.ComponentName + ":" + component.AdCode;
    }
}
