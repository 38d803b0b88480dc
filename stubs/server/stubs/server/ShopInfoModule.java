/*
 * Finds the shop by its id compared as text. The summary URL points at this server's own port
 * (stub.port or the default), whose second route serves the stored HTML.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shop's introduction (stubs/data/shopinfo.json): GET /api/shops/{shopId}/introduction gives
 * the shop's name, introduction and the address of its summary file; the file storage answers
 * GET /s3/shop-summary/{shopId}.html with the summary's HTML. A shop with none is a 404.
 */
public final class ShopInfoModule {
    private ShopInfoModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/introduction", r -> {
            JsonObject shop = shop(s, r.params.get("shopId"));
            if (shop == null) {
                return null;
            }
            JsonObject data = new JsonObject();
            data.add("shopName", shop.get("shopName"));
            data.add("introduction", shop.get("introduction"));
            JsonObject intro = new JsonObject();
            intro.addProperty("shopSummaryMulHtmlUrl", shop.get("summaryHtml") == null ? null
                    : "http://127.0.0.1:" + Integer.getInteger("stub.port", StubServer.DEFAULT_PORT) + "/s3/shop-summary/" + r.params.get("shopId") + ".html");
            data.add("shopIntroduceData", intro);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        s.rest("GET", "/s3/shop-summary/{file}", r -> {
            JsonObject shop = shop(s, r.params.get("file").replace(".html", ""));
            return shop == null || shop.get("summaryHtml") == null ? null : new StubServer.Html(shop.get("summaryHtml").getAsString());
        });
    }

    private static JsonObject shop(StubServer s, String shopId) {
        for (JsonElement e : s.data.getAsJsonObject("shopinfo").getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("shopId").getAsString().equals(shopId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
