package stubs.server;

import static stubs.server.StubServer.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The coupon centre (stubs/data/coupons.json, one shop): the shop's coupons by tab ("list" the
 * coupons to take, "my" the member's collected ones not used yet, "history" the used ones), by
 * type and channel, ordered by the end of use when asked; a coupon's detail with the member's status; collecting a coupon (it becomes
 * the member's); exchanging points for a coupon, by its id or its code (the member's points go
 * down, the exchange is kept) and refunding an exchange (the points come back); a member's points
 * and loyalty balance; the shop's stores; the refund toggle; the member's coupons of the brand; the
 * products a coupon applies to (its SalePageIds) by category in pages, and their categories; the
 * member's status list (with the member's own using window of a relative coupon, from collecting
 * it). The member is the one whose guid the call carries.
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
                    list.add(listed(d, c, member));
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
            collect(member, c);
            return answer("API0001", "The coupon is yours.", withStatus(c, member));
        });
        s.rest("POST", "/api/shops/{shopId}/ecoupons/{id}/exchange", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject c = d == null ? null : coupon(d, r.params.get("id"));
            if (c == null) {
                return null;
            }
            JsonObject member = member(d, r.query.get("guid"));
            JsonObject refused = exchange(d, c, member, "Online", null);
            JsonObject done = refused != null ? refused : answer("API0001", "Exchanged. The coupon is in My coupons.", null);
            JsonObject code = new JsonObject();
            code.add("ReturnCode", done.get("returnCode"));
            code.add("Message", done.get("message"));
            return code;
        });
        // The detail's exchange names the coupon by its code, with where it is taken (Online, or
        // Offline at a store).
        s.rest("POST", "/api/shops/{shopId}/ecoupons/exchange", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject c = null;
            for (JsonElement e : d == null ? new JsonArray() : d.getAsJsonArray("coupons")) {
                JsonElement code = e.getAsJsonObject().get("CouponCode");
                if (code != null && code.getAsString().equals(r.query.get("couponCode"))) {
                    c = e.getAsJsonObject();
                }
            }
            if (c == null) {
                return d == null ? null : answer("API1006", "There is no coupon of this code.", null);
            }
            JsonObject member = member(d, r.query.get("guid"));
            JsonObject refused = exchange(d, c, member, r.query.getOrDefault("deliveryType", "Online"), r.query.get("locationId"));
            if (refused != null) {
                return refused;
            }
            JsonArray exchanged = member.getAsJsonArray("exchanged");
            JsonObject data = new JsonObject();
            data.add("exchangedCouponId", exchanged.get(exchanged.size() - 1).getAsJsonObject().get("ExchangedCouponId"));
            return answer("API0001", "Exchanged. The coupon is in My coupons.", data);
        });
        // A refund gives the member the points back and takes the exchanged coupon away, while the
        // shop allows refunds and the coupon is not used.
        s.rest("POST", "/api/shops/{shopId}/ecoupons/exchanged/{id}/refund", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject member = d == null ? null : member(d, r.query.get("guid"));
            if (member == null) {
                return d == null ? null : answer("API1002", "Please sign in first.", null);
            }
            if (!d.get("refundExchangePointEnabled").getAsBoolean()) {
                return answer("API1007", "Refunds are off.", null);
            }
            JsonArray exchanged = member.getAsJsonArray("exchanged");
            for (int i = 0; i < exchanged.size(); i++) {
                JsonObject x = exchanged.get(i).getAsJsonObject();
                if (x.get("ExchangedCouponId").getAsString().equals(r.params.get("id"))) {
                    if (member.getAsJsonArray("used").contains(x.get("ECouponId"))) {
                        return answer("API1008", "This coupon is used.", null);
                    }
                    member.addProperty("points", member.get("points").getAsInt() + x.get("Points").getAsInt());
                    member.getAsJsonArray("collected").remove(x.get("ECouponId"));
                    exchanged.remove(i);
                    return answer("API0001", null, refundToggle(d));
                }
            }
            return answer("API1009", "There is no such exchange.", null);
        });
        s.rest("GET", "/api/shops/{shopId}/o2o/refund-exchange-point-enabled", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            return d == null ? null : answer("API0001", null, refundToggle(d));
        });
        s.rest("GET", "/api/shops/{shopId}/ecoupons/{id}/member-status", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject c = d == null ? null : coupon(d, r.params.get("id"));
            if (c == null) {
                return null;
            }
            JsonObject member = member(d, r.query.get("guid"));
            JsonObject status = new JsonObject();
            boolean held = member != null && member.getAsJsonArray("collected").contains(c.get("ECouponId"));
            JsonElement exchangedId = null;
            if (member != null) {
                for (JsonElement e : member.getAsJsonArray("exchanged")) {
                    if (e.getAsJsonObject().get("ECouponId").equals(c.get("ECouponId"))) {
                        exchangedId = e.getAsJsonObject().get("ExchangedCouponId");
                    }
                }
            }
            status.addProperty("HasNormalCoupon", held);
            status.addProperty("IsUsed", member != null && member.getAsJsonArray("used").contains(c.get("ECouponId")));
            status.add("ExchangedCouponId", exchangedId);
            status.addProperty("CouponType", !held ? null : exchangedId != null ? "PointExchange" : "Normal");
            return answer("API0001", null, status);
        });
        // The member's status with each coupon they hold (one coupon when the body names it): used
        // or not, the member's own using window (from collecting, for a relative coupon), the
        // member's coupon id and the store and channel of a point exchange.
        s.rest("POST", "/api/members/ecoupon-status-list", r -> {
            JsonObject d = s.data.getAsJsonObject("coupons");
            JsonObject body = r.json();
            JsonObject member = member(d, body.has("guid") ? body.get("guid").getAsString() : null);
            long only = body.has("eCouponId") ? body.get("eCouponId").getAsLong() : 0;
            JsonArray list = new JsonArray();
            for (JsonElement id : member == null ? new JsonArray() : member.getAsJsonArray("collected")) {
                JsonObject c = coupon(d, id.getAsString());
                if (c == null || (only != 0 && only != id.getAsLong())) {
                    continue;
                }
                JsonObject status = new JsonObject();
                status.add("ECouponId", id);
                status.addProperty("HasNormalCoupon", true);
                status.addProperty("IsUsed", member.getAsJsonArray("used").contains(id));
                String[] window = usingWindow(c, collectedAt(member, id));
                status.addProperty("UsingStartDateTime", window[0]);
                status.addProperty("UsingEndDateTime", window[1]);
                status.addProperty("CouponType", "Normal");
                for (JsonElement e : member.getAsJsonArray("exchanged")) {
                    JsonObject x = e.getAsJsonObject();
                    if (x.get("ECouponId").equals(id)) {
                        status.addProperty("CouponType", "PointExchange");
                        status.add("ExchangedCouponId", x.get("ExchangedCouponId"));
                        status.add("ECouponSlaveExchangeChannelType", x.get("DeliveryType"));
                        boolean atStore = x.has("LocationId") && !x.get("LocationId").isJsonNull();
                        status.addProperty("IsExchangeLocation", atStore);
                        if (atStore) {
                            status.addProperty("ExchangeLocationId", x.get("LocationId").getAsInt());
                        }
                    }
                }
                list.add(status);
            }
            JsonObject answer = new JsonObject();
            answer.add("MemberECouponStatusList", list);
            return answer;
        });
        s.rest("GET", "/api/shops/{shopId}/loyalty-points", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject member = d == null ? null : member(d, r.query.get("guid"));
            if (member == null) {
                return d == null ? null : answer("API1002", "Please sign in first.", null);
            }
            JsonObject data = new JsonObject();
            data.add("totalBalancePoint", member.get("points"));
            return answer("API0001", null, data);
        });
        s.rest("GET", "/api/shops/{shopId}/o2o/locations", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            if (d == null) {
                return null;
            }
            JsonArray lists = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("stores")) {
                JsonObject store = new JsonObject();
                store.add("locationId", e.getAsJsonObject().get("LocationId"));
                store.add("name", e.getAsJsonObject().get("Name"));
                store.add("outerLocationCode", e.getAsJsonObject().get("OuterLocationCode"));
                lists.add(store);
            }
            JsonObject datum = new JsonObject();
            datum.add("lists", lists);
            JsonObject root = new JsonObject();
            root.add("datum", datum);
            return root;
        });
        // The member's coupons of the brand, narrowed to the asked coupon ids, with their outer-use
        // link and code.
        s.rest("GET", "/api/brands/{brandId}/members/{memberId}/coupons", r -> {
            JsonObject d = s.data.getAsJsonObject("coupons");
            JsonObject member = member(d, r.params.get("memberId"));
            if (!d.get("brandId").getAsString().equals(r.params.get("brandId")) || member == null) {
                return null;
            }
            String ids = r.query.getOrDefault("couponIds", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                boolean asked = ids.isEmpty() || java.util.Arrays.asList(ids.split(",")).contains(c.get("ECouponId").getAsString());
                if (asked && member.getAsJsonArray("collected").contains(c.get("ECouponId"))) {
                    JsonObject m = new JsonObject();
                    m.add("couponId", c.get("ECouponId"));
                    m.add("offlineUseOuterUrl", c.get("OfflineUseOuterUrl"));
                    m.add("offlineUseOuterCode", c.get("OfflineUseOuterCode"));
                    list.add(m);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return answer("API0001", null, data);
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
        // The categories of the products a coupon applies to, and those products of a category (0
        // is every one) in pages.
        s.rest("GET", "/api/shops/{shopId}/ecoupons/{id}/product-categories", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject c = d == null ? null : coupon(d, r.params.get("id"));
            if (c == null) {
                return null;
            }
            JsonArray categories = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("productCategories")) {
                if (!products(d, c, e.getAsJsonObject().get("id").getAsInt()).isEmpty()) {
                    categories.add(e);
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("returnCode", "API0001");
            a.add("categoryList", categories);
            return a;
        });
        s.rest("GET", "/api/shops/{shopId}/ecoupons/{id}/products", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            JsonObject c = d == null ? null : coupon(d, r.params.get("id"));
            if (c == null) {
                return null;
            }
            java.util.List<JsonObject> all = products(d, c, Integer.parseInt(r.query.getOrDefault("categoryId", "0")));
            int size = Integer.parseInt(r.query.getOrDefault("pageSize", "20"));
            int from = Math.min(all.size(), Integer.parseInt(r.query.getOrDefault("pageIndex", "0")) * size);
            JsonArray page = new JsonArray();
            all.subList(from, Math.min(all.size(), from + size)).forEach(page::add);
            JsonObject data = new JsonObject();
            data.add("productList", page);
            data.addProperty("totalCount", all.size());
            return answer("API0001", null, data);
        });
        s.rest("GET", "/api/shops/{shopId}/stores", r -> {
            JsonObject d = shop(s, r.params.get("shopId"));
            return d == null ? null : answer("API0001", null, d.get("stores"));
        });
    }

    /**
     * The member's points pay for the coupon, which becomes the member's, and the exchange is kept
     * (its id, the points, where it is taken) for a refund; null when done, else the refusal.
     */
    private static JsonObject exchange(JsonObject d, JsonObject c, JsonObject member, String deliveryType, String locationId) {
        if (member == null) {
            return answer("API1002", "Please sign in first.", null);
        }
        int cost = c.get("ExchangePoint").getAsInt();
        int points = member.get("points").getAsInt();
        if (points < cost) {
            return answer("API1005", "Not enough points: this coupon needs " + cost + " points, you have " + points + ".", null);
        }
        member.addProperty("points", points - cost);
        collect(member, c);
        int next = d.has("nextExchangedCouponId") ? d.get("nextExchangedCouponId").getAsInt() : 9001;
        d.addProperty("nextExchangedCouponId", next + 1);
        JsonObject x = new JsonObject();
        x.addProperty("ExchangedCouponId", next);
        x.add("ECouponId", c.get("ECouponId"));
        x.addProperty("Points", cost);
        x.addProperty("DeliveryType", deliveryType);
        x.addProperty("LocationId", locationId);
        member.getAsJsonArray("exchanged").add(x);
        return null;
    }

    /** The coupon becomes the member's, collected now. */
    private static void collect(JsonObject member, JsonObject c) {
        member.getAsJsonArray("collected").add(c.get("ECouponId"));
        if (!member.has("collectedAt")) {
            member.add("collectedAt", new JsonObject());
        }
        member.getAsJsonObject("collectedAt").addProperty(c.get("ECouponId").getAsString(), java.time.OffsetDateTime.now().toString());
    }

    private static String collectedAt(JsonObject member, JsonElement id) {
        JsonObject at = member.getAsJsonObject("collectedAt");
        return at != null && at.has(id.getAsString()) ? at.get(id.getAsString()).getAsString() : null;
    }

    /**
     * When a coupon is used: a relative coupon (UseDurationType "Relative") for its UsingDays from
     * [collected] (from now when not collected), any other in its own using window (its collect
     * window where it names none).
     */
    private static String[] usingWindow(JsonObject c, String collected) {
        if ("Relative".equals(text(c, "UseDurationType", ""))) {
            java.time.OffsetDateTime from = collected != null ? java.time.OffsetDateTime.parse(collected) : java.time.OffsetDateTime.now();
            return new String[] {from.toString(), from.plusDays(c.get("UsingDays").getAsLong()).toString()};
        }
        return new String[] {text(c, "UsingStartDateTime", text(c, "StartDateTime", START)), text(c, "UsingEndDateTime", c.get("EndDateTime").getAsString())};
    }

    private static final String START = "2024-01-01T00:00:00+08:00";

    private static String text(JsonObject o, String field, String otherwise) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : otherwise;
    }

    /**
     * A coupon as the lists give it: its collect window, its own using window, how many it gives out
     * (TotalCount, unlimited when it names none) and whether any are left after the members'
     * collects, and no tier condition.
     */
    private static JsonObject listed(JsonObject d, JsonObject c, JsonObject member) {
        JsonObject item = withStatus(c, member);
        item.addProperty("StartDateTime", text(c, "StartDateTime", START));
        String[] window = usingWindow(c, null);
        if (!"Relative".equals(text(c, "UseDurationType", ""))) {
            item.addProperty("UsingStartDateTime", window[0]);
            item.addProperty("UsingEndDateTime", window[1]);
        } else {
            item.addProperty("UsingStartDateTime", item.get("StartDateTime").getAsString());
            item.add("UsingEndDateTime", c.get("EndDateTime"));
        }
        int taken = 0;
        for (java.util.Map.Entry<String, JsonElement> m : d.getAsJsonObject("members").entrySet()) {
            if (m.getValue().getAsJsonObject().getAsJsonArray("collected").contains(c.get("ECouponId"))) {
                taken++;
            }
        }
        int total = c.has("TotalCount") ? c.get("TotalCount").getAsInt() : 0;
        item.addProperty("CouponTotalCount", total);
        item.addProperty("HasRemainedECoupon", total == 0 || taken < total);
        item.addProperty("HasMemberTierLevel", false);
        item.addProperty("IsMatchMemberTierCondition", true);
        return item;
    }

    /** The coupon's products (its SalePageIds) of the category, every category for 0. */
    private static java.util.List<JsonObject> products(JsonObject d, JsonObject coupon, int categoryId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (coupon.getAsJsonArray("SalePageIds").contains(p.get("salePageId"))
                    && (categoryId == 0 || p.get("categoryId").getAsInt() == categoryId)) {
                list.add(p);
            }
        }
        return list;
    }

    private static JsonObject refundToggle(JsonObject d) {
        JsonObject toggle = new JsonObject();
        toggle.add("isEnabled", d.get("refundExchangePointEnabled"));
        return toggle;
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
