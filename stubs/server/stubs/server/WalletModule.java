package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The wallet: the multipass token, which signs a member into the wallet screens. It is given to
 * the member signed in (the access token of a shop session, in the Authorization header) on an
 * install that sends its guid (the "accessToken" query, as the app names it).
 */
public final class WalletModule {
    private WalletModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/wallet/multipass", r -> {
            String shopId = r.params.get("shopId");
            JsonObject shop = s.data.getAsJsonObject("wallet").getAsJsonObject("shops").getAsJsonObject(shopId);
            JsonObject memberShop = s.data.getAsJsonObject("member").getAsJsonObject("shops").getAsJsonObject(shopId);
            JsonElement phone = memberShop == null ? null
                    : memberShop.getAsJsonObject("sessions").get(r.headers.getOrDefault("authorization", ""));
            boolean hasGuid = !r.query.getOrDefault("accessToken", "").isEmpty();
            JsonObject member = shop == null || phone == null || !hasGuid ? null
                    : shop.getAsJsonObject("members").getAsJsonObject(phone.getAsString());
            JsonObject answer = new JsonObject();
            // A member who isn't signed in, an install without its guid, or a member without a wallet
            // gets no token and a failure code, as the backend answers.
            answer.addProperty("returnCode", member == null ? "API1001" : "API0001");
            answer.add("multipassToken", member == null ? null : member.get("multipassToken"));
            return answer;
        });
    }
}
