package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.UUID;

/**
 * Members (stubs/data/member.json): the phone check of the sign-in page, password sign-in that
 * issues an access token (kept in the shop's sessions), and the member zone's card, tier and points
 * of the member an access token belongs to.
 */
public final class MemberModule {
    static final String OK = "API0001";
    /** The phone has no member yet: the app goes on to verification and registration. */
    static final String NOT_REGISTERED = "API0002";
    static final String FORMAT_ERROR = "API1001";
    static final String WRONG_PASSWORD = "API1002";
    static final String NOT_SIGNED_IN = "API1003";

    private MemberModule() {
    }

    public static void register(StubServer s) {
        s.rest("POST", "/api/shops/{shopId}/members/phone-check", r -> {
            JsonObject body = r.json();
            String phone = str(body, "phone");
            if (!phone.matches("[0-9]{8,15}")) {
                return answer(FORMAT_ERROR, "The phone number's format is wrong");
            }
            JsonObject member = member(shop(s, r), str(body, "countryCode"), phone);
            return member == null ? answer(NOT_REGISTERED, "") : answer(OK, "");
        });
        s.rest("POST", "/api/shops/{shopId}/members/login", r -> {
            JsonObject body = r.json();
            JsonObject shop = shop(s, r);
            JsonObject member = member(shop, str(body, "countryCode"), str(body, "phone"));
            if (member == null || !member.get("password").getAsString().equals(str(body, "password"))) {
                return answer(WRONG_PASSWORD, "The phone number or password is wrong");
            }
            String token = UUID.randomUUID().toString();
            synchronized (s) {
                shop.getAsJsonObject("sessions").addProperty(token, str(member, "phone"));
            }
            JsonObject answer = answer(OK, "");
            answer.addProperty("accessToken", token);
            return answer;
        });
        s.rest("GET", "/api/shops/{shopId}/member-zone", r -> {
            JsonObject shop = shop(s, r);
            JsonElement phone = shop.getAsJsonObject("sessions").get(r.query.getOrDefault("accessToken", ""));
            JsonObject member = phone == null ? null : memberByPhone(shop, phone.getAsString());
            if (member == null) {
                return answer(NOT_SIGNED_IN, "Please sign in");
            }
            JsonObject answer = answer(OK, "");
            JsonObject data = member.getAsJsonObject("card").deepCopy();
            data.addProperty("name", str(member, "name"));
            answer.add("data", data);
            return answer;
        });
    }

    private static JsonObject shop(StubServer s, StubServer.Request r) {
        return s.data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject(r.params.get("shopId"));
    }

    private static JsonObject member(JsonObject shop, String countryCode, String phone) {
        JsonObject member = memberByPhone(shop, phone);
        return member != null && str(member, "countryCode").equals(countryCode) ? member : null;
    }

    private static JsonObject memberByPhone(JsonObject shop, String phone) {
        if (shop == null) {
            return null;
        }
        for (JsonElement e : shop.getAsJsonArray("members")) {
            if (str(e.getAsJsonObject(), "phone").equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject answer(String returnCode, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("returnCode", returnCode);
        answer.addProperty("message", message);
        return answer;
    }
}
