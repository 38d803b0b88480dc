package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Recommendations for the two recommendation SDKs' stand-ins (stubs/data/recommend.json names the
 * scenarios and slots): GET /api/shops/{shopId}/recommendations/scenarios/{id}, .../slots/{id} and
 * .../products/{salePageId} answer the shop's sale pages (stubs/data/salepage.json), at most
 * ?limit= of them, the asked product left out; an unknown scenario or slot is a 404.
 */
public final class RecommendModule {
    private RecommendModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/recommendations/scenarios/{id}", r -> named(s, "scenarios", r));
        s.rest("GET", "/api/shops/{shopId}/recommendations/slots/{id}", r -> named(s, "slots", r));
        s.rest("GET", "/api/shops/{shopId}/recommendations/products/{id}", r ->
                products(s, r.params.get("shopId"), r.params.get("id"), "", r.query.get("limit")));
    }

    private static JsonObject named(StubServer s, String kind, StubServer.Request r) {
        JsonObject entry = s.data.getAsJsonObject("recommend").getAsJsonObject(kind).getAsJsonObject(r.params.get("id"));
        if (entry == null) {
            return null;
        }
        return products(s, r.params.get("shopId"), null, entry.get("title").getAsString(), r.query.get("limit"));
    }

    private static JsonObject products(StubServer s, String shopId, String except, String title, String limit) {
        int max = limit == null ? Integer.MAX_VALUE : Integer.parseInt(limit);
        JsonArray products = new JsonArray();
        for (JsonElement e : s.data.getAsJsonObject("salepage").getAsJsonArray("salePages")) {
            JsonObject page = e.getAsJsonObject();
            JsonObject info = page.getAsJsonObject("detail").getAsJsonObject("mainInfo");
            if (!page.get("shopId").getAsString().equals(shopId) || info.get("salePageId").getAsString().equals(except)
                    || products.size() >= max) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.add("salePageId", info.get("salePageId"));
            p.add("title", info.get("title"));
            p.add("price", info.get("price"));
            JsonArray images = info.getAsJsonArray("imageList");
            p.add("picUrl", images != null && images.size() > 0 ? images.get(0).getAsJsonObject().get("picUrl") : null);
            products.add(p);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("title", title);
        answer.add("products", products);
        return answer;
    }
}
