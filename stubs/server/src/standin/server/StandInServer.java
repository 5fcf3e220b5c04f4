// Stand-in for the app's server (an energy-management platform), for local development and
// tests only. This is NOT the real server: it answers from JSON data files (see README.md),
// serves the pictures they name, keeps writes and uploads in memory, and knows just enough
// about login and password change.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class StandInServer {

    /** One entry of a data file's "routes" array. */
    private static final class Route {
        String method;
        List<String> segments;
        Map<String, String> query;
        boolean isPublic;
        int status;
        Object body;
        String store;
        String remove;
    }

    private final List<Map<String, Object>> users = new ArrayList<>();
    private final Map<String, List<Object>> stores = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    /** Files uploaded by the app, under the paths that the upload's answer named. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private Path filesDir;
    private HttpServer http;

    private StandInServer() {
    }

    public static StandInServer start(Path dataDir, int port) throws IOException {
        StandInServer s = new StandInServer();
        s.filesDir = dataDir.toAbsolutePath().resolveSibling("files").normalize();
        List<Path> files;
        try (Stream<Path> list = Files.list(dataDir)) {
            files = list.filter(p -> p.getFileName().toString().endsWith(".json")).sorted().toList();
        }
        for (Path f : files) {
            try {
                s.load(Json.parse(Files.readString(f, StandardCharsets.UTF_8)));
            } catch (RuntimeException e) {
                throw new IOException("stand-in: bad data file " + f + ": " + e.getMessage(), e);
            }
        }
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StandInServer dataDir [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        StandInServer s = start(Path.of(args[0]), port);
        System.out.println("stand-in server on 127.0.0.1:" + s.port());
    }

    @SuppressWarnings("unchecked")
    private void load(Object file) {
        Map<String, Object> m = (Map<String, Object>) file;
        for (Object u : (List<Object>) m.getOrDefault("users", List.of())) users.add((Map<String, Object>) u);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) m.getOrDefault("stores", Map.of())).entrySet()) {
            stores.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).addAll((List<Object>) e.getValue());
        }
        for (Object o : (List<Object>) m.getOrDefault("routes", List.of())) {
            Map<String, Object> r = (Map<String, Object>) o;
            Route route = new Route();
            route.method = ((String) r.get("method")).toUpperCase();
            String path = (String) r.get("path");
            int q = path.indexOf('?');
            route.segments = segments(q < 0 ? path : path.substring(0, q));
            route.query = parseQuery(q < 0 ? null : path.substring(q + 1));
            route.isPublic = Boolean.TRUE.equals(r.get("public"));
            route.status = r.get("status") == null ? 200 : ((Number) r.get("status")).intValue();
            route.body = r.containsKey("body") ? r.get("body") : envelope("SUCCESS", "ok", null);
            route.store = (String) r.get("store");
            route.remove = (String) r.get("remove");
            routes.add(route);
        }
    }

    private static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            List<String> segs = segments(path);
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            // a file upload (multipart) is answered from its route; only JSON bodies are kept
            Object body = text.isBlank() || (type != null && !type.contains("json")) ? null : Json.parse(text);
            String joined = "/" + String.join("/", segs);

            if (method.equals("POST") && joined.equals("/api/authenticate")) {
                send(ex, 200, login(body));
                return;
            }
            byte[] file = method.equals("GET") ? file(segs) : null;
            if (file != null) {
                ex.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(path)));
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            Map<String, Object> user = userByToken(ex.getRequestHeaders().getFirst("Authorization"));
            if (method.equals("POST") && joined.equals("/api/account/wx/reset-password")) {
                send(ex, 200, resetPassword(user, body));
                return;
            }
            Route best = null;
            Map<String, String> bestVars = null;
            for (Route r : routes) {
                Map<String, String> vars = match(r, method, segs, query);
                if (vars != null && (best == null || r.query.size() > best.query.size())) {
                    best = r;
                    bestVars = vars;
                }
            }
            if (best == null) {
                System.err.println("stand-in: no route for " + method + " " + path);
                send(ex, 404, envelope("NOT_FOUND", method + " " + path, null));
                return;
            }
            if (!best.isPublic && user == null) {
                send(ex, 401, envelope("UNAUTHORIZED", "missing or unknown token", null));
                return;
            }
            if (best.store != null) store(best.store, body);
            if (best.remove != null) remove(best.remove, body, query.get("id"), segs.isEmpty() ? null : segs.get(segs.size() - 1));
            Object answer = fill(best.body, bestVars, query);
            if (type != null && type.startsWith("multipart/")) keepUploads(answer, type, raw);
            send(ex, best.status, answer);
        } catch (IllegalArgumentException | ClassCastException e) {
            send(ex, 400, envelope("BAD_REQUEST", String.valueOf(e.getMessage()), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope("STAND_IN_ERROR", String.valueOf(e), null));
        }
    }

    /** Path variables if the route matches, else null. */
    private static Map<String, String> match(Route r, String method, List<String> segs, Map<String, String> query) {
        if (!r.method.equals(method) || r.segments.size() != segs.size()) return null;
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < segs.size(); i++) {
            String rs = r.segments.get(i);
            if (rs.startsWith("{") && rs.endsWith("}")) vars.put(rs.substring(1, rs.length() - 1), segs.get(i));
            else if (!rs.equals(segs.get(i))) return null;
        }
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!e.getValue().equals(query.get(e.getKey()))) return null;
        }
        return vars;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> login(Object body) {
        Map<String, Object> req = body instanceof Map ? (Map<String, Object>) body : Map.of();
        Object name = req.get("username");
        Map<String, Object> user = null;
        for (Map<String, Object> u : users) if (name != null && name.equals(u.get("username"))) user = u;
        if (user == null || !String.valueOf(user.get("password")).equals(String.valueOf(req.get("password")))) {
            String why = req.containsKey("ticket") ? "One-key login is not supported by the stand-in server"
                    : "Wrong user name or password";
            Map<String, Object> r = envelope("LOGIN_FAILED", why, null);
            r.put("state", "LOGIN_FAILED");
            return r;
        }
        if (Boolean.TRUE.equals(user.get("trialExpired"))) {
            Map<String, Object> r = envelope("TRIAL_ACCOUNT_EXPIRED", "The trial period of this account has expired", null);
            r.put("state", "TRIAL_ACCOUNT_EXPIRED");
            return r;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id_token", user.get("token"));
        data.put("name", user.getOrDefault("name", user.get("username")));
        Map<String, Object> r = envelope("SUCCESS", "Login successful", data);
        r.put("state", "SUCCESS");
        return r;
    }

    private Map<String, Object> userByToken(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        String token = header.substring(7).trim();
        for (Map<String, Object> u : users) {
            if (token.equals(u.get("token")) && !Boolean.TRUE.equals(u.get("trialExpired"))) return u;
        }
        return null;
    }

    /** Body {"phone":..,"password":..}: the user with that "phone" (forgot password), else the signed-in caller. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> resetPassword(Map<String, Object> caller, Object body) {
        Map<String, Object> req = body instanceof Map ? (Map<String, Object>) body : Map.of();
        Object pw = req.get("password");
        if (!(pw instanceof String) || ((String) pw).isEmpty()) {
            return envelope("PASSWORD_RESET_FAILED", "A new password is required", false);
        }
        Map<String, Object> target = caller;
        for (Map<String, Object> u : users) {
            if (req.get("phone") != null && req.get("phone").equals(u.get("phone"))) target = u;
        }
        if (target == null) return envelope("PASSWORD_RESET_FAILED", "No user has this phone", false);
        target.put("password", pw);
        return envelope("SUCCESS", "Password changed", true);
    }

    @SuppressWarnings("unchecked")
    private void store(String name, Object body) {
        List<Object> items = stores.computeIfAbsent(name, k -> new ArrayList<>());
        List<Object> incoming = body instanceof List ? (List<Object>) body : body == null ? List.of() : List.of(body);
        for (Object o : incoming) {
            Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) o);
            Map<String, Object> existing = null;
            for (Object e : items) {
                if (item.get("id") != null && e instanceof Map && idOf(item.get("id")).equals(idOf(((Map<?, ?>) e).get("id")))) {
                    existing = (Map<String, Object>) e;
                }
            }
            if (existing != null) existing.putAll(item);
            else items.add(item);
            if (item.get("id") == null) item.put("id", newId(items));
        }
    }

    /** An id that no item of the store has, as a server gives a new item: one past the largest numeric id. */
    private static long newId(List<Object> items) {
        long max = 0;
        for (Object e : items) {
            String id = e instanceof Map ? idOf(((Map<?, ?>) e).get("id")) : "";
            if (id.matches("\\d{1,18}")) max = Math.max(max, Long.parseLong(id));
        }
        return max + 1;
    }

    private void remove(String name, Object body, String queryId, String lastSegment) {
        List<String> ids = new ArrayList<>();
        if (body instanceof Map) ids.add(idOf(((Map<?, ?>) body).get("id")));
        else if (body instanceof List) for (Object o : (List<?>) body) ids.add(idOf(o instanceof Map ? ((Map<?, ?>) o).get("id") : o));
        else if (body != null) ids.add(idOf(body));
        if (ids.isEmpty() && queryId != null) ids.add(queryId);
        if (ids.isEmpty() && lastSegment != null) ids.add(lastSegment);
        List<Object> items = stores.computeIfAbsent(name, k -> new ArrayList<>());
        items.removeIf(e -> e instanceof Map && ids.contains(idOf(((Map<?, ?>) e).get("id"))));
    }

    /** Ids compare as text, so 7, 7.0 and "7" are the same id. */
    private static String idOf(Object id) {
        if (id instanceof Double && (Double) id == Math.rint((Double) id)) return String.valueOf(((Double) id).longValue());
        return String.valueOf(id);
    }

    /** Copy of a route body with "$store:x", "$path:x" and "$query:x" strings replaced. */
    private Object fill(Object v, Map<String, String> vars, Map<String, String> query) {
        if (v instanceof String s) {
            if (s.startsWith("$store:")) return stores.getOrDefault(s.substring(7), new ArrayList<>());
            if (s.startsWith("$path:")) return vars.get(s.substring(6));
            if (s.startsWith("$query:")) return query.get(s.substring(7));
            return s;
        }
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : m.entrySet()) out.put((String) e.getKey(), fill(e.getValue(), vars, query));
            return out;
        }
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object o : l) out.add(fill(o, vars, query));
            return out;
        }
        return v;
    }

    /**
     * The file a GET names: an upload kept under its path, else one in the folder "files" beside the
     * data (paths "/files/..."), at the path or at the path less its first segment (the service
     * prefix of picture links).
     */
    private byte[] file(List<String> segs) throws IOException {
        for (int i = 0; i < 2 && i < segs.size(); i++) {
            String rel = String.join("/", segs.subList(i, segs.size()));
            if (uploads.containsKey("/" + rel)) return uploads.get("/" + rel);
            Path f = filesDir.getParent().resolve(rel).normalize();
            if (f.startsWith(filesDir) && Files.isRegularFile(f)) return Files.readAllBytes(f);
        }
        return null;
    }

    /** Keeps each file part of a multipart upload under the path the answer's data names in that place. */
    @SuppressWarnings("unchecked")
    private void keepUploads(Object answer, String type, byte[] raw) {
        Object data = answer instanceof Map ? ((Map<String, Object>) answer).get("data") : null;
        List<Object> paths = data instanceof List ? (List<Object>) data : data instanceof String ? List.of(data) : List.of();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        int i = 0;
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=") || i >= paths.size()) continue;
            uploads.put(String.valueOf(paths.get(i++)), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
