// Stand-in for the vendor's watch server (not available): what the server holds in memory (accounts,
// watches, follows, fences, chats, files, codes) and the watches' readings loaded from the data file.
package com.vendor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds in-memory server state from a JSON data file: load() creates accounts first, then watches
 * whose owner and followers must match an account's phone or email (else
 * IllegalArgumentException), then readings timed as startTime minus minutesAgo. add() fills
 * defaults per kind and keeps each kind's list sorted by time, while range(), latest() and
 * walkTotal() skip readings later than the current clock, so an entry with minutesAgo -5 shows up
 * five minutes after start. Codes are stored under the lower-cased account, last ten minutes and
 * are removed once used or found expired.
 */
final class Store {
    /** Reading kinds the data file may list per watch. bp and sleep span fromTime..toTime, the rest have a time. */
    static final String[] KINDS = {"location", "battery", "walk", "rate", "af", "spo2", "bp", "temp", "sleep",
            "ecg", "hrv", "glu", "fiveOrgans", "sos", "chat"};
    static final long CODE_LIFETIME = 10 * 60 * 1000L;
    /** How near a place must be to name a point's address. */
    static final double NEAR_PLACE_METERS = 2000;

    static final class User {
        int id;
        String phone = "";
        String email = "";
        String password = "";
        String nickName = "";
        String sex = "1";
        String headImageId = "";
        final Set<String> tokens = new LinkedHashSet<>();

        String idStr() {
            return "U" + id;
        }

        String account() {
            return phone.isEmpty() ? email : phone;
        }

        String displayName() {
            return nickName.isEmpty() ? account() : nickName;
        }
    }

    static final class Follow {
        int userId;
        String status;
        long time;
    }

    static final class Reading {
        final long time;
        final JSONObject body;

        Reading(long time, JSONObject body) {
            this.time = time;
            this.body = body;
        }
    }

    static final class StoredFile {
        String type;
        String mediaType;
        byte[] content;
    }

    static final class Code {
        String code;
        long expires;
    }

    static final class Watch {
        int id;
        String imei;
        String token;
        Integer ownerId;
        String nickName = "";
        String phoneNumber = "";
        String sex = "";
        String birthday = "";
        Double height;
        Double weight;
        String headImage = "";
        String contacts = "[]";
        String roomVersion = "";
        String deviceVersion = "";
        String productionBatchName = "";
        JSONObject features = new JSONObject();
        JSONObject health = defaultHealth();
        String indexInfo;
        final Map<Integer, Follow> follows = new LinkedHashMap<>();
        final List<JSONObject> fences = new ArrayList<>();
        final Map<Integer, Boolean> fenceInside = new HashMap<>();
        final List<JSONObject> reminds = new ArrayList<>();
        final List<JSONObject> chats = new ArrayList<>();
        final List<JSONObject> zyReports = new ArrayList<>();
        final Map<String, List<Reading>> readings = new LinkedHashMap<>();
        long deliveredUpTo;

        String idStr() {
            return "D" + id;
        }

        String displayName() {
            return nickName.isEmpty() ? imei.substring(Math.max(0, imei.length() - 4)) : nickName;
        }

        boolean isLinked(int userId) {
            if (ownerId != null && ownerId == userId) {
                return true;
            }
            Follow f = follows.get(userId);
            return f != null && "1".equals(f.status);
        }

        List<Integer> linkedUsers() {
            List<Integer> ids = new ArrayList<>();
            if (ownerId != null) {
                ids.add(ownerId);
            }
            for (Follow f : follows.values()) {
                if ("1".equals(f.status)) {
                    ids.add(f.userId);
                }
            }
            return ids;
        }

        List<Reading> list(String kind) {
            return readings.computeIfAbsent(kind, k -> new ArrayList<>());
        }

        /** Forget what its former owner set up; the readings stay with the watch. */
        void reset() {
            ownerId = null;
            nickName = "";
            phoneNumber = "";
            sex = "";
            birthday = "";
            height = null;
            weight = null;
            headImage = "";
            contacts = "[]";
            health = defaultHealth();
            indexInfo = null;
            follows.clear();
            fences.clear();
            fenceInside.clear();
            reminds.clear();
            chats.clear();
            zyReports.clear();
        }
    }

    static JSONObject defaultHealth() {
        JSONObject h = new JSONObject(true);
        h.put("chest", 0f);
        h.put("waist", 0f);
        h.put("home", "");
        h.put("highBp", 0);
        h.put("lowBp", 0);
        h.put("hasSmoke", false);
        h.put("hasHeartDis", false);
        h.put("hasBpDrug", false);
        h.put("hasDiabetes", false);
        h.put("bpDrug", "");
        h.put("diabetesDrug", "");
        h.put("sleepTime", "");
        h.put("walkGoal", 0);
        return h;
    }

    final long startTime = System.currentTimeMillis();
    final File dataFile;
    JSONObject appVersion = new JSONObject(true);
    final List<JSONObject> places = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Watch> watches = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    int nextFenceId = 1;
    int nextRemindId = 1;

    Store(File dataFile) throws IOException {
        this.dataFile = dataFile;
        load(JSON.parseObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), Feature.OrderedField));
    }

    private void load(JSONObject root) throws IOException {
        if (root.containsKey("appVersion")) {
            appVersion = root.getJSONObject("appVersion");
        }
        JSONArray placeArray = root.getJSONArray("places");
        if (placeArray != null) {
            for (int i = 0; i < placeArray.size(); i++) {
                places.add(placeArray.getJSONObject(i));
            }
        }
        JSONArray accounts = root.getJSONArray("accounts");
        if (accounts != null) {
            for (int i = 0; i < accounts.size(); i++) {
                JSONObject a = accounts.getJSONObject(i);
                User u = newUser();
                u.phone = str(a.getString("phone"));
                u.email = str(a.getString("email"));
                u.password = str(a.getString("password"));
                u.nickName = str(a.getString("nickName"));
                if (a.containsKey("sex")) {
                    u.sex = a.getString("sex");
                }
                if (a.containsKey("headImage")) {
                    u.headImageId = storeFile("image", "png", dataFileBeside(a.getString("headImage")));
                }
            }
        }
        JSONObject watchMap = root.getJSONObject("watches");
        if (watchMap == null) {
            return;
        }
        int nextWatchId = 1;
        for (String imei : watchMap.keySet()) {
            JSONObject o = watchMap.getJSONObject(imei);
            Watch w = new Watch();
            w.id = nextWatchId++;
            w.imei = imei;
            w.token = md5Hex("watch:" + imei);
            w.roomVersion = str(o.getString("roomVersion"));
            w.deviceVersion = str(o.getString("deviceVersion"));
            w.productionBatchName = str(o.getString("productionBatchName"));
            w.phoneNumber = str(o.getString("phoneNumber"));
            if (o.containsKey("features")) {
                w.features = o.getJSONObject("features");
            }
            w.deliveredUpTo = startTime;
            watches.put(imei, w);
            if (o.containsKey("owner")) {
                User owner = findAccount(o.getString("owner"));
                if (owner == null) {
                    throw new IllegalArgumentException("watch " + imei + ": owner " + o.getString("owner") + " is not in accounts");
                }
                w.ownerId = owner.id;
                JSONObject profile = o.getJSONObject("profile");
                if (profile != null) {
                    w.nickName = str(profile.getString("nickName"));
                    w.sex = str(profile.getString("sex"));
                    w.birthday = str(profile.getString("birthday"));
                    w.height = profile.getDouble("height");
                    w.weight = profile.getDouble("weight");
                    if (profile.containsKey("contacts")) {
                        w.contacts = profile.getJSONArray("contacts").toJSONString();
                    }
                }
                JSONArray followers = o.getJSONArray("followers");
                if (followers != null) {
                    for (int i = 0; i < followers.size(); i++) {
                        JSONObject fo = followers.getJSONObject(i);
                        User fu = findAccount(fo.getString("account"));
                        if (fu == null) {
                            throw new IllegalArgumentException("watch " + imei + ": follower " + fo.getString("account") + " is not in accounts");
                        }
                        Follow f = new Follow();
                        f.userId = fu.id;
                        f.status = fo.containsKey("status") ? fo.getString("status") : "1";
                        f.time = startTime;
                        w.follows.put(f.userId, f);
                    }
                }
            }
            JSONObject readings = o.getJSONObject("readings");
            if (readings != null) {
                for (String kind : readings.keySet()) {
                    if (!isKind(kind)) {
                        throw new IllegalArgumentException("watch " + imei + ": unknown reading kind " + kind);
                    }
                    JSONArray entries = readings.getJSONArray(kind);
                    for (int i = 0; i < entries.size(); i++) {
                        JSONObject e = entries.getJSONObject(i);
                        long t = startTime - Math.round(e.getDoubleValue("minutesAgo") * 60000d);
                        if (kind.equals("chat") && "audio".equals(e.getString("type"))) {
                            e.put("content", storeFile("audio", "amr", dataFileBeside(e.getString("content"))));
                        }
                        add(w, kind, e, t);
                    }
                }
            }
        }
    }

    static boolean isKind(String kind) {
        for (String k : KINDS) {
            if (k.equals(kind)) {
                return true;
            }
        }
        return false;
    }

    /** Turns one entry of the data file (or of a test's report) into the reading the app is sent. */
    Reading add(Watch w, String kind, JSONObject entry, long t) {
        JSONObject body = new JSONObject(true);
        body.put("token", w.token);
        for (Map.Entry<String, Object> e : entry.entrySet()) {
            if (!e.getKey().equals("minutesAgo") && !e.getKey().equals("durationMinutes")) {
                body.put(e.getKey(), e.getValue());
            }
        }
        if (kind.equals("bp") || kind.equals("sleep")) {
            long duration = Math.round(entry.getDoubleValue("durationMinutes") * 60000d);
            body.put("fromTime", t - duration);
            body.put("toTime", t);
        } else {
            body.put("time", t);
        }
        switch (kind) {
            case "location":
                if (!body.containsKey("type")) {
                    body.put("type", "gps");
                }
                if (!body.containsKey("accuracy")) {
                    body.put("accuracy", body.getString("type").equals("gps") ? 10 : 50);
                }
                if (!body.containsKey("desc")) {
                    JSONObject place = nearestPlace(body.getDoubleValue("latitude"), body.getDoubleValue("longitude"), NEAR_PLACE_METERS);
                    body.put("desc", place == null ? "" : place.getString("address"));
                }
                body.put("timeDesc", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t)));
                break;
            case "glu":
                if (!body.containsKey("gluShow") && body.containsKey("glu")) {
                    double glu = body.getDoubleValue("glu");
                    body.put("gluShow", String.format(Locale.US, "%.1f-%.1f", glu - 0.4, glu + 0.4));
                }
                if (!body.containsKey("type")) {
                    body.put("type", 0);
                }
                break;
            case "ecg":
                if (!body.containsKey("ViewUrl")) {
                    body.put("ViewUrl", "http://api.example:6400/ecg/report?imei=" + w.imei + "&time=" + t);
                }
                break;
            case "fiveOrgans":
                Object content = body.get("content");
                if (content != null && !(content instanceof String)) {
                    body.put("content", JSON.toJSONString(content));
                }
                break;
            case "chat":
                body.remove("token");
                body.put("senderId", w.idStr());
                if (!body.containsKey("type")) {
                    body.put("type", "text");
                }
                if (!body.containsKey("contentTime")) {
                    body.put("contentTime", "0");
                }
                w.chats.add(body);
                w.chats.sort((a, b) -> Long.compare(a.getLongValue("time"), b.getLongValue("time")));
                break;
            default:
                break;
        }
        Reading r = new Reading(t, body);
        List<Reading> list = w.list(kind);
        list.add(r);
        list.sort((a, b) -> Long.compare(a.time, b.time));
        return r;
    }

    // ---- queries over readings (only what the watch has reported by now) ----

    static long now() {
        return System.currentTimeMillis();
    }

    List<JSONObject> range(Watch w, String kind, long from, long to) {
        long now = now();
        List<JSONObject> out = new ArrayList<>();
        for (Reading r : w.list(kind)) {
            if (r.time >= from && r.time <= to && r.time <= now) {
                out.add(r.body);
            }
        }
        return out;
    }

    JSONObject latest(Watch w, String kind) {
        long now = now();
        JSONObject last = null;
        for (Reading r : w.list(kind)) {
            if (r.time <= now) {
                last = r.body;
            }
        }
        return last;
    }

    /** Steps: each walk entry is the steps counted since the one before; a day's count is their sum. */
    JSONObject walkTotal(Watch w, long from, long to) {
        List<JSONObject> entries = range(w, "walk", from, to);
        if (entries.isEmpty()) {
            return null;
        }
        int count = 0;
        long time = Long.MIN_VALUE;
        for (JSONObject o : entries) {
            count += o.getIntValue("count");
            time = Math.max(time, o.getLongValue("time"));
        }
        JSONObject walk = new JSONObject(true);
        walk.put("token", w.token);
        walk.put("count", count);
        walk.put("time", time);
        return walk;
    }

    static long dayBegin(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long nextDay(long dayBegin) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayBegin);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    // ---- places ----

    JSONObject nearestPlace(double lat, double lng, double maxMeters) {
        JSONObject best = null;
        double bestDistance = maxMeters;
        for (JSONObject p : places) {
            double d = distance(lat, lng, p.getDoubleValue("latitude"), p.getDoubleValue("longitude"));
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000d;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- accounts, tokens, codes, ids ----

    User newUser() {
        User u = new User();
        u.id = nextUserId++;
        users.put(u.id, u);
        return u;
    }

    User findAccount(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (account.equals(u.phone) || account.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    User byToken(String token) {
        if (token == null || token.isEmpty() || token.equals(Frame.ZERO_TOKEN)) {
            return null;
        }
        for (User u : users.values()) {
            if (u.tokens.contains(token)) {
                return u;
            }
        }
        return null;
    }

    Watch watchByToken(String token) {
        if (token == null) {
            return null;
        }
        for (Watch w : watches.values()) {
            if (w.token.equalsIgnoreCase(token)) {
                return w;
            }
        }
        return null;
    }

    Watch watchById(String id) {
        if (id == null) {
            return null;
        }
        String digits = id.startsWith("D") ? id.substring(1) : id;
        for (Watch w : watches.values()) {
            if (String.valueOf(w.id).equals(digits)) {
                return w;
            }
        }
        return null;
    }

    String issueCode(String account) {
        Code c = new Code();
        c.code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        c.expires = now() + CODE_LIFETIME;
        codes.put(account.toLowerCase(Locale.ROOT), c);
        return c.code;
    }

    String lastCode(String account) {
        Code c = codes.get(account.toLowerCase(Locale.ROOT));
        return c == null ? null : c.code;
    }

    /** 0 when the code is right (it is then used up), else the status code that says why not. */
    int useCode(String account, String code) {
        if (account == null || code == null || code.isEmpty()) {
            return Status.SMS_CODE_ERROR;
        }
        Code c = codes.get(account.toLowerCase(Locale.ROOT));
        if (c == null || !c.code.equals(code)) {
            return Status.SMS_CODE_ERROR;
        }
        if (c.expires < now()) {
            codes.remove(account.toLowerCase(Locale.ROOT));
            return Status.SMS_EXPIRED;
        }
        codes.remove(account.toLowerCase(Locale.ROOT));
        return Status.SUCCESS;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    /** The content of a file named in the data file, which stands beside it. */
    private byte[] dataFileBeside(String name) throws IOException {
        return Files.readAllBytes(new File(dataFile.getAbsoluteFile().getParentFile(), name).toPath());
    }

    /** Keeps a file for FILE_DOWNLOAD; returns its id. */
    String storeFile(String type, String mediaType, byte[] content) {
        StoredFile f = new StoredFile();
        f.type = type;
        f.mediaType = mediaType;
        f.content = content;
        String id = newFileId();
        files.put(id, f);
        return id;
    }

    String newFileId() {
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);
        return "F" + hex(bytes);
    }

    static String md5Hex(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    // ---- what the app is sent about a user and a watch ----

    JSONObject userJson(User u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.id);
        o.put("idStr", u.idStr());
        o.put("nickName", u.nickName);
        o.put("phoneNumber", u.phone);
        o.put("email", u.email);
        o.put("sex", u.sex);
        o.put("headImageId", u.headImageId);
        return o;
    }

    JSONObject deviceJson(Watch w) {
        JSONObject o = new JSONObject(true);
        o.put("id", w.id);
        o.put("idStr", w.idStr());
        o.put("imei", w.imei);
        o.put("token", w.token);
        o.put("nickName", w.nickName);
        o.put("phoneNumber", w.phoneNumber);
        o.put("bindedUserId", w.ownerId);
        o.put("roomVersion", w.roomVersion);
        o.put("deviceVersion", w.deviceVersion);
        o.put("productionBatchName", w.productionBatchName);
        o.put("contacts", w.contacts);
        o.put("sex", w.sex);
        o.put("birthday", w.birthday);
        o.put("height", w.height);
        o.put("weight", w.weight);
        o.put("headImage", w.headImage);
        JSONObject battery = latest(w, "battery");
        o.put("battery", battery == null ? 0 : battery.getIntValue("value"));
        JSONObject location = latest(w, "location");
        if (location != null) {
            o.put("location", location);
        }
        return o;
    }
}
