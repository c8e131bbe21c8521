/*
 * Stub server standing in for the two servers the app talks to and that can't be had here: the
 * fleet-tracking API (login, accounts, assets, latest status, commands, alerts, trips, routes) and
 * the app's store scripts (getstore.php, adduser.php, changepassword.php). One JDK HttpServer on
 * 127.0.0.1. Its state starts from stubs/server/fleet.json; every reply is computed from the
 * request, that state and the data. Run alone: java stubserver.FleetStubServer [port].
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves each request through handle, which reads the body and then calls route while holding this
 * object's lock, so the maps and counters are never changed by two requests at once; a
 * RuntimeException from malformed input (bad JSON, a missing query value, an unparsable number or
 * date) becomes a 400 reply, and every Reply is sent as its JSON with its status code. The store
 * scripts and /auth/login need no token, while all other paths look up the "token" header in
 * tokens and then users, and the caller's accountId limits what they may see or change. A token
 * therefore exists only after a successful login, a requestId only after a command, and an asset's
 * engineState changes only when an ignition command reaches a tracker that is not offline. Alert,
 * trip and route times are rebuilt on each call from the entry's daysAgo and time of day against
 * the current UTC date, so the same data answers the same date windows every day.
 */
public class FleetStubServer {
    static final Pattern COMMAND = Pattern.compile(".*/things/assets/([^/]+)/command");
    static final Pattern COMMAND_DATA = Pattern.compile(".*/fleet/vehicles/([^/]+)/commandData");
    static final Pattern ROUTE = Pattern.compile(".*/things/data/assets/([^/]+)/route");
    static final List<String> COMMANDS = List.of("REMOTE_ARMING_DEVICE", "REMOTE_DISARMING_DEVICE",
            "REMOTE_IGNITION_ON", "REMOTE_IGNITION_OFF", "FIND");

    static class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    public static class Asset {
        public String sclId, deviceId, owner, engineState;
    }

    final HttpServer server;
    final Map<String, String[]> users = new HashMap<>(); // username -> {password, accountId}
    final Map<String, String> accounts = new HashMap<>(); // accountId -> name
    final Map<String, String> tokens = new HashMap<>(); // token -> username
    public final Map<String, Asset> assets = new LinkedHashMap<>(); // sclId -> asset
    final Map<String, JsonObject> trackers = new HashMap<>(); // deviceId -> tracker data
    public final Map<String, String[]> requests = new HashMap<>(); // requestId -> {sclId, status}
    public final Map<String, JsonObject> storeUsers = new LinkedHashMap<>(); // email -> user
    final JsonArray stores;
    int nextAccount = 300001, nextAsset = 1, nextRequest = 1;

    public FleetStubServer(int port) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/fleet.json"))).getAsJsonObject();
        for (JsonElement t : data.getAsJsonArray("trackers")) {
            trackers.put(t.getAsJsonObject().get("deviceId").getAsString(), t.getAsJsonObject());
        }
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            JsonObject account = a.getAsJsonObject();
            String id = account.get("accountId").getAsString();
            accounts.put(id, account.get("name").getAsString());
            for (JsonElement u : account.getAsJsonArray("users")) {
                users.put(u.getAsJsonObject().get("username").getAsString(),
                        new String[]{u.getAsJsonObject().get("password").getAsString(), id});
            }
            if (account.has("assets")) {
                for (JsonElement s : account.getAsJsonArray("assets")) {
                    addAsset(s.getAsJsonObject().get("sclId").getAsString(), s.getAsJsonObject().get("deviceId").getAsString(), id);
                }
            }
        }
        for (JsonElement u : data.getAsJsonArray("storeUsers")) {
            storeUsers.put(u.getAsJsonObject().get("email").getAsString(), u.getAsJsonObject());
        }
        stores = data.getAsJsonArray("stores");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        FleetStubServer stub = new FleetStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + stub.base());
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    Asset addAsset(String sclId, String deviceId, String owner) {
        Asset asset = new Asset();
        asset.sclId = sclId;
        asset.deviceId = deviceId;
        asset.owner = owner;
        asset.engineState = tracker(asset).has("engineState") ? tracker(asset).get("engineState").getAsString() : "OFF";
        assets.put(sclId, asset);
        return asset;
    }

    JsonObject tracker(Asset asset) {
        return trackers.getOrDefault(asset.deviceId, new JsonObject());
    }

    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = route(exchange.getRequestURI().getPath(), form(exchange.getRequestURI().getRawQuery()), body,
                        exchange.getRequestHeaders().getFirst("token"));
            }
        } catch (RuntimeException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    static Reply error(int code, String message) {
        return json(code, "message", message);
    }

    static Reply json(int code, String... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            object.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return new Reply(code, object);
    }

    Reply route(String path, Map<String, String> query, String body, String token) {
        if (path.endsWith("/getstore.php")) {
            JsonObject reply = new JsonObject();
            reply.add("data", stores);
            return new Reply(200, reply);
        } else if (path.endsWith("/adduser.php")) {
            return addUser(form(body));
        } else if (path.endsWith("/changepassword.php")) {
            String email = form(body).getOrDefault("email", "");
            return storeUsers.containsKey(email)
                    ? json(200, "status", "true", "msg", "A link to reset your password was sent to " + email)
                    : json(200, "status", "false", "msg", "No user is registered with " + email);
        } else if (path.endsWith("/auth/login")) {
            return login(form(body));
        }
        String[] caller = token == null ? null : users.get(tokens.get(token));
        if (caller == null) {
            return error(401, "Invalid or expired token");
        }
        String accountId = caller[1];
        Matcher matcher;
        if (path.endsWith("/things/accounts/create")) {
            return createAccount(JsonParser.parseString(body).getAsJsonObject(), accountId);
        } else if (path.endsWith("/fleet/assets")) {
            return createAsset(JsonParser.parseString(body).getAsJsonObject(), accountId);
        } else if (path.endsWith("/things/assets/move")) {
            return moveAsset(JsonParser.parseString(body).getAsJsonObject(), accountId);
        } else if (path.endsWith("/things/accounts/latestStatus")) {
            return latestStatus(accountId);
        } else if ((matcher = COMMAND.matcher(path)).matches()) {
            return command(matcher.group(1), JsonParser.parseString(body).getAsJsonObject(), accountId);
        } else if ((matcher = COMMAND_DATA.matcher(path)).matches()) {
            // The vehicle's command data filtered by request: empty when it holds no such request.
            String[] request = requests.get(query.getOrDefault("requestId", ""));
            JsonArray reply = new JsonArray();
            if (request != null && request[0].equals(matcher.group(1))) {
                JsonObject result = new JsonObject();
                result.addProperty("requestId", query.get("requestId"));
                result.addProperty("status", request[1]);
                reply.add(result);
            }
            return new Reply(200, reply);
        } else if (path.endsWith("/fleet/vehicles/alerts")) {
            return alerts(Long.parseLong(query.get("createdAfter")), Long.parseLong(query.get("createdBefore")), accountId);
        } else if (path.endsWith("/things/data/assets/trips")) {
            return trips(LocalDate.parse(query.get("startDate")), LocalDate.parse(query.get("endDate")), accountId);
        } else if ((matcher = ROUTE.matcher(path)).matches()) {
            return route(matcher.group(1), Instant.parse(query.get("startTime")), Instant.parse(query.get("endTime")), accountId);
        }
        return error(404, "No such endpoint: " + path);
    }

    Reply login(Map<String, String> form) {
        String[] user = users.get(form.getOrDefault("username", ""));
        if (user == null || !user[0].equals(form.get("password"))) {
            return error(401, "Invalid username or password");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, form.get("username"));
        return json(200, "access_token", token, "token_type", "bearer");
    }

    Reply addUser(Map<String, String> form) {
        String email = form.getOrDefault("email", "");
        if (email.isEmpty() || storeUsers.containsKey(email)) {
            return json(200, "status", "false", "msg", email.isEmpty() ? "Email is required" : "Email is already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("name", form.get("name"));
        user.addProperty("email", email);
        user.addProperty("mobile", form.get("mobile"));
        storeUsers.put(email, user);
        return json(200, "status", "true", "msg", "User added");
    }

    Reply createAccount(JsonObject body, String callerAccount) {
        String email = body.get("email").getAsString();
        if (!callerAccount.equals(body.get("parentid").getAsString())) {
            return error(403, "Accounts can only be created under your own account");
        }
        if (users.containsKey(email)) {
            return json(200, "status", "failure", "message", "An account with " + email + " already exists");
        }
        String accountId = String.valueOf(nextAccount++);
        accounts.put(accountId, body.get("firstname").getAsString());
        users.put(email, new String[]{body.get("password").getAsString(), accountId});
        JsonObject message = new JsonObject();
        message.addProperty("accountId", accountId);
        message.addProperty("username", email);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("message", message);
        return new Reply(200, reply);
    }

    Reply createAsset(JsonObject body, String callerAccount) {
        String deviceId = body.has("deviceId") ? body.get("deviceId").getAsString() : "";
        if (deviceId.isEmpty()) {
            return error(400, "deviceId is required");
        }
        for (Asset asset : assets.values()) {
            if (asset.deviceId.equals(deviceId)) {
                return error(409, "Device " + deviceId + " is already registered");
            }
        }
        Asset asset = addAsset("SCL-" + (nextAsset++), deviceId, callerAccount);
        return json(201, "statusCode", "201", "sclId", asset.sclId);
    }

    Reply moveAsset(JsonObject body, String callerAccount) {
        String from = body.get("accountId").getAsString();
        String to = body.get("toAccountId").getAsString();
        Asset asset = assets.get(body.get("assetUid").getAsString());
        if (!from.equals(callerAccount) || asset == null || !asset.owner.equals(from)) {
            return json(403, "status", "failure", "message", "The asset is not in account " + from);
        }
        if (!accounts.containsKey(to)) {
            return json(404, "status", "failure", "message", "No account " + to);
        }
        asset.owner = to;
        return json(200, "status", "success", "message", "Vehicle added to your account");
    }

    Reply latestStatus(String accountId) {
        JsonArray reply = new JsonArray();
        for (Asset asset : assets.values()) {
            if (!asset.owner.equals(accountId)) {
                continue;
            }
            JsonObject tracker = trackers.get(asset.deviceId);
            JsonObject status = new JsonObject();
            status.addProperty("accountId", accountId);
            status.addProperty("deviceId", asset.deviceId);
            status.addProperty("vehicleSclId", asset.sclId);
            // A tracker that has never reported leaves its vehicle pending.
            status.addProperty("deviceStatus", tracker == null ? "pending" : tracker.get("deviceStatus").getAsString());
            if (tracker != null) {
                double millivolts = tracker.get("batteryMillivolts").getAsDouble();
                status.addProperty("sequenceNumber", tracker.get("sequenceNumber").getAsString());
                status.addProperty("validLatitude", tracker.get("latitude").getAsString());
                status.addProperty("validLongitude", tracker.get("longitude").getAsString());
                status.addProperty("engineState", asset.engineState);
                status.addProperty("vehicleUid", tracker.get("vehicleUid").getAsString());
                status.add("batteryVoltage", measures("V", String.valueOf(millivolts / 1000), "mV", String.valueOf(millivolts)));
                status.add("vehicleSpeed", measures("km/h", tracker.get("speedKmh").getAsString()));
            }
            reply.add(status);
        }
        return new Reply(200, reply);
    }

    static JsonArray measures(String... unitValues) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < unitValues.length; i += 2) {
            JsonObject measure = new JsonObject();
            measure.addProperty("unit", unitValues[i]);
            measure.addProperty("value", unitValues[i + 1]);
            array.add(measure);
        }
        return array;
    }

    Reply command(String sclId, JsonObject body, String accountId) {
        Asset asset = assets.get(sclId);
        if (asset == null || !asset.owner.equals(accountId)) {
            return json(403, "status", "rejected", "message", "This vehicle is not in your account");
        }
        String request = body.get("request").getAsString();
        if (!COMMANDS.contains(request)) {
            return json(400, "status", "rejected", "message", "Unknown command " + request);
        }
        String requestId = "REQ-" + (nextRequest++);
        // An offline tracker can't be reached, so its command fails; others carry it out.
        boolean reachable = !"offline".equals(tracker(asset).has("deviceStatus") ? tracker(asset).get("deviceStatus").getAsString() : "");
        requests.put(requestId, new String[]{sclId, reachable ? "success" : "failed"});
        if (reachable && request.startsWith("REMOTE_IGNITION")) {
            asset.engineState = request.endsWith("ON") ? "ON" : "OFF";
        }
        return json(200, "status", "accepted", "requestId", requestId);
    }

    /** The UTC moment of an entry's day (daysAgo from today) and time of day. */
    static Instant at(JsonObject entry, String time) {
        return LocalDate.now(ZoneOffset.UTC).minusDays(entry.get("daysAgo").getAsLong())
                .atTime(LocalTime.parse(entry.get(time).getAsString())).toInstant(ZoneOffset.UTC);
    }

    List<Asset> owned(String accountId) {
        List<Asset> list = new ArrayList<>();
        for (Asset asset : assets.values()) {
            if (asset.owner.equals(accountId) && tracker(asset).has("vehicleUid")) {
                list.add(asset);
            }
        }
        return list;
    }

    static List<JsonObject> entries(JsonObject tracker, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (tracker.has(name)) {
            for (JsonElement element : tracker.getAsJsonArray(name)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    Reply alerts(long createdAfter, long createdBefore, String accountId) {
        JsonObject reply = new JsonObject();
        for (Asset asset : owned(accountId)) {
            JsonArray list = new JsonArray();
            for (JsonObject entry : entries(tracker(asset), "alerts")) {
                long millis = at(entry, "time").toEpochMilli();
                if (millis < createdAfter || millis > createdBefore) {
                    continue;
                }
                JsonObject alert = new JsonObject();
                alert.addProperty("vehicleId", asset.sclId);
                alert.addProperty("creationTime", String.valueOf(millis / 1000));
                for (String key : new String[]{"type", "severity", "engineState", "latitude", "longitude"}) {
                    alert.add(key, entry.get(key));
                }
                JsonObject value = new JsonObject();
                value.add("value", entry.get("value"));
                value.add("unit", entry.get("unit"));
                JsonArray values = new JsonArray();
                values.add(value);
                alert.add("actualEventValue", values);
                list.add(alert);
            }
            if (list.size() > 0) {
                reply.add(asset.sclId, list);
            }
        }
        return new Reply(200, reply);
    }

    static double kilometres(JsonArray route) {
        double km = 0;
        for (int i = 1; i < route.size(); i++) {
            JsonArray a = route.get(i - 1).getAsJsonArray(), b = route.get(i).getAsJsonArray();
            double lat1 = Math.toRadians(a.get(0).getAsDouble()), lat2 = Math.toRadians(b.get(0).getAsDouble());
            double dLat = lat2 - lat1, dLon = Math.toRadians(b.get(1).getAsDouble() - a.get(1).getAsDouble());
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            km += 2 * 6371.0088 * Math.asin(Math.sqrt(h));
        }
        return km;
    }

    Reply trips(LocalDate startDate, LocalDate endDate, String accountId) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
        JsonArray reply = new JsonArray();
        for (Asset asset : owned(accountId)) {
            for (JsonObject entry : entries(tracker(asset), "trips")) {
                Instant first = at(entry, "start");
                LocalDate day = first.atZone(ZoneOffset.UTC).toLocalDate();
                if (day.isBefore(startDate) || day.isAfter(endDate)) {
                    continue;
                }
                JsonArray route = entry.getAsJsonArray("route");
                JsonArray start = route.get(0).getAsJsonArray(), end = route.get(route.size() - 1).getAsJsonArray();
                double km = kilometres(route);
                JsonObject trip = new JsonObject();
                trip.addProperty("firstTime", format.format(first));
                trip.addProperty("lastTime", format.format(at(entry, "end")));
                trip.addProperty("vehicleUid", tracker(asset).get("vehicleUid").getAsString());
                trip.addProperty("vehicleSclId", asset.sclId);
                trip.addProperty("totalKm", String.format(Locale.ROOT, "%.3f", km));
                trip.addProperty("totalMiles", String.format(Locale.ROOT, "%.3f", km / 1.609344));
                trip.addProperty("startLat", start.get(0).getAsString());
                trip.addProperty("startLong", start.get(1).getAsString());
                trip.addProperty("endLat", end.get(0).getAsString());
                trip.addProperty("endLong", end.get(1).getAsString());
                reply.add(trip);
            }
        }
        return new Reply(200, reply);
    }

    Reply route(String sclId, Instant startTime, Instant endTime, String accountId) {
        Asset asset = assets.get(sclId);
        if (asset == null || !asset.owner.equals(accountId)) {
            return error(403, "This vehicle is not in your account");
        }
        JsonArray reply = new JsonArray();
        for (JsonObject entry : entries(tracker(asset), "trips")) {
            if (at(entry, "start").isBefore(startTime) || at(entry, "end").isAfter(endTime)) {
                continue;
            }
            for (JsonElement point : entry.getAsJsonArray("route")) {
                JsonObject p = new JsonObject();
                p.add("latitude", point.getAsJsonArray().get(0));
                p.add("longitude", point.getAsJsonArray().get(1));
                reply.add(p);
            }
        }
        return new Reply(200, reply);
    }
}
