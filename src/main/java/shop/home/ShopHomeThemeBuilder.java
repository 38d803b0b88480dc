/*
 * Builds shop home list items from template components. addComponent looks up a component's layout
 * data by its ad code in the given map, records that ad code, and appends one item per data entry
 * to entries through the supplied factory. A component with no matching data is logged and
 * skipped. The other public fields are not touched here.
 */
package shop.home;

import android.util.Log;

import app.shophome.items.ItemFactory;
import app.shophome.items.ShopHomeItem;
import app.shop.util.StringUtils;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.shopapp.home.ECoupon;
import com.torlanix.data.model.shopapp.home.Promotion;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import salepage.SalePageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShopHomeThemeBuilder {
    public ArrayList<String> adCodes;
    public int count;
    public ArrayList<ECoupon> coupons;
    public ArrayList<ShopHomeItem> entries;
    public List<InfoModuleItemOfficial> infoModules;
    public ArrayList<Promotion> promotions;
    public RecommendSalePageListReturnCode returnCode;
    public List<SalePageItem> salePages;
    public ShopHomeTemplateComponent templateComponent;
    public HashMap<String, ArrayList<LayoutTemplateData>> templateData;

    /**
     * Writes at error level under the tag TorlaNix, so each skipped component's name shows up in
     * logcat after this fixed prefix.
     */
    public static void logSkip(String message) {
        StringBuilder stringBuilder = new StringBuilder("Shop home theme component SKIP!!! ");
        stringBuilder.append(message);
        message = stringBuilder.toString();
        Log.e("TorlaNix", message);
    }

    public final void addComponent(ItemFactory factory, ShopHomeTemplateComponent shopHomeTemplateComponent, HashMap<String, ArrayList<LayoutTemplateData>> hashMap) {
        String adCode = shopHomeTemplateComponent.AdCode;
        // A null or empty ad code, or one missing from the map, yields null and so falls through
        // to the skip branch below.
        ArrayList<LayoutTemplateData> list = !StringUtils.isNullOrEmpty(adCode) && hashMap.containsKey(adCode) ? hashMap.get(adCode) : null;
        ArrayList<String> adCodes = this.adCodes;
        // The ad code is recorded even when the component is then skipped, and duplicates are
        // kept. adCodes and entries must be non-null before the first call.
        adCodes.add(shopHomeTemplateComponent.AdCode);
        adCodes.contains(shopHomeTemplateComponent.AdCode);
        if (list != null && !list.isEmpty()) {
            int index = 0;
            for (LayoutTemplateData data : list) {
                // Only these factory kinds take the item's position.
                if (!(factory instanceof ItemFactory.CounterFactory) && !(factory instanceof ItemFactory.IndexedFactory) && !(factory instanceof ItemFactory.ProductBFactory)) {
                    this.entries.add(factory.createItem(shopHomeTemplateComponent, data));
                    continue;
                }
                // Positions count from 0 within this component only, so a list of three entries
                // yields items at positions 0, 1 and 2.
                int next = index + 1;
                this.entries.add(factory.createIndexedItem(shopHomeTemplateComponent, data, index));
                index = next;
            }
        } else {
            ShopHomeThemeBuilder.logSkip(shopHomeTemplateComponent.ComponentName);
        }
    }
}
