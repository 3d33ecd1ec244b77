// Stand-in for the vendor's watch server (not available): its HTTP services and the outside ones the app
// calls (app version and download, TCM questionnaire and report pages, ECG report pages, Bing place search,
// AMap reverse geocoding), answered from the data file's app version, places and the watches' readings.
package com.vendor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A single handler on loopback ports routes by request path alone and ignores the Host header, so
 * unlike the real services, each port answers every path. Place search, reverse geocoding and ECG
 * pages come from the data file's places and the watches' readings, not from the services' own
 * data, and TCM report pages are held only in this process's memory. No API key is read, whereas
 * Bing Maps REST and AMap reject requests that lack a valid key.
 */
public final class HttpStandIn {
    public static final String TRUSTSTORE_PASSWORD = "changeit";
    /** Hosts the https stand-in holds a certificate for. */
    static final String[] HTTPS_HOSTS = {"cn.bing.com", "dev.virtualearth.net"};

    private final Store store;
    private final List<HttpServer> servers = new ArrayList<>();
    private final Map<String, String> reportPages = new HashMap<>();
    private HttpServer http;
    private HttpServer https;
    private HttpServer tcm;
    private File trustStore;
    private int nextReport = 1;

    private HttpStandIn(Store store) {
        this.store = store;
    }

    /** Starts the HTTP stand-ins on their own, with the app version and places of the data file. */
    public static HttpStandIn start(File dataFile, int httpPort, int httpsPort, int tcmPort, File trustStore) throws IOException {
        return start(new Store(dataFile), httpPort, httpsPort, tcmPort, trustStore);
    }

    /**
     * httpPort serves http://fc.vendor.example/version, http://update.example/version (+ /download/...) and
     * http://restapi.amap.com/v3/geocode/regeo; httpsPort serves https://cn.bing.com/api/v6/Places/AutoSuggest and
     * https://dev.virtualearth.net/REST/v1/LocalSearch/ and /REST/v1/Locations/{lat},{lng}; tcmPort serves
     * http://api.example:6400/wear/tcmQuestionnaire, the report pages it names and the ECG report pages. -1 leaves a
     * port out, 0 picks a free one. For https a self-signed key is made; its certificate, with the JDK's own CAs, is written to trustStore (a temporary file
     * when null) for the client JVM to trust.
     */
    static HttpStandIn start(Store store, int httpPort, int httpsPort, int tcmPort, File trustStore) throws IOException {
        HttpStandIn s = new HttpStandIn(store);
        try {
            if (httpPort >= 0) {
                s.http = s.serve(HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0));
            }
            if (tcmPort >= 0) {
                s.tcm = s.serve(HttpServer.create(new InetSocketAddress("127.0.0.1", tcmPort), 0));
            }
            if (httpsPort >= 0) {
                HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(s.makeTls(trustStore)));
                s.https = s.serve(server);
            }
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            s.stop();
            throw new IOException("cannot start the HTTP stand-ins: " + e, e);
        }
        log("http " + port(s.http) + ", https " + port(s.https) + ", tcm " + port(s.tcm)
                + (s.trustStore == null ? "" : ", truststore " + s.trustStore));
        return s;
    }

    private HttpServer serve(HttpServer server) {
        server.createContext("/", this::handle);
        server.start();
        servers.add(server);
        return server;
    }

    private static int port(HttpServer server) {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public int httpPort() {
        return port(http);
    }

    public int httpsPort() {
        return port(https);
    }

    public int tcmPort() {
        return port(tcm);
    }

    /** A PKCS12 store (password TRUSTSTORE_PASSWORD) with the JDK's CAs and the https stand-in's certificate. */
    public File trustStore() {
        return trustStore;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    private static void log(String message) {
        System.out.println("[watch-server http] " + message);
    }

    // ---------------------------------------------------------------- TLS

    private SSLContext makeTls(File trustStoreFile) throws IOException, GeneralSecurityException, InterruptedException {
        File dir = Files.createTempDirectory("watch-server-tls").toFile();
        dir.deleteOnExit();
        File keyFile = new File(dir, "server.p12");
        keyFile.deleteOnExit();
        char[] password = TRUSTSTORE_PASSWORD.toCharArray();
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        for (String host : HTTPS_HOSTS) {
            san.append(",dns:").append(host);
        }
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=watch server stand-in", "-ext", san.toString(), "-keystore", keyFile.getPath(),
                "-storetype", "PKCS12", "-storepass", TRUSTSTORE_PASSWORD, "-keypass", TRUSTSTORE_PASSWORD)
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        KeyStore keys = KeyStore.getInstance(keyFile, password);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.exists()) {
            KeyStore jdk = KeyStore.getInstance(cacerts, password);
            for (Enumeration<String> aliases = jdk.aliases(); aliases.hasMoreElements(); ) {
                String alias = aliases.nextElement();
                if (jdk.isCertificateEntry(alias)) {
                    trust.setCertificateEntry(alias, jdk.getCertificate(alias));
                }
            }
        }
        Certificate certificate = keys.getCertificate("stand-in");
        trust.setCertificateEntry("watch-server-stand-in", certificate);
        if (trustStoreFile == null) {
            trustStoreFile = new File(dir, "truststore.p12");
            trustStoreFile.deleteOnExit();
        }
        try (OutputStream out = new FileOutputStream(trustStoreFile)) {
            trust.store(out, password);
        }
        trustStore = trustStoreFile;
        return context;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String host = ex.getRequestHeaders().getFirst("Host");
        log(ex.getRequestMethod() + " " + host + ex.getRequestURI());
        try {
            if (path.equals("/version")) {
                sendJson(ex, 200, version(query, host));
            } else if (path.startsWith("/download/")) {
                download(ex, path.substring("/download/".length()));
            } else if (path.equals("/wear/tcmQuestionnaire")) {
                questionnaire(ex);
            } else if (path.startsWith("/wear/tcmReport/")) {
                String page;
                synchronized (reportPages) {
                    page = reportPages.get(path.substring(1));
                }
                sendHtml(ex, page);
            } else if (path.equals("/ecg/report")) {
                sendHtml(ex, ecgPage(query));
            } else if (path.equals("/api/v6/Places/AutoSuggest")) {
                sendJson(ex, 200, autoSuggest(query));
            } else if (path.startsWith("/REST/v1/LocalSearch")) {
                sendJson(ex, 200, localSearch(query));
            } else if (path.startsWith("/REST/v1/Locations/")) {
                sendJson(ex, 200, locations(path.substring("/REST/v1/Locations/".length())));
            } else if (path.equals("/v3/geocode/regeo")) {
                sendJson(ex, 200, regeo(query));
            } else {
                send(ex, 404, "text/plain", ("no such page: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("failed: " + e);
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } else if (!pair.isEmpty()) {
                map.put(URLDecoder.decode(pair, "UTF-8"), "");
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendJson(HttpExchange ex, int code, JSONObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, String page) throws IOException {
        if (page == null) {
            send(ex, 404, "text/plain", "no such report".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- app version

    private JSONObject version(Map<String, String> query, String host) {
        JSONObject v;
        synchronized (store) {
            v = store.appVersion;
        }
        int latest = v.getIntValue("verCode");
        int current;
        try {
            current = Integer.parseInt(query.getOrDefault("verCode", "0"));
        } catch (NumberFormatException e) {
            current = 0;
        }
        JSONObject o = new JSONObject(true);
        o.put("code", current < latest ? 0 : 1);
        o.put("msg", current < latest ? "new version" : "up to date");
        o.put("channel", query.get("channel"));
        o.put("verCode", latest);
        o.put("verName", v.getString("verName"));
        o.put("verDesc", v.getString("verDesc"));
        o.put("downloadUrl", "http://" + host + "/download/" + apkName(v));
        return o;
    }

    private static String apkName(JSONObject v) {
        String file = v.getString("file");
        return file == null ? "app-" + v.getIntValue("verCode") + ".apk" : new File(file).getName();
    }

    private void download(HttpExchange ex, String name) throws IOException {
        JSONObject v;
        synchronized (store) {
            v = store.appVersion;
        }
        File file = v.getString("file") == null ? null : new File(v.getString("file"));
        if (file != null && !file.isAbsolute()) {
            file = new File(store.dataFile.getAbsoluteFile().getParentFile(), v.getString("file"));
        }
        if (file == null || !name.equals(apkName(v)) || !file.isFile()) {
            send(ex, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
    }

    // ---------------------------------------------------------------- TCM questionnaire

    private void questionnaire(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        JSONObject request = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject answer = new JSONObject(true);
        if (token == null || token.isEmpty()) {
            answer.put("status", "0");
            answer.put("msg", "token missing");
            sendJson(ex, 200, answer);
            return;
        }
        JSONArray answers = request == null ? null : request.getJSONArray("answers");
        if (answers == null || answers.isEmpty()) {
            answer.put("status", "0");
            answer.put("msg", "no answers");
            sendJson(ex, 200, answer);
            return;
        }
        String resultUrl;
        synchronized (reportPages) {
            resultUrl = "wear/tcmReport/" + (nextReport++) + ".html";
            reportPages.put(resultUrl, reportPage(request));
        }
        JSONObject data = new JSONObject(true);
        data.put("uid", request.getString("uid"));
        data.put("name", request.getString("name"));
        data.put("sex", request.getString("sex"));
        data.put("age", request.get("age"));
        data.put("pushTime", request.getString("pushTime"));
        data.put("resultUrl", resultUrl);
        answer.put("status", "1");
        answer.put("msg", "ok");
        answer.put("data", data.toJSONString());
        sendJson(ex, 200, answer);
    }

    private static String esc(Object o) {
        String s = o == null ? "" : String.valueOf(o);
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String reportPage(JSONObject r) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>中医体质测评报告</title></head><body>");
        sb.append("<h1>中医体质测评报告</h1><table>");
        row(sb, "姓名", r.getString("name"));
        row(sb, "性别", r.getString("sex"));
        row(sb, "年龄", r.get("age"));
        row(sb, "出生日期", r.getString("birthday"));
        row(sb, "测评时间", r.getString("pushTime"));
        row(sb, "体质", r.getString("ht_tizhi"));
        row(sb, "吸烟", r.getString("yan"));
        row(sb, "用药", r.getString("yaowu"));
        row(sb, "运动", r.get("yundong"));
        sb.append("</table>");
        list(sb, "饮酒", r.getJSONArray("jius"));
        list(sb, "饮食", r.getJSONArray("shiwus"));
        sb.append("<h2>问卷</h2><ol>");
        JSONArray answers = r.getJSONArray("answers");
        for (int i = 0; i < answers.size(); i++) {
            JSONObject a = answers.getJSONObject(i);
            sb.append("<li><b>").append(esc(a.getString("question"))).append("</b>: ").append(esc(a.getString("answer"))).append("</li>");
        }
        sb.append("</ol><p>").append(answers.size()).append(" 题已作答</p></body></html>");
        return sb.toString();
    }

    private static void row(StringBuilder sb, String label, Object value) {
        sb.append("<tr><th>").append(esc(label)).append("</th><td>").append(esc(value)).append("</td></tr>");
    }

    private static void list(StringBuilder sb, String title, JSONArray items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        sb.append("<h2>").append(esc(title)).append("</h2><ul>");
        for (int i = 0; i < items.size(); i++) {
            JSONObject o = items.getJSONObject(i);
            sb.append("<li>").append(esc(o.getString("name"))).append(" ").append(esc(o.getString("amount"))).append("</li>");
        }
        sb.append("</ul>");
    }

    // ---------------------------------------------------------------- ECG report pages

    private String ecgPage(Map<String, String> query) {
        synchronized (store) {
            Store.Watch w = store.watches.get(query.get("imei"));
            if (w == null || query.get("time") == null) {
                return null;
            }
            long time = Long.parseLong(query.get("time"));
            for (JSONObject ecg : store.range(w, "ecg", time, time)) {
                StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>ECG</title></head><body>");
                sb.append("<h1>ECG ").append(esc(w.displayName())).append("</h1><table>");
                row(sb, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time)));
                for (Map.Entry<String, Object> e : ecg.entrySet()) {
                    if (!e.getKey().equals("token") && !e.getKey().equals("ViewUrl") && !e.getKey().equals("time")) {
                        row(sb, e.getKey(), e.getValue());
                    }
                }
                return sb.append("</table></body></html>").toString();
            }
            return null;
        }
    }

    // ---------------------------------------------------------------- places

    /** "south,west,north,east" -> centre {lat, lng}, or null. */
    private static double[] centre(String bounds) {
        if (bounds == null) {
            return null;
        }
        String[] p = bounds.split(",");
        if (p.length != 4) {
            return null;
        }
        return new double[]{(Double.parseDouble(p[0]) + Double.parseDouble(p[2])) / 2,
                (Double.parseDouble(p[1]) + Double.parseDouble(p[3])) / 2};
    }

    /** Places whose name or address holds the query, nearest to the centre first. */
    private List<JSONObject> search(String text, double[] centre, int count) {
        List<JSONObject> found = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return found;
        }
        String needle = text.trim().toLowerCase(Locale.ROOT);
        synchronized (store) {
            for (JSONObject p : store.places) {
                if (Store.str(p.getString("name")).toLowerCase(Locale.ROOT).contains(needle)
                        || Store.str(p.getString("address")).toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(p);
                }
            }
        }
        if (centre != null) {
            Collections.sort(found, (a, b) -> Double.compare(
                    Store.distance(centre[0], centre[1], a.getDoubleValue("latitude"), a.getDoubleValue("longitude")),
                    Store.distance(centre[0], centre[1], b.getDoubleValue("latitude"), b.getDoubleValue("longitude"))));
        }
        return found.size() > count ? found.subList(0, count) : found;
    }

    private JSONObject autoSuggest(Map<String, String> query) {
        // Suggestions are substring matches on the data file's place names and addresses only, not
        // Bing's index. A count that is not a number throws here and ends as a 400.
        int count = Integer.parseInt(query.getOrDefault("count", "5"));
        JSONArray value = new JSONArray();
        for (JSONObject p : search(query.get("q"), centre(query.get("localMapView")), count)) {
            JSONObject o = new JSONObject(true);
            o.put("_type", "Place");
            o.put("name", p.getString("name"));
            JSONObject geo = new JSONObject(true);
            geo.put("latitude", p.getDoubleValue("latitude"));
            geo.put("longitude", p.getDoubleValue("longitude"));
            o.put("geo", geo);
            JSONObject address = new JSONObject(true);
            address.put("text", p.getString("address"));
            address.put("formattedAddress", p.getString("address"));
            o.put("address", address);
            value.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("_type", "Autosuggest");
        o.put("value", value);
        return o;
    }

    private JSONObject localSearch(Map<String, String> query) {
        JSONArray resources = new JSONArray();
        // The answer is capped at 25 places and ignores any maxResults parameter that Bing's
        // LocalSearch would honour.
        for (JSONObject p : search(query.get("query"), centre(query.get("userMapView")), 25)) {
            JSONObject o = restPlace(p);
            JSONObject address = new JSONObject(true);
            address.put("formattedAddress", p.getString("address"));
            o.put("Address", address);
            resources.add(o);
        }
        return restResponse(resources);
    }

    /** Bing's reverse geocoding of "lat,lng": the nearest place within the distance a fix's address is found in. */
    private JSONObject locations(String point) {
        String[] p = point.split(",");
        double lat = Double.parseDouble(p[0]);
        double lng = Double.parseDouble(p[1]);
        JSONArray resources = new JSONArray();
        JSONObject place;
        synchronized (store) {
            place = store.nearestPlace(lat, lng, Store.NEAR_PLACE_METERS);
        }
        if (place != null) {
            JSONObject o = restPlace(place);
            JSONObject address = new JSONObject(true);
            address.put("addressLine", place.getString("address"));
            address.put("formattedAddress", place.getString("address"));
            o.put("address", address);
            resources.add(o);
        }
        return restResponse(resources);
    }

    /** A place as a resource of Bing's REST services: its name and point. */
    private static JSONObject restPlace(JSONObject p) {
        JSONObject o = new JSONObject(true);
        o.put("name", p.getString("name"));
        JSONObject point = new JSONObject(true);
        point.put("type", "Point");
        point.put("coordinates", new double[]{p.getDoubleValue("latitude"), p.getDoubleValue("longitude")});
        o.put("point", point);
        return o;
    }

    /** Bing's REST answer holding one resource set. */
    private static JSONObject restResponse(JSONArray resources) {
        JSONObject set = new JSONObject(true);
        set.put("estimatedTotal", resources.size());
        set.put("resources", resources);
        JSONObject o = new JSONObject(true);
        o.put("statusCode", 200);
        o.put("resourceSets", Collections.singletonList(set));
        return o;
    }

    /** AMap takes "lng,lat" in GCJ-02; the places are WGS-84, so each is shifted before comparing. */
    private JSONObject regeo(Map<String, String> query) {
        String[] p = query.getOrDefault("location", "").split(",");
        JSONObject o = new JSONObject(true);
        if (p.length != 2) {
            o.put("status", "0");
            o.put("info", "INVALID_PARAMS");
            return o;
        }
        double lng = Double.parseDouble(p[0]);
        double lat = Double.parseDouble(p[1]);
        JSONObject best = null;
        double bestDistance = Double.MAX_VALUE;
        synchronized (store) {
            for (JSONObject place : store.places) {
                double[] gcj = wgsToGcj(place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
                double d = Store.distance(lat, lng, gcj[0], gcj[1]);
                if (d < bestDistance) {
                    best = place;
                    bestDistance = d;
                }
            }
        }
        // Real AMap answers with address components and more. Here only formatted_address is set,
        // taken from the nearest data-file place however far away it is, and it is empty when
        // there are no places.
        JSONObject regeocode = new JSONObject(true);
        regeocode.put("formatted_address", best == null ? "" : best.getString("address"));
        o.put("status", "1");
        o.put("info", "OK");
        o.put("infocode", "10000");
        o.put("regeocode", regeocode);
        return o;
    }

    private static final double AXIS = 6378245.0;
    private static final double ECC = 0.00669342162296594323;

    static double[] wgsToGcj(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lng};
        }
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ECC * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((AXIS * (1 - ECC)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }
}
