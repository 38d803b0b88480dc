/*
 * Turns one shop-home template component plus its layout data into a ShopHomeItem. Each nested
 * factory wraps the data in a TemplateModel and the component in its own config type, then copies
 * the config's key into the item. ProductFactory, ListFactory and ItemBFactory build through
 * createItem. CounterFactory, IndexedFactory and ProductBFactory build through createIndexedItem
 * and also store the position. Each factory returns null from the method it does not use, so
 * callers must call the one that matches the factory.
 */
package app.shophome.items;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import homeconfig.CounterConfig;
import homeconfig.IndexedConfig;
import homeconfig.ItemConfig;
import homeconfig.ListConfig;
import homeconfig.ModelConfig;
import homeconfig.ProductBConfig;
import homemodel.TemplateModel;

public abstract class ItemFactory {

    /**
     * Runs for every subclass instance before the subclass body, so AppConfig is prepared before
     * any creation method can be called on that factory.
     */
    public ItemFactory() {
        AppConfig.prepare();
    }

    /**
     * Builds an item without a position; the index-based factories return null here.
     */
    public abstract ShopHomeItem createItem(
        ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData
    );

    /**
     * Builds an item that records index as its position; the factories without positions return
     * null here.
     */
    public abstract ShopHomeItem createIndexedItem(
        ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData, int index
    );


    /* BEGIN PRODUCT FACTORY */

    public static final class ProductFactory extends ItemFactory {

        @Override
        public ShopHomeItem createItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData
        ) {
            // The model wraps the layout data and the config wraps the component; the key can only
            // be read after the config is built.
            TemplateModel model = new TemplateModel(templateData);
            ModelConfig config = new ModelConfig(templateComponent);
            ItemWithModel item = new ItemWithModel();
            item.model = model;
            item.config = config;
            // The key is read once here, so reassigning item.config later leaves item.key at this
            // value.
            item.key = config.getKey();
            return item;
        }

        @Override
        public ShopHomeItem createIndexedItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData, int index
        ) {
            // Product items have no indexed form, so this returns null and callers must use
            // createItem.
            return null;
        }
    }

    /* END PRODUCT FACTORY */


    /* BEGIN COUNTER FACTORY */

    public static final class CounterFactory extends ItemFactory {

        @Override
        public ShopHomeItem createItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData
        ) {
            // Counter items exist only with a position, so this returns null.
            return null;
        }

        @Override
        public ShopHomeItem createIndexedItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData, int index
        ) {
            TemplateModel model = new TemplateModel(templateData);
            CounterConfig config = new CounterConfig(templateComponent);
            CounterItem item = new CounterItem();
            item.model = model;
            item.config = config;
            item.key = config.getKey();
            // The index is stored as given with no range check, so negative or out-of-list values
            // pass through unchanged.
            item.index = index;
            return item;
        }
    }

    /* END COUNTER FACTORY */


    /* BEGIN INDEXED FACTORY */

    public static final class IndexedFactory extends ItemFactory {

        @Override
        public ShopHomeItem createItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData
        ) {
            return null;
        }

        @Override
        public ShopHomeItem createIndexedItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData, int index
        ) {
            TemplateModel model = new TemplateModel(templateData);
            IndexedConfig config = new IndexedConfig(templateComponent);
            IndexedItem item = new IndexedItem();
            item.model = model;
            item.config = config;
            item.key = config.getKey();
            item.index = index;
            return item;
        }
    }

    /* END INDEXED FACTORY */


    /* BEGIN PRODUCT B FACTORY */

    public static final class ProductBFactory extends ItemFactory {

        @Override
        public ShopHomeItem createItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData
        ) {
            // Returns null because ProductItemB is built only through createIndexedItem.
            return null;
        }

        @Override
        public ShopHomeItem createIndexedItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData, int index
        ) {
            // Follows the same steps as CounterFactory but produces a ProductItemB, whose
            // SalePageInfo getters later read the TemplateModel built here.
            TemplateModel model = new TemplateModel(templateData);
            ProductBConfig config = new ProductBConfig(templateComponent);
            ProductItemB item = new ProductItemB();
            item.model = model;
            item.config = config;
            item.key = config.getKey();
            item.index = index;
            return item;
        }
    }

    /* END PRODUCT B FACTORY */


    /* BEGIN LIST FACTORY */

    public static final class ListFactory extends ItemFactory {

        @Override
        public ShopHomeItem createItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData
        ) {
            // Pairs the TemplateModel with a ListConfig inside a SimpleItemB, which reports
            // VIEWTYPE_SIMPLE_B.
            TemplateModel model = new TemplateModel(templateData);
            ListConfig config = new ListConfig(templateComponent);

            SimpleItemB item = new SimpleItemB();
            item.model = model;
            item.config = config;
            item.key = config.getKey();
            return item;
        }

        @Override
        public ShopHomeItem createIndexedItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData, int index
        ) {
            // Returns null because list items carry no position.
            return null;
        }
    }

    /* END LIST FACTORY */


    /* BEGIN ITEM B FACTORY */

    public static final class ItemBFactory extends ItemFactory {

        @Override
        public ShopHomeItem createItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData
        ) {
            // Builds an ItemWithConfig, reported as VIEWTYPE_ITEM_B, from an ItemConfig over the
            // component.
            TemplateModel model = new TemplateModel(templateData);
            ItemConfig config = new ItemConfig(templateComponent);

            ItemWithConfig item = new ItemWithConfig();
            item.model = model;
            item.config = config;
            item.key = config.getKey();
            return item;
        }

        @Override
        public ShopHomeItem createIndexedItem(
            ShopHomeTemplateComponent templateComponent, LayoutTemplateData templateData, int index
        ) {
            // Returns null because this factory builds only through createItem.
            return null;
        }
    }

    /* END ITEM B FACTORY */
}
