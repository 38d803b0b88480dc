package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Set;

/**
 * The order reminder's call: the signed-in member's latest order that is not yet confirmed, with its
 * progress steps, the number of such orders and whether the app should keep polling
 * (stubs/data/orders.json). The member is the one the request's access token was issued to (the
 * shop's sessions in stubs/data/member.json); each order names its member's phone.
 */
public final class OrderReminderModule {
    /** Statuses that still change, so the app polls while the shown order has one of them. */
    private static final Set<String> IN_PROGRESS = Set.of("WaitingToShipping", "ConfirmedToShipping",
            "ShippingProcessing", "StaffPickupFinish", "WaitingToCourierPickup", "Couriering");

    private OrderReminderModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/trades-orders/reminder",
                r -> reminder(s.data.getAsJsonObject("orders"), Integer.parseInt(r.params.get("shopId")),
                        member(s, r.params.get("shopId"), r.query.getOrDefault("accessToken", ""))));
    }

    /** The phone of the member that the access token was issued to, or null. */
    private static String member(StubServer s, String shopId, String accessToken) {
        JsonObject shop = s.data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject(shopId);
        JsonElement phone = shop == null ? null : shop.getAsJsonObject("sessions").get(accessToken);
        return phone == null ? null : phone.getAsString();
    }

    static JsonObject reminder(JsonObject orders, int shopId, String phone) {
        int active = 0;
        JsonObject latest = null;
        for (JsonElement e : orders.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("shopId").getAsInt() != shopId || !o.get("phone").getAsString().equals(phone)
                    || o.get("confirmed").getAsBoolean()) {
                continue;
            }
            active++;
            if (latest == null || o.get("createdAt").getAsString().compareTo(latest.get("createdAt").getAsString()) > 0) {
                latest = o;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("activeOrdersCount", active);
        JsonObject polling = orders.getAsJsonObject("polling").deepCopy();
        polling.addProperty("isEnable", polling.get("isEnable").getAsBoolean()
                && latest != null && IN_PROGRESS.contains(latest.get("status").getAsString()));
        data.add("polling", polling);
        if (latest != null) {
            JsonObject shown = latest.deepCopy();
            for (String key : new String[] {"shopId", "phone", "createdAt", "confirmed"}) {
                shown.remove(key);
            }
            String status = shown.get("status").getAsString();
            for (JsonElement step : shown.getAsJsonArray("progress")) {
                step.getAsJsonObject().addProperty("isLatestStatus", status.equals(step.getAsJsonObject().get("status").getAsString()));
            }
            data.add("displayedOrder", shown);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }
}
