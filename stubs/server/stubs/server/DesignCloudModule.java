package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The design cloud's pages (stubs/data/designcloud.json): GET /api/design-cloud/routes?path=P gives
 * the route of path P and its page (id, path, the actions its events name, its element tree); a path
 * with no route is a 404.
 */
public final class DesignCloudModule {
    private DesignCloudModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/design-cloud/routes", r -> {
            JsonObject data = s.data.getAsJsonObject("designcloud");
            for (JsonElement e : data.getAsJsonArray("routes")) {
                JsonObject route = e.getAsJsonObject();
                if (route.get("route").getAsString().equals(r.query.get("path"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("route", route);
                    answer.add("page", data.getAsJsonObject("pages").get(route.get("pageId").getAsString()));
                    return answer;
                }
            }
            return null;
        });
    }
}
