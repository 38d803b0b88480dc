package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The design cloud (stubs/data/designcloud.json): GET /api/design-cloud/init-config gives the app's
 * init config; /routes?path=P the route of path P with its page; /pages/{id} a page by id and
 * /pages?tag=T the page tagged T; /components/{id} a component by id. A page's answer carries, as
 * its deps, the templates its components name. Anything not there is a 404.
 */
public final class DesignCloudModule {
    private DesignCloudModule() {
    }

    private static JsonObject data(StubServer s) {
        return s.data.getAsJsonObject("designcloud");
    }

    /** A page with its deps: the templates that its components' deps name. */
    private static JsonObject page(StubServer s, String id) {
        JsonElement page = data(s).getAsJsonObject("pages").get(id);
        if (page == null) {
            return null;
        }
        JsonObject templates = new JsonObject();
        JsonObject all = data(s).getAsJsonObject("templates");
        for (var c : page.getAsJsonObject().getAsJsonObject("component").entrySet()) {
            JsonElement deps = c.getValue().getAsJsonObject().get("deps");
            if (deps != null) {
                for (JsonElement d : deps.getAsJsonArray()) {
                    if (all.has(d.getAsString())) {
                        templates.add(d.getAsString(), all.get(d.getAsString()));
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("page", page);
        JsonObject deps = new JsonObject();
        deps.add("templates", templates);
        answer.add("deps", deps);
        return answer;
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/design-cloud/init-config", r -> data(s).getAsJsonObject("initConfig"));
        s.rest("GET", "/api/design-cloud/routes", r -> {
            for (JsonElement e : data(s).getAsJsonArray("routes")) {
                JsonObject route = e.getAsJsonObject();
                if (route.get("route").getAsString().equals(r.query.get("path"))) {
                    JsonObject answer = page(s, route.get("pageId").getAsString());
                    if (answer != null) {
                        answer.add("route", route);
                    }
                    return answer;
                }
            }
            return null;
        });
        s.rest("GET", "/api/design-cloud/pages/{id}", r -> page(s, r.params.get("id")));
        s.rest("GET", "/api/design-cloud/pages", r -> {
            for (var p : data(s).getAsJsonObject("pages").entrySet()) {
                JsonElement tags = p.getValue().getAsJsonObject().get("tags");
                if (tags != null && tags.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(String.valueOf(r.query.get("tag"))))) {
                    return page(s, p.getKey());
                }
            }
            return null;
        });
        s.rest("GET", "/api/design-cloud/components/{id}", r -> data(s).getAsJsonObject("components").get(r.params.get("id")));
    }
}
