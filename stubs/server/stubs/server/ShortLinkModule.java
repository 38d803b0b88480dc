package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The link shortener (stubs/data/shortlinks.json): POST /api/shops/{shopId}/short-links {url}
 * keeps the link under a new code (the same link keeps its code) and answers its short URL;
 * GET /s/{code} answers the kept link (a 404 for an unknown code).
 */
public final class ShortLinkModule {
    private ShortLinkModule() {
    }

    public static void register(StubServer s) {
        s.rest("POST", "/api/shops/{shopId}/short-links", r -> {
            JsonElement url = r.json().get("url");
            if (url == null || url.isJsonNull() || url.getAsString().isEmpty()) {
                return null;
            }
            JsonObject links = s.data.getAsJsonObject("shortlinks").getAsJsonObject("links");
            String code = null;
            for (String key : links.keySet()) {
                if (links.get(key).getAsString().equals(url.getAsString())) {
                    code = key;
                }
            }
            if (code == null) {
                code = Integer.toString(1000 + links.size(), 36);
                links.addProperty(code, url.getAsString());
            }
            JsonObject data = new JsonObject();
            data.addProperty("shortUrl", s.data.getAsJsonObject("shortlinks").get("base").getAsString() + code);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        s.rest("GET", "/s/{code}", r -> {
            JsonElement url = s.data.getAsJsonObject("shortlinks").getAsJsonObject("links").get(r.params.get("code"));
            if (url == null) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.add("url", url);
            return answer;
        });
    }
}
