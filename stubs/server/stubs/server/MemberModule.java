package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.UUID;

/**
 * Members (stubs/data/member.json): the phone check of the sign-in page, password sign-in that
 * issues an access token (kept in the shop's sessions), and the member zone's sections (the card, the
 * VIP info with its points and tier group, the points expiring soon) of the member an access token
 * belongs to, with the shop's (its member-zone settings, the shortcuts) and tier groups; the member's cards and the forgotten-card flow: a code
 * sent to the phone the forgotten cards were registered with (kept in the shop's forgottenCardCodes),
 * that code unlocking the cards, and binding them to the member under the shop's binding operation;
 * the member's invite code and the records of the people they invited; the shop's countries and
 * the member's phone verification, and a new number's verification for registration.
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
    static final String PHONE_USED = "API3212";
    static final String SMS_OUT_OF_LIMIT = "API3219";
    static final String THIRD_PARTY_REGISTER = "API3211";
    static final String THIRD_PARTY_SIGN_IN = "API3213";
    static final String THIRD_PARTY_REGISTER_BY_VOICE = "API3214";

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
        s.rest("GET", "/api/shops/{shopId}/members/login-settings", r -> {
            JsonObject answer = answer(OK, "");
            answer.add("data", shop(s, r).get("loginSettings").deepCopy());
            return answer;
        });
        registerMemberZone(s);
        // The third-party sign-in's phone (the third-party account itself is not rebuilt): a number
        // with a member signs in to it; one without goes on to registration, by voice once the
        // day's SMS are used up. Answered as ReturnCode/Message.
        s.rest("POST", "/api/shops/{shopId}/members/third-party/phone-check", r -> {
            JsonObject body = r.json();
            JsonObject shop = shop(s, r);
            String phone = str(body, "phone");
            JsonObject answer = new JsonObject();
            if (!phone.matches("[0-9]{8,15}")) {
                answer.addProperty("ReturnCode", PHONE_USED);
                answer.addProperty("Message", "The phone number's format is wrong");
            } else if (member(shop, str(body, "countryCode"), phone) != null) {
                answer.addProperty("ReturnCode", THIRD_PARTY_SIGN_IN);
            } else {
                boolean smsOut = smsSent(shop, phone) >= shop.get("smsDailyLimit").getAsInt();
                answer.addProperty("ReturnCode", smsOut ? THIRD_PARTY_REGISTER_BY_VOICE : THIRD_PARTY_REGISTER);
            }
            return answer;
        });
        // A LINE or Facebook account's sign-in (the account itself is not rebuilt: its token stands for
        // it): the member that bound it (thirdPartyAccounts) is signed in; an account no member bound
        // answers NOT_REGISTERED with its token, for the phone verification that binds it.
        s.rest("POST", "/api/shops/{shopId}/members/third-party/login", r -> {
            JsonObject body = r.json();
            JsonObject shop = shop(s, r);
            String token = str(body, "token");
            for (JsonElement e : shop.getAsJsonArray("members")) {
                JsonObject accounts = e.getAsJsonObject().getAsJsonObject("thirdPartyAccounts");
                if (!token.isEmpty() && accounts != null && token.equals(str(accounts, str(body, "loginType")))) {
                    String accessToken = UUID.randomUUID().toString();
                    synchronized (s) {
                        shop.getAsJsonObject("sessions").addProperty(accessToken, str(e.getAsJsonObject(), "phone"));
                    }
                    JsonObject answer = answer(OK, "");
                    answer.addProperty("accessToken", accessToken);
                    return answer;
                }
            }
            JsonObject answer = answer(NOT_REGISTERED, "");
            answer.addProperty("thirdPartyToken", token);
            return answer;
        });
        registerCards(s);
        registerInviteCode(s);
        registerPhoneVerify(s);
        registerRewardPoints(s);
    }

    /**
     * The member zone's calls, answered as ReturnCode/Message/Data: the signed-in member's sections
     * (the card, the VIP info with the points and tier group, the points expiring soon, and the
     * others as the member's memberZone names them, empty when it names none) and the shop's (its
     * memberZoneSettings, and the others as its memberZone names them), and the shop's tier groups.
     */
    private static void registerMemberZone(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/member-zone/member/{section}", r -> {
            JsonObject member = signedIn(shop(s, r), r.query.getOrDefault("accessToken", ""));
            if (member == null) {
                return zoneAnswer(NOT_SIGNED_IN, "Please sign in", null);
            }
            JsonObject card = member.getAsJsonObject("card");
            JsonObject data = new JsonObject();
            switch (r.params.get("section")) {
                case "card-info":
                    data.add("MemberCardId", card.get("id"));
                    data.add("CardNo", card.get("cardNo"));
                    data.add("Name", member.get("name"));
                    data.addProperty("HasCarrierCode", member.has("carrierCode"));
                    break;
                case "vip-info":
                    JsonObject info = new JsonObject();
                    info.add("points", card.get("points"));
                    info.add("crmTierPrivilegeGroupId", card.get("tierGroupId"));
                    data.add("personalInfo", info);
                    break;
                case "expired-points":
                    data.add("expiringPoints", card.get("expiringPoints"));
                    break;
                default:
                    return zoneAnswer(OK, "", section(member, r.params.get("section")));
            }
            return zoneAnswer(OK, "", data);
        });
        s.rest("GET", "/api/shops/{shopId}/member-zone/settings/{section}", r -> {
            JsonObject shop = shop(s, r);
            if (r.params.get("section").equals("shop-setting")) {
                return zoneAnswer(OK, "", shop.get("memberZoneSettings").deepCopy());
            }
            return zoneAnswer(OK, "", section(shop, r.params.get("section")));
        });
        s.rest("GET", "/api/shops/{shopId}/member-zone/tier-groups", r -> {
            java.util.List<String> ids = java.util.Arrays.asList(r.query.getOrDefault("ids", "").split(","));
            com.google.gson.JsonArray groups = new com.google.gson.JsonArray();
            for (JsonElement e : shop(s, r).getAsJsonArray("tierGroups")) {
                if (ids.contains(e.getAsJsonObject().get("id").getAsString())) {
                    groups.add(e.deepCopy());
                }
            }
            return zoneAnswer(OK, "", groups);
        });
    }

    /** What [owner]'s memberZone holds under [name]; an empty object when it holds nothing. */
    private static JsonElement section(JsonObject owner, String name) {
        JsonObject sections = owner.getAsJsonObject("memberZone");
        JsonElement section = sections == null ? null : sections.get(name);
        return section == null ? new JsonObject() : section.deepCopy();
    }

    private static JsonObject zoneAnswer(String returnCode, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ReturnCode", returnCode);
        answer.addProperty("Message", message);
        answer.add("Data", data);
        return answer;
    }

    /**
     * The shop's reward point activities (rewardPoints): the list, one activity's detail with its
     * gifts and stores, and the signed-in member's code and phone shown beside them.
     */
    private static void registerRewardPoints(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/reward-points", r -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonElement e : shop(s, r).getAsJsonArray("rewardPoints")) {
                JsonObject item = new JsonObject();
                item.add("id", e.getAsJsonObject().get("id"));
                item.add("name", e.getAsJsonObject().get("name"));
                list.add(item);
            }
            JsonObject answer = answer(OK, "");
            answer.add("data", list);
            return answer;
        });
        s.rest("GET", "/api/shops/{shopId}/reward-points/{id}", r -> {
            for (JsonElement e : shop(s, r).getAsJsonArray("rewardPoints")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.params.get("id"))) {
                    JsonObject answer = answer(OK, "");
                    answer.add("data", e.deepCopy());
                    return answer;
                }
            }
            return answer(FORMAT_ERROR, "No such reward point activity");
        });
        s.rest("GET", "/api/shops/{shopId}/members/info", r -> {
            JsonObject member = signedIn(shop(s, r), r.query.getOrDefault("accessToken", ""));
            if (member == null) {
                return answer(NOT_SIGNED_IN, "Please sign in");
            }
            JsonObject info = new JsonObject();
            info.addProperty("memberCode", member.getAsJsonObject("card").get("cardNo").getAsString());
            info.add("memberCellPhone", member.get("phone"));
            JsonObject answer = answer(OK, "");
            answer.add("crmMemberInfo", info);
            return answer;
        });
    }

    /**
     * The shop's countries, and a member's phone verification: the check of a number to bind (not
     * another member's), a code sent to it by SMS (up to the shop's daily limit) or voice (kept in
     * phoneVerifyCodes), and its confirmation, which binds the number to the member.
     */
    private static void registerPhoneVerify(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/country-profiles", r -> {
            JsonObject answer = answer(OK, "");
            answer.add("data", shop(s, r).getAsJsonArray("countryProfiles").deepCopy());
            return answer;
        });
        s.rest("POST", "/api/shops/{shopId}/members/phone-verify/check", r -> {
            JsonObject body = r.json();
            JsonObject shop = shop(s, r);
            JsonObject member = signedIn(shop, str(body, "accessToken"));
            if (member == null) {
                return answer(NOT_SIGNED_IN, "Please sign in");
            }
            String phone = str(body, "phone");
            if (!phone.matches("[0-9]{8,15}")) {
                return answer(FORMAT_ERROR, "The phone number's format is wrong");
            }
            JsonObject owner = memberByPhone(shop, phone);
            if (owner != null && owner != member) {
                return answer(PHONE_USED, "This number belongs to another member");
            }
            JsonObject answer = answer(OK, "");
            answer.addProperty("isSmsOutOfLimit", smsSent(shop, phone) >= shop.get("smsDailyLimit").getAsInt());
            return answer;
        });
        s.rest("POST", "/api/shops/{shopId}/members/phone-verify/send", r -> {
            JsonObject body = r.json();
            JsonObject shop = shop(s, r);
            String phone = str(body, "phone");
            JsonObject refused = refuseCode(shop, body, phone);
            if (refused != null) {
                return refused;
            }
            boolean sms = !str(body, "sendType").equals("Voice");
            synchronized (s) {
                if (sms && smsSent(shop, phone) >= shop.get("smsDailyLimit").getAsInt()) {
                    return answer(SMS_OUT_OF_LIMIT, "No more codes by SMS today; ask for a call");
                }
                if (sms) {
                    shop.getAsJsonObject("smsSent").addProperty(phone, smsSent(shop, phone) + 1);
                }
                shop.getAsJsonObject("phoneVerifyCodes").addProperty(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
            }
            return answer(OK, "");
        });
        s.rest("POST", "/api/shops/{shopId}/members/phone-verify/confirm", r -> {
            JsonObject body = r.json();
            JsonObject shop = shop(s, r);
            JsonObject member = signedIn(shop, str(body, "accessToken"));
            String phone = str(body, "phone");
            JsonObject refused = refuseCode(shop, body, phone);
            if (refused != null) {
                return refused;
            }
            JsonElement made = shop.getAsJsonObject("phoneVerifyCodes").get(phone);
            if (made == null || !made.getAsString().equals(str(body, "verifyCode"))) {
                return answer(WRONG_CODE, "The verification code is wrong");
            }
            synchronized (s) {
                shop.getAsJsonObject("phoneVerifyCodes").remove(phone);
                if (str(body, "authType").equals("Register")) {
                    // The number waits for its registration with the terms the member agreed to.
                    JsonObject verified = new JsonObject();
                    for (String key : new String[] {"countryCode", "isAgreementChecked", "isBrandTermsChecked",
                            "isSubBrandTermsChecked", "isMobileTermsChecked", "appId"}) {
                        verified.add(key, body.get(key));
                    }
                    registerVerified(shop).add(phone, verified);
                } else if (str(body, "authType").equals("BindPhone")) {
                    member.addProperty("verifiedCountryCode", str(body, "countryCode"));
                    member.addProperty("verifiedPhone", phone);
                }
            }
            return answer(OK, "");
        });
    }

    /**
     * Why a code can't be sent or confirmed: registering needs a number without a member, and
     * anything else a signed-in member; null when it can.
     */
    private static JsonObject refuseCode(JsonObject shop, JsonObject body, String phone) {
        if (str(body, "authType").equals("Register")) {
            return memberByPhone(shop, phone) == null ? null : answer(PHONE_USED, "This number already has a member account");
        }
        return signedIn(shop, str(body, "accessToken")) == null ? answer(NOT_SIGNED_IN, "Please sign in") : null;
    }

    /** The phones verified for registration, with their country codes and the terms agreed to, until they register. */
    private static JsonObject registerVerified(JsonObject shop) {
        if (!shop.has("registerVerified")) {
            shop.add("registerVerified", new JsonObject());
        }
        return shop.getAsJsonObject("registerVerified");
    }

    private static int smsSent(JsonObject shop, String phone) {
        JsonElement sent = shop.getAsJsonObject("smsSent").get(phone);
        return sent == null ? 0 : sent.getAsInt();
    }

    /**
     * The member's invite code with the shop's invite mission, rules and rewards; the people the
     * member invited, in pages, those whose reward is still pending (Processing) or given (Complete).
     */
    private static void registerInviteCode(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/invite-code", r -> {
            JsonObject shop = shop(s, r);
            JsonObject member = signedIn(shop, r.query.getOrDefault("accessToken", ""));
            if (member == null) {
                return answer(NOT_SIGNED_IN, "Please sign in");
            }
            JsonObject data = shop.getAsJsonObject("inviteCode").deepCopy();
            String code = str(member, "inviteCode");
            data.addProperty("inviteCode", code);
            data.addProperty("shareUrl", str(data, "shareUrl").replace("{code}", code));
            JsonObject answer = answer(OK, "");
            answer.add("data", data);
            return answer;
        });
        s.rest("GET", "/api/shops/{shopId}/invite-code/records", r -> {
            JsonObject member = signedIn(shop(s, r), r.query.getOrDefault("accessToken", ""));
            if (member == null) {
                return answer(NOT_SIGNED_IN, "Please sign in");
            }
            String status = r.query.getOrDefault("status", "");
            int start = Integer.parseInt(r.query.getOrDefault("startIndex", "0"));
            int count = Integer.parseInt(r.query.getOrDefault("maxCount", "20"));
            com.google.gson.JsonArray records = new com.google.gson.JsonArray();
            int index = 0;
            for (JsonElement e : member.getAsJsonArray("inviteRecords")) {
                if (str(e.getAsJsonObject(), "status").equals(status)) {
                    if (index >= start && records.size() < count) {
                        records.add(e.deepCopy());
                    }
                    index++;
                }
            }
            JsonObject answer = answer(OK, "");
            answer.add("records", records);
            return answer;
        });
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
            if (str(body, "sendType").equals("Voice") && !shop.get("forgottenCardVoiceCode").getAsBoolean()) {
                return answer(FORMAT_ERROR, "This shop sends codes by SMS only");
            }
            if (forgottenCards(shop, phone).size() == 0) {
                return answer(NO_FORGOTTEN_CARD, "No member card was registered with this number");
            }
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            synchronized (s) {
                shop.getAsJsonObject("forgottenCardCodes").addProperty(phone, code);
            }
            // The code goes by SMS, or by a voice call where the shop offers one.
            JsonObject answer = answer(OK, "");
            answer.add("canVerifyByVoice", shop.get("forgottenCardVoiceCode"));
            return answer;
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
            synchronized (s) {
                forgottenCardVerified(shop).addProperty(phone, true);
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
            // Without a code, the code this phone confirmed at the verify step counts.
            String verifyCode = str(body, "verifyCode");
            if (verifyCode.isEmpty() ? !forgottenCardVerified(shop).has(phone) : !codeMatches(shop, phone, verifyCode)) {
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
                forgottenCardVerified(shop).remove(phone);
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

    /** The phones whose forgotten-card code was confirmed, until their cards are bound. */
    private static JsonObject forgottenCardVerified(JsonObject shop) {
        if (!shop.has("forgottenCardVerified")) {
            shop.add("forgottenCardVerified", new JsonObject());
        }
        return shop.getAsJsonObject("forgottenCardVerified");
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
