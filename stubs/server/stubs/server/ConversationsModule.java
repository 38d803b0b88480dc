/*
 * Routes installed by register read and rewrite the shared JSON tree under s.data's "messaging"
 * key, so what one request stores (a user, conversation, message or read mark) is what later
 * requests see. Replies are built from stored objects with pick, which copies only those listed
 * keys that exist. postMessage and activity pass an event to publish, which appends it to the
 * static per-client QUEUES and calls notifyAll on s, while /meta/connect in bayeux waits on s
 * until its queue fills or POLL_MILLIS passes. Java allows wait and notifyAll only while the
 * thread holds s's monitor, so these handlers must run inside that lock.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * In-app messaging with the shop (stubs/data/messaging.json): the app's users (a shop member signs
 * in by the external id of their JWT; a guest is made anonymous with a session token), their
 * conversations, messages (in pages before a time), postbacks, activities, locale, push tokens and
 * proactive referrals; and the realtime channel, Bayeux (Faye) over long polling on /faye, which
 * publishes each new message and read activity on the conversation owner's channel. The shop
 * answers by posting a message with the appMaker role.
 */
public final class ConversationsModule {
    /** How long a /meta/connect waits for something to publish. */
    private static final long POLL_MILLIS = 5000;

    /** The Bayeux sessions: client id to its subscriptions and the messages waiting for it. */
    private static final Map<String, Set<String>> SUBSCRIPTIONS = new HashMap<>();
    private static final Map<String, List<JsonObject>> QUEUES = new HashMap<>();

    private ConversationsModule() {
    }

    public static void register(StubServer s) {
        String app = "/v2/apps/{appId}";
        s.rest("POST", app + "/login", r -> login(s, r));
        s.rest("POST", app + "/appusers", r -> createGuest(s, r));
        s.rest("GET", app + "/appusers/{userId}", r -> user(s, r.params.get("appId"), r.params.get("userId"), null));
        s.rest("PUT", app + "/appusers/{userId}", r -> {
            JsonObject user = appUser(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            user.add("locale", r.json().get("locale"));
            return new JsonObject();
        });
        s.rest("PUT", app + "/appusers/{userId}/clients/{clientId}", r -> {
            JsonObject user = appUser(s, r.params.get("userId"));
            if (user == null) {
                return null;
            }
            client(user, r.params.get("clientId")).add("pushNotificationToken", r.json().get("pushNotificationToken"));
            return new JsonObject();
        });
        s.rest("POST", app + "/appusers/{userId}/conversations", r -> createConversation(s, r));
        s.rest("GET", app + "/appusers/{userId}/conversations", r -> conversations(s, r));
        s.rest("GET", app + "/conversations/{id}", r -> conversation(s, r.params.get("appId"), r.params.get("id"), Double.MAX_VALUE));
        s.rest("PUT", app + "/conversations/{id}", r -> {
            JsonObject conversation = data(s, "conversations").getAsJsonObject(r.params.get("id"));
            if (conversation == null) {
                return null;
            }
            JsonElement metadata = r.json().get("metadata");
            if (metadata != null && metadata.isJsonObject()) {
                metadata.getAsJsonObject().entrySet().forEach(e -> conversation.getAsJsonObject("metadata").add(e.getKey(), e.getValue()));
            }
            return conversation(s, r.params.get("appId"), r.params.get("id"), Double.MAX_VALUE);
        });
        s.rest("GET", app + "/conversations/{id}/messages", r -> {
            JsonObject answer = conversation(s, r.params.get("appId"), r.params.get("id"),
                    Double.parseDouble(r.query.getOrDefault("before", String.valueOf(Double.MAX_VALUE))));
            return answer == null ? null : pick(answer, "messages", "hasPrevious");
        });
        s.rest("POST", app + "/conversations/{id}/messages", r -> postMessage(s, r));
        s.rest("POST", app + "/conversations/{id}/files", r -> uploadFile(s, r));
        s.rest("POST", app + "/conversations/{id}/postback", r -> {
            if (!data(s, "conversations").has(r.params.get("id"))) {
                return null;
            }
            JsonObject postback = r.json();
            postback.addProperty("conversationId", r.params.get("id"));
            s.data.getAsJsonObject("messaging").getAsJsonArray("postbacks").add(postback);
            return new JsonObject();
        });
        s.rest("POST", app + "/conversations/{id}/activity", r -> activity(s, r));
        s.rest("POST", app + "/conversations/{id}/referral", r -> {
            JsonObject conversation = data(s, "conversations").getAsJsonObject(r.params.get("id"));
            if (conversation == null) {
                return null;
            }
            conversation.add("referral", r.json().get("ref"));
            return conversation(s, r.params.get("appId"), r.params.get("id"), Double.MAX_VALUE);
        });
        s.rest("POST", "/faye", r -> bayeux(s, r));
        s.rest("GET", "/v2/integrations/{integrationId}/config", r -> config(s, r.params.get("integrationId")));
        s.rest("POST", "/v2/integrations/{integrationId}/jwt", r -> memberJwt(s, r));
    }

    /** The app whose integration this is, or null. */
    private static Map.Entry<String, JsonElement> integrationApp(StubServer s, String integrationId) {
        for (Map.Entry<String, JsonElement> e : data(s, "apps").entrySet()) {
            if (integrationId.equals(e.getValue().getAsJsonObject().get("integrationId").getAsString())) {
                return e;
            }
        }
        return null;
    }

    /** The integration's config: its app (with the multi-conversation switch) and what its users may do. */
    private static Object config(StubServer s, String integrationId) {
        Map.Entry<String, JsonElement> found = integrationApp(s, integrationId);
        if (found == null) {
            return null;
        }
        JsonObject app = found.getValue().getAsJsonObject();
        JsonObject appDto = pick(app, "status", "name", "isMultiConvoEnabled");
        appDto.addProperty("id", found.getKey());
        JsonObject integration = pick(app, "canUserCreateMoreConversations", "canUserSeeConversationList");
        integration.addProperty("id", integrationId);
        JsonObject answer = new JsonObject();
        answer.add("app", appDto);
        answer.add("baseUrl", app.get("baseUrl"));
        answer.add("integration", integration);
        return answer;
    }

    /**
     * The shop's backend signs a messaging JWT (external_id) for the member whose shop session the
     * access token is: the messaging member with that session's phone.
     */
    private static Object memberJwt(StubServer s, StubServer.Request r) {
        if (integrationApp(s, r.params.get("integrationId")) == null) {
            return null;
        }
        String token = r.json().get("accessToken").getAsString();
        String phone = null;
        for (Map.Entry<String, JsonElement> shop : s.data.getAsJsonObject("member").getAsJsonObject("shops").entrySet()) {
            JsonObject sessions = shop.getValue().getAsJsonObject().getAsJsonObject("sessions");
            JsonElement session = sessions == null ? null : sessions.get(token);
            phone = session == null ? phone : session.getAsString();
        }
        for (Map.Entry<String, JsonElement> e : data(s, "members").entrySet()) {
            JsonElement memberPhone = e.getValue().getAsJsonObject().get("phone");
            if (memberPhone != null && memberPhone.getAsString().equals(phone)) {
                String payload = java.util.Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(("{\"external_id\":\"" + e.getKey() + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                JsonObject answer = new JsonObject();
                answer.addProperty("externalId", e.getKey());
                answer.addProperty("jwt", "eyJhbGciOiJIUzI1NiJ9." + payload + ".signature");
                return answer;
            }
        }
        return null;
    }

    private static JsonObject data(StubServer s, String key) {
        return s.data.getAsJsonObject("messaging").getAsJsonObject(key);
    }

    private static JsonObject appUser(StubServer s, String id) {
        return data(s, "appUsers").getAsJsonObject(id);
    }

    /** The app, which answers only while it is active. */
    private static JsonObject app(StubServer s, String appId) {
        JsonObject app = data(s, "apps").getAsJsonObject(appId);
        if (app != null && !"active".equals(app.get("status").getAsString())) {
            throw new IllegalStateException("messaging app " + appId + " is " + app.get("status").getAsString());
        }
        return app;
    }

    private static double now() {
        return System.currentTimeMillis() / 1000.0;
    }

    private static JsonObject client(JsonObject user, String clientId) {
        JsonObject clients = user.getAsJsonObject("clients");
        if (!clients.has(clientId)) {
            JsonObject client = new JsonObject();
            client.addProperty("id", clientId);
            clients.add(clientId, client);
        }
        return clients.getAsJsonObject(clientId);
    }

    /** A shop member signs in: their app user (made on the first sign-in) with this device added. */
    private static Object login(StubServer s, StubServer.Request r) {
        if (app(s, r.params.get("appId")) == null) {
            return null;
        }
        JsonObject body = r.json();
        String externalId = body.get("userId").getAsString();
        JsonObject member = data(s, "members").getAsJsonObject(externalId);
        if (member == null) {
            throw new IllegalArgumentException("no member " + externalId);
        }
        JsonObject user = null;
        for (Map.Entry<String, JsonElement> e : data(s, "appUsers").entrySet()) {
            JsonElement id = e.getValue().getAsJsonObject().get("externalId");
            if (id != null && !id.isJsonNull() && id.getAsString().equals(externalId)) {
                user = e.getValue().getAsJsonObject();
            }
        }
        if (user == null) {
            user = member.deepCopy();
            user.addProperty("id", "appuser-" + UUID.randomUUID());
            user.addProperty("externalId", externalId);
            user.add("clients", new JsonObject());
            data(s, "appUsers").add(user.get("id").getAsString(), user);
        }
        addClient(user, body.getAsJsonObject("client"));
        return user(s, r.params.get("appId"), user.get("id").getAsString(), null);
    }

    /** A guest: an anonymous app user who signs their calls with the session token made here. */
    private static Object createGuest(StubServer s, StubServer.Request r) {
        if (app(s, r.params.get("appId")) == null) {
            return null;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", "appuser-" + UUID.randomUUID());
        user.add("clients", new JsonObject());
        addClient(user, r.json());
        data(s, "appUsers").add(user.get("id").getAsString(), user);
        return user(s, r.params.get("appId"), user.get("id").getAsString(), UUID.randomUUID().toString());
    }

    private static void addClient(JsonObject user, JsonObject client) {
        if (client != null && client.has("id")) {
            JsonObject stored = client(user, client.get("id").getAsString());
            client.entrySet().forEach(e -> stored.add(e.getKey(), e.getValue()));
        }
    }

    private static Object user(StubServer s, String appId, String userId, String sessionToken) {
        if (app(s, appId) == null) {
            return null;
        }
        JsonObject user = appUser(s, userId);
        if (user == null) {
            return null;
        }
        JsonObject dto = pick(user, "id", "externalId", "firstName", "lastName", "email", "avatarUrl", "locale");
        JsonArray conversations = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data(s, "conversations").entrySet()) {
            if (e.getValue().getAsJsonObject().get("appUserId").getAsString().equals(userId)) {
                conversations.add(conversationDto(s, e.getKey(), 1, Double.MAX_VALUE));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("user", dto);
        answer.add("conversations", conversations);
        answer.add("settings", s.data.getAsJsonObject("messaging").getAsJsonObject("settings"));
        if (sessionToken != null) {
            answer.addProperty("sessionToken", sessionToken);
        }
        JsonObject flags = new JsonObject();
        flags.addProperty("isVerified", user.has("externalId"));
        answer.add("flags", flags);
        return answer;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    private static JsonArray messages(StubServer s, String conversationId) {
        JsonObject messages = data(s, "messages");
        if (!messages.has(conversationId)) {
            messages.add(conversationId, new JsonArray());
        }
        return messages.getAsJsonArray(conversationId);
    }

    /** The conversation with at most `limit` of its latest messages received before `before`. */
    private static JsonObject conversationDto(StubServer s, String id, int limit, double before) {
        JsonObject conversation = data(s, "conversations").getAsJsonObject(id);
        JsonObject dto = pick(conversation, "id", "type", "isDefault", "displayName", "status", "metadata",
                "lastUpdatedAt", "appMakerLastRead");
        JsonObject participant = new JsonObject();
        participant.addProperty("id", "participant-" + id);
        participant.add("appUserId", conversation.get("appUserId"));
        participant.addProperty("unreadCount", conversation.has("unreadCount") ? conversation.get("unreadCount").getAsInt() : 0);
        participant.add("lastRead", conversation.get("userLastRead"));
        JsonArray participants = new JsonArray();
        participants.add(participant);
        dto.add("participants", participants);
        dto.add("messages", page(s, id, limit, before));
        return dto;
    }

    private static JsonArray page(StubServer s, String id, int limit, double before) {
        List<JsonElement> older = new ArrayList<>();
        for (JsonElement m : messages(s, id)) {
            if (m.getAsJsonObject().get("received").getAsDouble() < before) {
                older.add(m);
            }
        }
        JsonArray page = new JsonArray();
        older.subList(Math.max(0, older.size() - limit), older.size()).forEach(page::add);
        return page;
    }

    private static int countBefore(StubServer s, String id, double before) {
        int n = 0;
        for (JsonElement m : messages(s, id)) {
            if (m.getAsJsonObject().get("received").getAsDouble() < before) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject conversation(StubServer s, String appId, String id, double before) {
        JsonObject app = app(s, appId);
        if (app == null || !data(s, "conversations").has(id)) {
            return null;
        }
        int size = app.get("messagesPageSize").getAsInt();
        JsonObject answer = new JsonObject();
        JsonObject dto = conversationDto(s, id, size, before);
        answer.add("conversation", dto);
        answer.add("messages", dto.get("messages"));
        answer.addProperty("hasPrevious", countBefore(s, id, before) > size);
        answer.add("appUser", pick(appUser(s, data(s, "conversations").getAsJsonObject(id).get("appUserId").getAsString()),
                "id", "externalId", "firstName", "lastName", "email", "avatarUrl", "locale"));
        return answer;
    }

    /** The user's conversations, the latest first, `limit` of them. */
    private static Object conversations(StubServer s, StubServer.Request r) {
        if (app(s, r.params.get("appId")) == null || appUser(s, r.params.get("userId")) == null) {
            return null;
        }
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : data(s, "conversations").entrySet()) {
            if (e.getValue().getAsJsonObject().get("appUserId").getAsString().equals(r.params.get("userId"))) {
                all.add(conversationDto(s, e.getKey(), 1, Double.MAX_VALUE));
            }
        }
        all.sort((a, b) -> Double.compare(b.get("lastUpdatedAt").getAsDouble(), a.get("lastUpdatedAt").getAsDouble()));
        int limit = Integer.parseInt(r.query.getOrDefault("limit", "10"));
        JsonArray page = new JsonArray();
        all.subList(0, Math.min(limit, all.size())).forEach(page::add);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("hasMore", all.size() > limit);
        JsonObject answer = new JsonObject();
        answer.add("conversations", page);
        answer.add("conversationsPagination", pagination);
        return answer;
    }

    private static Object createConversation(StubServer s, StubServer.Request r) {
        String userId = r.params.get("userId");
        if (app(s, r.params.get("appId")) == null || appUser(s, userId) == null) {
            return null;
        }
        JsonObject body = r.json();
        boolean first = true;
        for (Map.Entry<String, JsonElement> e : data(s, "conversations").entrySet()) {
            first &= !e.getValue().getAsJsonObject().get("appUserId").getAsString().equals(userId);
        }
        JsonObject conversation = new JsonObject();
        String id = "conv-" + UUID.randomUUID();
        conversation.addProperty("id", id);
        conversation.addProperty("appUserId", userId);
        conversation.addProperty("type", body.has("type") ? body.get("type").getAsString().toLowerCase() : "personal");
        conversation.addProperty("isDefault", first);
        conversation.addProperty("status", "active");
        conversation.add("metadata", body.has("metadata") && body.get("metadata").isJsonObject() ? body.get("metadata") : new JsonObject());
        conversation.addProperty("lastUpdatedAt", now());
        conversation.add("referral", body.get("referral"));
        data(s, "conversations").add(id, conversation);
        return conversation(s, r.params.get("appId"), id, Double.MAX_VALUE);
    }

    /** A message by the user (appUser) or by the shop (appMaker); the owner's channel gets it. */
    private static Object postMessage(StubServer s, StubServer.Request r) {
        String id = r.params.get("id");
        JsonObject app = app(s, r.params.get("appId"));
        JsonObject conversation = data(s, "conversations").getAsJsonObject(id);
        if (app == null || conversation == null) {
            return null;
        }
        JsonObject body = r.json();
        JsonObject author = body.getAsJsonObject("author");
        JsonObject content = body.getAsJsonObject("message");
        String role = author.get("role").getAsString();
        JsonObject message = new JsonObject();
        message.addProperty("id", "m-" + UUID.randomUUID());
        message.addProperty("received", now());
        message.addProperty("role", role);
        if ("appMaker".equals(role)) {
            JsonObject business = app.getAsJsonObject("business");
            message.add("authorId", business.get("id"));
            message.add("name", business.get("name"));
            conversation.addProperty("unreadCount", (conversation.has("unreadCount") ? conversation.get("unreadCount").getAsInt() : 0) + 1);
        } else {
            JsonObject user = appUser(s, author.get("appUserId").getAsString());
            if (user == null) {
                return null;
            }
            message.add("authorId", user.get("id"));
            String name = (user.has("firstName") ? user.get("firstName").getAsString() : "") + " "
                    + (user.has("lastName") ? user.get("lastName").getAsString() : "");
            message.addProperty("name", name.trim());
            if (author.has("localMessageId")) {
                JsonObject source = new JsonObject();
                source.add("id", author.get("localMessageId"));
                source.addProperty("type", "android");
                message.add("source", source);
            }
        }
        for (String key : new String[] {"type", "text", "payload", "metadata", "quotedMessageId", "fields", "actions", "mediaUrl", "mediaType", "mediaSize"}) {
            if (content.has(key)) {
                message.add(key, content.get(key));
            }
        }
        if (!message.has("type")) {
            message.addProperty("type", "text");
        }
        messages(s, id).add(message);
        conversation.addProperty("lastUpdatedAt", message.get("received").getAsDouble());
        JsonObject event = new JsonObject();
        event.addProperty("type", "message");
        event.add("conversation", pick(conversation, "id"));
        event.add("message", message);
        publish(s, userChannel(r.params.get("appId"), conversation.get("appUserId").getAsString()), event);
        JsonObject answer = new JsonObject();
        JsonArray sent = new JsonArray();
        sent.add(message);
        answer.add("messages", sent);
        return answer;
    }

    /**
     * A file the user sends, as multipart: the "message" part names its author, the "source" part is
     * the file. It is kept as a file message (an image when its type is one) at a media URL of this
     * server, published like any message; the answer names the new message.
     */
    private static Object uploadFile(StubServer s, StubServer.Request r) {
        String boundary = r.headers.getOrDefault("content-type", "").replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        JsonObject request = null;
        JsonObject file = new JsonObject();
        for (String part : r.body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4).replaceAll("\r\n$", "");
            if (head.contains("name=\"message\"")) {
                request = com.google.gson.JsonParser.parseString(content).getAsJsonObject();
            } else if (head.contains("name=\"source\"")) {
                String name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String type = head.replaceAll("(?si).*content-type:\\s*([^\\s;]+).*", "$1");
                file.addProperty("type", type.startsWith("image/") ? "image" : "file");
                file.addProperty("mediaUrl", "http://127.0.0.1:18080/media/" + UUID.randomUUID() + "/" + name);
                file.addProperty("mediaType", type);
                file.addProperty("mediaSize", content.getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
            }
        }
        if (request == null || !file.has("mediaUrl")) {
            return null;
        }
        JsonObject body = new JsonObject();
        body.add("author", request.get("author"));
        body.add("message", file);
        StubServer.Request post = new StubServer.Request("POST", r.path, r.query, body.toString());
        post.params.putAll(r.params);
        Object answer = postMessage(s, post);
        if (answer == null) {
            return null;
        }
        JsonObject sent = new JsonObject();
        sent.add("messageId", ((JsonObject) answer).getAsJsonArray("messages").get(0).getAsJsonObject().get("id"));
        return sent;
    }

    /** A read marks the conversation read for its reader; typing is only passed on. */
    private static Object activity(StubServer s, StubServer.Request r) {
        JsonObject conversation = data(s, "conversations").getAsJsonObject(r.params.get("id"));
        if (app(s, r.params.get("appId")) == null || conversation == null) {
            return null;
        }
        JsonObject body = r.json();
        JsonObject author = body.getAsJsonObject("author");
        String type = body.getAsJsonObject("activity").get("type").getAsString();
        JsonObject activity = new JsonObject();
        activity.addProperty("type", type);
        activity.add("role", author.get("role"));
        activity.add("appUserId", author.get("appUserId"));
        if ("conversation:read".equals(type)) {
            double read = now();
            if ("appMaker".equals(author.get("role").getAsString())) {
                conversation.addProperty("appMakerLastRead", read);
            } else {
                conversation.addProperty("userLastRead", read);
                conversation.addProperty("unreadCount", 0);
            }
            activity.addProperty("lastRead", read);
        }
        JsonObject event = new JsonObject();
        event.addProperty("type", "activity");
        event.add("conversation", pick(conversation, "id"));
        event.add("activity", activity);
        publish(s, userChannel(r.params.get("appId"), conversation.get("appUserId").getAsString()), event);
        return new JsonObject();
    }

    private static String userChannel(String appId, String userId) {
        return "/sdk/apps/" + appId + "/appusers/" + userId;
    }

    /** Queues the data for every session subscribed to the channel and wakes their polls. */
    private static void publish(StubServer s, String channel, JsonObject data) {
        SUBSCRIPTIONS.forEach((clientId, channels) -> {
            if (channels.contains(channel)) {
                JsonObject message = new JsonObject();
                message.addProperty("channel", channel);
                message.add("data", data);
                QUEUES.get(clientId).add(message);
            }
        });
        s.notifyAll();
    }

    /** Bayeux: handshake, subscribe, connect (waits up to POLL_MILLIS for messages), disconnect. */
    private static Object bayeux(StubServer s, StubServer.Request r) throws InterruptedException {
        JsonArray answers = new JsonArray();
        for (JsonElement e : com.google.gson.JsonParser.parseString(r.body).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            String channel = m.get("channel").getAsString();
            String clientId = m.has("clientId") ? m.get("clientId").getAsString() : null;
            // Each reply gets only the channel and the fields set below, so subscribe, connect and
            // disconnect replies here lack the clientId that Bayeux requires in those responses.
            JsonObject reply = new JsonObject();
            reply.addProperty("channel", channel);
            boolean known = clientId != null && SUBSCRIPTIONS.containsKey(clientId);
            switch (channel) {
                case "/meta/handshake":
                    clientId = UUID.randomUUID().toString();
                    SUBSCRIPTIONS.put(clientId, new LinkedHashSet<>());
                    QUEUES.put(clientId, new ArrayList<>());
                    reply.addProperty("clientId", clientId);
                    reply.addProperty("version", "1.0");
                    JsonArray types = new JsonArray();
                    types.add("long-polling");
                    reply.add("supportedConnectionTypes", types);
                    reply.addProperty("successful", true);
                    answers.add(reply);
                    break;
                case "/meta/subscribe":
                    if (known) {
                        SUBSCRIPTIONS.get(clientId).add(m.get("subscription").getAsString());
                    }
                    reply.add("subscription", m.get("subscription"));
                    reply.addProperty("successful", known);
                    answers.add(reply);
                    break;
                case "/meta/connect":
                    long until = System.currentTimeMillis() + POLL_MILLIS;
                    while (known && QUEUES.get(clientId).isEmpty() && System.currentTimeMillis() < until) {
                        s.wait(Math.max(1, until - System.currentTimeMillis()));
                        known = SUBSCRIPTIONS.containsKey(clientId);
                    }
                    reply.addProperty("successful", known);
                    answers.add(reply);
                    if (known) {
                        QUEUES.get(clientId).forEach(answers::add);
                        QUEUES.get(clientId).clear();
                    }
                    break;
                case "/meta/disconnect":
                    SUBSCRIPTIONS.remove(clientId);
                    QUEUES.remove(clientId);
                    s.notifyAll();
                    reply.addProperty("successful", known);
                    answers.add(reply);
                    break;
                // Any other channel, including /meta/unsubscribe and a client's publish to an
                // ordinary channel, is answered as unsuccessful in this stub, whereas a Bayeux
                // server removes the subscription or delivers the published data to the channel's
                // subscribers.
                default:
                    reply.addProperty("successful", false);
                    answers.add(reply);
            }
        }
        return answers;
    }
}
