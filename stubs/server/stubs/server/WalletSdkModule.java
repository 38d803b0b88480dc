/*
 * Answers the wallet screen's REST calls from the walletsdk object of the server's data, changing
 * that object in place. Multipass sign-in maps a token to a member and records a session; most
 * member routes go through userRest, which first turns away a session that a later sign-in of the
 * same member moved to endedSessions. Cards, stored value, pay codes, passcodes and transactions
 * are kept as JSON under that object, and new ids come from the current count of entries, so a
 * third transaction gets t-3. A transaction succeeds only when its payments entry has paid set to
 * true and the member either needs no passcode or, on the users' transactions route, sent the
 * right one.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The wallet backend that the wallet screen calls (walletcore.WalletApi, base URL setting
 * wallet_api_base_url): sign-in with the app's multipass token, the member, the theme, cards, pay
 * methods, the exchange of an order's code and transactions. Payment is billing: a transaction
 * fails unless the order was set paid by POST /wallet-sdk/v1/payments/{code}/paid, which only a
 * test calls.
 */
public final class WalletSdkModule {
    private WalletSdkModule() {
    }

    private static JsonObject data(StubServer s) {
        return s.data.getAsJsonObject("walletsdk");
    }

    private static JsonObject user(StubServer s, String id) {
        return data(s).getAsJsonObject("users").getAsJsonObject(id);
    }

    private static JsonObject cards(JsonObject user) {
        return cards(user, null);
    }

    /** The member's cards, those of one pay type when type names one. */
    private static JsonObject cards(JsonObject user, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement card : user.getAsJsonArray("cards")) {
            if (type == null || type.equals(card.getAsJsonObject().get("type").getAsString())) {
                list.add(card);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("cards", list);
        return answer;
    }

    /**
     * A member's calls. A member signs in to one wallet at a time: a call with a session that a
     * newer sign-in of the member ended answers 401 DuplicatedLogin.
     */
    private static void userRest(StubServer s, String method, String pattern, StubServer.Handler handler) {
        s.rest(method, pattern, r -> {
            String token = r.headers.getOrDefault("authorization", "").replaceFirst("^Bearer ", "");
            if (data(s).getAsJsonObject("endedSessions").has(token)) {
                JsonObject error = new JsonObject();
                error.addProperty("errorCode", "DuplicatedLogin");
                error.addProperty("message", "You signed in to the wallet on another device.");
                return new StubServer.Status(401, error);
            }
            return handler.handle(r);
        });
    }

    /** The member's pay methods: one for each card, and stored value (for an amount its balance covers). */
    private static JsonArray payMethods(StubServer s, JsonObject user, String amount) {
        JsonArray methods = new JsonArray();
        for (JsonElement card : user.getAsJsonArray("cards")) {
            JsonObject c = card.getAsJsonObject();
            JsonObject m = new JsonObject();
            JsonObject details = c.getAsJsonObject("details");
            m.addProperty("id", "cc-" + c.get("id").getAsString());
            m.addProperty("payTypeCode", "CreditCard");
            m.add("isDefault", c.get("isDefault"));
            m.addProperty("isEnabled", true);
            m.addProperty("label", details.get("cardBrand").getAsString() + " " + details.get("lastFour").getAsString());
            JsonObject creditCard = new JsonObject();
            creditCard.add("cardId", c.get("id"));
            creditCard.add("cardLabel", m.get("label"));
            creditCard.add("firstDigits", details.get("firstSix"));
            creditCard.add("lastDigits", details.get("lastFour"));
            m.add("creditCard", creditCard);
            methods.add(m);
        }
        JsonObject sv = new JsonObject();
        sv.addProperty("id", "sv-" + user.get("id").getAsString());
        sv.addProperty("payTypeCode", "StoredValue");
        sv.addProperty("isDefault", false);
        // stored value pays only an amount its balance covers
        sv.addProperty("isEnabled", amount == null || user.get("storedValue").getAsInt() >= Integer.parseInt(amount));
        sv.addProperty("label", "Stored value " + user.get("storedValue").getAsInt());
        JsonObject storedValue = new JsonObject();
        storedValue.add("balance", user.get("storedValue"));
        storedValue.add("currency", data(s).getAsJsonObject("topUpLimits").get("currency"));
        sv.add("storedValue", storedValue);
        methods.add(sv);
        return methods;
    }

    /** The member of the request's session, null when none is signed in with it. */
    private static JsonObject sessionUser(StubServer s, StubServer.Request r) {
        JsonElement userId = data(s).getAsJsonObject("sessions")
                .get(r.headers.getOrDefault("authorization", "").replaceFirst("^Bearer ", ""));
        return userId == null ? null : user(s, userId.getAsString());
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("message", message);
        return error;
    }

    /** A new six-digit code, which the server keeps as the one it sent by SMS. */
    private static String sendSms(StubServer s, String key) {
        String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
        data(s).getAsJsonObject("smsCodes").addProperty(key, code);
        return code;
    }

    /**
     * The passcode (set, checked, changed; a forgotten one is reset after the code sent by SMS) and
     * the sign-in by SMS code. A wrong passcode answers 400 PasscodeIncorrect, a wrong code 400
     * VerifiedCodeIncorrect.
     */
    private static void registerPasscode(StubServer s) {
        userRest(s, "POST", "/wallet-sdk/v1/users/{userId}/passcode", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            String passcode = r.json().get("passcode").getAsString();
            if (!passcode.matches("[0-9]{6}")) {
                return new StubServer.Status(400, error("PasscodeInvalid", "A passcode is six digits."));
            }
            user.addProperty("passcode", passcode);
            user.addProperty("passcodeRequired", true);
            return new JsonObject();
        });
        userRest(s, "POST", "/wallet-sdk/v1/users/{userId}/passcode/check", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            if (!user.has("passcode") || !user.get("passcode").getAsString().equals(r.json().get("passcode").getAsString())) {
                return new StubServer.Status(400, error("PasscodeIncorrect", "The passcode is incorrect."));
            }
            return new JsonObject();
        });
        userRest(s, "PUT", "/wallet-sdk/v1/users/{userId}/passcode", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            if (!user.has("passcode") || !user.get("passcode").getAsString().equals(r.json().get("passcode").getAsString())) {
                return new StubServer.Status(400, error("PasscodeIncorrect", "The passcode is incorrect."));
            }
            String passcode = r.json().getAsJsonObject("newPasscode").get("passcode").getAsString();
            if (!passcode.matches("[0-9]{6}")) {
                return new StubServer.Status(400, error("PasscodeInvalid", "A passcode is six digits."));
            }
            user.addProperty("passcode", passcode);
            return new JsonObject();
        });
        userRest(s, "POST", "/wallet-sdk/v1/users/{userId}/passcode/forget/verifications", r -> {
            if (user(s, r.params.get("userId")) == null) {
                return null;
            }
            sendSms(s, "forget-" + r.params.get("userId"));
            return new JsonObject();
        });
        userRest(s, "POST", "/wallet-sdk/v1/users/{userId}/passcode/forget/verify", r -> {
            JsonElement sent = data(s).getAsJsonObject("smsCodes").get("forget-" + r.params.get("userId"));
            if (sent == null) {
                return new StubServer.Status(400, error("VerifiedCodeInvalid", "Ask for a new code."));
            }
            if (!sent.getAsString().equals(r.json().get("verificationCode").getAsString())) {
                return new StubServer.Status(400, error("VerifiedCodeIncorrect", "The code is incorrect."));
            }
            data(s).getAsJsonObject("smsCodes").remove("forget-" + r.params.get("userId"));
            JsonObject intents = data(s).getAsJsonObject("passcodeResetIntents");
            String id = "pri-" + (intents.size() + 1);
            intents.addProperty(id, r.params.get("userId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("passcodeResetIntentId", id);
            return answer;
        });
        s.rest("POST", "/wallet-sdk/v1/passcode-reset-intents/{intentId}/passcode", r -> {
            JsonElement userId = data(s).getAsJsonObject("passcodeResetIntents").remove(r.params.get("intentId"));
            if (userId == null) {
                return new StubServer.Status(400, error("UserStatusIncorrect", "The reset is no longer open."));
            }
            String passcode = r.json().get("passcode").getAsString();
            if (!passcode.matches("[0-9]{6}")) {
                return new StubServer.Status(400, error("PasscodeInvalid", "A passcode is six digits."));
            }
            user(s, userId.getAsString()).addProperty("passcode", passcode);
            return new JsonObject();
        });
    }

    public static void register(StubServer s) {
        registerPasscode(s);
        s.rest("POST", "/wallet-sdk/v1/auth/multipass", r -> {
            JsonElement userId = data(s).getAsJsonObject("multipass").get(r.json().get("multipassToken").getAsString());
            if (userId == null) {
                return null;
            }
            JsonObject sessions = data(s).getAsJsonObject("sessions");
            // the member's newer sign-in ends the sessions before it
            for (String older : new java.util.ArrayList<>(sessions.keySet())) {
                if (sessions.get(older).equals(userId)) {
                    data(s).getAsJsonObject("endedSessions").add(older, sessions.remove(older));
                }
            }
            String token = "wat-" + userId.getAsString() + "-" + (sessions.size() + data(s).getAsJsonObject("endedSessions").size() + 1);
            sessions.add(token, userId);
            JsonObject answer = new JsonObject();
            answer.addProperty("accessToken", token);
            answer.add("userId", userId);
            return answer;
        });
        s.rest("GET", "/wallet-sdk/v1/theme", r -> data(s).get("theme"));
        userRest(s, "GET", "/wallet-sdk/v1/users/{userId}", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            // the passcode stays on the server
            JsonObject answer = user.deepCopy();
            answer.remove("passcode");
            return answer;
        });
        userRest(s, "POST", "/wallet-sdk/v1/users/{userId}/activate", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user != null) {
                user.addProperty("status", "Activated");
            }
            return user;
        });
        userRest(s, "GET", "/wallet-sdk/v1/users/{userId}/cards", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            return user == null ? null : cards(user, r.query.get("type"));
        });
        userRest(s, "POST", "/wallet-sdk/v1/users/{userId}/cards", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            String number = r.json().get("cardNumber").getAsString();
            JsonArray list = user.getAsJsonArray("cards");
            JsonObject card = new JsonObject();
            card.addProperty("id", "c-" + r.params.get("userId") + "-" + (list.size() + 1));
            card.addProperty("type", "CreditCard");
            // the first card is the default one
            card.addProperty("isDefault", list.size() == 0);
            card.addProperty("isPreferred", false);
            card.addProperty("addDate", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd")));
            card.addProperty("alias", "");
            JsonObject details = new JsonObject();
            details.addProperty("cardBrand", r.json().get("cardLabel").getAsString());
            details.addProperty("firstSix", number.substring(0, 6));
            details.addProperty("lastFour", number.substring(number.length() - 4));
            details.addProperty("issuer", "");
            details.addProperty("canApplyForInstalmentPlan", false);
            card.add("details", details);
            list.add(card);
            return card;
        });
        userRest(s, "PUT", "/wallet-sdk/v1/users/{userId}/cards/{cardId}/default", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            for (JsonElement card : user.getAsJsonArray("cards")) {
                JsonObject c = card.getAsJsonObject();
                c.addProperty("isDefault", c.get("id").getAsString().equals(r.params.get("cardId")));
            }
            return cards(user);
        });
        userRest(s, "DELETE", "/wallet-sdk/v1/users/{userId}/cards/{cardId}", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            JsonArray list = user.getAsJsonArray("cards");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("id").getAsString().equals(r.params.get("cardId"))) {
                    list.remove(i);
                    break;
                }
            }
            return cards(user);
        });
        userRest(s, "GET", "/wallet-sdk/v1/users/{userId}/recommendations", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null || !"payment".equals(r.query.get("type"))) {
                return null;
            }
            // the member's default card first, else a stored value that has a balance
            JsonObject answer = new JsonObject();
            for (JsonElement card : user.getAsJsonArray("cards")) {
                if (card.getAsJsonObject().get("isDefault").getAsBoolean()) {
                    answer.addProperty("payType", "CreditCard");
                    return answer;
                }
            }
            if (user.get("storedValue").getAsInt() > 0) {
                answer.addProperty("payType", "StoredValue");
            }
            return answer;
        });
        userRest(s, "GET", "/wallet-sdk/v1/users/{userId}/stored-value/top-up-limits", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            JsonObject answer = data(s).getAsJsonObject("topUpLimits").deepCopy();
            answer.add("balance", user.get("storedValue"));
            return answer;
        });
        // a top-up within the limits is recorded; the card is never charged here, so it stays Unpaid
        userRest(s, "POST", "/wallet-sdk/v1/users/{userId}/stored-value/top-ups", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            JsonObject limits = data(s).getAsJsonObject("topUpLimits");
            int amount = r.json().get("amount").getAsInt();
            if (amount < limits.get("lowerLimit").getAsInt() || amount > limits.get("upperLimit").getAsInt()
                    || user.get("storedValue").getAsInt() + amount > limits.get("totalLimit").getAsInt()) {
                return new StubServer.Status(400, error("AmountOutOfRange", "The amount is outside the top-up limits."));
            }
            JsonObject topUps = data(s).getAsJsonObject("topUps");
            JsonObject topUp = new JsonObject();
            topUp.addProperty("id", "tu-" + (topUps.size() + 1));
            topUp.add("userId", user.get("id"));
            topUp.add("cardId", r.json().get("cardId"));
            topUp.addProperty("amount", amount);
            topUp.addProperty("status", "Unpaid");
            topUps.add(topUp.get("id").getAsString(), topUp);
            return topUp;
        });
        s.rest("POST", "/wallet-sdk/v1/payments/exchange", r ->
                data(s).getAsJsonObject("payments").getAsJsonObject(r.json().get("code").getAsString()));
        s.rest("POST", "/wallet-sdk/v1/payments/{code}/paid", r -> {
            JsonObject payment = data(s).getAsJsonObject("payments").getAsJsonObject(r.params.get("code"));
            if (payment != null) {
                payment.addProperty("paid", true);
            }
            return payment;
        });
        userRest(s, "GET", "/wallet-sdk/v1/users/{userId}/pay-methods", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.add("payMethods", payMethods(s, user, r.query.get("amount")));
            return answer;
        });
        userRest(s, "POST", "/wallet-sdk/v1/users/{userId}/transactions", r -> {
            JsonObject payment = data(s).getAsJsonObject("payments").getAsJsonObject(r.json().get("code").getAsString());
            if (payment == null || user(s, r.params.get("userId")) == null) {
                return null;
            }
            JsonObject transactions = data(s).getAsJsonObject("transactions");
            JsonObject t = new JsonObject();
            t.addProperty("id", "t-" + (transactions.size() + 1));
            // unpaid unless the order was set paid; a member who pays by passcode must send the right one
            JsonObject user = user(s, r.params.get("userId"));
            JsonElement passcode = r.json().get("passcode");
            boolean granted = !user.get("passcodeRequired").getAsBoolean()
                    || (passcode != null && !passcode.isJsonNull() && passcode.getAsString().equals(user.get("passcode").getAsString()));
            t.addProperty("status", payment.get("paid").getAsBoolean() && granted ? "Success" : "Fail");
            t.add("amount", payment.get("amount"));
            t.addProperty("createdAt", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            t.add("payMethodId", r.json().get("payMethodId"));
            t.addProperty("userId", r.params.get("userId"));
            transactions.add(t.get("id").getAsString(), t);
            return t;
        });
        // pay in store: a pay method's pay code lasts payCodeSeconds; it is Pending until the store's
        // scan is paid (POST /wallet-sdk/v1/pay-codes/{payCode}/paid, which only a test calls), and
        // a newer code of the member ends it unpaid (Fail); an inactive wallet gets none
        userRest(s, "POST", "/wallet-sdk/v1/users/{userId}/payment-methods/{paymentMethodId}/pay-codes", r -> {
            JsonObject user = user(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            // a wallet not yet activated has no pay method to show a code of
            if (!"Activated".equals(user.get("status").getAsString())) {
                return new StubServer.Status(400, error("UserStatusIncorrect", "The wallet isn't activated."));
            }
            JsonObject codes = data(s).getAsJsonObject("payCodes");
            for (String older : codes.keySet()) {
                JsonObject c = codes.getAsJsonObject(older);
                if (c.get("userId").getAsString().equals(r.params.get("userId")) && "Pending".equals(c.get("status").getAsString())) {
                    c.addProperty("status", "Fail");
                }
            }
            JsonObject code = new JsonObject();
            code.addProperty("payCode", "PC" + (70000000 + codes.size() + 1));
            code.addProperty("userId", r.params.get("userId"));
            code.addProperty("paymentMethodId", r.params.get("paymentMethodId"));
            code.addProperty("status", "Pending");
            codes.add(code.get("payCode").getAsString(), code);
            JsonObject answer = new JsonObject();
            answer.add("payCode", code.get("payCode"));
            answer.addProperty("intervalSeconds", data(s).get("payCodeSeconds").getAsString());
            return answer;
        });
        userRest(s, "GET", "/wallet-sdk/v1/users/{userId}/pay-codes/{payCode}", r -> {
            JsonObject code = data(s).getAsJsonObject("payCodes").getAsJsonObject(r.params.get("payCode"));
            return code != null && code.get("userId").getAsString().equals(r.params.get("userId")) ? code : null;
        });
        s.rest("POST", "/wallet-sdk/v1/pay-codes/{payCode}/paid", r -> {
            JsonObject code = data(s).getAsJsonObject("payCodes").getAsJsonObject(r.params.get("payCode"));
            if (code == null || !"Pending".equals(code.get("status").getAsString())) {
                return null;
            }
            // a stored-value pay method's code charges the scanned amount from the balance; a balance
            // short of it fails the code
            JsonElement amount = r.json().get("amount");
            if (amount != null && code.get("paymentMethodId").getAsString().startsWith("sv-")) {
                JsonObject user = user(s, code.get("userId").getAsString());
                int balance = user.get("storedValue").getAsInt();
                if (amount.getAsInt() <= 0 || balance < amount.getAsInt()) {
                    code.addProperty("status", "Fail");
                    return code;
                }
                user.addProperty("storedValue", balance - amount.getAsInt());
                code.addProperty("netBalance", balance - amount.getAsInt());
            }
            int trades = data(s).getAsJsonObject("payCodes").size();
            code.addProperty("status", "Success");
            code.addProperty("tradeId", "pct-" + trades);
            code.addProperty("tradeNumber", "PC" + (100000 + trades));
            return code;
        });
        // a pay method ("cc-" and the card's id) of the session's member; a member whose wallet asks
        // for a passcode must send the right one
        userRest(s, "DELETE", "/wallet-sdk/v1/payment-methods/{paymentMethodId}", r -> {
            JsonObject user = sessionUser(s, r);
            if (user == null) {
                return null;
            }
            JsonElement passcode = r.json().getAsJsonObject("passcode").get("passcode");
            if (user.get("passcodeRequired").getAsBoolean() && !passcode.getAsString().equals(user.get("passcode").getAsString())) {
                JsonObject error = new JsonObject();
                error.addProperty("errorCode", "GrantIncorrect");
                error.addProperty("message", "The passcode is wrong.");
                return new StubServer.Status(400, error);
            }
            JsonArray list = user.getAsJsonArray("cards");
            for (int i = 0; i < list.size(); i++) {
                if (("cc-" + list.get(i).getAsJsonObject().get("id").getAsString()).equals(r.params.get("paymentMethodId"))) {
                    list.remove(i);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id", r.params.get("paymentMethodId"));
                    return answer;
                }
            }
            return null;
        });
        userRest(s, "GET", "/wallet-sdk/v1/payment-methods/{paymentMethodId}", r -> {
            JsonObject user = sessionUser(s, r);
            if (user == null) {
                return null;
            }
            for (JsonElement m : payMethods(s, user, null)) {
                if (m.getAsJsonObject().get("id").getAsString().equals(r.params.get("paymentMethodId"))) {
                    return m;
                }
            }
            return null;
        });
        // an order paid with the session's member's default pay method: unpaid unless the order was set paid;
        // the same idempotency key answers the same transaction
        userRest(s, "POST", "/wallet-sdk/v1/orders/{orderId}/payments", r -> {
            JsonObject payment = data(s).getAsJsonObject("payments").getAsJsonObject(r.params.get("orderId"));
            JsonObject user = sessionUser(s, r);
            if (payment == null || user == null) {
                return null;
            }
            JsonObject transactions = data(s).getAsJsonObject("transactions");
            String key = r.json().get("idempotencyKey").getAsString();
            for (String id : transactions.keySet()) {
                JsonObject t = transactions.getAsJsonObject(id);
                if (t.has("idempotencyKey") && t.get("idempotencyKey").getAsString().equals(key)) {
                    return t;
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", "t-" + (transactions.size() + 1));
            boolean granted = !user.get("passcodeRequired").getAsBoolean();
            t.addProperty("status", payment.get("paid").getAsBoolean() && granted ? "Success" : "Fail");
            t.add("amount", payment.get("amount"));
            t.addProperty("createdAt", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            t.addProperty("payMethodId", "");
            t.add("userId", user.get("id"));
            t.addProperty("idempotencyKey", key);
            transactions.add(t.get("id").getAsString(), t);
            return t;
        });
        userRest(s, "GET", "/wallet-sdk/v1/users/{userId}/transactions/{transactionId}", r -> {
            JsonObject t = data(s).getAsJsonObject("transactions").getAsJsonObject(r.params.get("transactionId"));
            return t != null && t.get("userId").getAsString().equals(r.params.get("userId")) ? t : null;
        });
    }
}
