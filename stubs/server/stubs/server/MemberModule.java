package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.UUID;

/**
 * Members (stubs/data/member.json): the phone check of the sign-in page, password sign-in that
 * issues an access token (kept in the shop's sessions), and the member zone's card, tier and points
 * of the member an access token belongs to; the member's cards and the forgotten-card flow: a code
 * sent to the phone the forgotten cards were registered with (kept in the shop's forgottenCardCodes),
 * that code unlocking the cards, and binding them to the member under the shop's binding operation.
 */
public final class MemberModule {
    static final String OK = "API0001";
    /** The phone has no member yet: the app goes on to verification and registration. */
    static final String NOT_REGISTERED = "API0002";
    static final String FORMAT_ERROR = "API1001";
    static final String WRONG_PASSWORD = "API1002";
    static final String NOT_SIGNED_IN = "API1003";
    static final String NO_FORGOTTEN_CARD = "API1004";
    static final String WRONG_CODE = "API1005";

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
        registerCards(s);
    }

    private static void registerCards(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/member-cards", r -> {
            JsonObject member = signedIn(shop(s, r), r.query.getOrDefault("accessToken", ""));
            if (member == null) {
                return answer(NOT_SIGNED_IN, "Please sign in");
            }
            JsonObject answer = answer(OK, "");
            synchronized (s) {
                answer.add("cards", member.getAsJsonArray("cards").deepCopy());
            }
            return answer;
        });
        s.rest("POST", "/api/shops/{shopId}/member-cards/forgotten/submit", r -> {
            JsonObject body = r.json();
            JsonObject shop = shop(s, r);
            if (signedIn(shop, str(body, "accessToken")) == null) {
                return answer(NOT_SIGNED_IN, "Please sign in");
            }
            String phone = str(body, "phone");
            if (forgottenCards(shop, phone).size() == 0) {
                return answer(NO_FORGOTTEN_CARD, "No member card was registered with this number");
            }
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            synchronized (s) {
                shop.getAsJsonObject("forgottenCardCodes").addProperty(phone, code);
            }
            return answer(OK, "");
        });
        s.rest("POST", "/api/shops/{shopId}/member-cards/forgotten/verify", r -> {
            JsonObject body = r.json();
            JsonObject shop = shop(s, r);
            if (signedIn(shop, str(body, "accessToken")) == null) {
                return answer(NOT_SIGNED_IN, "Please sign in");
            }
            String phone = str(body, "phone");
            if (!codeMatches(shop, phone, str(body, "verifyCode"))) {
                return answer(WRONG_CODE, "The verification code is wrong");
            }
            JsonObject answer = answer(OK, "");
            answer.add("cards", forgottenCards(shop, phone));
            answer.add("bindingOperation", shop.getAsJsonObject("cardOperations").get("Binding").deepCopy());
            return answer;
        });
        s.rest("POST", "/api/shops/{shopId}/member-cards/forgotten/bind", r -> {
            JsonObject body = r.json();
            JsonObject shop = shop(s, r);
            JsonObject member = signedIn(shop, str(body, "accessToken"));
            if (member == null) {
                return answer(NOT_SIGNED_IN, "Please sign in");
            }
            String phone = str(body, "phone");
            if (!codeMatches(shop, phone, str(body, "verifyCode"))) {
                return answer(WRONG_CODE, "The verification code is wrong");
            }
            // Suffix rule: a card is bound when its code ends with the binding operation's value.
            String suffix = str(shop.getAsJsonObject("cardOperations").getAsJsonObject("Binding"), "validateValue");
            int success = 0;
            int fail = 0;
            synchronized (s) {
                for (JsonElement code : body.getAsJsonArray("cardCodes")) {
                    JsonObject card = null;
                    for (JsonElement e : forgottenCards(shop, phone)) {
                        if (str(e.getAsJsonObject(), "code").equals(code.getAsString())) {
                            card = e.getAsJsonObject();
                        }
                    }
                    if (card == null || !code.getAsString().endsWith(suffix)) {
                        fail++;
                        continue;
                    }
                    card.addProperty("boundTo", str(member, "phone"));
                    JsonObject bound = new JsonObject();
                    bound.add("code", card.get("code"));
                    bound.add("title", card.get("title"));
                    bound.add("cardImageUrl", card.get("cardImageUrl"));
                    member.getAsJsonArray("cards").add(bound);
                    success++;
                }
                shop.getAsJsonObject("forgottenCardCodes").remove(phone);
            }
            JsonObject answer = answer(OK, "");
            answer.addProperty("successCount", success);
            answer.addProperty("failCount", fail);
            return answer;
        });
    }

    private static JsonObject signedIn(JsonObject shop, String accessToken) {
        JsonElement phone = shop.getAsJsonObject("sessions").get(accessToken);
        return phone == null ? null : memberByPhone(shop, phone.getAsString());
    }

    private static boolean codeMatches(JsonObject shop, String phone, String code) {
        JsonElement made = shop.getAsJsonObject("forgottenCardCodes").get(phone);
        return made != null && made.getAsString().equals(code);
    }

    /** The cards registered with the phone that no member has bound yet. */
    private static com.google.gson.JsonArray forgottenCards(JsonObject shop, String phone) {
        com.google.gson.JsonArray cards = new com.google.gson.JsonArray();
        for (JsonElement e : shop.getAsJsonArray("forgottenCards")) {
            JsonObject card = e.getAsJsonObject();
            if (str(card, "phone").equals(phone) && !card.has("boundTo")) {
                cards.add(card);
            }
        }
        return cards;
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
