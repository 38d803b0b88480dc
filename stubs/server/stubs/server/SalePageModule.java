package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The product page's queries (GraphQL): a sale page's detail, what loads after it (coupons,
 * promotions, hot list, layout, listing, shop categories, settings) and the orders link, from
 * stubs/data/salepage.json; and a category's or a brand's sale-page list (REST), in the asked order, a page at a time
 * (a brand's also with its categories, ads and the shop's other brands); and the shop's stores' stock.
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
        s.rest("GET", "/api/shops/{shopId}/categories/{categoryId}/salepages", r -> {
            JsonObject category = categoryList(s, r.params.get("shopId"), r.params.get("categoryId"));
            if (category == null) {
                return null;
            }
            List<JsonObject> pages = new ArrayList<>();
            category.getAsJsonArray("salePages").forEach(e -> pages.add(e.getAsJsonObject()));
            Comparator<JsonObject> order = order(r.query.get("orderBy"));
            if (order != null) {
                pages.sort(order);
            }
            int start = Integer.parseInt(r.query.getOrDefault("startIndex", "0"));
            int count = Integer.parseInt(r.query.getOrDefault("maxCount", "20"));
            JsonArray list = new JsonArray();
            for (int i = start; i < Math.min(pages.size(), start + count); i++) {
                list.add(pages.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("title", category.get("name"));
            data.addProperty("totalSize", pages.size());
            data.add("salePageList", list);
            JsonArray categories = new JsonArray();
            for (JsonElement e : s.data.getAsJsonObject("salepage").getAsJsonArray("categoryLists")) {
                JsonObject other = e.getAsJsonObject();
                if (other.get("shopId").getAsString().equals(r.params.get("shopId"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", other.get("categoryId"));
                    item.add("name", other.get("name"));
                    categories.add(item);
                }
            }
            data.add("categoryList", categories);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        s.rest("GET", "/api/shops/{shopId}/brands/salepages", r -> {
            String shopId = r.params.get("shopId");
            JsonObject brand = brandList(s, shopId, r.query.get("brandName"));
            if (brand == null) {
                return null;
            }
            String categoryId = r.query.get("categoryId");
            List<JsonObject> pages = new ArrayList<>();
            brand.getAsJsonArray("salePages").forEach(e -> {
                JsonObject page = e.getAsJsonObject();
                if (categoryId == null || page.get("categoryId").getAsString().equals(categoryId)) {
                    pages.add(page);
                }
            });
            Comparator<JsonObject> order = order(r.query.get("orderBy"));
            if (order != null) {
                pages.sort(order);
            }
            int start = Integer.parseInt(r.query.getOrDefault("startIndex", "0"));
            int count = Integer.parseInt(r.query.getOrDefault("maxCount", "20"));
            JsonArray list = new JsonArray();
            for (int i = start; i < Math.min(pages.size(), start + count); i++) {
                list.add(pages.get(i));
            }
            // The shop's other brands, for the brand filter.
            JsonArray brands = new JsonArray();
            for (JsonElement e : s.data.getAsJsonObject("salepage").getAsJsonArray("brandLists")) {
                JsonObject other = e.getAsJsonObject();
                if (other.get("shopId").getAsString().equals(shopId)) {
                    JsonObject item = new JsonObject();
                    item.add("brandId", other.get("brandId"));
                    item.add("name", other.get("name"));
                    brands.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("brandId", brand.get("brandId"));
            data.add("brandName", brand.get("name"));
            data.add("brands", brands);
            data.add("categories", brand.get("categories"));
            data.add("ads", brand.get("ads"));
            data.addProperty("totalSize", pages.size());
            data.add("salePageList", list);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        s.rest("GET", "/api/shops/{shopId}/storestock", r -> {
            for (JsonElement e : s.data.getAsJsonObject("salepage").getAsJsonArray("storeStocks")) {
                JsonObject stock = e.getAsJsonObject();
                if (stock.get("shopId").getAsString().equals(r.params.get("shopId"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("data", stock);
                    return answer;
                }
            }
            return null;
        });
        s.graphql("Query", "tradesOrderListUri", env -> StubServer.plain(s.data.getAsJsonObject("salepage").get("tradesOrderListUri")));
    }

    /** The list's order by the app's orderType; Correlation (or none) keeps the stored order. */
    private static Comparator<JsonObject> order(String orderBy) {
        if (orderBy == null) {
            return null;
        }
        switch (orderBy) {
            case "Newest":
                return Comparator.comparing((JsonObject p) -> p.get("onlineDate").getAsString()).reversed();
            case "PriceHighToLow":
                return Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed();
            case "PriceLowToHigh":
                return Comparator.comparingDouble(p -> p.get("price").getAsDouble());
            case "Sales":
                return Comparator.comparingInt((JsonObject p) -> p.get("sales").getAsInt()).reversed();
            case "PageView":
                return Comparator.comparingInt((JsonObject p) -> p.get("pageView").getAsInt()).reversed();
            default:
                return null;
        }
    }

    private static JsonObject categoryList(StubServer s, String shopId, String categoryId) {
        for (JsonElement e : s.data.getAsJsonObject("salepage").getAsJsonArray("categoryLists")) {
            JsonObject list = e.getAsJsonObject();
            if (list.get("shopId").getAsString().equals(shopId) && list.get("categoryId").getAsString().equals(categoryId)) {
                return list;
            }
        }
        return null;
    }

    private static JsonObject brandList(StubServer s, String shopId, String brandName) {
        for (JsonElement e : s.data.getAsJsonObject("salepage").getAsJsonArray("brandLists")) {
            JsonObject list = e.getAsJsonObject();
            if (list.get("shopId").getAsString().equals(shopId) && list.get("name").getAsString().equals(brandName)) {
                return list;
            }
        }
        return null;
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
