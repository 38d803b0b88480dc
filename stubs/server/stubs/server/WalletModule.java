package stubs.server;

import com.google.gson.JsonObject;

/** The wallet: a member's multipass token, which signs them into the wallet screens. */
public final class WalletModule {
    private WalletModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/api/shops/{shopId}/wallet/multipass", r -> {
            JsonObject shop = s.data.getAsJsonObject("wallet").getAsJsonObject("shops")
                    .getAsJsonObject(r.params.get("shopId"));
            JsonObject member = shop == null ? null
                    : shop.getAsJsonObject("members").getAsJsonObject(r.query.getOrDefault("accessToken", ""));
            JsonObject answer = new JsonObject();
            // An unknown member gets no token and a failure code, as the backend answers.
            answer.addProperty("returnCode", member == null ? "API1001" : "API0001");
            answer.add("multipassToken", member == null ? null : member.get("multipassToken"));
            return answer;
        });
    }
}
