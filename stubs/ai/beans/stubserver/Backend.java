/*
 * Stand-in for the work of the app's backend (the sign-in API and the consumer API that
 * BeansConsumerNetworkService talks to), used by ApiServer. It answers from its own data file
 * (stub-data.json: made-up addresses, marker types, points of interest) and keeps what users send
 * (profiles, history, notes, marker notes, overrides, proofs, push tokens) in memory for a run.
 */
package ai.beans.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Backend {

    /** A refused request: the HTTP status and the envelope's error code and message. */
    static final class ApiException extends RuntimeException {
        final int status;
        final String code;

        ApiException(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class User {
        final String email;
        final String buid;
        final JsonObject profile = new JsonObject();
        final List<String> history = new ArrayList<>();   // place ids, latest first
        final List<JsonObject> orders = new ArrayList<>(); // delivery proofs, latest first
        final List<JsonObject> trips = new ArrayList<>();
        boolean paidSearch;

        User(String email) {
            this.email = email;
            this.buid = UUID.nameUUIDFromBytes(("user:" + email).getBytes(StandardCharsets.UTF_8)).toString();
            profile.addProperty("contact_email", email);
        }
    }

    /** A route search: who made it, for which address and unit. */
    private record Query(String user, String placeId, String unit) {}

    private static final String[] PROFILE_FIELDS =
            {"name", "last_name", "mobile_number", "contact_email", "address", "city", "state", "group_id"};
    private static final double WALKING_METERS_PER_SECOND = 1.4;

    private final JsonObject data;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Query> queries = new HashMap<>();
    private final Map<String, List<JsonObject>> notes = new HashMap<>();                      // by place id
    private final Map<String, Map<String, JsonObject>> markerNotes = new HashMap<>();          // by place id, marker id
    private final Map<String, Map<String, JsonObject>> overrides = new HashMap<>();            // by place id, marker type
    private final Map<String, String> pushTokens = new HashMap<>();                            // token -> user
    private final String baseUrl;

    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
        try (InputStream in = Backend.class.getResourceAsStream("stub-data.json")) {
            if (in == null) throw new IllegalStateException("stub-data.json is not on the classpath");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private User user(String email) {
        return users.computeIfAbsent(email, User::new);
    }

    synchronized void setPaidSearch(String email, boolean paid) {
        user(email).paidSearch = paid;
    }

    /** Hex colour of a marker type from the data file, or null. */
    synchronized String colorOf(String type) {
        for (JsonElement t : data.getAsJsonArray("marker_types")) {
            if (t.getAsJsonObject().get("type").getAsString().equals(type)) {
                return t.getAsJsonObject().get("color").getAsString();
            }
        }
        return null;
    }

    // ---- sign-in and profile ----

    synchronized JsonObject signIn(String email) {
        User u = user(email);
        JsonObject info = new JsonObject();
        for (String f : PROFILE_FIELDS) {
            if (u.profile.has(f)) info.add(f, u.profile.get(f));
        }
        info.addProperty("account_buid", u.buid);
        info.addProperty("email", u.email);
        info.addProperty("has_paid_search", u.paidSearch);
        JsonObject extra = new JsonObject();
        extra.add("consumer_info", info);
        extra.addProperty("is_whitelisted", false);

        JsonObject auth = new JsonObject();
        auth.addProperty("auth_token", UUID.randomUUID().toString());
        auth.addProperty("auth_expiration", String.valueOf(Instant.now().getEpochSecond() + 3600));
        auth.addProperty("refresh_token", UUID.randomUUID().toString());
        auth.addProperty("buid", u.buid);
        auth.add("extra_info", extra);
        return auth;
    }

    synchronized JsonObject profile(String email) {
        return user(email).profile.deepCopy();
    }

    synchronized JsonObject saveProfile(String email, JsonObject body) {
        User u = user(email);
        for (String f : PROFILE_FIELDS) {
            if (body.has(f) && !body.get(f).isJsonNull()) u.profile.add(f, body.get(f));
        }
        return u.profile.deepCopy();
    }

    // ---- search ----

    private static String normalize(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replace(",", " ").trim().replaceAll("\\s+", " ");
    }

    private List<JsonObject> addresses() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement a : data.getAsJsonArray("addresses")) list.add(a.getAsJsonObject());
        return list;
    }

    private JsonObject addressById(String placeId) {
        for (JsonObject a : addresses()) {
            if (a.get("place_id").getAsString().equals(placeId)) return a;
        }
        return null;
    }

    /** The address whose text equals the query, else the only one that starts with it. */
    private JsonObject findAddress(String query) {
        String q = normalize(query);
        if (q.isEmpty()) return null;
        JsonObject prefix = null;
        int prefixCount = 0;
        for (JsonObject a : addresses()) {
            String text = normalize(str(a, "address"));
            if (text.equals(q)) return a;
            if (text.startsWith(q)) {
                prefix = a;
                prefixCount++;
            }
        }
        return prefixCount == 1 ? prefix : null;
    }

    synchronized JsonObject autoComplete(String email, String query, String center) {
        double[] from = parsePoint(center);
        List<JsonObject> found = new ArrayList<>();
        String q = normalize(query);
        if (q.isEmpty()) {
            for (String placeId : user(email).history) found.add(addressById(placeId));
        } else {
            String[] words = q.split(" ");
            for (JsonObject a : addresses()) {
                String text = normalize(str(a, "address") + " " + (a.has("society") ? str(a, "society") : ""));
                boolean all = true;
                for (String w : words) all &= text.contains(w);
                if (all) found.add(a);
            }
            if (from != null) {
                found.sort((x, y) -> Double.compare(meters(from, point(x.get("location"))), meters(from, point(y.get("location")))));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject a : found) {
            JsonObject s = new JsonObject();
            s.addProperty("address", str(a, "address"));
            s.addProperty("found", true);
            if (a.has("society")) s.addProperty("society", str(a, "society"));
            s.addProperty("place_id", str(a, "place_id"));
            s.addProperty("unit_count", a.getAsJsonArray("units").size());
            if (from != null) s.add("distance", distance(meters(from, point(a.get("location"))), "IMPERIAL"));
            s.add("location", a.get("location").deepCopy());
            items.add(s);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    synchronized JsonObject unitComplete(String address, String unit, boolean includeInaccurate) {
        JsonObject a = findAddress(address);
        JsonArray items = new JsonArray();
        if (a != null) {
            String u = normalize(unit);
            // One item per section label, in the data's order; the label heads the section's units.
            Map<String, JsonArray> sections = new LinkedHashMap<>();
            for (JsonElement e : a.getAsJsonArray("units")) {
                JsonObject unitData = e.getAsJsonObject();
                String label = normalize(str(unitData, "unit"));
                boolean match = u.isEmpty() || label.startsWith(u) || (includeInaccurate && label.contains(u));
                if (!match) continue;
                JsonObject info = new JsonObject();
                info.addProperty("unit", str(unitData, "unit"));
                info.addProperty("address", str(a, "address"));
                String section = unitData.has("sectionLabel") ? str(unitData, "sectionLabel")
                        : a.has("society") ? str(a, "society") : str(a, "address");
                sections.computeIfAbsent(section, k -> new JsonArray()).add(info);
            }
            sections.forEach((section, units) -> {
                JsonObject list = new JsonObject();
                list.addProperty("address", str(a, "address"));
                list.addProperty("label", section);
                list.add("units", units);
                items.add(list);
            });
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    synchronized JsonObject route(String email, String address, String unit, String origin, String system) {
        JsonObject a = findAddress(address);
        if (a == null) throw new ApiException(404, "ADDRESS_NOT_FOUND", "No address matches \"" + address + "\"");
        String placeId = str(a, "place_id");
        JsonObject unitData = null;
        if (unit != null && !unit.isBlank()) {
            for (JsonElement e : a.getAsJsonArray("units")) {
                if (normalize(str(e.getAsJsonObject(), "unit")).equals(normalize(unit))) unitData = e.getAsJsonObject();
            }
        }
        double[] from = parsePoint(origin);
        String queryId = UUID.randomUUID().toString();
        queries.put(queryId, new Query(email, placeId, unit));
        List<String> history = user(email).history;
        history.remove(placeId);
        history.add(0, placeId);

        // Route markers, moved where overrides say, plus the searched unit.
        Map<String, JsonObject> moved = overrides.getOrDefault(placeId, Map.of());
        Map<Integer, JsonObject> markers = new LinkedHashMap<>();
        int nextId = 1;
        for (JsonElement e : a.getAsJsonArray("markers")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            JsonObject point = moved.get(str(m, "type"));
            if (point != null) m.add("location", point.deepCopy());
            m.addProperty("status", "AVAILABLE");
            markers.put(m.get("id").getAsInt(), m);
            nextId = Math.max(nextId, m.get("id").getAsInt() + 1);
        }
        List<int[]> links = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("marker_links")) {
            JsonObject l = e.getAsJsonObject();
            links.add(new int[]{l.get("start_id").getAsInt(), l.get("end_id").getAsInt()});
        }
        if (unitData != null) {
            JsonObject m = new JsonObject();
            m.addProperty("id", nextId);
            m.addProperty("text", "#" + str(unitData, "unit"));
            m.addProperty("type", "UNIT");
            m.add("location", unitData.get("location").deepCopy());
            m.addProperty("status", "AVAILABLE");
            markers.put(nextId, m);
            if (a.has("unit_link_from")) links.add(new int[]{a.get("unit_link_from").getAsInt(), nextId});
        }
        JsonArray markerLinks = new JsonArray();
        for (int[] l : links) {
            double[] start = point(markers.get(l[0]).get("location"));
            double[] end = point(markers.get(l[1]).get("location"));
            double m = meters(start, end);
            JsonObject label = new JsonObject();
            label.addProperty("time_text", walkingTime(m));
            label.addProperty("distance_text", str(distance(m, system), "text"));
            JsonObject link = new JsonObject();
            link.addProperty("start_id", l[0]);
            link.addProperty("end_id", l[1]);
            link.add("label", label);
            link.add("center", geo((start[0] + end[0]) / 2, (start[1] + end[1]) / 2));
            markerLinks.add(link);
        }
        JsonArray circles = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("circles")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject circle = new JsonObject();
            circle.addProperty("type", "LOCATION_ACCURACY_CIRCLE_MARKER");
            circle.add("location", c.get("location").deepCopy());
            circle.addProperty("text", str(c, "text"));
            circle.add("radius", distance(c.get("radius_meters").getAsDouble(), system));
            circles.add(circle);
        }
        // A tile is known when the address has a route marker or a note of its type.
        JsonArray tiles = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("tiles")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String type = str(t, "type");
            boolean known = markers.values().stream().anyMatch(m -> type.equals(str(m, "type")))
                    || notes.getOrDefault(placeId, List.of()).stream().anyMatch(n -> type.equals(str(n, "type")));
            t.addProperty("status", known ? "AVAILABLE" : "UNKNOWN");
            tiles.add(t);
        }
        JsonObject destinationPoint = (unitData != null ? unitData : a).get("location").getAsJsonObject();
        JsonArray path = new JsonArray();
        if (from != null) path.add(geo(from[0], from[1]));
        path.add(a.get("navigate_to").deepCopy());
        JsonObject pathFromOrigin = new JsonObject();
        pathFromOrigin.add("point", path);
        JsonObject shape = new JsonObject();
        shape.add("point", a.getAsJsonArray("building_shape").deepCopy());

        JsonObject ui = new JsonObject();
        JsonArray markerArray = new JsonArray();
        markers.values().forEach(markerArray::add);
        ui.add("markers", markerArray);
        ui.add("marker_links", markerLinks);
        ui.add("circles", circles);
        ui.add("path_from_origin", pathFromOrigin);
        ui.add("building_shape", shape);
        if (a.has("society")) ui.addProperty("society", str(a, "society"));
        if (from != null) ui.add("distance", distance(meters(from, point(destinationPoint)), system));
        ui.add("percentage_tiles", a.getAsJsonArray("percentage_tiles").deepCopy());
        ui.add("tiles", tiles);
        if (a.has("link")) ui.addProperty("link", str(a, "link"));
        if (a.has("link_text")) ui.addProperty("link_text", str(a, "link_text"));

        JsonObject destination = new JsonObject();
        destination.add("location", destinationPoint.deepCopy());
        destination.addProperty("address", str(a, "address"));
        if (unit != null && !unit.isBlank()) destination.addProperty("unit", unit);
        JsonObject route = new JsonObject();
        if (from != null) route.add("origin", geo(from[0], from[1]));
        route.add("destination", destination);
        route.add("navigate_to", a.get("navigate_to").deepCopy());
        route.add("route_ui_data", ui);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject out = new JsonObject();
        out.addProperty("query_id", queryId);
        out.addProperty("tracking_id", UUID.randomUUID().toString());
        out.add("routes", routes);
        return out;
    }

    synchronized JsonObject pointsOfInterest(String corner1, String corner2) {
        double[] p1 = parsePoint(corner1);
        double[] p2 = parsePoint(corner2);
        if (p1 == null || p2 == null) throw new ApiException(400, "BAD_REQUEST", "topLeft and bottomRight must be \"lat,lng\"");
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("points_of_interest")) {
            JsonObject poi = e.getAsJsonObject();
            double[] p = point(poi.get("location"));
            if (p[0] >= Math.min(p1[0], p2[0]) && p[0] <= Math.max(p1[0], p2[0])
                    && p[1] >= Math.min(p1[1], p2[1]) && p[1] <= Math.max(p1[1], p2[1])) {
                JsonObject copy = poi.deepCopy();
                if (copy.has("image_url")) copy.addProperty("image_url", baseUrl + str(copy, "image_url"));
                found.add(copy);
            }
        }
        JsonObject out = new JsonObject();
        out.add("points_of_interest", found);
        return out;
    }

    // ---- notes, marker notes and overrides (kept per address of the query) ----

    private String placeOf(String queryId) {
        Query q = queryId == null ? null : queries.get(queryId);
        if (q == null) throw new ApiException(404, "QUERY_NOT_FOUND", "Unknown query_id " + queryId);
        return q.placeId();
    }

    private static JsonArray items(JsonObject body) {
        if (body == null || !body.has("items") || !body.get("items").isJsonArray()) {
            throw new ApiException(400, "BAD_REQUEST", "The body must be {\"items\": [...]}");
        }
        return body.getAsJsonArray("items");
    }

    private static JsonObject itemList(Iterable<JsonObject> list) {
        JsonArray items = new JsonArray();
        list.forEach(o -> items.add(o.deepCopy()));
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    synchronized JsonObject notes(String queryId) {
        return itemList(notes.getOrDefault(placeOf(queryId), List.of()));
    }

    /** Merges by note type: a new type is added, a known one gets the new text and more images. */
    synchronized JsonObject saveNotes(String queryId, JsonObject body) {
        List<JsonObject> list = notes.computeIfAbsent(placeOf(queryId), k -> new ArrayList<>());
        for (JsonElement e : items(body)) {
            JsonObject note = e.getAsJsonObject();
            if (!note.has("timestamp")) note.addProperty("timestamp", System.currentTimeMillis() / 1000.0);
            JsonObject same = null;
            for (JsonObject n : list) {
                if (str(n, "type") != null && str(n, "type").equals(str(note, "type"))) same = n;
            }
            if (same == null) {
                list.add(note.deepCopy());
                continue;
            }
            if (note.has("note")) same.add("note", note.get("note"));
            same.add("timestamp", note.get("timestamp"));
            if (note.has("images")) {
                if (!same.has("images")) same.add("images", new JsonArray());
                same.getAsJsonArray("images").addAll(note.getAsJsonArray("images").deepCopy());
            }
        }
        return itemList(list);
    }

    synchronized JsonObject markerNotes(String queryId) {
        return itemList(markerNotes.getOrDefault(placeOf(queryId), Map.of()).values());
    }

    synchronized JsonObject addMarkerNotes(String queryId, JsonObject body) {
        Map<String, JsonObject> map = markerNotes.computeIfAbsent(placeOf(queryId), k -> new LinkedHashMap<>());
        List<JsonObject> saved = new ArrayList<>();
        for (JsonElement e : items(body)) {
            JsonObject note = e.getAsJsonObject().deepCopy();
            String id = UUID.randomUUID().toString();
            note.addProperty("marker_id", id);
            if (!note.has("timestamp")) note.addProperty("timestamp", System.currentTimeMillis());
            map.put(id, note);
            saved.add(note);
        }
        return itemList(saved);
    }

    private JsonObject markerNote(String queryId, String markerId) {
        JsonObject note = markerNotes.getOrDefault(placeOf(queryId), Map.of()).get(markerId);
        if (note == null) throw new ApiException(404, "MARKER_NOT_FOUND", "No marker note " + markerId);
        return note;
    }

    synchronized JsonObject updateMarkerNote(String queryId, String markerId, JsonObject body) {
        JsonObject note = markerNote(queryId, markerId);
        JsonArray items = items(body);
        if (items.isEmpty()) throw new ApiException(400, "BAD_REQUEST", "No marker note to update");
        for (Map.Entry<String, JsonElement> f : items.get(0).getAsJsonObject().entrySet()) {
            if (!f.getKey().equals("marker_id") && !f.getValue().isJsonNull()) note.add(f.getKey(), f.getValue().deepCopy());
        }
        note.addProperty("timestamp", System.currentTimeMillis());
        return itemList(List.of(note));
    }

    synchronized JsonObject deleteMarkerNote(String queryId, String markerId) {
        JsonObject note = markerNote(queryId, markerId);
        markerNotes.get(placeOf(queryId)).remove(markerId);
        return itemList(List.of(note));
    }

    /** Moves the address's route marker of each item's type to the item's point for later searches. */
    synchronized JsonObject saveOverrides(String queryId, JsonObject body) {
        Map<String, JsonObject> map = overrides.computeIfAbsent(placeOf(queryId), k -> new HashMap<>());
        List<JsonObject> saved = new ArrayList<>();
        for (JsonElement e : items(body)) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "type") == null || point(item.get("point")) == null) {
                throw new ApiException(400, "BAD_REQUEST", "An override needs a type and a point");
            }
            map.put(str(item, "type"), item.getAsJsonObject("point").deepCopy());
            saved.add(item);
        }
        return itemList(saved);
    }

    synchronized JsonObject markerInfo() {
        JsonArray types = new JsonArray();
        JsonArray icons = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("marker_types")) {
            JsonObject t = e.getAsJsonObject();
            String type = str(t, "type");
            types.add(type);
            JsonObject icon = new JsonObject();
            icon.addProperty("title", str(t, "title"));
            icon.addProperty("type", type);
            icon.addProperty("icon_id", "icon_" + type.toLowerCase(Locale.ROOT));
            icon.addProperty("icon", baseUrl + "icons/" + type + ".png");
            icon.addProperty("color_code", str(t, "color"));
            icons.add(icon);
        }
        JsonObject out = new JsonObject();
        out.add("types", types);
        out.add("icons", icons);
        return out;
    }

    // ---- trips, proofs and push tokens (kept per user) ----

    synchronized void saveTrip(String email, JsonObject body) {
        if (body == null) throw new ApiException(400, "BAD_REQUEST", "No trip");
        user(email).trips.add(body);
    }

    synchronized JsonObject proofs(String email) {
        JsonArray orders = new JsonArray();
        user(email).orders.forEach(o -> orders.add(o.deepCopy()));
        JsonObject out = new JsonObject();
        out.add("orders", orders);
        return out;
    }

    /** A known order uuid gets the new images added; an order without one is stored as new. */
    synchronized JsonObject saveProofs(String email, JsonObject body) {
        if (body == null || !body.has("orders") || !body.get("orders").isJsonArray()) {
            throw new ApiException(400, "BAD_REQUEST", "The body must be {\"orders\": [...]}");
        }
        User u = user(email);
        long now = System.currentTimeMillis();
        JsonArray saved = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            JsonObject stored = null;
            for (JsonObject o : u.orders) {
                if (order.has("uuid") && str(o, "uuid").equals(str(order, "uuid"))) stored = o;
            }
            if (stored == null) {
                stored = order.deepCopy();
                stored.addProperty("uuid", UUID.randomUUID().toString());
                stored.addProperty("user_buid", u.buid);
                long created = order.has("created_at") ? order.get("created_at").getAsLong() : now;
                int offset = order.has("created_at_timezone_offset_ms") ? order.get("created_at_timezone_offset_ms").getAsInt() : 0;
                stored.addProperty("created_at", created);
                stored.addProperty("created_at_timezone_offset_ms", offset);
                stored.addProperty("created_at_local_str", DateTimeFormatter.ofPattern("MMM d, yyyy h:mm a", Locale.US)
                        .format(Instant.ofEpochMilli(created + offset).atOffset(ZoneOffset.UTC)));
                stored.add("images", new JsonArray());
                u.orders.add(0, stored);
            }
            stored.addProperty("updated_at", now);
            if (order.has("images")) {
                for (JsonElement i : order.getAsJsonArray("images")) {
                    JsonObject image = i.getAsJsonObject().deepCopy();
                    image.addProperty("uuid", UUID.randomUUID().toString());
                    image.addProperty("order_uuid", str(stored, "uuid"));
                    stored.getAsJsonArray("images").add(image);
                }
            }
            // The order's page is its first photo, served by this server.
            JsonArray images = stored.getAsJsonArray("images");
            if (!stored.has("link") && images.size() > 0) stored.add("link", images.get(0).getAsJsonObject().get("image_url"));
            saved.add(stored.deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("orders", saved);
        return out;
    }

    synchronized void registerPushToken(String email, String token) {
        pushTokens.put(token, email);
    }

    synchronized void deletePushToken(String email, String token) {
        if (!email.equals(pushTokens.get(token))) {
            throw new ApiException(404, "TOKEN_NOT_FOUND", "No such push token for this user");
        }
        pushTokens.remove(token);
    }

    // ---- geometry and text ----

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject geo(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        return p;
    }

    private static double[] point(JsonElement e) {
        if (e == null || !e.isJsonObject()) return null;
        JsonObject p = e.getAsJsonObject();
        if (!p.has("lat") || !p.has("lng") || p.get("lat").isJsonNull() || p.get("lng").isJsonNull()) return null;
        return new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()};
    }

    /** "lat,lng" as the app sends a GeoPoint; null when absent or not two numbers. */
    static double[] parsePoint(String s) {
        if (s == null) return null;
        String[] parts = s.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in meters. */
    static double meters(double[] a, double[] b) {
        double r = 6371000;
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** A Distance object; the text is in feet/miles unless the system is METRIC. */
    static JsonObject distance(double meters, String system) {
        boolean metric = "METRIC".equalsIgnoreCase(system);
        double feet = meters * 3.28084;
        String text;
        if (metric) {
            text = meters < 1000 ? String.format(Locale.US, "%d m", Math.round(meters))
                    : String.format(Locale.US, "%.1f km", meters / 1000);
        } else {
            text = feet < 1000 ? String.format(Locale.US, "%d ft", Math.round(feet))
                    : String.format(Locale.US, "%.1f mi", meters / 1609.344);
        }
        JsonObject d = new JsonObject();
        d.addProperty("type", metric ? "METRIC" : "IMPERIAL");
        d.addProperty("distance_meters", meters);
        d.addProperty("distance_feet", feet);
        d.addProperty("text", text);
        return d;
    }

    private static String walkingTime(double meters) {
        long seconds = Math.round(meters / WALKING_METERS_PER_SECOND);
        return seconds < 60 ? seconds + " sec" : (seconds + 59) / 60 + " min";
    }
}
