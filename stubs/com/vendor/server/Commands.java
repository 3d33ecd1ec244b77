// Stand-in for the vendor's watch server (not available): answers each command of the app's protocol
// from what the server holds, and sends the pushes (alerts, chat, health readings) to the users concerned.
package com.vendor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.netty.channel.Channel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import static com.vendor.server.Status.*;

final class Commands {
    private static final String[] PUSHED_KINDS = {"rate", "bp", "spo2", "af", "hrv", "temp", "ecg", "glu"};
    /** dispatch's answer for a request whose reply is sent later (a binding the watch confirms). */
    private static final int REPLY_LATER = -1;
    /** How long a watch takes to confirm a new binding. */
    static final long BIND_CONFIRM_MILLIS = 8000;

    private final Store store;
    private final WatchServer server;

    Commands(Store store, WatchServer server) {
        this.store = store;
        this.server = server;
    }

    Frame handle(Frame req, Channel channel) {
        synchronized (store) {
            Frame reply = req.reply();
            Store.User user = store.byToken(req.token);
            if (user != null) {
                server.attach(channel, user.id);
            } else {
                server.detach(channel);
            }
            int status;
            try {
                status = dispatch(req, reply, user, channel);
            } catch (RuntimeException e) {
                server.log("cannot handle " + req + ": " + e);
                status = FAILED;
            }
            if (status == REPLY_LATER) {
                return null;
            }
            reply.put("status", String.valueOf(status));
            if (status != SUCCESS && !reply.params.containsKey("msg")) {
                reply.put("msg", Status.message(status));
            }
            return reply;
        }
    }

    private int dispatch(Frame req, Frame reply, Store.User user, Channel channel) {
        switch (req.command) {
            case HEART_BEAT:
                return SUCCESS;
            case GET_SMS_CODE:
                return sendCode(req.get("phone"), "SMS to +" + nvl(req.get("country"), "86") + " ");
            case GET_EMAIL_CODE:
                return sendCode(req.get("email"), "mail to ");
            case REGISTER:
                return register(req, reply);
            case LOGIN:
                return login(req, reply, channel);
            case CHANGE_PWD:
                return changePassword(req, user);
            case PHONE_VERIFY:
                return store.useCode(account(req), req.get("code"));
            default:
                break;
        }
        if (user == null) {
            return AUTH_FAIL;
        }
        switch (req.command) {
            case CHECK_STATUS:
                reply.put("userId", user.idStr());
                return SUCCESS;
            case GET_USER_INFO:
                reply.put("data", store.userJson(user).toJSONString());
                return SUCCESS;
            case SAVE_USER_INFO:
                return saveUserInfo(req, reply, user);
            case BIND_ACCOUNT:
                return bindAccount(req, user);
            case CHANGE_ACCOUNT:
                return changeAccount(req, user);
            case LOGOUT_ACCOUNT:
                return deleteAccount(req, user);
            case FEED_BACK:
                return feedback(req, user);
            case FILE_UPLOAD:
                return upload(req, reply);
            case FILE_DOWNLOAD:
                return download(req, reply);
            case BIND:
                return bind(req, reply, user, channel);
            case UNBIND:
                return unbind(req, user);
            case DEVICE_LIST:
                return deviceList(reply, user);
            case SAVE_DEVICE_INFO:
                return saveDeviceInfo(req, reply, user);
            case SET_WATCH_CONTACTS:
                return setContacts(req, user);
            case GET_DEVICE_HEALTH_INFO:
                return deviceHealth(req, reply, user);
            case DEVICE_CONTROL:
                return control(req, reply, user);
            case ADD_FOLLOW:
                return addFollow(req, user);
            case EDIT_FOLLOW:
                return editFollow(req, user);
            case CANCEL_FOLLOW:
                return cancelFollow(req, user);
            case FOLLOW_LIST:
                return followList(req, reply, user);
            case ADD_FENCE:
            case SET_FENCE:
                return saveFence(req, reply, user);
            case DELETE_FENCE:
                return deleteFence(req, user);
            case FENCE_LIST:
                return fenceList(req, reply, user);
            case ADD_REMIND:
            case EDIT_REMIND:
                return saveRemind(req, reply, user);
            case DELETE_REMIND:
                return deleteRemind(req, user);
            case REMIND_LIST:
                return remindList(req, reply, user);
            case SEND_CHAT:
                return sendChat(req, reply, user);
            case GET_CHAT_RECORDS:
                return chatRecords(req, reply, user);
            case DEVICE_LOCATION:
                return deviceLocation(req, reply, user);
            case WATCH_LOCATION:
                return track(req, reply, user);
            case GET_LATEST_HEALTH_INFO:
                return latestHealth(req, reply, user, false);
            case GET_LATEST_HEALTH_INFO_V2:
                return latestHealth(req, reply, user, true);
            case QUERY_RATE_INFO:
                return queryRate(req, reply, user);
            case QUERY_SLEEP_INFO:
                return query(req, reply, user, "sleep");
            case QUERY_BLOOD_INFO:
                return query(req, reply, user, "bp");
            case QUERY_SPO2_INFO:
                return query(req, reply, user, "spo2");
            case QUERY_HRV_INFO:
                return query(req, reply, user, "hrv");
            case QUERY_TEMP_INFO:
                return query(req, reply, user, "temp");
            case QUERY_GLU_INFO:
            case QUERY_GLU_INFO_BY_TIME:
                return query(req, reply, user, "glu");
            case GET_HEALTH_REPORT:
                return query(req, reply, user, "fiveOrgans");
            case QUERY_WALK_INFO:
                return queryWalk(req, reply, user);
            case QUERY_ECG_INFO:
                return queryEcg(req, reply, user);
            case QUERY_GLU_INFO_BY_DAY:
                return queryGluByDay(req, reply, user);
            case SET_GLU_INFO:
                return setGlu(req, user);
            case SET_ECG_GLU:
                return setEcgGlu(req, user);
            case DELETE_GLU:
                return deleteGlu(req, user);
            case GET_HEALTH_DATA:
                return healthData(req, reply, user);
            case SET_HEALTH_DATA:
                return setHealthData(req, user);
            case SUBMIT_ZY_REPORT:
                return submitZyReport(req, user);
            case QUERY_ZY_REPORT:
                return zyReports(req, reply, user);
            default:
                return FAILED;
        }
    }

    // ---------------------------------------------------------------- accounts

    private static String nvl(String s, String other) {
        return s == null || s.isEmpty() ? other : s;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The account a request names: its phone (or phoneNumber) key, else its email key. */
    private static String account(Frame req) {
        if (!empty(req.get("phone"))) {
            return req.get("phone");
        }
        if (!empty(req.get("phoneNumber"))) {
            return req.get("phoneNumber");
        }
        return req.get("email");
    }

    private static boolean isEmailRequest(Frame req) {
        return empty(req.get("phone")) && empty(req.get("phoneNumber")) && !empty(req.get("email"));
    }

    private int sendCode(String account, String how) {
        if (empty(account)) {
            return SMS_REQ_ERROR;
        }
        String code = store.issueCode(account);
        server.log(how + account + ": your verification code is " + code);
        return SUCCESS;
    }

    private int register(Frame req, Frame reply) {
        String account = account(req);
        String password = req.get("password");
        if (empty(account) || empty(password)) {
            return REGIST_FAIL;
        }
        boolean email = isEmailRequest(req);
        if (store.findAccount(account) != null) {
            return email ? EMAIL_ALREADY_REGISTER : PHONE_ALREADY_REGISTER;
        }
        int status = store.useCode(account, req.get("code"));
        if (status != SUCCESS) {
            return status;
        }
        Store.User u = store.newUser();
        if (email) {
            u.email = account;
        } else {
            u.phone = account;
        }
        u.password = password;
        u.nickName = nvl(req.get("nick"), "");
        reply.put("userId", u.idStr());
        return SUCCESS;
    }

    private int login(Frame req, Frame reply, Channel channel) {
        String account = account(req);
        Store.User u = store.findAccount(account);
        if (u == null) {
            return USER_NOT_FOUND;
        }
        if (!empty(req.get("smsCode"))) {
            int status = store.useCode(account, req.get("smsCode"));
            if (status != SUCCESS) {
                return status;
            }
        } else if (empty(req.get("password")) || !req.get("password").equals(u.password)) {
            return AUTH_FAIL;
        }
        String token = store.newToken();
        u.tokens.add(token);
        reply.token = token;
        reply.put("userId", u.idStr());
        server.attach(channel, u.id);
        return SUCCESS;
    }

    private int changePassword(Frame req, Store.User user) {
        String newPwd = req.get("newPwd");
        if (empty(newPwd)) {
            return FAILED;
        }
        if (!empty(req.get("oldPwd"))) {
            if (user == null) {
                return AUTH_FAIL;
            }
            if (!req.get("oldPwd").equals(user.password)) {
                return PASSWORD_ORIGINAL_ERROR;
            }
            user.password = newPwd;
            return SUCCESS;
        }
        Store.User u = store.findAccount(account(req));
        if (u == null) {
            return USER_NOT_FOUND;
        }
        int status = store.useCode(account(req), req.get("code"));
        if (status != SUCCESS) {
            return status;
        }
        u.password = newPwd;
        return SUCCESS;
    }

    private int saveUserInfo(Frame req, Frame reply, Store.User user) {
        if (req.get("nick") != null) {
            user.nickName = req.get("nick");
        }
        if (req.get("sex") != null) {
            user.sex = req.get("sex");
        }
        if (req.get("headImageId") != null) {
            String id = req.get("headImageId");
            if (!id.isEmpty() && !store.files.containsKey(id)) {
                return FILE_NOT_FOUND;
            }
            user.headImageId = id;
        }
        reply.put("data", store.userJson(user).toJSONString());
        return SUCCESS;
    }

    private int bindAccount(Frame req, Store.User user) {
        String account = account(req);
        if (empty(account)) {
            return FAILED;
        }
        if (empty(req.get("pwd")) || !req.get("pwd").equals(user.password)) {
            return PASSWORD_ERROR;
        }
        return setAccount(req, user, account);
    }

    private int changeAccount(Frame req, Store.User user) {
        String account = account(req);
        if (empty(account)) {
            return FAILED;
        }
        return setAccount(req, user, account);
    }

    private int setAccount(Frame req, Store.User user, String account) {
        boolean email = isEmailRequest(req);
        Store.User other = store.findAccount(account);
        if (other != null && other != user) {
            return email ? EMAIL_ALREADY_REGISTER : PHONE_ALREADY_REGISTER;
        }
        int status = store.useCode(account, req.get("code"));
        if (status != SUCCESS) {
            return status;
        }
        if (email) {
            user.email = account;
        } else {
            user.phone = account;
        }
        return SUCCESS;
    }

    private int deleteAccount(Frame req, Store.User user) {
        String account = account(req);
        if (empty(account) || !(account.equals(user.phone) || account.equalsIgnoreCase(user.email))) {
            return PHONE_ERROR;
        }
        for (Store.Watch w : store.watches.values()) {
            if (w.ownerId != null && w.ownerId == user.id) {
                w.reset();
            }
            w.follows.remove(user.id);
        }
        store.users.remove(user.id);
        return SUCCESS;
    }

    private int feedback(Frame req, Store.User user) {
        if (empty(req.get("content"))) {
            return FAILED;
        }
        JSONObject o = new JSONObject(true);
        o.put("userId", user.idStr());
        o.put("phone", req.get("phone"));
        o.put("content", req.get("content"));
        o.put("time", Store.now());
        store.feedback.add(o);
        server.log("feedback from " + user.idStr() + ": " + req.get("content"));
        return SUCCESS;
    }

    // ---------------------------------------------------------------- files

    private int upload(Frame req, Frame reply) {
        byte[] content = req.raw("mediaContent");
        if (content == null || content.length == 0) {
            return FAILED;
        }
        reply.put("resourceId", store.storeFile(nvl(req.get("type"), "file"), nvl(req.get("mediaType"), ""), content));
        return SUCCESS;
    }

    private int download(Frame req, Frame reply) {
        String id = req.get("fileId");
        reply.put("fileId", id);
        Store.StoredFile f = id == null ? null : store.files.get(id);
        if (f == null) {
            return FILE_NOT_FOUND;
        }
        reply.put("type", f.type);
        reply.put("mediaType", f.mediaType);
        reply.put("mediaContent", f.content);
        return SUCCESS;
    }

    // ---------------------------------------------------------------- watches

    private Store.Watch linked(String deviceToken, Store.User user) {
        Store.Watch w = store.watchByToken(deviceToken);
        return w != null && w.isLinked(user.id) ? w : null;
    }

    private Store.Watch owned(Store.Watch w, Store.User user) {
        return w != null && w.ownerId != null && w.ownerId == user.id ? w : null;
    }

    private int bind(Frame req, Frame reply, Store.User user, Channel channel) {
        Store.Watch w = store.watches.get(nvl(req.get("imei"), "").trim());
        if (w == null) {
            return IMEI_ERROR;
        }
        if (w.ownerId != null) {
            reply.put("deviceToken", w.token);
            return BIND_FAILED;
        }
        server.later(BIND_CONFIRM_MILLIS, () -> {
            synchronized (store) {
                w.ownerId = user.id;
                w.follows.remove(user.id);
            }
            reply.put("deviceToken", w.token);
            reply.put("status", String.valueOf(SUCCESS));
            server.log("U" + user.id + " " + req + " confirmed by the watch");
            channel.writeAndFlush(reply);
        });
        return REPLY_LATER;
    }

    private int unbind(Frame req, Store.User user) {
        Store.Watch w = store.watches.get(nvl(req.get("imei"), ""));
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        if (owned(w, user) == null) {
            return BIND_FAILED;
        }
        JSONObject device = store.deviceJson(w);
        List<Integer> followers = w.linkedUsers();
        followers.remove(Integer.valueOf(user.id));
        w.reset();
        for (Integer id : followers) {
            alert(id, "unbind_alert", device.toJSONString());
        }
        return SUCCESS;
    }

    private int deviceList(Frame reply, Store.User user) {
        JSONArray devices = new JSONArray();
        JSONArray unhandled = new JSONArray();
        for (Store.Watch w : store.watches.values()) {
            if (owned(w, user) != null) {
                devices.add(store.deviceJson(w));
                int pending = 0;
                for (Store.Follow f : w.follows.values()) {
                    if ("0".equals(f.status)) {
                        pending++;
                    }
                }
                if (pending > 0) {
                    JSONObject o = new JSONObject(true);
                    o.put("deviceToken", w.token);
                    o.put("unHandle", pending);
                    unhandled.add(o);
                }
            }
        }
        for (Store.Watch w : store.watches.values()) {
            if (owned(w, user) == null && w.isLinked(user.id)) {
                devices.add(store.deviceJson(w));
            }
        }
        if (devices.isEmpty()) {
            return DEVICE_NOT_FOUND;
        }
        reply.put("deviceList", devices.toJSONString());
        reply.put("unHandleFollowList", unhandled.toJSONString());
        return SUCCESS;
    }

    private int saveDeviceInfo(Frame req, Frame reply, Store.User user) {
        Store.Watch w = owned(store.watches.get(nvl(req.get("imei"), "")), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        for (String key : req.params.keySet()) {
            String value = req.get(key);
            switch (key) {
                case "imei":
                    break;
                case "nick":
                case "nickName":
                    w.nickName = value;
                    break;
                case "phoneNumber":
                    w.phoneNumber = value;
                    break;
                case "sex":
                    w.sex = value;
                    break;
                case "birthday":
                    w.birthday = value;
                    break;
                case "height":
                    w.height = value.isEmpty() ? null : Double.valueOf(value);
                    break;
                case "weight":
                    w.weight = value.isEmpty() ? null : Double.valueOf(value);
                    break;
                case "headImage":
                    w.headImage = value;
                    break;
                case "chest":
                case "waist":
                case "beforeGlu":
                case "afterGlu":
                    w.health.put(key, value.isEmpty() ? null : Float.valueOf(value));
                    break;
                case "highBp":
                case "lowBp":
                case "walkGoal":
                    w.health.put(key, value.isEmpty() ? 0 : Integer.valueOf(value));
                    break;
                case "hasSmoke":
                case "hasHeartDis":
                case "hasBpDrug":
                case "hasDiabetes":
                    w.health.put(key, "1".equals(value) || "true".equalsIgnoreCase(value));
                    break;
                case "bpDrug":
                case "diabetesDrug":
                    if (!value.isEmpty()) {
                        JSON.parseArray(value);
                    }
                    w.health.put(key, value);
                    break;
                default:
                    w.health.put(key, value);
                    break;
            }
        }
        reply.put("device", store.deviceJson(w).toJSONString());
        return SUCCESS;
    }

    private int setContacts(Frame req, Store.User user) {
        Store.Watch w = owned(store.watches.get(nvl(req.get("imei"), "")), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        JSONArray contacts = JSON.parseArray(nvl(req.get("contacts"), "[]"));
        w.contacts = contacts.toJSONString();
        return SUCCESS;
    }

    private int deviceHealth(Frame req, Frame reply, Store.User user) {
        Store.Watch w = store.watchById(req.get("deviceId"));
        if (w == null || !w.isLinked(user.id)) {
            return DEVICE_NOT_FOUND;
        }
        reply.put("data", w.health.toJSONString());
        reply.put("device", store.deviceJson(w).toJSONString());
        return SUCCESS;
    }

    private int control(Frame req, Frame reply, Store.User user) {
        Store.Watch w = store.watches.get(nvl(req.get("imei"), ""));
        if (w == null || !w.isLinked(user.id)) {
            return DEVICE_NOT_FOUND;
        }
        reply.put("imei", w.imei);
        reply.put("cmdId", req.get("cmdId"));
        return SUCCESS;
    }

    // ---------------------------------------------------------------- follows

    private static JSONObject followOf(Frame req) {
        String data = req.get("data");
        return empty(data) ? new JSONObject() : JSON.parseObject(data);
    }

    private int addFollow(Frame req, Store.User user) {
        Store.Watch w = store.watchByToken(req.get("deviceToken"));
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        if (w.ownerId == null || w.ownerId == user.id) {
            return FAILED;
        }
        Store.Follow f = w.follows.get(user.id);
        if (f != null && "1".equals(f.status)) {
            return SUCCESS;
        }
        if (f == null) {
            f = new Store.Follow();
            f.userId = user.id;
            w.follows.put(user.id, f);
        }
        f.status = "0";
        f.time = Store.now();
        JSONObject message = new JSONObject(true);
        message.put("status", "0");
        message.put("name", user.displayName());
        message.put("userId", user.id);
        message.put("deviceToken", w.token);
        message.put("imei", w.imei);
        alert(w.ownerId, "follow_alert", message.toJSONString());
        return SUCCESS;
    }

    private int editFollow(Frame req, Store.User user) {
        Store.Watch w = owned(store.watchByToken(req.get("deviceToken")), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        JSONObject data = followOf(req);
        Store.Follow f = w.follows.get(data.getInteger("userId"));
        String status = data.getString("status");
        if (f == null || !("1".equals(status) || "2".equals(status))) {
            return FAILED;
        }
        f.status = status;
        JSONObject message = new JSONObject(true);
        message.put("status", status);
        message.put("name", w.displayName());
        message.put("deviceToken", w.token);
        message.put("imei", w.imei);
        alert(f.userId, "follow_alert", message.toJSONString());
        return SUCCESS;
    }

    private int cancelFollow(Frame req, Store.User user) {
        Store.Watch w = store.watchByToken(req.get("deviceToken"));
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        Integer userId = followOf(req).getInteger("userId");
        if (userId == null) {
            userId = user.id;
        }
        boolean mayCancel = userId == user.id || owned(w, user) != null;
        if (!mayCancel || w.follows.remove(userId) == null) {
            return FAILED;
        }
        return SUCCESS;
    }

    private int followList(Frame req, Frame reply, Store.User user) {
        Store.Watch w = store.watchByToken(req.get("deviceToken"));
        if (w == null || (owned(w, user) == null && !w.follows.containsKey(user.id))) {
            return DEVICE_NOT_FOUND;
        }
        JSONArray list = new JSONArray();
        for (Store.Follow f : w.follows.values()) {
            Store.User u = store.users.get(f.userId);
            JSONObject o = new JSONObject(true);
            o.put("userId", f.userId);
            o.put("deviceToken", w.token);
            o.put("status", f.status);
            o.put("nickName", u == null ? "" : u.nickName);
            o.put("phoneNumber", u == null ? "" : u.phone);
            o.put("imei", w.imei);
            o.put("headImageId", u == null ? "" : u.headImageId);
            o.put("time", f.time);
            list.add(o);
        }
        reply.put("data", list.toJSONString());
        return SUCCESS;
    }

    // ---------------------------------------------------------------- geofences and reminders

    private int saveFence(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        JSONObject in = JSON.parseObject(req.get("data"));
        double[] centre = fenceCentre(in.getString("points"));
        Integer radius = in.getInteger("radius");
        if (centre == null || radius == null || radius <= 0 || empty(in.getString("name"))) {
            return FAILED;
        }
        JSONObject fence;
        if (req.command == ADD_FENCE) {
            fence = new JSONObject(true);
            fence.put("id", store.nextFenceId++);
            w.fences.add(fence);
        } else {
            fence = find(w.fences, in.getInteger("id"));
            if (fence == null) {
                return FAILED;
            }
        }
        fence.put("deviceToken", w.token);
        fence.put("name", in.getString("name"));
        fence.put("desc", nvl(in.getString("desc"), ""));
        fence.put("points", in.getString("points"));
        fence.put("radius", radius);
        JSONObject last = store.latest(w, "location");
        if (last != null) {
            w.fenceInside.put(fence.getInteger("id"), inside(fence, last));
        }
        reply.put("data", fence.toJSONString());
        return SUCCESS;
    }

    private static JSONObject find(List<JSONObject> list, Integer id) {
        if (id == null) {
            return null;
        }
        for (JSONObject o : list) {
            if (id.equals(o.getInteger("id"))) {
                return o;
            }
        }
        return null;
    }

    private static List<Integer> ids(String json) {
        List<Integer> ids = new ArrayList<>();
        JSONArray array = JSON.parseArray(nvl(json, "[]"));
        for (int i = 0; i < array.size(); i++) {
            ids.add(array.getInteger(i));
        }
        return ids;
    }

    private int deleteFence(Frame req, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        List<Integer> ids = ids(req.get("ids"));
        boolean removed = w.fences.removeIf(f -> ids.contains(f.getInteger("id")));
        for (Integer id : ids) {
            w.fenceInside.remove(id);
        }
        return removed ? SUCCESS : FAILED;
    }

    private int fenceList(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        reply.put("data", JSON.toJSONString(w.fences));
        return SUCCESS;
    }

    private int saveRemind(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        JSONObject in = JSON.parseObject(req.get("data"));
        JSONObject remind;
        if (req.command == ADD_REMIND) {
            remind = new JSONObject(true);
            remind.put("id", store.nextRemindId++);
            w.reminds.add(remind);
        } else {
            remind = find(w.reminds, in.getInteger("id"));
            if (remind == null) {
                return FAILED;
            }
        }
        for (Map.Entry<String, Object> e : in.entrySet()) {
            if (!e.getKey().equals("id")) {
                remind.put(e.getKey(), e.getValue());
            }
        }
        remind.put("deviceToken", w.token);
        remind.put("userId", user.idStr());
        reply.put("data", remind.toJSONString());
        return SUCCESS;
    }

    private int deleteRemind(Frame req, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        List<Integer> ids = ids(req.get("ids"));
        return w.reminds.removeIf(r -> ids.contains(r.getInteger("id"))) ? SUCCESS : FAILED;
    }

    private int remindList(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        reply.put("data", JSON.toJSONString(w.reminds));
        return SUCCESS;
    }

    /** A fence's points are "lng,lat". */
    private static double[] fenceCentre(String points) {
        if (points == null) {
            return null;
        }
        String[] parts = points.split(",");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean inside(JSONObject fence, JSONObject location) {
        double[] c = fenceCentre(fence.getString("points"));
        return c != null && Store.distance(c[0], c[1], location.getDoubleValue("latitude"),
                location.getDoubleValue("longitude")) <= fence.getIntValue("radius");
    }

    // ---------------------------------------------------------------- chat

    private int sendChat(Frame req, Frame reply, Store.User user) {
        JSONObject in = JSON.parseObject(req.get("data"));
        Store.Watch w = store.watchById(in.getString("receiverId"));
        if (w == null || !w.isLinked(user.id)) {
            return DEVICE_NOT_FOUND;
        }
        JSONObject msg = new JSONObject(true);
        msg.put("senderId", user.idStr());
        msg.put("receiverId", w.idStr());
        msg.put("type", nvl(in.getString("type"), "text"));
        msg.put("content", nvl(in.getString("content"), ""));
        msg.put("contentTime", nvl(in.getString("contentTime"), "0"));
        msg.put("time", in.containsKey("time") ? in.getLongValue("time") : Store.now());
        w.chats.add(msg);
        w.chats.sort((a, b) -> Long.compare(a.getLongValue("time"), b.getLongValue("time")));
        server.log("watch " + w.imei + " receives a " + msg.getString("type") + " message from " + user.idStr());
        reply.put("data", msg.toJSONString());
        return SUCCESS;
    }

    private int chatRecords(Frame req, Frame reply, Store.User user) {
        Store.Watch w = store.watches.get(nvl(req.get("imei"), ""));
        if (w == null || !w.isLinked(user.id)) {
            return DEVICE_NOT_FOUND;
        }
        long before = Math.min(Long.parseLong(nvl(req.get("time"), String.valueOf(Long.MAX_VALUE))), Store.now() + 1);
        int pageSize = Integer.parseInt(nvl(req.get("pageSize"), "50"));
        JSONArray records = new JSONArray();
        TreeSet<String> senders = new TreeSet<>();
        for (int i = w.chats.size() - 1; i >= 0 && records.size() < pageSize; i--) {
            JSONObject m = w.chats.get(i);
            if (m.getLongValue("time") < before) {
                records.add(m);
                senders.add(m.getString("senderId"));
            }
        }
        JSONArray users = new JSONArray();
        JSONObject device = new JSONObject(true);
        device.put("idStr", w.idStr());
        device.put("nickName", w.nickName);
        device.put("phoneNumber", w.phoneNumber);
        users.add(device);
        for (Integer id : w.linkedUsers()) {
            senders.add("U" + id);
        }
        for (String s : senders) {
            Store.User u = s.startsWith("U") ? store.users.get(Integer.valueOf(s.substring(1))) : null;
            if (u != null) {
                JSONObject o = new JSONObject(true);
                o.put("idStr", u.idStr());
                o.put("nickName", u.nickName);
                o.put("phoneNumber", u.phone);
                users.add(o);
            }
        }
        reply.put("chatRecords", records.toJSONString());
        reply.put("users", users.toJSONString());
        return SUCCESS;
    }

    // ---------------------------------------------------------------- positions and readings

    private int deviceLocation(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        JSONObject fix = null;
        JSONObject wifi = null;
        for (JSONObject o : store.range(w, "location", Long.MIN_VALUE, Long.MAX_VALUE)) {
            if ("wifi".equals(o.getString("type"))) {
                wifi = o;
            } else {
                fix = o;
            }
        }
        JSONArray locations = new JSONArray();
        if (fix != null) {
            locations.add(fix);
        }
        if (wifi != null) {
            locations.add(wifi);
        }
        JSONObject battery = store.latest(w, "battery");
        if (locations.isEmpty() && battery == null) {
            return NO_LOC_DATA;
        }
        if (!locations.isEmpty()) {
            reply.put("map_loc", locations.toJSONString());
        }
        if (battery != null) {
            reply.put("battery", battery.toJSONString());
        }
        long today = Store.dayBegin(Store.now());
        JSONObject walk = store.walkTotal(w, today, Store.nextDay(today) - 1);
        if (walk != null) {
            reply.put("walk", walk.toJSONString());
        }
        return SUCCESS;
    }

    private int track(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        long day;
        try {
            day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(req.get("date")).getTime();
        } catch (ParseException | NullPointerException e) {
            return FAILED;
        }
        reply.put("map_track", JSON.toJSONString(store.range(w, "location", day, Store.nextDay(day) - 1)));
        return SUCCESS;
    }

    private int latestHealth(Frame req, Frame reply, Store.User user, boolean v2) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        JSONObject data = new JSONObject(true);
        for (String kind : new String[]{"ecg", "glu", "rate", "spo2", "temp", "hrv"}) {
            JSONObject last = store.latest(w, kind);
            if (last != null) {
                data.put(kind, last);
            }
        }
        long today = Store.dayBegin(Store.now());
        JSONObject walk = store.walkTotal(w, today, Store.nextDay(today) - 1);
        if (walk != null) {
            data.put("walk", walk);
        }
        JSONObject lastBp = store.latest(w, "bp");
        if (!v2) {
            if (lastBp != null) {
                data.put("bp", lastBp);
            }
            JSONObject sleep = store.latest(w, "sleep");
            if (sleep != null) {
                data.put("sleep", sleep);
            }
        } else {
            List<JSONObject> bpToday = store.range(w, "bp", today, Long.MAX_VALUE);
            if (bpToday.isEmpty() && lastBp != null) {
                bpToday.add(lastBp);
            }
            Collections.reverse(bpToday);
            data.put("bp", bpToday);
            boolean fiveOrgans = w.features.getBooleanValue("fiveOrgans");
            JSONObject model = new JSONObject(true);
            model.put("isShow", fiveOrgans);
            data.put("zyIndexModel", model);
            JSONObject index = store.latest(w, "fiveOrgans");
            if (fiveOrgans && index != null) {
                data.put("zyIndex", index.toJSONString());
            }
            data.put("isSetIndexInfo", w.indexInfo != null);
            data.put("aiTestModel", pageModel(w.features.getString("aiTestUrl")));
            data.put("heartPlanModel", pageModel(w.features.getString("heartPlanUrl")));
        }
        reply.put("data", data.toJSONString());
        return SUCCESS;
    }

    private static JSONObject pageModel(String url) {
        JSONObject model = new JSONObject(true);
        model.put("isShow", !empty(url));
        model.put("url", nvl(url, ""));
        return model;
    }

    private static long longParam(Frame req, String key, long fallback) {
        String value = req.get(key);
        return empty(value) ? fallback : Long.parseLong(value.trim());
    }

    private int query(Frame req, Frame reply, Store.User user, String kind) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        long from = longParam(req, "startTime", Long.MIN_VALUE);
        long to = longParam(req, "endTime", Long.MAX_VALUE);
        reply.put("data", JSON.toJSONString(store.range(w, kind, from, to)));
        return SUCCESS;
    }

    private int queryRate(Frame req, Frame reply, Store.User user) {
        int status = query(req, reply, user, "rate");
        if (status == SUCCESS) {
            Store.Watch w = store.watchByToken(req.get("deviceToken"));
            reply.put("af", JSON.toJSONString(store.range(w, "af",
                    longParam(req, "startTime", Long.MIN_VALUE), longParam(req, "endTime", Long.MAX_VALUE))));
        }
        return status;
    }

    private int queryWalk(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        long from = longParam(req, "startTime", Long.MIN_VALUE);
        long to = longParam(req, "endTime", Store.now());
        if (!"true".equals(req.get("manyDay"))) {
            JSONObject walk = store.walkTotal(w, from, to);
            if (walk != null) {
                reply.put("data", walk.toJSONString());
            }
            return SUCCESS;
        }
        JSONArray days = new JSONArray();
        List<JSONObject> entries = store.range(w, "walk", from, to);
        if (entries.isEmpty()) {
            reply.put("data", days.toJSONString());
            return SUCCESS;
        }
        from = Math.max(from, entries.get(0).getLongValue("time"));
        to = Math.min(to, entries.get(entries.size() - 1).getLongValue("time"));
        for (long day = Store.dayBegin(from); day <= to; day = Store.nextDay(day)) {
            JSONObject walk = store.walkTotal(w, Math.max(day, from), Math.min(Store.nextDay(day) - 1, to));
            if (walk != null) {
                days.add(walk);
            }
        }
        reply.put("data", days.toJSONString());
        return SUCCESS;
    }

    private int queryEcg(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        int page = (int) longParam(req, "pageIndex", 0);
        int size = (int) longParam(req, "pageSize", 15);
        List<JSONObject> all = store.range(w, "ecg", Long.MIN_VALUE, Long.MAX_VALUE);
        Collections.reverse(all);
        int from = Math.min(page * size, all.size());
        reply.put("data", JSON.toJSONString(all.subList(from, Math.min(from + size, all.size()))));
        return SUCCESS;
    }

    /** Glucose readings of the n latest days (that have readings) before startTime, oldest first. */
    private int queryGluByDay(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        long before = longParam(req, "startTime", Store.now());
        int days = (int) longParam(req, "days", 5);
        List<JSONObject> earlier = store.range(w, "glu", Long.MIN_VALUE, before - 1);
        TreeSet<Long> dayStarts = new TreeSet<>(Collections.reverseOrder());
        for (JSONObject o : earlier) {
            dayStarts.add(Store.dayBegin(o.getLongValue("time")));
        }
        long oldest = Long.MAX_VALUE;
        int n = 0;
        for (Long d : dayStarts) {
            if (n++ == days) {
                break;
            }
            oldest = d;
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : earlier) {
            if (o.getLongValue("time") >= oldest) {
                out.add(o);
            }
        }
        reply.put("data", JSON.toJSONString(out));
        return SUCCESS;
    }

    private Store.Reading readingAt(Store.Watch w, String kind, long time) {
        for (Store.Reading r : w.list(kind)) {
            if (r.time == time && r.time <= Store.now()) {
                return r;
            }
        }
        return null;
    }

    private int setGlu(Frame req, Store.User user) {
        Store.Watch w = owned(store.watchByToken(req.get("deviceToken")), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        float value = Float.parseFloat(req.get("gluUser"));
        String gluUser = String.format(Locale.US, "%.1f", value);
        Store.Reading r = empty(req.get("time")) ? null : readingAt(w, "glu", longParam(req, "time", 0));
        if (r != null) {
            r.body.put("gluUser", gluUser);
        } else {
            JSONObject entry = new JSONObject(true);
            entry.put("gluUser", gluUser);
            entry.put("gluShow", gluUser);
            entry.put("type", 0);
            store.add(w, "glu", entry, Store.now());
        }
        return SUCCESS;
    }

    private int setEcgGlu(Frame req, Store.User user) {
        Store.Watch w = owned(store.watchByToken(req.get("deviceToken")), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        Store.Reading r = readingAt(w, "ecg", longParam(req, "time", 0));
        if (r == null) {
            return FAILED;
        }
        r.body.put("gluUser", String.format(Locale.US, "%.1f", Float.parseFloat(req.get("gluUser"))));
        return SUCCESS;
    }

    private int deleteGlu(Frame req, Store.User user) {
        Store.Watch w = owned(store.watchByToken(req.get("deviceToken")), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        JSONArray times = JSON.parseArray(nvl(req.get("timeList"), "[]"));
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            list.add(times.getLong(i));
        }
        boolean removed = false;
        for (Iterator<Store.Reading> it = w.list("glu").iterator(); it.hasNext(); ) {
            Store.Reading r = it.next();
            if (list.contains(r.time) && r.time <= Store.now()) {
                it.remove();
                removed = true;
            }
        }
        return removed ? SUCCESS : FAILED;
    }

    private int healthData(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        if (w.indexInfo != null) {
            reply.put("data", w.indexInfo);
        }
        return SUCCESS;
    }

    private int setHealthData(Frame req, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        w.indexInfo = JSON.parseObject(req.get("indexInfo")).toJSONString();
        return SUCCESS;
    }

    private int submitZyReport(Frame req, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        JSONObject report = JSON.parseObject(req.get("content"));
        if (report == null || empty(report.getString("resultUrl"))) {
            return FAILED;
        }
        report.put("submitTime", Store.now());
        w.zyReports.add(report);
        return SUCCESS;
    }

    private int zyReports(Frame req, Frame reply, Store.User user) {
        Store.Watch w = linked(req.get("deviceToken"), user);
        if (w == null) {
            return DEVICE_NOT_FOUND;
        }
        List<JSONObject> list = new ArrayList<>(w.zyReports);
        Collections.reverse(list);
        reply.put("data", JSON.toJSONString(list));
        return SUCCESS;
    }

    // ---------------------------------------------------------------- pushes

    private void alert(int userId, String type, String message) {
        JSONObject msg = new JSONObject(true);
        msg.put("alertType", type);
        msg.put("receiver", "U" + userId);
        msg.put("message", message);
        Frame push = new Frame(SERVER_PUSH);
        push.sessionId = Store.now();
        push.put("status", String.valueOf(SUCCESS));
        push.put("data", msg.toJSONString());
        server.push(userId, push);
    }

    /** Hands the users of each watch what it has reported since the last call: readings, alerts, chat. */
    void deliver() {
        synchronized (store) {
            long now = Store.now();
            for (Store.Watch w : store.watches.values()) {
                if (w.deliveredUpTo >= now) {
                    continue;
                }
                long since = w.deliveredUpTo;
                w.deliveredUpTo = now;
                deliver(w, since, now);
            }
        }
    }

    /** Delivers at once what a watch has just reported at time t (and anything still due before it). */
    void deliverNow(Store.Watch w, long t) {
        synchronized (store) {
            deliver(w, Math.min(w.deliveredUpTo, t - 1), t);
            w.deliveredUpTo = Math.max(w.deliveredUpTo, t);
        }
    }

    private List<JSONObject> due(Store.Watch w, String kind, long since, long now) {
        List<JSONObject> out = new ArrayList<>();
        for (Store.Reading r : w.list(kind)) {
            if (r.time > since && r.time <= now) {
                out.add(r.body);
            }
        }
        return out;
    }

    private void deliver(Store.Watch w, long since, long now) {
        List<Integer> users = w.linkedUsers();
        for (String kind : PUSHED_KINDS) {
            List<JSONObject> readings = due(w, kind, since, now);
            if (readings.isEmpty()) {
                continue;
            }
            Frame push = new Frame(PUSH_HEALTH_INFO);
            push.sessionId = now;
            push.put("status", String.valueOf(SUCCESS));
            push.put(kind, readings.size() == 1 ? readings.get(0).toJSONString() : JSON.toJSONString(readings));
            for (Integer id : users) {
                server.push(id, push);
            }
        }
        for (JSONObject location : due(w, "location", since, now)) {
            for (JSONObject fence : w.fences) {
                Integer id = fence.getInteger("id");
                boolean in = inside(fence, location);
                Boolean before = w.fenceInside.put(id, in);
                if (before != null && before != in) {
                    for (Integer u : users) {
                        alert(u, in ? "enter_geofence_alert" : "leave_geofence_alert", fence.toJSONString());
                    }
                }
            }
        }
        if (!due(w, "sos", since, now).isEmpty()) {
            String device = store.deviceJson(w).toJSONString();
            for (Integer u : users) {
                alert(u, "sos_alert", device);
            }
        }
        for (JSONObject msg : due(w, "chat", since, now)) {
            for (Integer u : users) {
                JSONObject copy = new JSONObject(new LinkedHashMap<>(msg));
                copy.put("receiverId", "U" + u);
                Frame push = new Frame(SEND_CHAT);
                push.sessionId = now;
                push.put("status", String.valueOf(SUCCESS));
                push.put("data", copy.toJSONString());
                server.push(u, push);
            }
        }
    }
}
