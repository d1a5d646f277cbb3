/*
 * Stand-in for the app's news backend (the server behind network/ApiService and UploadApi): its
 * data half. Loads the seed file, keeps the state that requests change (users and sign-in
 * sessions, comments, likes, collections, subscriptions, community posts, privacy flags, uploads,
 * statistics, shares, push registrations) and builds the app's own response and domain objects
 * from it. NewsBackend serves it over HTTP.
 */
package com.prinolor.newsreader.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.StatisticData;
import com.prinolor.newsreader.domain.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NewsStore {
    /** Source type the app gives community posts (NewsItem.SOURCE_COMMUNITY). */
    static final int SOURCE_COMMUNITY = 7;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final long startedAt = System.currentTimeMillis();
    final JsonObject seed;
    final int pageSize;
    private final Random random = new Random();
    private long nextId = 80000;

    // content from the seed
    final List<Entry> news = new ArrayList<>();
    private final Map<Long, Entry> byMid = new HashMap<>();
    private final Map<Long, Entry> byPostId = new HashMap<>();
    final Map<Long, UserRec> users = new ConcurrentHashMap<>();
    final List<PostRec> posts = new ArrayList<>();
    final List<CommentRec> comments = new ArrayList<>();
    final List<JsonObject> clues = new ArrayList<>();

    // state that requests change
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Integer> revokedTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Likes: target key ("n<sourceType>:<postId>" or "c<commentId>") to actor to time. */
    private final Map<String, LinkedHashMap<String, Long>> likes = new HashMap<>();
    private final Map<Long, LinkedHashMap<String, Long>> collections = new HashMap<>();
    private final Map<Long, Set<String>> subscriptions = new HashMap<>();
    private final Map<Long, Set<Long>> joinedTopics = new HashMap<>();
    /** Per user: when the message-center pages 1 (replies), 2 (likes) and 3 (notices) were last read. */
    private final Map<Long, long[]> lastSeen = new HashMap<>();
    private final Set<String> popupSeen = new HashSet<>();
    private final List<JsonObject> shares = new ArrayList<>();
    private final List<StatisticData> statistics = new ArrayList<>();
    private final List<Map<String, String>> videoReads = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final List<JsonObject> pushRegistrations = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();

    /** One seed news item: its JSON (sub-lists resolved) and what the server indexes it by. */
    static final class Entry {
        JsonObject json;
        JsonObject raw;
        long mid;
        long postId;
        int sourceType;
        long created;
        String kind = "";
        final Set<Long> channels = new HashSet<>();
        final Set<Long> columns = new HashSet<>();
        boolean header;
        boolean deleted;
        long reporter;
        int baseLikes;

        String key() {
            return "n" + sourceType + ":" + postId;
        }
    }

    static final class UserRec {
        long id;
        String phone;
        String nick;
        String avatar;
        String unionId;
        int privacy;
        long joined;
        boolean cancelled;
    }

    static final class PostRec {
        JsonObject json;
        long postId;
        long userId;
        long subjectId;
        long created;
        int status = 1;
        int baseLikes;
        boolean deleted;

        String key() {
            return "n" + SOURCE_COMMUNITY + ":" + postId;
        }
    }

    static final class CommentRec {
        long id;
        String target;
        long targetId;
        int sourceType;
        long userId;
        long parentId;
        long toCommentId;
        long toUserId;
        String content;
        long created;
        int baseLikes;
        boolean deleted;
    }

    /** A file received by Upload; served back at url. */
    public static final class Upload {
        public final long id;
        public final String fileName;
        public final String contentType;
        public final byte[] data;
        public final boolean watermark;
        public final String url;

        Upload(long id, String fileName, String contentType, byte[] data, boolean watermark, String url) {
            this.id = id;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
            this.watermark = watermark;
            this.url = url;
        }
    }

    public NewsStore(String seedJson) {
        seed = new JsonParser().parse(seedJson).getAsJsonObject();
        pageSize = seed.has("pageSize") ? seed.get("pageSize").getAsInt() : 10;
        for (JsonElement e : arr("users")) {
            JsonObject o = e.getAsJsonObject();
            UserRec u = new UserRec();
            u.id = o.get("UserId").getAsLong();
            u.phone = str(o, "Phone");
            u.nick = str(o, "NickName");
            u.avatar = str(o, "UserAvatar");
            u.unionId = str(o, "_unionId");
            u.privacy = num(o, "_privacy", 0);
            u.joined = startedAt - num(o, "_joinedDaysAgo", 0) * 86400000L;
            users.put(u.id, u);
        }
        int index = 0;
        for (JsonElement e : arr("news")) {
            JsonObject o = e.getAsJsonObject();
            Entry n = new Entry();
            n.raw = o;
            n.mid = o.get("mid").getAsLong();
            n.postId = o.has("postId") ? o.get("postId").getAsLong() : n.mid;
            n.sourceType = num(o, "sourceType", 1);
            n.created = ago(o, index++ * 37);
            n.kind = o.has("_kind") ? o.get("_kind").getAsString() : "";
            n.header = o.has("_header") && o.get("_header").getAsBoolean();
            n.deleted = o.has("_deleted") && o.get("_deleted").getAsBoolean();
            n.reporter = num(o, "_reporter", 0);
            n.baseLikes = num(o, "thumbUpNum", 0);
            for (JsonElement c : o.has("_channels") ? o.getAsJsonArray("_channels") : new JsonArray()) {
                n.channels.add(c.getAsLong());
            }
            for (JsonElement c : o.has("_columns") ? o.getAsJsonArray("_columns") : new JsonArray()) {
                n.columns.add(c.getAsLong());
            }
            news.add(n);
            byMid.put(n.mid, n);
            byPostId.put(n.postId, n);
        }
        for (Entry n : news) {
            n.json = clean(n, 2);
        }
        for (JsonElement e : arr("communityPosts")) {
            JsonObject o = e.getAsJsonObject();
            PostRec p = new PostRec();
            p.postId = o.get("postId").getAsLong();
            p.userId = num(o, "_userId", 0);
            p.subjectId = num(o, "subject_id", 0);
            p.created = ago(o, 0);
            p.status = num(o, "_status", 1);
            p.baseLikes = num(o, "num", 0);
            p.json = strip(o);
            posts.add(p);
        }
        for (JsonElement e : arr("comments")) {
            JsonObject o = e.getAsJsonObject();
            CommentRec c = new CommentRec();
            c.id = o.get("comment_id").getAsLong();
            c.targetId = o.get("_target").getAsLong();
            c.sourceType = num(o, "_sourceType", 1);
            c.target = "n" + c.sourceType + ":" + c.targetId;
            c.userId = o.get("user_id").getAsLong();
            c.parentId = num(o, "_parentId", 0);
            c.toCommentId = num(o, "_toCommentId", 0);
            c.content = str(o, "comment_content");
            c.created = ago(o, 0);
            c.baseLikes = num(o, "zan_num", 0);
            comments.add(c);
        }
        for (CommentRec c : comments) {
            CommentRec to = comment(c.toCommentId);
            c.toUserId = to == null ? 0 : to.userId;
        }
        for (JsonElement e : arr("clues")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("createTime", date(ago(o, 0)));
            o.addProperty("_created", ago(o, 0));
            clues.add(o);
        }
    }

    // ---- seed helpers

    JsonArray arr(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    JsonObject obj(String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int num(JsonObject o, String key, int def) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    long ago(JsonObject o, int defMinutes) {
        return startedAt - (long) num(o, "_ago", defMinutes) * 60000L;
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** A copy without the server's own (underscore) keys. */
    static JsonObject strip(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return copy;
    }

    /** The item's wire JSON: bookkeeping removed, date and link filled in, _sub lists resolved. */
    private JsonObject clean(Entry n, int depth) {
        JsonObject o = strip(n.raw);
        if (!o.has("date")) {
            // the topics screen groups its topics by a date in epoch seconds
            o.addProperty("date", "topic".equals(n.kind) ? String.valueOf(n.created / 1000) : date(n.created));
        }
        if (!o.has("detailUrl")) {
            o.addProperty("detailUrl", "${server}/h5/news/" + n.mid);
        }
        if (!o.has("tool_bar")) {
            o.addProperty("tool_bar", true);
        }
        o.addProperty("update_timestamp", n.created);
        if (n.raw.has("_sub")) {
            for (Map.Entry<String, JsonElement> sub : n.raw.getAsJsonObject("_sub").entrySet()) {
                JsonArray list = new JsonArray();
                for (JsonElement id : sub.getValue().getAsJsonArray()) {
                    Entry child = byMid.get(id.getAsLong());
                    if (child != null && depth > 0) {
                        list.add(clean(child, depth - 1));
                    }
                }
                o.add(sub.getKey(), list);
            }
        }
        return o;
    }

    synchronized long newId() {
        return ++nextId;
    }

    // ---- lookups

    /** A live news item by post id or by mid (the app sends either, depending on the screen). */
    synchronized Entry entry(long id) {
        Entry n = byPostId.get(id);
        if (n == null) {
            n = byMid.get(id);
        }
        return n;
    }

    Entry entryByMid(long mid) {
        return byMid.get(mid);
    }

    synchronized PostRec post(long postId) {
        for (PostRec p : posts) {
            if (p.postId == postId) {
                return p;
            }
        }
        return null;
    }

    synchronized CommentRec comment(long id) {
        for (CommentRec c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    synchronized UserRec userByPhone(String phone) {
        for (UserRec u : users.values()) {
            if (!u.cancelled && phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    synchronized UserRec userByUnionId(String unionId) {
        for (UserRec u : users.values()) {
            if (!u.cancelled && unionId != null && unionId.equals(u.unionId)) {
                return u;
            }
        }
        return null;
    }

    synchronized UserRec newUser(String phone) {
        UserRec u = new UserRec();
        u.id = 10000 + users.size() + 1;
        while (users.containsKey(u.id)) {
            u.id++;
        }
        u.phone = phone;
        u.nick = "用户" + (phone != null && phone.length() > 4 ? phone.substring(phone.length() - 4) : u.id);
        u.avatar = "${server}/static/avatar-" + u.id + ".png";
        u.joined = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    // ---- sign-in and sessions

    /**
     * Sends a 6-digit code to the phone, standing in for the SMS gateway: it is printed on the
     * console and kept here, readable through getSmsCode.
     */
    synchronized String sendSms(String phone) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": code " + code);
        return code;
    }

    /** True when code is the one last sent to phone; a matching code is used up. */
    synchronized boolean checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    /** Signs the user in: a new token; the user's earlier tokens now answer 104 (signed in elsewhere). */
    synchronized String openSession(UserRec u) {
        for (Map.Entry<String, Long> s : new ArrayList<>(sessions.entrySet())) {
            if (s.getValue() == u.id) {
                sessions.remove(s.getKey());
                revokedTokens.put(s.getKey(), 104);
            }
        }
        String token = "tk-" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    synchronized void closeSession(String token, int code) {
        if (sessions.remove(token) != null) {
            revokedTokens.put(token, code);
        }
    }

    synchronized void closeSessions(long userId, int code) {
        for (Map.Entry<String, Long> s : new ArrayList<>(sessions.entrySet())) {
            if (s.getValue() == userId) {
                closeSession(s.getKey(), code);
            }
        }
    }

    /** The user a token belongs to; null for an unknown token; -code for a revoked one. */
    synchronized long sessionUser(String token) {
        Long id = sessions.get(token);
        if (id != null) {
            return id;
        }
        Integer code = revokedTokens.get(token);
        return code == null ? 0 : -code;
    }

    synchronized String tokenOf(long userId) {
        for (Map.Entry<String, Long> s : sessions.entrySet()) {
            if (s.getValue() == userId) {
                return s.getKey();
            }
        }
        return null;
    }

    // ---- likes, collections, subscriptions, topics joined

    synchronized boolean setLike(String key, String actor, boolean on) {
        LinkedHashMap<String, Long> set = likes.get(key);
        if (set == null) {
            set = new LinkedHashMap<>();
            likes.put(key, set);
        }
        if (on) {
            return set.put(actor, System.currentTimeMillis()) == null;
        }
        return set.remove(actor) != null;
    }

    synchronized int likeCount(String key) {
        LinkedHashMap<String, Long> set = likes.get(key);
        return set == null ? 0 : set.size();
    }

    synchronized boolean liked(String key, String actor) {
        LinkedHashMap<String, Long> set = likes.get(key);
        return set != null && set.containsKey(actor);
    }

    /** Every like: {key, actor, time}, oldest first. */
    synchronized List<Object[]> likeEvents() {
        List<Object[]> all = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, Long>> k : likes.entrySet()) {
            for (Map.Entry<String, Long> a : k.getValue().entrySet()) {
                all.add(new Object[]{k.getKey(), a.getKey(), a.getValue()});
            }
        }
        Collections.sort(all, (a, b) -> Long.compare((Long) a[2], (Long) b[2]));
        return all;
    }

    synchronized LinkedHashMap<String, Long> collections(long userId) {
        LinkedHashMap<String, Long> c = collections.get(userId);
        if (c == null) {
            c = new LinkedHashMap<>();
            collections.put(userId, c);
        }
        return c;
    }

    synchronized Set<String> subscriptions(long userId) {
        Set<String> s = subscriptions.get(userId);
        if (s == null) {
            s = new HashSet<>();
            subscriptions.put(userId, s);
        }
        return s;
    }

    synchronized Set<Long> joinedTopics(long userId) {
        Set<Long> s = joinedTopics.get(userId);
        if (s == null) {
            s = new HashSet<>();
            joinedTopics.put(userId, s);
        }
        return s;
    }

    synchronized long[] lastSeen(long userId) {
        long[] seen = lastSeen.get(userId);
        if (seen == null) {
            seen = new long[4];
            lastSeen.put(userId, seen);
        }
        return seen;
    }

    /** True the first time a device asks for the popup. */
    synchronized boolean firstPopup(String udid) {
        return popupSeen.add(String.valueOf(udid));
    }

    int commentCount(String key) {
        int count = 0;
        synchronized (this) {
            for (CommentRec c : comments) {
                if (!c.deleted && c.target.equals(key)) {
                    count++;
                }
            }
        }
        return count;
    }

    // ---- records received

    synchronized void recordShare(JsonObject share) {
        shares.add(share);
    }

    synchronized void recordStatistics(List<StatisticData> list) {
        statistics.addAll(list);
    }

    synchronized void recordVideoRead(Map<String, String> params) {
        videoReads.add(params);
    }

    synchronized Upload addUpload(String fileName, String contentType, byte[] data, boolean watermark, String base) {
        long id = newId();
        String safe = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Upload u = new Upload(id, safe, contentType, data, watermark, base + "/files/" + id + "/" + safe);
        uploads.add(u);
        return u;
    }

    synchronized Upload upload(long id) {
        for (Upload u : uploads) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    synchronized void recordPushRegistration(JsonObject registration) {
        pushRegistrations.add(registration);
    }

    synchronized void recordReport(JsonObject report) {
        reports.add(report);
    }

    // ---- building the app's objects

    String actor(UserRec u, String udid) {
        return u != null ? "u" + u.id : "d" + udid;
    }

    /** A news item with the counts and the viewer's own like and collect state. */
    NewsItem newsItem(Entry n, UserRec viewer, String actor) {
        NewsItem item = gson.fromJson(n.json, NewsItem.class);
        item.setCommentCount(String.valueOf(commentCount(n.key())));
        item.setAttitudeNum(String.valueOf(n.baseLikes + likeCount(n.key())));
        item.setHasAttitude(liked(n.key(), actor));
        item.setCollected(viewer != null && collections(viewer.id).containsKey(n.key()));
        return item;
    }

    /** The same item without the detail parts (body, images of the body), as list pages carry it. */
    NewsItem listItem(Entry n, UserRec viewer, String actor) {
        NewsItem item = newsItem(n, viewer, actor);
        item.setBody(null);
        item.setPageImages(null);
        item.setSpeechData(null);
        return item;
    }

    List<NewsItem> listItems(List<Entry> entries, UserRec viewer, String actor) {
        List<NewsItem> items = new ArrayList<>();
        for (Entry n : entries) {
            items.add(listItem(n, viewer, actor));
        }
        return items;
    }

    User user(UserRec u, boolean self) {
        JsonObject o = new JsonObject();
        o.addProperty("UserId", u.id);
        o.addProperty("NickName", u.nick);
        o.addProperty("UserAvatar", u.avatar);
        if (self) {
            o.addProperty("Phone", u.phone);
            o.addProperty("WeChatId", u.unionId == null ? "" : u.unionId);
            o.addProperty("Token", tokenOf(u.id));
        }
        return gson.fromJson(o, User.class);
    }

    String nick(long userId) {
        UserRec u = users.get(userId);
        return u == null ? "" : u.cancelled ? "已注销用户" : u.nick;
    }

    /** A comment; replies go in child_list when withReplies is set. */
    CommentItem commentItem(CommentRec c, String actor, boolean withReplies, boolean withPost) {
        JsonObject o = commentJson(c, actor, withPost);
        if (withReplies) {
            JsonArray replies = new JsonArray();
            synchronized (this) {
                for (CommentRec r : comments) {
                    if (!r.deleted && r.parentId == c.id) {
                        replies.add(commentJson(r, actor, false));
                    }
                }
            }
            o.add("child_list", replies);
        }
        return gson.fromJson(o, CommentItem.class);
    }

    private JsonObject commentJson(CommentRec c, String actor, boolean withPost) {
        JsonObject o = new JsonObject();
        UserRec u = users.get(c.userId);
        o.addProperty("comment_id", c.id);
        o.addProperty("user_id", c.userId);
        o.addProperty("nick_name", nick(c.userId));
        o.addProperty("user_avatar", u == null ? null : u.avatar);
        o.addProperty("user_cancelled", u != null && u.cancelled);
        o.addProperty("comment_content", c.content);
        o.addProperty("create_time", date(c.created));
        o.addProperty("zan_num", String.valueOf(c.baseLikes + likeCount("c" + c.id)));
        o.addProperty("zan_status", liked("c" + c.id, actor) ? 1 : 0);
        o.addProperty("delete", c.deleted ? 1 : 0);
        o.addProperty("status", 1);
        if (c.toUserId != 0) {
            UserRec to = users.get(c.toUserId);
            o.addProperty("to_user_id", c.toUserId);
            o.addProperty("to_nick_name", nick(c.toUserId));
            o.addProperty("to_user_cancelled", to != null && to.cancelled);
            CommentRec replied = comment(c.toCommentId);
            if (replied != null) {
                o.addProperty("my_comment_content", replied.content);
            }
        }
        if (withPost) {
            JsonObject post = postJson(c.target);
            if (post != null) {
                o.add("post", post);
                o.addProperty("source", str(post, "source"));
                o.addProperty("post_create_time", str(post, "date"));
            }
        }
        return o;
    }

    /** The commented or liked item as NewsItem JSON, community posts included. */
    JsonObject postJson(String key) {
        int colon = key.indexOf(':');
        int sourceType = Integer.parseInt(key.substring(1, colon));
        long id = Long.parseLong(key.substring(colon + 1));
        if (sourceType == SOURCE_COMMUNITY) {
            PostRec p = post(id);
            if (p == null) {
                return null;
            }
            JsonObject o = new JsonObject();
            o.addProperty("postId", p.postId);
            o.addProperty("sourceType", SOURCE_COMMUNITY);
            o.addProperty("title", str(p.json, "title"));
            o.add("cover", p.json.has("img") ? p.json.get("img") : new JsonArray());
            o.addProperty("date", date(p.created));
            o.addProperty("detailUrl", "${server}/h5/community/" + p.postId);
            return gson.toJsonTree(gson.fromJson(o, NewsItem.class)).getAsJsonObject();
        }
        Entry n = entry(id);
        return n == null ? null : n.json;
    }

    CommunityNewsItem communityItem(PostRec p, String actor) {
        JsonObject o = p.json.deepCopy();
        UserRec u = users.get(p.userId);
        o.addProperty("sourceType", SOURCE_COMMUNITY);
        o.addProperty("nick_name", nick(p.userId));
        o.addProperty("user_avatar", u == null ? null : u.avatar);
        o.addProperty("create_time", date(p.created));
        o.addProperty("status", p.status);
        o.addProperty("commentNum", String.valueOf(commentCount(p.key())));
        o.addProperty("link", "${server}/h5/community/" + p.postId);
        for (JsonElement t : arr("topics")) {
            if (t.getAsJsonObject().get("id").getAsLong() == p.subjectId) {
                o.addProperty("subject_name", str(t.getAsJsonObject(), "name"));
                o.addProperty("subject_image", str(t.getAsJsonObject(), "cover"));
                o.addProperty("subject_description", str(t.getAsJsonObject(), "description"));
            }
        }
        String likesNow = String.valueOf(p.baseLikes + likeCount(p.key()));
        int mine = liked(p.key(), actor) ? 1 : 0;
        JsonObject thumbs = new JsonObject();
        thumbs.addProperty("allow_zan", 1);
        thumbs.addProperty("my_zan_status", mine);
        thumbs.addProperty("num", likesNow);
        o.add("thumbUpNum", thumbs);
        o.addProperty("allow_zan", 1);
        o.addProperty("my_zan_status", mine);
        o.addProperty("num", likesNow);
        return gson.fromJson(o, CommunityNewsItem.class);
    }

    // ---- what tests read

    /** The code last sent to this phone and not yet used, or null. */
    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Statistics received on count.api, as the app's StatisticData. */
    public synchronized List<StatisticData> getStatistics() {
        return new ArrayList<>(statistics);
    }

    /** Query parameters of each nl.gif read-count hit. */
    public synchronized List<Map<String, String>> getVideoReads() {
        return new ArrayList<>(videoReads);
    }

    /** ToRecordShare bodies: id, sourceType, plus userId and udid of the sender. */
    public synchronized List<JsonObject> getShares() {
        return new ArrayList<>(shares);
    }

    public synchronized List<Upload> getUploads() {
        return new ArrayList<>(uploads);
    }

    /** RegisterPush bodies: pushToken, pushType, plus userId and udid. */
    public synchronized List<JsonObject> getPushRegistrations() {
        return new ArrayList<>(pushRegistrations);
    }

    /** Report bodies (id, sourceType, reason, commentId) plus userId. */
    public synchronized List<JsonObject> getReports() {
        return new ArrayList<>(reports);
    }

    /** Makes a signed-in token answer 107 (sign-in expired) from now on. */
    public void expireToken(String token) {
        closeSession(token, 107);
    }

    /** The token the user is signed in with, or null. */
    public String getToken(long userId) {
        return tokenOf(userId);
    }

    /** Comment ids by a user, live ones only. */
    public synchronized List<Long> getCommentIds(long userId) {
        List<Long> ids = new ArrayList<>();
        for (CommentRec c : comments) {
            if (!c.deleted && c.userId == userId) {
                ids.add(c.id);
            }
        }
        return ids;
    }

    /** Likes given through the app to a target: "n<sourceType>:<postId>" for an item, "c<commentId>" for a comment. */
    public synchronized int getLikeCount(String key) {
        return likeCount(key);
    }

    /** Collected items of a user as "n<sourceType>:<postId>" keys, in collect order. */
    public synchronized List<String> getCollections(long userId) {
        return new ArrayList<>(collections(userId).keySet());
    }

    /** The privacy bits a user set (like 1, comment 2, share 4). */
    public synchronized int getPrivacy(long userId) {
        UserRec u = users.get(userId);
        return u == null ? 0 : u.privacy;
    }

    /** A user's nickname and avatar URL as stored, or null for an unknown user. */
    public synchronized String[] getProfile(long userId) {
        UserRec u = users.get(userId);
        return u == null ? null : new String[]{u.nick, u.avatar};
    }

    /** Whether the user closed the account. */
    public synchronized boolean isCancelled(long userId) {
        UserRec u = users.get(userId);
        return u != null && u.cancelled;
    }
}
