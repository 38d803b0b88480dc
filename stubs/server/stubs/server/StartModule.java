/*
 * The app's launch calls (stubs/data/start.json, one shop): the announcement, how the app is updated,
 * the shop's app and static settings, referees, LINE FR codes, push profiles, the design
 * cloud's init info, and over GraphQL whether the app is open, the CMS header and coupon lists.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StartModule {
    private StartModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/app-announcement", r -> shop(s, r.params.get("shopId")) == null ? null
                : shop(s, r.params.get("shopId")).get("announcement"));
        s.rest("GET", "/api/shops/{shopId}/app-update-status", r -> shop(s, r.params.get("shopId")) == null ? null
                : shop(s, r.params.get("shopId")).get("appUpdate"));
        s.rest("GET", "/api/shops/{shopId}/app-settings", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            if (d == null) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.add("settings", d.get("appSettings"));
            answer.add("popupAd", d.get("popupAd"));
            answer.add("productRecommendation", d.get("productRecommendation"));
            return answer;
        });
        s.rest("GET", "/api/shops/{shopId}/static-settings/{group}/{key}", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject group = d == null ? null : d.getAsJsonObject("staticSettings").getAsJsonObject(r.params.get("group"));
            if (group == null || !group.has(r.params.get("key"))) {
                return null;
            }
            JsonObject data = new JsonObject();
            data.add("value", group.get(r.params.get("key")));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // A known code binds the device (its guid) once (API0001, kept in referees); a guid that
        // referees already holds is API2001 with the referrer it was bound to; an unknown code is API1001.
        s.rest("POST", "/api/shops/{shopId}/referees", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            if (d == null) {
                return null;
            }
            JsonObject body = r.json();
            String code = body.has("code") ? body.get("code").getAsString() : "";
            JsonObject referrer = d.getAsJsonObject("referralCodes").getAsJsonObject(code);
            JsonObject answer = new JsonObject();
            if (referrer == null) {
                answer.addProperty("returnCode", "API1001");
                return answer;
            }
            String guid = body.has("guid") ? body.get("guid").getAsString() : "";
            for (JsonElement e : d.getAsJsonArray("referees")) {
                JsonObject bound = e.getAsJsonObject();
                if (bound.get("guid").getAsString().equals(guid)) {
                    answer.addProperty("returnCode", "API2001");
                    answer.add("data", d.getAsJsonObject("referralCodes").get(bound.get("code").getAsString()));
                    return answer;
                }
            }
            JsonObject binding = new JsonObject();
            binding.addProperty("guid", guid);
            binding.addProperty("code", code);
            d.getAsJsonArray("referees").add(binding);
            answer.addProperty("returnCode", "API0001");
            answer.add("data", referrer);
            return answer;
        });
        s.rest("POST", "/api/line-fr", r -> {
            s.data.getAsJsonObject("start").getAsJsonArray("lineFr").add(r.json());
            return Map.of("ReturnCode", "API0001");
        });
        // A device's push profiles: one row for each kind of notification, with its switch.
        s.rest("GET", "/api/push-profiles/{guid}", r -> {
            JsonElement rows = s.data.getAsJsonObject("start").getAsJsonObject("pushProfiles").get(r.params.get("guid"));
            if (rows == null) {
                return null;
            }
            JsonObject data = new JsonObject();
            data.add("APPPushProfileList", rows);
            JsonObject answer = new JsonObject();
            answer.addProperty("ReturnCode", "API0001");
            answer.add("Data", data);
            return answer;
        });
        // Saves the rows sent, each in its device's profiles, replacing the row of the same kind.
        s.rest("POST", "/api/push-profiles", r -> {
            JsonObject profiles = s.data.getAsJsonObject("start").getAsJsonObject("pushProfiles");
            JsonElement sent = r.json().get("appPushProfileDataEntites");
            if (sent == null || !sent.isJsonArray()) {
                return Map.of("ReturnCode", "API1001");
            }
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                String guid = row.has("Guid") ? row.get("Guid").getAsString() : "";
                if (!profiles.has(guid)) {
                    profiles.add(guid, new com.google.gson.JsonArray());
                }
                com.google.gson.JsonArray rows = profiles.getAsJsonArray(guid);
                for (int i = rows.size() - 1; i >= 0; i--) {
                    JsonElement type = rows.get(i).getAsJsonObject().get("ProfileType");
                    if (type != null && type.equals(row.get("ProfileType"))) {
                        rows.remove(i);
                    }
                }
                rows.add(row);
            }
            return Map.of("ReturnCode", "API0001");
        });
        s.rest("GET", "/api/shops/{shopId}/design-cloud/init-info", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            return d == null ? null : d.get("designCloud");
        });
        s.graphql("Query", "appState", env -> {
            JsonObject d = shop(s, String.valueOf(env.<Integer>getArgument("shopId")));
            return d == null ? null : Map.of("appEnableStatus", Map.of("isEnable", d.get("appEnabled").getAsBoolean()));
        });
        s.graphql("Query", "cmsHeader", env -> {
            JsonObject d = shop(s, String.valueOf(env.<Integer>getArgument("shopId")));
            return d == null ? null : StubServer.plain(d.get("cmsHeader"));
        });
        s.graphql("Query", "eCouponList", env -> {
            JsonObject d = shop(s, String.valueOf(env.<Integer>getArgument("shopId")));
            return d == null ? null : StubServer.plain(d.get("eCoupons"));
        });
        s.graphql("Query", "couponList", env -> {
            JsonObject d = shop(s, String.valueOf(env.<Integer>getArgument("shopId")));
            if (d == null) {
                return null;
            }
            List<Object> coupons = new ArrayList<>();
            for (JsonElement c : d.getAsJsonArray("coupons")) {
                JsonObject coupon = c.getAsJsonObject();
                if (coupon.has("type") && coupon.get("type").getAsString().equals(env.getArgument("type"))) {
                    coupons.add(StubServer.plain(c));
                }
            }
            return coupons;
        });
    }

    /** The shop's data, or null for another shop. */
    private static JsonObject shop(StubServer s, String shopId) {
        JsonObject d = s.data.getAsJsonObject("start");
        return d.get("shopId").getAsString().equals(shopId) ? d : null;
    }
}
