package stubs.server;

import static stubs.server.StubServer.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shop's shopping cart, stubs/data/shoppingcart.json: adding a sale page puts it in the cart
 * (or adds to its quantity); the cart lists what was put in. Sale pages are the products of
 * stubs/data/search.json; a sold-out one is refused with the server's message. The native cart
 * removes, selects, changes the quantity of and moves items to the favourites, puts in a send-to-cart
 * code's items, and has the cart calculated: the selected items that are not sold out, the shop's
 * promotions of the promotion engine (stubs/data/promotion.json) over them, the picked shipping
 * area's fee (none from the free-shipping threshold), overweight and the items the area does not
 * deliver. The pay channels and pay/shipping display settings are the data's.
 */
public final class ShoppingCartModule {
    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/shoppingcart", r -> {
            int shopId = Integer.parseInt(r.params.get("shopId"));
            JsonArray items = new JsonArray();
            for (JsonElement e : s.data.getAsJsonObject("shoppingcart").getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                    items.add(e);
                }
            }
            JsonObject cart = new JsonObject();
            cart.add("items", items);
            cart.addProperty("totalQty", total(s, shopId));
            return answer("API0001", null, cart);
        });
        s.rest("POST", "/api/shops/{shopId}/shoppingcart/items", r -> {
            int shopId = Integer.parseInt(r.params.get("shopId"));
            JsonObject body = r.json();
            int salePageId = body.get("salePageId").getAsInt();
            int qty = body.has("qty") ? body.get("qty").getAsInt() : 1;
            JsonObject product = product(s, shopId, salePageId);
            if (product == null) {
                return null;
            }
            if (product.get("isSoldOut").getAsBoolean()) {
                return answer("API1001", "This item is sold out.", null);
            }
            JsonObject item = null;
            JsonArray items = s.data.getAsJsonObject("shoppingcart").getAsJsonArray("items");
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("shopId").getAsInt() == shopId && o.get("salePageId").getAsInt() == salePageId) {
                    item = o;
                }
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("shopId", shopId);
                item.addProperty("salePageId", salePageId);
                item.addProperty("title", product.get("title").getAsString());
                item.addProperty("price", product.get("price").getAsDouble());
                item.addProperty("qty", 0);
                item.addProperty("isSelected", true);
                items.add(item);
            }
            item.addProperty("qty", item.get("qty").getAsInt() + qty);
            JsonObject added = item.deepCopy();
            added.addProperty("totalQty", total(s, shopId));
            return answer("API0001", null, added);
        });
        registerNative(s);
    }

    static void registerNative(StubServer s) {
        s.rest("DELETE", "/api/shops/{shopId}/shoppingcart/items/{salePageId}", r -> {
            JsonObject item = item(s, r);
            if (item == null) {
                return answer("API1002", "The item is not in the cart.", null);
            }
            cart(s).getAsJsonArray("items").remove(item);
            return answer("API0001", null, item);
        });
        s.rest("PUT", "/api/shops/{shopId}/shoppingcart/items/{salePageId}", r -> {
            JsonObject item = item(s, r);
            if (item == null) {
                return answer("API1002", "The item is not in the cart.", null);
            }
            // the item's fields that the request sends: its selection, its quantity
            for (String field : new String[] {"isSelected", "qty"}) {
                if (r.json().has(field)) {
                    item.add(field, r.json().get(field));
                }
            }
            return answer("API0001", null, item);
        });
        s.rest("POST", "/api/shops/{shopId}/shoppingcart/items/{salePageId}/favorite", r -> {
            JsonObject item = item(s, r);
            if (item == null) {
                return answer("API1002", "The item is not in the cart.", null);
            }
            cart(s).getAsJsonArray("items").remove(item);
            JsonArray favorites = s.data.getAsJsonObject("search").getAsJsonArray("favorites");
            boolean known = false;
            for (JsonElement f : favorites) {
                known |= f.getAsJsonObject().get("shopId").equals(item.get("shopId"))
                    && f.getAsJsonObject().get("salePageId").equals(item.get("salePageId"));
            }
            if (!known) {
                JsonObject f = new JsonObject();
                f.add("shopId", item.get("shopId"));
                f.add("salePageId", item.get("salePageId"));
                favorites.add(f);
            }
            return answer("API0001", null, item);
        });
        s.rest("POST", "/api/shops/{shopId}/shoppingcart/send-to-cart/{code}", r -> {
            int shopId = Integer.parseInt(r.params.get("shopId"));
            JsonArray lines = cart(s).getAsJsonObject("sendToCartCodes").getAsJsonArray(r.params.get("code"));
            if (lines == null) {
                return answer("API1003", "This code is unknown.", null);
            }
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = product(s, shopId, line.get("salePageId").getAsInt());
                JsonObject item = null;
                for (JsonElement i : cart(s).getAsJsonArray("items")) {
                    if (i.getAsJsonObject().get("shopId").getAsInt() == shopId && i.getAsJsonObject().get("salePageId").equals(line.get("salePageId"))) {
                        item = i.getAsJsonObject();
                    }
                }
                if (item == null) {
                    item = new JsonObject();
                    item.addProperty("shopId", shopId);
                    item.add("salePageId", line.get("salePageId"));
                    item.add("title", product.get("title"));
                    item.add("price", product.get("price"));
                    item.addProperty("qty", 0);
                    item.addProperty("isSelected", true);
                    cart(s).getAsJsonArray("items").add(item);
                }
                item.addProperty("qty", item.get("qty").getAsInt() + line.get("qty").getAsInt());
            }
            return answer("API0001", null, null);
        });
        s.rest("POST", "/api/shoppingcart/calculate", r -> {
            JsonObject data = r.json().getAsJsonObject("shoppingCartData");
            JsonElement area = data.get("selectedShippingArea");
            JsonObject calculated = calculate(s, data.get("shopId").getAsInt(),
                area == null || area.isJsonNull() ? 0 : area.getAsJsonObject().get("id").getAsLong());
            calculated.remove("promotionList");
            JsonObject v4 = new JsonObject();
            v4.add("shoppingCartData", calculated);
            return v4;
        });
        s.rest("POST", "/api/shoppingcart/promotions", r -> {
            JsonObject request = r.json();
            JsonObject calculated = calculate(s, request.get("shopId").getAsInt(), request.get("shippingAreaId").getAsLong());
            JsonObject data = new JsonObject();
            data.add("promotionList", calculated.get("promotionList"));
            data.add("salePageList", calculated.get("salePageList"));
            return answer("API0001", null, data);
        });
        s.rest("GET", "/api/apps/{appId}/pay-shipping-display-settings", r -> answer("API0001", null, cart(s).get("payShippingDisplaySettings")));
        s.rest("GET", "/api/apps/{appId}/pay-channels", r -> answer("API0001", null, cart(s).get("payChannels")));
    }

    /** The shop's cart calculated for the shipping area (none known: the first). */
    private static JsonObject calculate(StubServer s, int shopId, long areaId) {
        JsonObject cart = s.data.getAsJsonObject("shoppingcart");
        JsonObject area = null;
        for (JsonElement e : cart.getAsJsonArray("shippingAreas")) {
            if (area == null || e.getAsJsonObject().get("id").getAsLong() == areaId) {
                area = e.getAsJsonObject();
            }
        }
        JsonArray pages = new JsonArray();
        JsonArray unmapped = new JsonArray();
        JsonArray selected = new JsonArray();
        double totalPrice = 0;
        int qty = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("shopId").getAsInt() != shopId) {
                continue;
            }
            JsonObject page = item.deepCopy();
            JsonObject product = product(s, shopId, item.get("salePageId").getAsInt());
            page.addProperty("isSoldOut", product != null && product.get("isSoldOut").getAsBoolean());
            pages.add(page);
            if (page.get("isSelected").getAsBoolean() && !page.get("isSoldOut").getAsBoolean()) {
                totalPrice += page.get("price").getAsDouble() * page.get("qty").getAsInt();
                qty += page.get("qty").getAsInt();
                selected.add(page);
                if (area.getAsJsonArray("unmappedSalePageIds").contains(page.get("salePageId"))) {
                    unmapped.add(page);
                }
            }
        }
        // the shop's promotions are the engine's (promotion.json), each calculated over the selected
        // items of its groups as the engine calculates a basket; a members-only one needs the member's
        // scope, which the cart's calls don't carry
        JsonArray promotions = new JsonArray();
        double discount = 0;
        for (JsonElement e : s.data.getAsJsonObject("promotion").getAsJsonArray("promotions")) {
            JsonObject promotion = e.getAsJsonObject();
            if (promotion.get("shopId").getAsInt() != shopId || promotion.has("memberOnly")) {
                continue;
            }
            JsonArray lines = new JsonArray();
            for (JsonElement g : promotion.getAsJsonArray("groups")) {
                for (JsonElement page : selected) {
                    if (g.getAsJsonObject().getAsJsonArray("salePageIds").contains(page.getAsJsonObject().get("salePageId")) && !lines.contains(page)) {
                        lines.add(page);
                    }
                }
            }
            if (lines.isEmpty()) {
                continue;
            }
            JsonObject calculated = PromotionModule.calculate(s, shopId, promotion, lines);
            boolean match = calculated.get("isReached").getAsBoolean();
            JsonObject row = new JsonObject();
            row.add("promotionId", promotion.get("promotionId"));
            row.add("title", promotion.get("title"));
            row.addProperty("promotionTypeTitle", promotion.has("giftRule") ? "Gift" : "Discount");
            row.add("promotionTypeDef", promotion.get("typeDef"));
            row.add("promotionConditionTitle", calculated.get("conditionTitle"));
            row.addProperty("promotionDiscountTitle", "-$" + calculated.get("discountPrice").getAsBigDecimal().toPlainString());
            row.addProperty("isPromotionMatchCondition", match);
            row.addProperty("canUseECoupon", true);
            promotions.add(row);
            discount += match ? calculated.get("discountPrice").getAsDouble() : 0;
        }
        double fee = qty == 0 || totalPrice - discount >= cart.get("freeShippingThreshold").getAsDouble() ? 0 : area.get("fee").getAsDouble();
        JsonObject overweight = new JsonObject();
        overweight.addProperty("isOverweight", qty > cart.get("weightLimit").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("shopId", shopId);
        data.add("salePageList", pages);
        data.add("unMappingCheckoutSalePageList", unmapped);
        data.add("selectedCheckoutShippingTypeGroup", area);
        data.add("shippingAreaList", cart.get("shippingAreas"));
        data.add("selectedShippingArea", area);
        data.add("overweight", overweight);
        data.add("promotionList", promotions);
        data.addProperty("totalPrice", totalPrice);
        data.addProperty("promotionDiscount", discount);
        data.addProperty("shippingFee", fee);
        data.addProperty("totalPayment", totalPrice - discount + fee);
        return data;
    }

    private static JsonObject cart(StubServer s) {
        return s.data.getAsJsonObject("shoppingcart");
    }

    private static JsonObject item(StubServer s, StubServer.Request r) {
        for (JsonElement e : s.data.getAsJsonObject("shoppingcart").getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shopId").getAsString().equals(r.params.get("shopId")) && o.get("salePageId").getAsString().equals(r.params.get("salePageId"))) {
                return o;
            }
        }
        return null;
    }

    private static int total(StubServer s, int shopId) {
        int total = 0;
        for (JsonElement e : s.data.getAsJsonObject("shoppingcart").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                total += e.getAsJsonObject().get("qty").getAsInt();
            }
        }
        return total;
    }

    static JsonObject product(StubServer s, int shopId, long salePageId) {
        for (JsonElement e : s.data.getAsJsonObject("search").getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("shopId").getAsInt() == shopId && p.get("salePageId").getAsLong() == salePageId) {
                return p;
            }
        }
        return null;
    }

}
