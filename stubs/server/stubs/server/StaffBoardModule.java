package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The staff boards' queries (GraphQL): a page of the shop's boards, a page of its works (only those
 * that match every filter), the filters it offers and one work, from stubs/data/staffboard.json.
 */
public final class StaffBoardModule {
    public static void register(StubServer s) {
        s.graphql("Query", "staffBoardList", env -> {
            List<JsonObject> boards = ofShop(s, "boards", env.getArgument("shopId"));
            return page(boards, env.getArgument("pagingOpts"), "board");
        });
        s.graphql("Query", "staffWorkList", env -> {
            List<Map<String, Object>> filters = env.getArgument("filters");
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject work : ofShop(s, "works", env.getArgument("shopId"))) {
                if (matches(work.getAsJsonObject("filters"), filters)) {
                    works.add(work);
                }
            }
            return page(works, env.getArgument("pagingOpts"), "work");
        });
        s.graphql("Query", "staffWorkFilterList", env -> {
            List<Object> groups = new ArrayList<>();
            for (JsonObject group : ofShop(s, "filterGroups", env.getArgument("shopId"))) {
                groups.add(StubServer.plain(group));
            }
            return Map.of("data", groups);
        });
        s.graphql("Query", "staffWork", env -> {
            String workId = env.getArgument("workId");
            for (JsonObject work : ofShop(s, "works", env.getArgument("shopId"))) {
                if (work.get("workId").getAsString().equals(workId)) {
                    return StubServer.plain(work);
                }
            }
            return null;
        });
    }

    private static boolean matches(JsonObject workFilters, List<Map<String, Object>> filters) {
        if (filters == null) {
            return true;
        }
        for (Map<String, Object> filter : filters) {
            if (filter == null) {
                continue;
            }
            JsonElement value = workFilters.get(String.valueOf(filter.get("key")));
            if (value == null || !value.getAsString().equals(filter.get("value"))) {
                return false;
            }
        }
        return true;
    }

    /** The items of one page (all of them without paging) and how many there are in all. */
    private static Map<String, Object> page(List<JsonObject> items, Map<String, Object> paging, String field) {
        int start = paging == null ? 0 : Math.min(items.size(), (Integer) paging.get("startIndex"));
        int end = paging == null ? items.size() : Math.min(items.size(), start + (Integer) paging.get("count"));
        List<Object> page = new ArrayList<>();
        for (JsonObject item : items.subList(start, end)) {
            page.add(StubServer.plain(item));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("totalCount", items.size());
        answer.put(field, page);
        return answer;
    }

    private static List<JsonObject> ofShop(StubServer s, String list, int shopId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonObject("staffboard").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }
}
