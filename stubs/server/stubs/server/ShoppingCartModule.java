package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shop's shopping cart, stubs/data/shoppingcart.json: adding a sale page puts it in the cart
 * (or adds to its quantity); the cart lists what was put in. Sale pages are the products of
 * stubs/data/search.json; a sold-out one is refused with the server's message.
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
                items.add(item);
            }
            item.addProperty("qty", item.get("qty").getAsInt() + qty);
            JsonObject added = item.deepCopy();
            added.addProperty("totalQty", total(s, shopId));
            return answer("API0001", null, added);
        });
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

    private static JsonObject product(StubServer s, int shopId, int salePageId) {
        for (JsonElement e : s.data.getAsJsonObject("search").getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("shopId").getAsInt() == shopId && p.get("salePageId").getAsInt() == salePageId) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject answer(String code, String message, JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("returnCode", code);
        a.addProperty("message", message);
        a.add("data", data);
        return a;
    }
}
