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
        // Back-in-stock: the member's notify e-mail (by guid), how many alerts a member has, and a subscribe
        // that keeps the alert (and the e-mail it is sent to) for the member.
        s.rest("GET", "/api/shops/{shopId}/back-in-stock/notify-settings", r -> {
            JsonObject emails = s.data.getAsJsonObject("salepage").getAsJsonObject("backInStock").getAsJsonObject("emails");
            String guid = r.query.get("guid");
            JsonObject email = new JsonObject();
            email.addProperty("email", guid != null && emails.has(guid) ? emails.get(guid).getAsString() : "");
            JsonObject answer = new JsonObject();
            answer.add("emailNotification", email);
            return answer;
        });
        s.rest("GET", "/api/shops/{shopId}/back-in-stock/subscriptions/count", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("count", backInStockCount(s, r.params.get("shopId"), r.query.get("memberCode")));
            return answer;
        });
        s.rest("POST", "/api/shops/{shopId}/back-in-stock/subscriptions", r -> {
            JsonObject body = r.json();
            String email = body.has("email") && !body.get("email").isJsonNull() ? body.get("email").getAsString() : "";
            if (!email.contains("@") || !body.has("salePageId")) {
                return new StubServer.Status(400, null);
            }
            JsonObject backInStock = s.data.getAsJsonObject("salepage").getAsJsonObject("backInStock");
            body.addProperty("shopId", r.params.get("shopId"));
            backInStock.getAsJsonArray("subscriptions").add(body);
            String memberCode = body.has("memberCode") ? body.get("memberCode").getAsString() : "";
            if (!memberCode.isEmpty()) {
                backInStock.getAsJsonObject("emails").addProperty(memberCode, email);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", backInStockCount(s, r.params.get("shopId"), memberCode));
            return answer;
        });
        s.graphql("Query", "tradesOrderListUri", env -> StubServer.plain(s.data.getAsJsonObject("salepage").get("tradesOrderListUri")));
    }

    private static int backInStockCount(StubServer s, String shopId, String memberCode) {
        int count = 0;
        for (JsonElement e : s.data.getAsJsonObject("salepage").getAsJsonObject("backInStock").getAsJsonArray("subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (sub.get("shopId").getAsString().equals(shopId) && sub.has("memberCode")
                    && sub.get("memberCode").getAsString().equals(memberCode)) {
                count++;
            }
        }
        return count;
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
