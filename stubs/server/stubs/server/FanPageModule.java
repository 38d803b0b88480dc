package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The shop's fan-page posts (stubs/data/fanpage.json), newest first: GET /api/shops/{shopId}/fanpage/posts. */
public final class FanPageModule {
    private FanPageModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/fanpage/posts", r -> {
            JsonArray posts = new JsonArray();
            for (JsonElement e : s.data.getAsJsonObject("fanpage").getAsJsonArray("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("shopId").getAsString().equals(r.params.get("shopId"))) {
                    JsonObject shown = p.deepCopy();
                    shown.remove("shopId");
                    posts.add(shown);
                }
            }
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            posts.forEach(sorted::add);
            sorted.sort((a, b) -> b.getAsJsonObject().get("createdTime").getAsString()
                    .compareTo(a.getAsJsonObject().get("createdTime").getAsString()));
            JsonArray data = new JsonArray();
            sorted.forEach(data::add);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
    }
}
