package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The custom UI query (GraphQL): the shop's pages of a screen, all of them or the one pageType
 * names, from stubs/data/customui.json.
 */
public final class CustomUIModule {
    public static void register(StubServer s) {
        s.graphql("Query", "customUI", env -> {
            int shopId = env.getArgument("shopId");
            String screenType = env.getArgument("screenType");
            String pageType = env.getArgument("pageType");
            List<Object> pages = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonObject("customui").getAsJsonArray("pages")) {
                JsonObject page = e.getAsJsonObject();
                if (page.get("shopId").getAsInt() == shopId && page.get("screenType").getAsString().equals(screenType)
                        && (pageType == null || page.get("pageType").getAsString().equals(pageType))) {
                    pages.add(StubServer.plain(page));
                }
            }
            return Map.of("page", pages);
        });
    }
}
