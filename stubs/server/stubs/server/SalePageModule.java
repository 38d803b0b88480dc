package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The product page's queries (GraphQL): a sale page's detail, what loads after it (coupons,
 * promotions, hot list, layout, listing, shop categories, settings) and the orders link, from
 * stubs/data/salepage.json.
 */
public final class SalePageModule {
    private static final String[] EXTRA_FIELDS = {
        "mainInfo", "hotList", "salePageLayout", "salePageListing", "salePageRelated", "regularSalePageSetting", "notKeyPropertyList",
    };

    public static void register(StubServer s) {
        s.graphql("Query", "salePage", env -> {
            JsonObject page = salePage(s, env.getArgument("shopId"), env.getArgument("salePageId"));
            return page == null ? null : StubServer.plain(page.get("detail"));
        });
        for (String field : EXTRA_FIELDS) {
            s.graphql("Query", field, env -> {
                JsonObject page = salePage(s, env.getArgument("shopId"), env.getArgument("salePageId"));
                return page == null ? null : StubServer.plain(page.getAsJsonObject("extra").get(field));
            });
        }
        s.graphql("Query", "tradesOrderListUri", env -> StubServer.plain(s.data.getAsJsonObject("salepage").get("tradesOrderListUri")));
    }

    private static JsonObject salePage(StubServer s, int shopId, String salePageId) {
        for (JsonElement e : s.data.getAsJsonObject("salepage").getAsJsonArray("salePages")) {
            JsonObject page = e.getAsJsonObject();
            if (page.get("shopId").getAsInt() == shopId && page.get("salePageId").getAsString().equals(salePageId)) {
                return page;
            }
        }
        return null;
    }
}
