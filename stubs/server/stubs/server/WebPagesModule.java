package stubs.server;

import com.google.gson.JsonObject;
import java.util.Map;

/**
 * The shop's web pages that the app's web routes show (stubs/data/webpages.json): GET /web/{page}
 * (and the trades history at /V2/TradesHistory) answers a small HTML page with the page's title and
 * the query it was asked with; a page the shop does not have is a 404. A page marked "extension" is a
 * conversation extension's page, which sets its title and closes through the app's WebSdkJsBridge; one
 * marked "cart" is the web cart, which sets the app's top bar and closes through its "android" bridge.
 */
public final class WebPagesModule {
    private WebPagesModule() {
    }

    public static void register(StubServer s) {
        s.rest("GET", "/web/{page}", r -> page(s, r.params.get("page"), r.query));
        s.rest("GET", "/V2/TradesHistory", r -> page(s, "TradesHistory", r.query));
    }

    static StubServer.Html page(StubServer s, String name, Map<String, String> query) {
        JsonObject page = s.data.getAsJsonObject("webpages").getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null) {
            return null;
        }
        String title = escape(page.get("title").getAsString());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        if (!query.isEmpty()) {
            html.append("<dl>");
            query.forEach((k, v) -> html.append("<dt>").append(escape(k)).append("</dt><dd>").append(escape(v)).append("</dd>"));
            html.append("</dl>");
        }
        if (page.has("extension") && page.get("extension").getAsBoolean()) {
            // A conversation extension's page: it names itself and closes through the app's bridge.
            html.append("<button onclick=\"WebSdkJsBridge.close()\">Done</button>")
                    .append("<script>WebSdkJsBridge.setTitle(document.title);</script>");
        }
        if (page.has("cart") && page.get("cart").getAsBoolean()) {
            // The web cart: it sets the app's top bar and closes through the app's "android" bridge.
            html.append("<button onclick=\"android.doAction('close', '{}')\">Close</button>")
                    .append("<script>android.doAction('setTopBar', JSON.stringify({navigationIcon: 'Close', action: 'JsiBack'}));</script>");
        }
        return new StubServer.Html(html.append("</body></html>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
