/*
 * Serves a shop's home over REST and a hot-sale ranking over GraphQL, both read from the
 * "shophome" data. The home is a deep copy of the shop's entry. Replacing each template's
 * SalePageIds with trimmed sale pages (SalePages and Data) therefore leaves the stored data
 * unchanged. The ranking keeps the shop's pages with a positive count for the period, sorts them
 * by that count descending and keeps the first count.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The shop home (REST) and the hot-sale ranking (GraphQL), from stubs/data/shophome.json.
 */
public final class ShopHomeModule {
    public static void register(StubServer s) {
        // The shop's home: its components and templates, a template's sale pages filled in.
        s.rest("GET", "/api/shops/{shopId}/home", r -> {
            JsonObject data = s.data.getAsJsonObject("shophome");
            JsonObject shop = shop(data, Integer.parseInt(r.params.get("shopId")));
            if (shop == null) {
                return null;
            }
            JsonObject home = shop.deepCopy();
            for (JsonElement t : home.getAsJsonArray("Templates")) {
                JsonObject template = t.getAsJsonObject();
                if (!template.has("SalePageIds")) {
                    continue;
                }
                JsonArray salePages = new JsonArray();
                JsonArray entries = new JsonArray();
                for (JsonElement id : template.remove("SalePageIds").getAsJsonArray()) {
                    JsonObject page = salePage(data, id.getAsInt());
                    if (page != null) {
                        JsonObject shortPage = page.deepCopy();
                        shortPage.remove("Sales");
                        shortPage.remove("ShopId");
                        salePages.add(shortPage);
                        JsonObject entry = shortPage.deepCopy();
                        entry.addProperty("SalePageId", String.valueOf(id.getAsInt()));
                        entries.add(entry);
                    }
                }
                template.add("SalePages", salePages);
                template.add("Data", entries);
            }
            return home;
        });
        // The shop's sale pages by their sales of the period, most first.
        s.graphql("Query", "hotSaleRankingList", env -> {
            int shopId = env.getArgument("shopId");
            int count = env.getArgument("count");
            String period = env.getArgument("period");
            List<JsonObject> pages = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonObject("shophome").getAsJsonArray("salePages")) {
                JsonObject page = e.getAsJsonObject();
                JsonObject sales = page.getAsJsonObject("Sales");
                if (page.get("ShopId").getAsInt() == shopId && sales.has(period) && sales.get(period).getAsInt() > 0) {
                    pages.add(page);
                }
            }
            pages.sort(Comparator.comparingInt((JsonObject p) -> p.getAsJsonObject("Sales").get(period).getAsInt()).reversed());
            List<Object> ranking = new ArrayList<>();
            for (JsonObject page : pages.subList(0, Math.min(count, pages.size()))) {
                JsonObject item = new JsonObject();
                item.add("salePageId", page.get("SalePageId"));
                item.add("title", page.get("Title"));
                item.add("price", page.get("Price"));
                item.add("suggestPrice", page.get("SuggestPrice"));
                item.add("picUrl", page.get("PicUrl"));
                ranking.add(StubServer.plain(item));
            }
            return ranking;
        });
    }

    private static JsonObject shop(JsonObject data, int shopId) {
        for (JsonElement e : data.getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("ShopId").getAsInt() == shopId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject salePage(JsonObject data, int salePageId) {
        for (JsonElement e : data.getAsJsonArray("salePages")) {
            if (e.getAsJsonObject().get("SalePageId").getAsInt() == salePageId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
