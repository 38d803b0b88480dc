/*
 * Stand-in for the app's backend (REST and GraphQL), which can't be had here: a small local HTTP
 * server that answers the calls the app makes from a small data set it keeps (stubs/data/*.json)
 * and changes. Modules (one class a feature, listed in MODULES) add the REST routes and GraphQL
 * fields they serve; GraphQL is executed by graphql-java against the schema in stubs/graphql/.
 * The app's base URLs (res/values/settings.xml) point at it on this machine.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.language.UnionTypeDefinition;
import graphql.schema.DataFetcher;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    /** The feature modules; each has a static register(StubServer). */
    private static final String[] MODULES = {
        "stubs.server.OrderReminderModule",
        "stubs.server.WalletModule",
        "stubs.server.WalletSdkModule",
        "stubs.server.ShopHomeModule",
        "stubs.server.StartModule",
        "stubs.server.SalePageModule",
        "stubs.server.SidebarModule",
        "stubs.server.StaffBoardModule",
        "stubs.server.CustomUIModule",
        "stubs.server.SearchModule",
        "stubs.server.HelpCenterModule",
        "stubs.server.WebPagesModule",
        "stubs.server.ConversationsModule",
        "stubs.server.CouponModule",
        "stubs.server.CmsModule",
        "stubs.server.ShopInfoModule",
        "stubs.server.RecommendModule",
        "stubs.server.FanPageModule",
        "stubs.server.ShortLinkModule",
        "stubs.server.MemberModule",
        "stubs.server.ShoppingCartModule",
        "stubs.server.DesignCloudModule",
        "stubs.server.PromotionModule",
    };

    public static final int DEFAULT_PORT = 18080;
    private static StubServer running;

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** What the server knows: every stubs/data/NAME.json under its NAME, changed by the calls. */
    public final JsonObject data = new JsonObject();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Map<String, DataFetcher<?>>> fetchers = new HashMap<>();
    private GraphQL graphQL;

    public interface Handler {
        /** The answer, written as JSON; a null answer is a 404. */
        Object handle(Request request) throws Exception;
    }

    /** An answer that is a web page, written as HTML. */
    public static final class Html {
        public final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** An answer with its own HTTP status, as a backend answers an error. */
    public static final class Status {
        public final int code;
        public final Object body;

        public Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** The request's headers, by lower-case name. */
        public final Map<String, String> headers = new HashMap<>();
        /** The path's parts that matched {name} in the route. */
        public final Map<String, String> params = new HashMap<>();

        Request(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+|/+$", "").split("/");
            this.handler = handler;
        }

        boolean matches(Request r) {
            String[] p = r.path.replaceAll("^/+|/+$", "").split("/");
            if (!method.equals(r.method) || p.length != parts.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < p.length; i++) {
                if (parts[i].startsWith("{")) {
                    found.put(parts[i].substring(1, parts[i].length() - 1), p[i]);
                } else if (!parts[i].equalsIgnoreCase(p[i])) {
                    return false;
                }
            }
            r.params.putAll(found);
            return true;
        }
    }

    /** Starts the server once (on the port the system property stub.port names) with its data as shipped. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer(Integer.getInteger("stub.port", DEFAULT_PORT));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        running.reset();
        return running;
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // each call on its own thread, so that a slow client holds up no other
        http.setExecutor(Executors.newCachedThreadPool());
        for (String module : MODULES) {
            try {
                Class.forName(module).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(module, e);
            }
        }
        buildGraphQL();
        http.start();
    }

    /** Puts the data back as stubs/data ships it. */
    public synchronized void reset() {
        for (String key : new ArrayList<>(data.keySet())) {
            data.remove(key);
        }
        File[] files = new File(dir(), "data").listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                try {
                    data.add(f.getName().replace(".json", ""), JsonParser.parseString(Files.readString(f.toPath())));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void rest(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** The GraphQL field type.field is answered by fetcher. */
    public void graphql(String type, String field, DataFetcher<?> fetcher) {
        fetchers.computeIfAbsent(type, t -> new HashMap<>()).put(field, fetcher);
    }

    /** A JSON element of the data as a plain Java value (maps, lists, numbers, strings) for GraphQL. */
    public static Object plain(JsonElement element) {
        return GSON.fromJson(element, new TypeToken<Object>() {}.getType());
    }

    private static File dir() {
        File here = new File("stubs");
        return here.isDirectory() ? here : new File("../stubs");
    }

    private void buildGraphQL() throws IOException {
        TypeDefinitionRegistry types = new TypeDefinitionRegistry();
        File[] files = new File(dir(), "graphql").listFiles((d, n) -> n.endsWith(".graphqls"));
        SchemaParser parser = new SchemaParser();
        if (files != null) {
            for (File f : files) {
                types.merge(parser.parse(Files.readString(f.toPath())));
            }
        }
        if (!types.getType("Query").isPresent()) {
            return;
        }
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring();
        // a union's member is the object type that the answer's "__typename" names
        for (UnionTypeDefinition union : types.getTypes(UnionTypeDefinition.class)) {
            wiring.type(union.getName(), b -> b.typeResolver(env ->
                    env.getSchema().getObjectType(String.valueOf(((Map<?, ?>) env.getObject()).get("__typename")))));
        }
        fetchers.forEach((type, fields) -> wiring.type(type, b -> b.dataFetchers(new HashMap<>(fields))));
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(types, wiring.build());
        graphQL = GraphQL.newGraphQL(schema).build();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query, body);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        int status = 200;
        Object answer;
        try {
            synchronized (this) {
                answer = request.path.equals("/graphql") ? graphql(request) : route(request);
            }
            if (answer == null) {
                status = 404;
                answer = Map.of("error", "no such resource: " + request.path);
            }
            if (answer instanceof Status) {
                status = ((Status) answer).code;
                answer = ((Status) answer).body;
            }
        } catch (Exception e) {
            status = 500;
            answer = Map.of("error", String.valueOf(e));
        }
        boolean html = answer instanceof Html;
        byte[] out = (html ? ((Html) answer).text : answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(Request request) throws Exception {
        for (Route r : routes) {
            if (r.matches(request)) {
                return r.handler.handle(request);
            }
        }
        return null;
    }

    private Object graphql(Request request) {
        if (graphQL == null) {
            return null;
        }
        JsonObject json = request.json();
        Map<String, Object> variables = json.has("variables") && json.get("variables").isJsonObject()
                ? GSON.fromJson(json.get("variables"), new TypeToken<Map<String, Object>>() {}.getType())
                : new HashMap<>();
        ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput()
                .query(json.get("query").getAsString())
                .operationName(json.has("operationName") && !json.get("operationName").isJsonNull()
                        ? json.get("operationName").getAsString() : null)
                .variables(variables)
                .build());
        return result.toSpecification();
    }

    /** The shop API's answer: its return code, message and data. */
    static JsonObject answer(String code, String message, JsonElement data) {
        JsonObject a = new JsonObject();
        a.addProperty("returnCode", code);
        a.addProperty("message", message);
        a.add("data", data);
        return a;
    }
}
