/*
 * Answers the sidebar's GraphQL fields from the per-shop entries of the "sidebar" data, and each
 * field gives null for an unknown shop. The five SECTIONS fields return the shop's stored value as
 * it is. Activities are filtered by location. Categories are either tagged as multi-layer or have
 * their subtrees flattened depth-first into id and name pairs. Of the referee REST routes, the
 * setting reads the sidebar shop, while the check reads the "start" data and names the referee
 * whose code is last in the list.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The sidebar's queries (GraphQL): its e-coupons, activities (of a location), promotions, CMS
 * links, categories (in one layer or many), coupons and reward points, the referee toggle of the
 * remote config and a category's recommended brands, from stubs/data/sidebar.json.
 */
public final class SidebarModule {
    private static final String[] SECTIONS = {
        "shopECouponList", "shopIntroduction", "cmsSidebarInfo", "sidebarCouponList", "rewardPointList",
    };

    public static void register(StubServer s) {
        registerReferee(s);
        for (String field : SECTIONS) {
            s.graphql("Query", field, env -> {
                JsonObject shop = shop(s, env.getArgument("shopId"));
                return shop == null ? null : StubServer.plain(shop.get(field));
            });
        }
        // An activity with no locations is held everywhere; one with locations only there (0: any location).
        s.graphql("Query", "activityList", env -> {
            JsonObject shop = shop(s, env.getArgument("shopId"));
            if (shop == null) {
                return null;
            }
            int locationId = env.getArgument("locationId");
            List<Object> activities = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("activityList")) {
                JsonArray locations = e.getAsJsonObject().getAsJsonArray("locationIds");
                if (locationId == 0 || locations.isEmpty() || locations.contains(new JsonPrimitive(locationId))) {
                    activities.add(StubServer.plain(e));
                }
            }
            return activities;
        });
        // Multi-layer: each top category with its sub-categories and theirs; else each top category with all below it in one list.
        s.graphql("Query", "shopCategoryListV2", env -> {
            JsonObject shop = shop(s, env.getArgument("shopId"));
            if (shop == null) {
                return null;
            }
            boolean multiLayer = env.getArgument("isMultiLayer");
            JsonArray list = new JsonArray();
            for (JsonElement e : shop.getAsJsonArray("categories")) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                if (multiLayer) {
                    category.addProperty("__typename", "MultiLayerCategoryListItem");
                } else {
                    JsonArray flat = new JsonArray();
                    flatten(category.getAsJsonArray("childList"), flat);
                    category.add("childList", flat);
                    category.addProperty("__typename", "CategoryListItem");
                }
                list.add(category);
            }
            JsonObject answer = new JsonObject();
            answer.add("categoryList", list);
            return StubServer.plain(answer);
        });
        s.graphql("Query", "remoteConfig", env -> {
            JsonObject shop = shop(s, env.getArgument("shopId"));
            if (shop == null) {
                return null;
            }
            JsonObject config = shop.getAsJsonObject("remoteConfig").deepCopy();
            config.addProperty("__typename", "AndroidRemoteConfig");
            return StubServer.plain(config);
        });
        s.graphql("Query", "layoutTemplate", env -> {
            JsonObject shop = shop(s, env.getArgument("shopId"));
            String categoryId = env.getArgument("categoryId");
            if (shop == null || categoryId == null) {
                return null;
            }
            JsonElement brands = shop.getAsJsonObject("recommendBrands").get(categoryId);
            return brands == null ? new ArrayList<>() : StubServer.plain(brands);
        });
    }

    /** The location-referee setting (REST) and the referee check of a device: the shop's bound referee, from stubs/data/start.json. */
    static void registerReferee(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/location-referee-setting", r -> {
            JsonObject shop = shop(s, Integer.parseInt(r.params.get("shopId")));
            JsonObject answer = new JsonObject();
            answer.addProperty("returnCode", shop == null ? "API1001" : "API0001");
            if (shop != null) {
                answer.add("data", shop.get("locationRefereeSetting"));
            }
            return answer;
        });
        s.rest("GET", "/api/shops/{shopId}/referees/check", r -> {
            JsonObject start = s.data.getAsJsonObject("start");
            JsonObject answer = new JsonObject();
            if (start.get("shopId").getAsInt() != Integer.parseInt(r.params.get("shopId"))) {
                answer.addProperty("returnCode", "API1001");
                return answer;
            }
            JsonArray referees = start.getAsJsonArray("referees");
            JsonObject data = new JsonObject();
            data.addProperty("isHasReferee", !referees.isEmpty());
            if (!referees.isEmpty()) {
                String code = referees.get(referees.size() - 1).getAsJsonObject().get("code").getAsString();
                data.add("refereeName", start.getAsJsonObject("referralCodes").getAsJsonObject(code).get("name"));
            }
            answer.addProperty("returnCode", "API0001");
            answer.add("data", data);
            return answer;
        });
    }

    private static void flatten(JsonArray children, JsonArray into) {
        if (children == null) {
            return;
        }
        for (JsonElement e : children) {
            JsonObject child = e.getAsJsonObject();
            JsonObject leaf = new JsonObject();
            leaf.add("id", child.get("id"));
            leaf.add("name", child.get("name"));
            into.add(leaf);
            flatten(child.getAsJsonArray("childList"), into);
        }
    }

    private static JsonObject shop(StubServer s, int shopId) {
        for (JsonElement e : s.data.getAsJsonObject("sidebar").getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
