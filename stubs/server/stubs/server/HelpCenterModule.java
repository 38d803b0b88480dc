package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The help centre: articles by id and locale, their attachments, and the view count that the
 * app's stats call raises. An article that the data doesn't hold in that locale is a 404.
 */
public final class HelpCenterModule {
    private HelpCenterModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/v2/help_center/{locale}/articles/{article}", r -> {
            JsonObject article = article(s, r.params.get("locale"), id(r.params.get("article")));
            if (article == null) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.add("article", article);
            return answer;
        });
        s.rest("GET", "/api/v2/help_center/{locale}/articles/{article}/attachments.json", r -> {
            long id = id(r.params.get("article"));
            if (article(s, r.params.get("locale"), id) == null) {
                return null;
            }
            int perPage = Integer.parseInt(r.query.getOrDefault("per_page", "30"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonObject("helpcenter").getAsJsonArray("attachments")) {
                if (e.getAsJsonObject().get("article_id").getAsLong() == id && list.size() < perPage) {
                    list.add(e);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("article_attachments", list);
            return answer;
        });
        s.rest("POST", "/api/v2/help_center/{locale}/articles/{article}/stats/view.json", r -> {
            JsonObject article = article(s, r.params.get("locale"), id(r.params.get("article")));
            if (article == null) {
                return null;
            }
            article.addProperty("view_count", article.get("view_count").getAsInt() + 1);
            return new JsonObject();
        });
    }

    /** The path's article part: "360001.json" or "360001". */
    private static long id(String part) {
        try {
            return Long.parseLong(part.replaceFirst("\\.json$", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject article(StubServer s, String locale, long id) {
        for (JsonElement e : s.data.getAsJsonObject("helpcenter").getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsLong() == id && a.get("locale").getAsString().equalsIgnoreCase(locale)) {
                return a;
            }
        }
        return null;
    }
}
