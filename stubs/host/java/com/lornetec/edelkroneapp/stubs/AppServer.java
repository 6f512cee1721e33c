/*
 * AppServer stands in for the four servers the app talks to over HTTP, so that no run or test reaches
 * the fixed hosts named in the code. It does the work in memory and keeps nothing once it stops.
 *   - The usage backend (Utils.BASE_URL): session/*, action/*, user/update and firmware/update.
 *   - The user server (Utils' createUser) and the username service (LensCommunityUsernameFragment's
 *     createUser and changeUserName). Both reach one store of community users, because the id each
 *     returns goes into the same SETTINGS.USERID. Both services use the path /createUser, which serves
 *     the two forms: an empty body makes a user without a name, and a form body with `name` makes a named one.
 *   - The lens community (LensManager): getLenses, getUserLenses, postLens and updateLens.
 * Every service is served by its own paths on one port, so each base setting can point at
 * http://127.0.0.1:<port>/. Start it with `new AppServer(0).start()` and read the port from port().
 * main() does the same for the start command. The replies have the JSON shape that the app's callers parse.
 */
package com.lornetec.edelkroneapp.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppServer {
    private final HttpServer server;
    private ExecutorService executor;

    // Community users (createUser, changeUserName): id -> {id, name}.
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    // Lenses by uuid, in upload order: {uuid, name, lensData, status, userID, formatedDate, ratings{userID: rate}}.
    private final Map<String, JSONObject> lenses = new LinkedHashMap<>();
    // Backend phone users (user/update): id -> the last fields sent.
    private final Map<String, JSONObject> phoneUsers = new LinkedHashMap<>();
    // Sessions by sessionId.
    private final Map<String, JSONObject> sessions = new LinkedHashMap<>();
    // Every recorded action, screen and firmware event by id. Each holds the path it came on as "kind".
    private final Map<Integer, JSONObject> records = new LinkedHashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private int nextUser = 1, nextPhoneUser = 1, nextRecord = 1;

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public AppServer start() {
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base every setting points at: http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws IOException {
        AppServer s = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("AppServer listening on " + s.baseUrl());
    }

    // What the server holds, as copies, for tests to check.
    public synchronized JSONObject user(String id) { return copy(users.get(id)); }
    public synchronized JSONObject phoneUser(String id) { return copy(phoneUsers.get(id)); }
    public synchronized JSONObject lens(String uuid) { return lenses.containsKey(uuid) ? lensJson(lenses.get(uuid)) : null; }
    public synchronized JSONObject session(String id) { return copy(sessions.get(id)); }
    public synchronized JSONObject record(int id) { return copy(records.get(id)); }
    /** Records of one kind, e.g. "action/buttontap", in the order they came. */
    public synchronized List<JSONObject> records(String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : records.values()) if (kind.equals(r.optString("kind"))) out.add(copy(r));
        return out;
    }
    /** "METHOD /path?query" of every request, in order. */
    public synchronized List<String> requestLog() { return new ArrayList<>(requestLog); }

    private static JSONObject copy(JSONObject o) {
        try {
            return o == null ? null : new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Thrown by a handler to answer with an HTTP status and {"error":true,"message":...}. */
    private static final class Reply extends Exception {
        final int status;
        Reply(int status, String message) { super(message); this.status = status; }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        byte[] body = ex.getRequestBody().readAllBytes();
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        String out;
        try {
            synchronized (this) {
                requestLog.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
                Object result = route(method, path.startsWith("/") ? path.substring(1) : path,
                        parseForm(rawQuery), new String(body, StandardCharsets.UTF_8));
                if (result instanceof String) contentType = "text/plain; charset=utf-8";
                out = result.toString();
            }
        } catch (Reply r) {
            status = r.status;
            out = error(r.getMessage());
        } catch (JSONException | RuntimeException e) {
            status = 500;
            out = error(e.toString());
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String error(String message) {
        try {
            return new JSONObject().put("error", true).put("message", message).toString();
        } catch (JSONException e) {
            return "{\"error\":true}";
        }
    }

    private Object route(String method, String path, Map<String, String> query, String body) throws Reply, JSONException {
        switch (path) {
            // Community users
            case "createUser": return createUser(form(method, body));
            case "changeUserName": return changeUserName(form(method, body));
            // Lens community
            case "getLenses": get(method); return lensList(null);
            case "getUserLenses": get(method); return lensList(knownUser(required(query, "userID")));
            case "postLens": return postLens(json(method, body));
            case "updateLens": return rateLens(json(method, body));
            // Backend: users and firmware
            case "user/update": return updatePhoneUser(json(method, body));
            case "firmware/update": return recordAction(path, json(method, body), false);
            // Backend: sessions
            case "session/checkSession": get(method); return sessions.containsKey(required(query, "sessionId")) ? "true" : "false";
            case "session/start": return startSession(json(method, body));
            case "session/update": return updateSession(json(method, body), "devices");
            case "session/devicesettings": return updateSession(json(method, body), "deviceSettings");
            case "session/remotedevices": return updateSession(json(method, body), "remoteDevices");
            case "session/updateremotedevices": return updateSession(json(method, body), "remoteDevicesUpdate");
            case "session/end": get(method); return endSession(required(query, "id"));
            // Backend: actions. The start calls open a record whose id the app keeps and later ends.
            case "action/enterscreen":
            case "action/timelapsestart":
            case "action/stopmotionstart":
            case "action/threesixtystart":
            case "action/sequencerstart":
                return recordAction(path, json(method, body), true);
            case "action/posetransition":
            case "action/targettransition":
            case "action/positiontransition":
            case "action/buttontap":
            case "action/event":
                return recordAction(path, json(method, body), false);
            case "action/leavescreen": get(method); return endAction(query, "action/enterscreen");
            case "action/timelapseabort": get(method); return endAction(query, "action/timelapsestart");
            case "action/stopmotionabort": get(method); return endAction(query, "action/stopmotionstart");
            case "action/threesixtyabort": get(method); return endAction(query, "action/threesixtystart");
            case "action/sequencerstop": get(method); return endAction(query, "action/sequencerstart");
            default: throw new Reply(404, "No such endpoint: " + path);
        }
    }

    // ---- request parsing

    private static void get(String method) throws Reply {
        if (!"GET".equals(method)) throw new Reply(405, "Use GET");
    }

    private static JSONObject json(String method, String body) throws Reply {
        if (!"POST".equals(method)) throw new Reply(405, "Use POST");
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new Reply(400, "The body is not a JSON object");
        }
    }

    private static Map<String, String> form(String method, String body) throws Reply {
        if (!"POST".equals(method)) throw new Reply(405, "Use POST");
        return parseForm(body);
    }

    /** Parses a query string or an x-www-form-urlencoded body; a bad escape is kept as it is. */
    private static Map<String, String> parseForm(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String required(Map<String, String> params, String key) throws Reply {
        String v = params.get(key);
        if (v == null || v.isEmpty()) throw new Reply(400, key + " is required");
        return v;
    }

    private static String required(JSONObject o, String key) throws Reply {
        String v = o.isNull(key) ? "" : o.optString(key, "");
        if (v.isEmpty()) throw new Reply(400, key + " is required");
        return v;
    }

    private static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("error", false).put("message", message);
    }

    // ---- community users

    private JSONObject createUser(Map<String, String> form) throws Reply, JSONException {
        String name = form.get("name");
        if (name != null) checkName(name, null);
        String id = String.valueOf(nextUser++);
        users.put(id, new JSONObject().put("id", id).put("name", name == null ? "" : name));
        return ok("User created").put("userID", id);
    }

    private JSONObject changeUserName(Map<String, String> form) throws Reply, JSONException {
        String id = knownUser(required(form, "id"));
        String name = required(form, "name");
        checkName(name, id);
        users.get(id).put("name", name);
        return ok("Username changed");
    }

    private void checkName(String name, String ownId) throws Reply {
        if (name.trim().isEmpty()) throw new Reply(400, "Username cannot be empty");
        for (JSONObject u : users.values()) {
            if (!u.optString("id").equals(ownId) && u.optString("name").equalsIgnoreCase(name))
                throw new Reply(409, "This username is already taken");
        }
    }

    private String knownUser(String id) throws Reply {
        if (!users.containsKey(id)) throw new Reply(404, "User not found");
        return id;
    }

    // ---- lenses

    /** All shared lenses (status 0) when userID is null, else every lens of that user; newest first. */
    private JSONObject lensList(String userID) throws JSONException {
        JSONArray array = new JSONArray();
        List<JSONObject> all = new ArrayList<>(lenses.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject l = all.get(i);
            if (userID == null ? l.getInt("status") == 0 : userID.equals(l.getString("userID")))
                array.put(lensJson(l));
        }
        return new JSONObject().put("error", false).put("lenses", array);
    }

    /** A lens as getLenses lists it: "id" is the creator's id (CommunityLens keeps it as lensOwnerId). */
    private JSONObject lensJson(JSONObject l) {
        try {
            JSONObject ratings = l.getJSONObject("ratings");
            double sum = 0;
            for (java.util.Iterator<String> it = ratings.keys(); it.hasNext(); ) sum += ratings.getInt(it.next());
            int count = ratings.length();
            JSONObject creator = users.get(l.getString("userID"));
            return new JSONObject()
                    .put("id", l.getString("userID"))
                    .put("name", l.getString("name"))
                    .put("uuid", l.getString("uuid"))
                    .put("lensData", l.getString("lensData"))
                    .put("status", l.getInt("status"))
                    .put("formatedDate", l.getString("formatedDate"))
                    .put("creator", new JSONObject().put("id", l.getString("userID")).put("name", creator.getString("name")))
                    .put("avgRate", count == 0 ? 0.0 : sum / count)
                    .put("rateCount", count);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject postLens(JSONObject in) throws Reply, JSONException {
        String name = required(in, "name");
        String uuid = required(in, "uuid");
        String userID = knownUser(required(in, "userID"));
        String lensData = required(in, "lensData");
        int status = in.optInt("status", 0);
        if (status != 0 && status != 1) throw new Reply(400, "status must be 0 (shared) or 1 (kept)");
        // lensData is Lens.toBase64String(): base64 of the lens JSON, which must name the same lens.
        JSONObject decoded;
        try {
            decoded = new JSONObject(new String(Base64.getMimeDecoder().decode(lensData), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            throw new Reply(400, "lensData is not a base64 lens");
        }
        if (!uuid.equals(decoded.optString("uuid")) || !decoded.has("numData")
                || !decoded.has("position") || !decoded.has("distance"))
            throw new Reply(400, "lensData does not hold this lens");

        JSONObject lens = lenses.get(uuid);
        if (lens != null && !userID.equals(lens.getString("userID")))
            throw new Reply(409, "A lens with this uuid belongs to another user");
        if (lens == null) {
            lens = new JSONObject().put("uuid", uuid).put("userID", userID).put("status", status)
                    .put("formatedDate", LocalDate.now().toString()).put("ratings", new JSONObject());
            lenses.put(uuid, lens);
        } else {
            // Once shared, a lens stays shared: a later silent upload (status 1) does not hide it.
            lens.put("status", Math.min(status, lens.getInt("status")));
        }
        lens.put("name", name).put("lensData", lensData);
        return ok(lens.getInt("status") == 0 ? "Lens shared successfully" : "Lens saved");
    }

    private JSONObject rateLens(JSONObject in) throws Reply, JSONException {
        String uuid = required(in, "uuid");
        String userID = knownUser(required(in, "userID"));
        JSONObject lens = lenses.get(uuid);
        if (lens == null || (lens.getInt("status") != 0 && !userID.equals(lens.getString("userID"))))
            throw new Reply(404, "Lens not found");
        Object rate = in.opt("rate");
        if (!(rate instanceof Number) || ((Number) rate).doubleValue() != ((Number) rate).intValue()
                || ((Number) rate).intValue() < 1 || ((Number) rate).intValue() > 5)
            throw new Reply(400, "rate must be a whole number from 1 to 5");
        // One rating per user and lens: rating again replaces the earlier one.
        lens.getJSONObject("ratings").put(userID, ((Number) rate).intValue());
        JSONObject listed = lensJson(lens);
        return ok("Successfully rated").put("avgRate", listed.getDouble("avgRate")).put("rateCount", listed.getInt("rateCount"));
    }

    // ---- backend

    /** Creates the phone's user record, or updates it when a known id is sent; answers with the id to keep. */
    private JSONObject updatePhoneUser(JSONObject in) throws JSONException {
        String id = in.isNull("id") ? "" : in.optString("id", "");
        if (!phoneUsers.containsKey(id)) id = String.valueOf(nextPhoneUser++);
        in.put("id", id);
        phoneUsers.put(id, in);
        return new JSONObject().put("error", false).put("id", id);
    }

    private JSONObject startSession(JSONObject in) throws JSONException {
        String id = in.isNull("sessionId") ? "" : in.optString("sessionId", "");
        if (id.isEmpty()) id = UUID.randomUUID().toString();
        JSONObject session = sessions.get(id);
        if (session == null) {
            session = new JSONObject().put("sessionId", id).put("startedAt", System.currentTimeMillis())
                    .put("updates", new JSONArray());
            sessions.put(id, session);
        }
        for (String key : new String[]{"appVersion", "userId", "edlSetup", "devices"})
            if (in.has(key)) session.put(key, in.get(key));
        session.remove("endedAt");
        return new JSONObject().put("error", false).put("sessionId", id);
    }

    /** Stores the body under `field` of its session (devices keep only the value sent) and logs it in "updates". */
    private JSONObject updateSession(JSONObject in, String field) throws Reply, JSONException {
        JSONObject session = sessions.get(required(in, "sessionId"));
        if (session == null) throw new Reply(404, "Session not found");
        if (field.equals("devices")) session.put("devices", in.opt("devices"));
        else if (field.equals("remoteDevicesUpdate")) {
            JSONObject remote = session.optJSONObject("remoteDevices");
            if (remote == null) session.put("remoteDevices", remote = new JSONObject());
            for (java.util.Iterator<String> it = in.keys(); it.hasNext(); ) {
                String k = it.next();
                remote.put(k, in.get(k));
            }
        } else session.put(field, in);
        session.getJSONArray("updates").put(new JSONObject().put("field", field).put("at", System.currentTimeMillis()).put("body", in));
        return ok("Session updated").put("sessionId", session.getString("sessionId"));
    }

    private JSONObject endSession(String id) throws Reply, JSONException {
        JSONObject session = sessions.get(id);
        if (session == null) throw new Reply(404, "Session not found");
        session.put("endedAt", System.currentTimeMillis());
        return ok("Session ended");
    }

    /** Records the body under a new id; `open` records (screens, shoots) stay open until their end call. */
    private JSONObject recordAction(String kind, JSONObject in, boolean open) throws JSONException {
        int id = nextRecord++;
        JSONObject record = new JSONObject().put("id", id).put("kind", kind).put("at", System.currentTimeMillis()).put("body", in);
        if (open) record.put("open", true);
        records.put(id, record);
        return new JSONObject().put("error", false).put("id", id);
    }

    private JSONObject endAction(Map<String, String> query, String startKind) throws Reply, JSONException {
        JSONObject record;
        try {
            record = records.get(Integer.parseInt(required(query, "id")));
        } catch (NumberFormatException e) {
            throw new Reply(400, "id must be a number");
        }
        if (record == null || !startKind.equals(record.getString("kind"))) throw new Reply(404, "No " + startKind + " with this id");
        if (!record.getBoolean("open")) throw new Reply(409, "Already ended");
        record.put("open", false).put("endedAt", System.currentTimeMillis());
        return ok("Ended").put("id", record.getInt("id"));
    }
}
