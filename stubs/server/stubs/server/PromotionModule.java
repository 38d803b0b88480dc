package stubs.server;

import static stubs.server.StubServer.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 * The promotion engine, stubs/data/promotion.json: a promotion's detail (members-only ones only for
 * a member in its user scopes), its groups' sale pages, and the basket's calculation from the
 * promotion's rules and the items' prices. Sale pages are the products of stubs/data/search.json,
 * their SKUs those in stock of stubs/data/salepage.json (a page with none listed has one SKU, its id).
 */
public final class PromotionModule {
    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/promotions/salepages", r -> {
            JsonObject promotion = promotion(s, shop(r), Integer.parseInt(r.query.get("session")));
            String tag = r.query.containsKey("promotionTag") ? r.query.get("promotionTag") : r.query.get("tagId");
            JsonArray groups = new JsonArray();
            for (JsonElement e : promotion == null ? new JsonArray() : promotion.getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("tagId").getAsString().equals(tag)) {
                    JsonArray pages = new JsonArray();
                    for (JsonElement id : g.getAsJsonArray("salePageIds")) {
                        JsonObject p = ShoppingCartModule.product(s, shop(r), id.getAsLong());
                        JsonObject page = new JsonObject();
                        page.add("salePageId", p.get("salePageId"));
                        page.add("title", p.get("title"));
                        page.add("salePageImageUrl", p.get("picUrl"));
                        page.add("price", p.get("price"));
                        pages.add(page);
                    }
                    JsonObject group = new JsonObject();
                    group.add("tagId", g.get("tagId"));
                    group.add("title", g.get("title"));
                    group.add("salePageList", pages);
                    groups.add(group);
                }
            }
            return answer("API0001", null, groups);
        });
        s.rest("GET", "/api/shops/{shopId}/promotions/{promotionId}/userscopes", r -> {
            JsonObject promotion = promotion(s, shop(r), Integer.parseInt(r.params.get("promotionId")));
            if (promotion == null) {
                return null;
            }
            JsonObject scope = scope(s, promotion, r.query.get("accessToken"), 0);
            if (scope == null && promotion.has("memberOnly")) {
                return answer("API3001", "You are not in this promotion's scope.", null);
            }
            JsonObject data = new JsonObject();
            data.add("memberCardId", scope == null ? null : scope.get("memberCardId"));
            return answer("API0001", null, data);
        });
        s.rest("GET", "/api/shops/{shopId}/promotions/{promotionId}", r -> {
            JsonObject promotion = promotion(s, shop(r), Integer.parseInt(r.params.get("promotionId")));
            if (promotion == null) {
                return null;
            }
            long memberCardId = Long.parseLong(r.query.getOrDefault("memberCardId", "0"));
            if (promotion.has("memberOnly") && scope(s, promotion, null, memberCardId) == null) {
                return answer("API3002", "This promotion is for members only.", null);
            }
            JsonObject detail = new JsonObject();
            for (String key : new String[] {"promotionId", "title", "description", "typeDef", "giftRule"}) {
                detail.add(key, promotion.get(key));
            }
            JsonArray groups = new JsonArray();
            StringBuilder tags = new StringBuilder();
            for (JsonElement e : promotion.getAsJsonArray("groups")) {
                JsonObject group = new JsonObject();
                group.add("tagId", e.getAsJsonObject().get("tagId"));
                group.add("title", e.getAsJsonObject().get("title"));
                groups.add(group);
                tags.append(tags.length() == 0 ? "" : ",").append(e.getAsJsonObject().get("tagId").getAsString());
            }
            detail.add("groupTagIdList", groups);
            detail.addProperty("relatedGroupTagIdList", tags.toString());
            return answer("API0001", null, detail);
        });
        s.rest("GET", "/api/shops/{shopId}/salepages/{salePageId}/v2info", r -> {
            JsonObject p = ShoppingCartModule.product(s, shop(r), Long.parseLong(r.params.get("salePageId")));
            if (p == null) {
                return null;
            }
            JsonArray skus = new JsonArray();
            for (JsonElement e : s.data.getAsJsonObject("salepage").getAsJsonArray("salePages")) {
                JsonObject page = e.getAsJsonObject();
                if (page.get("salePageId").getAsLong() == p.get("salePageId").getAsLong()) {
                    for (JsonElement k : page.getAsJsonObject("detail").getAsJsonObject("mainInfo").getAsJsonArray("skuPropertySetList")) {
                        if (k.getAsJsonObject().get("sellingQty").getAsInt() > 0) {
                            skus.add(sku(k.getAsJsonObject().get("skuId").getAsLong(), k.getAsJsonObject().get("propertyNameSet").getAsString()));
                        }
                    }
                }
            }
            if (skus.isEmpty()) {
                skus.add(sku(p.get("salePageId").getAsLong(), null));
            }
            JsonObject data = new JsonObject();
            data.add("salePageId", p.get("salePageId"));
            data.add("title", p.get("title"));
            data.add("skuList", skus);
            JsonObject info = new JsonObject();
            info.add("data", data);
            return info;
        });
        s.rest("GET", "/api/salepages/{salePageId}/realtime", r -> {
            long id = Long.parseLong(r.params.get("salePageId"));
            for (JsonElement e : s.data.getAsJsonObject("search").getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("salePageId").getAsLong() == id) {
                    return Map.of("salePageId", id, "price", p.get("price").getAsBigDecimal(), "isSoldOut", p.get("isSoldOut").getAsBoolean());
                }
            }
            return null;
        });
        s.rest("GET", "/api/promotions/basket/calculate", r -> {
            JsonObject basket = JsonParser.parseString(r.query.get("basket")).getAsJsonObject();
            int shopId = basket.get("shopId").getAsInt();
            JsonObject promotion = promotion(s, shopId, basket.get("promotionId").getAsInt());
            if (promotion == null) {
                return answer("API3003", "No such promotion.", null);
            }
            return answer("API0001", null, calculate(s, shopId, promotion, basket.getAsJsonArray("salePageList")));
        });
    }

    /**
     * The promotion's calculation over lines of sale pages and quantities, at the server's prices: the
     * discount of the highest rule they reach (rules are listed from the lowest). The basket and the
     * cart are calculated by it alike.
     */
    static JsonObject calculate(StubServer s, int shopId, JsonObject promotion, JsonArray lines) {
        BigDecimal total = BigDecimal.ZERO;
        int pieces = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            int qty = line.get("qty").getAsInt();
            total = total.add(ShoppingCartModule.product(s, shopId, line.get("salePageId").getAsLong()).get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(qty)));
            pieces += qty;
        }
        JsonObject reached = null;
        for (JsonElement e : promotion.getAsJsonArray("rules")) {
            JsonObject rule = e.getAsJsonObject();
            boolean reaches = rule.has("reachPiece") ? pieces >= rule.get("reachPiece").getAsInt()
                    : total.compareTo(rule.get("reachPrice").getAsBigDecimal()) >= 0;
            if (reaches) {
                reached = rule;
            }
        }
        BigDecimal discount = reached == null ? BigDecimal.ZERO
                : reached.has("discount") ? reached.get("discount").getAsBigDecimal()
                : reached.has("rate") ? total.subtract(total.multiply(reached.get("rate").getAsBigDecimal())).setScale(0, RoundingMode.HALF_UP)
                : BigDecimal.ZERO;
        JsonObject data = new JsonObject();
        data.addProperty("totalPrice", total);
        data.addProperty("discountPrice", discount);
        data.addProperty("discountTitle", "Discount " + discount.toPlainString());
        data.addProperty("conditionTitle", reached != null ? reached.get("title").getAsString()
                : "Not reached: " + promotion.getAsJsonArray("rules").get(0).getAsJsonObject().get("title").getAsString());
        data.addProperty("isReached", reached != null);
        return data;
    }

    private static int shop(StubServer.Request r) {
        return Integer.parseInt(r.params.get("shopId"));
    }

    private static JsonObject promotion(StubServer s, int shopId, int promotionId) {
        for (JsonElement e : s.data.getAsJsonObject("promotion").getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("shopId").getAsInt() == shopId && p.get("promotionId").getAsInt() == promotionId) {
                return p;
            }
        }
        return null;
    }

    /** The promotion's user scope that the member's token (or member card) is in, or null. */
    private static JsonObject scope(StubServer s, JsonObject promotion, String accessToken, long memberCardId) {
        for (JsonElement e : s.data.getAsJsonObject("promotion").getAsJsonArray("userScopes")) {
            JsonObject scope = e.getAsJsonObject();
            if (scope.get("shopId").equals(promotion.get("shopId")) && scope.get("promotionId").equals(promotion.get("promotionId"))
                    && (scope.get("accessToken").getAsString().equals(accessToken) || scope.get("memberCardId").getAsLong() == memberCardId)) {
                return scope;
            }
        }
        return null;
    }

    private static JsonObject sku(long id, String property) {
        JsonObject sku = new JsonObject();
        sku.addProperty("saleProductSKUId", id);
        sku.addProperty("propertyName", property);
        return sku;
    }

}
