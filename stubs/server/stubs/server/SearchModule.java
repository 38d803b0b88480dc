package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The product search, hot keywords and favourites (GraphQL), from stubs/data/search.json. A search
 * counts its keyword, and the hot keywords are the most counted; the app's enable status comes
 * from stubs/data/start.json, as the launch's REST status does.
 */
public final class SearchModule {
    public static void register(StubServer s) {
        s.graphql("Query", "searchProductByKeyword", env -> {
            int shopId = env.getArgument("shopId");
            String keyword = env.getArgument("keyword");
            boolean partNumber = "PartNumber".equals(env.getArgument("searchType"));
            Map<String, Object> options = env.getArgument("options");
            count(s, shopId, keyword.toLowerCase(Locale.ROOT));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : ofShop(s, "products", shopId)) {
                boolean hit = partNumber ? product.get("partNumber").getAsString().equalsIgnoreCase(keyword)
                        : product.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
                if (hit && passes(product, options)) {
                    found.add(product);
                }
            }
            if (options != null && "Price".equals(options.get("orderBy"))) {
                Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> p.get("price").getAsDouble());
                found.sort("Desc".equals(options.get("orderType")) ? byPrice.reversed() : byPrice);
            }
            Map<String, Object> paging = env.getArgument("paging");
            int start = paging == null ? 0 : Math.min(found.size(), (Integer) paging.get("startIndex"));
            int end = paging == null ? found.size() : Math.min(found.size(), start + (Integer) paging.get("count"));
            List<Object> page = new ArrayList<>();
            for (JsonObject product : found.subList(start, end)) {
                page.add(StubServer.plain(product));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("totalSize", found.size());
            answer.put("salePageList", page);
            return answer;
        });
        s.graphql("Query", "hotKeywords", env -> {
            Integer count = env.getArgument("count");
            List<JsonObject> counts = ofShop(s, "searchCounts", env.getArgument("shopId"));
            counts.sort(Comparator.comparingInt((JsonObject c) -> c.get("count").getAsInt()).reversed());
            List<String> keywords = new ArrayList<>();
            for (JsonObject c : counts.subList(0, count == null ? counts.size() : Math.min(count, counts.size()))) {
                keywords.add(c.get("keyword").getAsString());
            }
            return keywords;
        });
        s.graphql("Query", "favorite", env -> {
            int shopId = env.getArgument("shopId");
            List<Object> favorites = new ArrayList<>();
            for (JsonObject favorite : ofShop(s, "favorites", shopId)) {
                for (JsonObject product : ofShop(s, "products", shopId)) {
                    if (product.get("salePageId").getAsInt() == favorite.get("salePageId").getAsInt()) {
                        favorites.add(StubServer.plain(product));
                    }
                }
            }
            return favorites;
        });
        s.rest("POST", "/api/shops/{shopId}/favorites", r -> {
            int shopId = Integer.parseInt(r.params.get("shopId"));
            int salePageId = r.json().get("salePageId").getAsInt();
            if (!isFavorite(s, shopId, salePageId)) {
                JsonObject f = new JsonObject();
                f.addProperty("shopId", shopId);
                f.addProperty("salePageId", salePageId);
                s.data.getAsJsonObject("search").getAsJsonArray("favorites").add(f);
            }
            return Map.of("returnCode", "API0001", "data", Map.of("salePageId", salePageId, "isFavorite", true));
        });
        s.rest("DELETE", "/api/shops/{shopId}/favorites/{salePageId}", r -> {
            int shopId = Integer.parseInt(r.params.get("shopId"));
            int salePageId = Integer.parseInt(r.params.get("salePageId"));
            java.util.Iterator<JsonElement> it = s.data.getAsJsonObject("search").getAsJsonArray("favorites").iterator();
            while (it.hasNext()) {
                JsonObject f = it.next().getAsJsonObject();
                if (f.get("shopId").getAsInt() == shopId && f.get("salePageId").getAsInt() == salePageId) {
                    it.remove();
                }
            }
            return Map.of("returnCode", "API0001", "data", Map.of("salePageId", salePageId, "isFavorite", false));
        });
    }

    private static boolean isFavorite(StubServer s, int shopId, int salePageId) {
        for (JsonObject f : ofShop(s, "favorites", shopId)) {
            if (f.get("salePageId").getAsInt() == salePageId) {
                return true;
            }
        }
        return false;
    }

    /** The price bounds and whether sold-out pages are shown (they are unless told otherwise). */
    private static boolean passes(JsonObject product, Map<String, Object> options) {
        if (options == null) {
            return true;
        }
        double price = product.get("price").getAsDouble();
        Object min = options.get("minPrice");
        Object max = options.get("maxPrice");
        if (min != null && price < ((Number) min).doubleValue() || max != null && price > ((Number) max).doubleValue()) {
            return false;
        }
        return !Boolean.FALSE.equals(options.get("isIncludeSoldOut")) || !product.get("isSoldOut").getAsBoolean();
    }

    private static void count(StubServer s, int shopId, String keyword) {
        for (JsonObject c : ofShop(s, "searchCounts", shopId)) {
            if (c.get("keyword").getAsString().equals(keyword)) {
                c.addProperty("count", c.get("count").getAsInt() + 1);
                return;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("shopId", shopId);
        c.addProperty("keyword", keyword);
        c.addProperty("count", 1);
        s.data.getAsJsonObject("search").getAsJsonArray("searchCounts").add(c);
    }

    private static List<JsonObject> ofShop(StubServer s, String list, int shopId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonObject("search").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }
}
