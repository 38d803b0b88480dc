package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shop's CMS pages (stubs/data/cms.json): a page with its title, description, top message and
 * modules, and one module of a page by its uuid; a page or module the shop does not have is a 404.
 */
public final class CmsModule {
    private CmsModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/cms/pages/{pageId}", r -> {
            JsonObject page = page(s, r.params.get("shopId"), r.params.get("pageId"));
            return page == null ? null : wrap(page);
        });
        s.rest("GET", "/api/shops/{shopId}/cms/pages/{pageId}/modules/{uuid}", r -> {
            JsonObject page = page(s, r.params.get("shopId"), r.params.get("pageId"));
            if (page == null) {
                return null;
            }
            for (JsonElement m : page.getAsJsonArray("modules")) {
                if (m.getAsJsonObject().get("uuid").getAsString().equals(r.params.get("uuid"))) {
                    return wrap(m.getAsJsonObject());
                }
            }
            return null;
        });
    }

    static JsonObject page(StubServer s, String shopId, String pageId) {
        for (JsonElement e : s.data.getAsJsonObject("cms").getAsJsonArray("pages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("shopId").getAsString().equals(shopId) && p.get("pageId").getAsString().equals(pageId)) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }
}
