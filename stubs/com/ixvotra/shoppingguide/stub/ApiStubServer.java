// Stands in for the shop's API server, which can't be had. It answers from a local data file
// (path: the system property shopguide.data, sample stubs/data/goods.json): rush/list and
// rush/link from "rush" (goods with start_in_minutes, negative = started, and url, the item's
// link), goods/list from "goods" (filtered by tag, sorted and paged by the request), index/home
// from "home" (the home tab's classifies, hot search and float ad), ddq/sessions from "sessions"
// (title and name, the tag of the session's goods), page/link, app/version and editor/page from
// "pages", "version" and "editor" (see pageAnswer), the editor's HTML pages editor/<n>.html, and
// img/<name> from an img folder beside the file. A pic_url without "://" is relative to base().
// Every request must carry ApiParams' signature; its other values come Base64-encoded.
// JDK HttpServer and Gson only, no android.*.
package com.ixvotra.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiStubServer {

    /**
     * The params that the signing adds; every other value comes Base64-encoded.
     */
    private static final List<String> SIGNING = Arrays.asList("app", "timestamp", "sign");
    private static final List<String> ENDPOINTS = Arrays.asList("/rush/list", "/rush/link", "/goods/list", "/index/home",
            "/ddq/sessions", "/page/link", "/app/version", "/editor/page");
    private static final Pattern EDITOR_PAGE = Pattern.compile("/editor/(\\d{1,3})\\.html");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    /**
     * The data file.
     */
    private final JsonObject data;
    /**
     * The rush goods, sorted by start_in_minutes, stable.
     */
    private final List<JsonObject> goods = new ArrayList<>();
    private final Path imgDir;

    private ApiStubServer(HttpServer server, JsonObject data, Path imgDir) {
        this.server = server;
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("rush")) {
            this.goods.add(e.getAsJsonObject());
        }
        this.goods.sort(Comparator.comparingInt(ApiStubServer::minutes));
        this.imgDir = imgDir;
    }

    /**
     * Starts serving dataFile on 127.0.0.1:port; port 0 takes a free port.
     */
    public static ApiStubServer start(int port, Path dataFile) {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            JsonObject data = new Gson().fromJson(reader, JsonObject.class);
            Path img = dataFile.toAbsolutePath().normalize().resolveSibling("img");
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ApiStubServer stub = new ApiStubServer(http, data, img);
            http.createContext("/", stub::handle);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Port from args[0] (default 8080), data file from the system property shopguide.data.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(System.getProperty("shopguide.data", "stubs/data/goods.json"));
        System.out.println(start(port, data).base());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Path file = path.startsWith("/img/") ? imgDir.resolve(path.substring(5)).normalize() : null;
        try {
            byte[] page = editorPage(path);
            if (ENDPOINTS.contains(path)) {
                String json = answer(path, query(ex.getRequestURI().getRawQuery())).toString();
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
            } else if (file != null && file.startsWith(imgDir) && Files.isRegularFile(file)) {
                send(ex, 200, "image/png", Files.readAllBytes(file));
            } else if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Decoded query, sorted by key; keys may be empty, a repeated key keeps its last value.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new TreeMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (!pair.isEmpty()) {
                int i = pair.indexOf('=');
                String key = i < 0 ? pair : pair.substring(0, i);
                String value = i < 0 ? "" : pair.substring(i + 1);
                q.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
            }
        }
        return q;
    }

    /**
     * As ApiParams signs: lowercase hex SHA-256 of the UTF-8 bytes of "key=value&" for every
     * entry but sign, in key order.
     */
    private static String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (!e.getKey().equals("sign")) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject answer(String path, Map<String, String> q) {
        if (!sign(q).equals(q.get("sign"))) {
            return error("bad sign");
        }
        Map<String, String> p = new TreeMap<>();
        try {
            for (Map.Entry<String, String> e : q.entrySet()) {
                if (!SIGNING.contains(e.getKey())) {
                    p.put(e.getKey(), new String(Base64.getUrlDecoder().decode(e.getValue()), UTF_8));
                }
            }
        } catch (IllegalArgumentException e) {
            return error("bad param");
        }
        if (path.equals("/goods/list")) {
            return goodsList(p);
        }
        if (path.equals("/index/home")) {
            return indexHome();
        }
        String param = p.getOrDefault("", "");
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        if (path.equals("/ddq/sessions")) {
            out.add("data", data.get("sessions"));
            return out;
        }
        if (!path.startsWith("/rush/")) {
            return pageAnswer(path, p);
        }
        if (path.equals("/rush/list")) {
            if (!param.equals("1") && !param.equals("2")) {
                return error("bad type");
            }
            long now = System.currentTimeMillis() / 1000;
            JsonArray data = new JsonArray();
            for (JsonObject g : goods) {
                if ((minutes(g) > 0) == param.equals("2")) {
                    data.add(item(g, now));
                }
            }
            out.add("data", data);
            return out;
        }
        for (JsonObject g : goods) {
            if (g.get("id").getAsString().equals(param)) {
                JsonObject data = new JsonObject();
                data.add("url", g.get("url"));
                out.add("data", data);
                return out;
            }
        }
        return error("unknown id");
    }

    /**
     * goods/list: the goods whose tags hold cat, sorted by sort (0 as in the file, 1 sales
     * descending, 2 price ascending, 3 price descending), page (from 1) of size; data.total is the
     * count before paging.
     */
    private JsonObject goodsList(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.getAsJsonArray("tags").contains(new JsonPrimitive(p.getOrDefault("cat", "")))) {
                found.add(g);
            }
        }
        int sort;
        int page;
        int size;
        try {
            sort = Integer.parseInt(p.getOrDefault("sort", "0"));
            page = Integer.parseInt(p.getOrDefault("page", "1"));
            size = Integer.parseInt(p.getOrDefault("size", "20"));
        } catch (NumberFormatException e) {
            return error("bad number");
        }
        if (sort < 0 || sort > 3 || page < 1 || size < 1) {
            return error("bad paging");
        }
        Comparator<JsonObject> sales = Comparator.comparingDouble(g -> g.get("sales_num").getAsDouble());
        Comparator<JsonObject> price = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
        if (sort > 0) {
            found.sort(sort == 1 ? sales.reversed() : sort == 2 ? price : price.reversed());
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            JsonObject o = g.deepCopy();
            o.remove("tags");
            o.addProperty("pic_url", base() + o.get("pic_url").getAsString());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        JsonObject body = new JsonObject();
        body.addProperty("total", found.size());
        body.add("list", list);
        out.add("data", body);
        return out;
    }

    /**
     * index/home: the home tab's classifies, hot search and float ad, as in the file's "home".
     */
    private JsonObject indexHome() {
        JsonObject home = data.getAsJsonObject("home").deepCopy();
        JsonObject ad = home.getAsJsonObject("float_ad");
        ad.addProperty("pic_url", base() + ad.get("pic_url").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.add("data", home);
        return out;
    }

    /**
     * app/version: "version" (name and remark of the newest version). page/link: data.url, the
     * entry of "pages" under the param code; editor/page: data.url, the editor's first page
     * relative to base().
     */
    private JsonObject pageAnswer(String path, Map<String, String> p) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        if (path.equals("/app/version")) {
            out.add("data", data.get("version"));
            return out;
        }
        JsonElement url = path.equals("/editor/page") ? new JsonPrimitive("editor/1.html")
                : data.getAsJsonObject("pages").get(p.getOrDefault("code", ""));
        if (url == null) {
            return error("unknown code");
        }
        JsonObject link = new JsonObject();
        link.add("url", url);
        out.add("data", link);
        return out;
    }

    /**
     * editor/<n>.html: page n (from 1) of "editor" as HTML, its title and then its paragraphs (HTML,
     * links to the other pages among them); null for any other path.
     */
    private byte[] editorPage(String path) {
        JsonArray pages = data.getAsJsonArray("editor");
        Matcher m = EDITOR_PAGE.matcher(path);
        int n = m.matches() ? Integer.parseInt(m.group(1)) : 0;
        if (n < 1 || n > pages.size()) {
            return null;
        }
        JsonObject page = pages.get(n - 1).getAsJsonObject();
        String title = page.get("title").getAsString();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        for (JsonElement paragraph : page.getAsJsonArray("paragraphs")) {
            html.append("<p>").append(paragraph.getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString().getBytes(UTF_8);
    }

    private static int minutes(JsonObject g) {
        return g.get("start_in_minutes").getAsInt();
    }

    /**
     * The goods as the app reads it: start_time is now plus start_in_minutes, cut to the minute,
     * in the default zone.
     */
    private JsonObject item(JsonObject g, long now) {
        JsonObject o = g.deepCopy();
        o.remove("start_in_minutes");
        o.remove("url");
        Instant start = Instant.ofEpochSecond((now / 60 + minutes(g)) * 60);
        o.addProperty("start_time", TIME.withZone(ZoneId.systemDefault()).format(start));
        o.addProperty("server_time", now);
        String pic = o.get("pic_url").getAsString();
        if (!pic.contains("://")) {
            o.addProperty("pic_url", base() + pic);
        }
        return o;
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", msg);
        return o;
    }
}
