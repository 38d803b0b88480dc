package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The coupon centre (stubs/data/coupons.json, one shop): the shop's coupons by tab ("list" the
 * coupons to take, "my" the member's collected ones not used yet, "history" the used ones), by
 * type and channel, ordered by the end of use when asked; a coupon's detail with the member's status; collecting a coupon (it becomes
 * the member's); exchanging points for a coupon (the member's points go down); a member's points;
 * the shop's stores. The member is the one whose guid the call carries.
 */
public final class CouponModule {
    private CouponModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/ecoupons", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            if (d == null) {
                return null;
            }
            String tab = r.query.getOrDefault("tab", "list");
            JsonObject member = member(d, r.query.get("guid"));
            if (!tab.equals("list") && member == null) {
                return answer("API1002", "Please sign in first.", null);
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!matches(c, r.query.get("typeDef"), "ECouponTypeDef") || !inChannel(c, r.query.get("channel"))) {
                    continue;
                }
                boolean collected = member != null && member.getAsJsonArray("collected").contains(c.get("ECouponId"));
                boolean used = member != null && member.getAsJsonArray("used").contains(c.get("ECouponId"));
                boolean shown = tab.equals("list") || (tab.equals("my") ? collected && !used : used);
                if (shown) {
                    list.add(withStatus(c, member));
                }
            }
            String sort = r.query.get("sort");
            if (sort != null && !sort.isEmpty()) {
                // UsingCloseToFar: the coupon whose use ends first comes first; UsingFarToClose the reverse.
                java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
                list.forEach(sorted::add);
                java.util.Comparator<JsonElement> byEnd = java.util.Comparator.comparing(
                        e -> java.time.OffsetDateTime.parse(e.getAsJsonObject().get("EndDateTime").getAsString()));
                sorted.sort(sort.equals("UsingFarToClose") ? byEnd.reversed() : byEnd);
                list = new JsonArray();
                sorted.forEach(list::add);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return answer("API0001", null, data);
        });
        s.rest("GET", "/api/shops/{shopId}/ecoupons/{id}", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject c = d == null ? null : coupon(d, r.params.get("id"));
            return c == null ? null : answer("API0001", null, withStatus(c, member(d, r.query.get("guid"))));
        });
        // Collecting a free coupon makes it the member's; a coupon sold for points is exchanged.
        s.rest("POST", "/api/shops/{shopId}/members/{guid}/ecoupons/{id}", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject c = d == null ? null : coupon(d, r.params.get("id"));
            if (c == null) {
                return null;
            }
            JsonObject member = member(d, r.params.get("guid"));
            if (member == null) {
                return answer("API1002", "Please sign in first.", null);
            }
            if (c.get("ExchangePoint").getAsInt() > 0) {
                return answer("API1003", "This coupon is exchanged for points.", null);
            }
            if (member.getAsJsonArray("collected").contains(c.get("ECouponId"))) {
                return answer("API1004", "You have already collected this coupon.", null);
            }
            member.getAsJsonArray("collected").add(c.get("ECouponId"));
            return answer("API0001", null, withStatus(c, member));
        });
        s.rest("POST", "/api/shops/{shopId}/ecoupons/{id}/exchange", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject c = d == null ? null : coupon(d, r.params.get("id"));
            if (c == null) {
                return null;
            }
            JsonObject member = member(d, r.query.get("guid"));
            if (member == null) {
                return answer("API1002", "Please sign in first.", null);
            }
            int cost = c.get("ExchangePoint").getAsInt();
            int points = member.get("points").getAsInt();
            if (points < cost) {
                return answer("API1005", "Not enough points: this coupon needs " + cost + " points, you have " + points + ".", null);
            }
            member.addProperty("points", points - cost);
            member.getAsJsonArray("collected").add(c.get("ECouponId"));
            return answer("API0001", null, withStatus(c, member));
        });
        s.rest("GET", "/api/shops/{shopId}/members/{guid}/points", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject member = d == null ? null : member(d, r.params.get("guid"));
            if (member == null) {
                return null;
            }
            JsonObject data = new JsonObject();
            data.add("balancePoint", member.get("points"));
            return answer("API0001", null, data);
        });
        s.rest("GET", "/api/shops/{shopId}/stores", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            return d == null ? null : answer("API0001", null, d.get("stores"));
        });
    }

    private static boolean matches(JsonObject coupon, String wanted, String field) {
        return wanted == null || wanted.isEmpty() || wanted.equals("All") || coupon.get(field).getAsString().equals(wanted);
    }

    /** Online coupons are used in the online store, offline ones in the shop's stores. */
    private static boolean inChannel(JsonObject coupon, String channel) {
        return channel == null || channel.isEmpty() || channel.equals("All")
                || coupon.get("Is" + channel).getAsBoolean();
    }

    /** The coupon with the member's status: collected, used, and the member's points. */
    private static JsonObject withStatus(JsonObject coupon, JsonObject member) {
        JsonObject c = coupon.deepCopy();
        c.addProperty("IsCollected", member != null && member.getAsJsonArray("collected").contains(coupon.get("ECouponId")));
        c.addProperty("IsUsed", member != null && member.getAsJsonArray("used").contains(coupon.get("ECouponId")));
        return c;
    }

    private static JsonObject answer(String code, String message, JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("returnCode", code);
        a.addProperty("message", message);
        a.add("data", data);
        return a;
    }

    private static JsonObject coupon(JsonObject d, String id) {
        for (JsonElement e : d.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("ECouponId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject member(JsonObject d, String guid) {
        return guid == null ? null : d.getAsJsonObject("members").getAsJsonObject(guid);
    }

    /** The shop's data, or null for another shop. */
    private static JsonObject shop(StubServer s, String shopId) {
        JsonObject d = s.data.getAsJsonObject("coupons");
        return d.get("shopId").getAsString().equals(shopId) ? d : null;
    }
}
