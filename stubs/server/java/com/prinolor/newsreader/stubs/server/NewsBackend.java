/*
 * Stand-in for the app's news backend: the HTTP server behind network/ApiService (JSON POSTs under
 * /api/), network/UploadApi (multipart POST /api/Upload) and the statistics host (/nl.gif and
 * /count.api at the root). Serves 127.0.0.1 only, on the JDK's HttpServer. Every answer is computed
 * from the request and NewsStore's state, in the envelope JsonResponseBodyConverter reads
 * ({"Code":0,"ResultMsg":..,"Data":..}), with Data built from the app's own response and domain
 * classes through Gson.
 *
 *   NewsBackend backend = new NewsBackend();      // or new NewsBackend(seedJson)
 *   int port = backend.start(0);                   // http://127.0.0.1:port/api/
 *   backend.stop();
 *   java ... com.prinolor.newsreader.stubs.server.NewsBackend 8080 [seed.json]
 */
package com.prinolor.newsreader.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.prinolor.newsreader.converter2.AppConfigResponse;
import com.prinolor.newsreader.converter2.CalendarNewsResponse;
import com.prinolor.newsreader.converter2.CalendarNewsWithGroupsResponse;
import com.prinolor.newsreader.converter2.CommentListResponse;
import com.prinolor.newsreader.converter2.CommunityNewsListResponse;
import com.prinolor.newsreader.converter2.CountedListResponse;
import com.prinolor.newsreader.converter2.GovernmentServiceResponse;
import com.prinolor.newsreader.converter2.HeaderListResponse;
import com.prinolor.newsreader.converter2.HomePageResponse;
import com.prinolor.newsreader.converter2.NewsListResponse;
import com.prinolor.newsreader.converter2.TopicListResponse;
import com.prinolor.newsreader.converter2.UrlBody;
import com.prinolor.newsreader.converter2.UserProfileResponse;
import com.prinolor.newsreader.converter2.ZanNumResponse;
import com.prinolor.newsreader.converter.model.PageRequest;
import com.prinolor.newsreader.domain.ActivityItem;
import com.prinolor.newsreader.domain.AdInfo;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.domain.ColumnInfo;
import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.Countdown;
import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.PopWindowInfo;
import com.prinolor.newsreader.domain.ReportInfo;
import com.prinolor.newsreader.domain.StatisticData;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.UpdateInfo;
import com.prinolor.newsreader.domain.UserStatisticData;
import com.prinolor.newsreader.domain.WeChatNewsList;
import com.prinolor.newsreader.domain.WeatherAndTrafficInfo;
import com.prinolor.newsreader.domain.YouZanToken;
import com.prinolor.newsreader.request.ChannelCidFilterRequest;
import com.prinolor.newsreader.request.ChannelCidRequest;
import com.prinolor.newsreader.request.ChannelCidRequest2;
import com.prinolor.newsreader.request.ChannelIdRequest;
import com.prinolor.newsreader.request.ChannelRequest;
import com.prinolor.newsreader.request.ClassificationRequest;
import com.prinolor.newsreader.request.CollectsRequest;
import com.prinolor.newsreader.request.ColumnTagRequest;
import com.prinolor.newsreader.request.CommentRequest;
import com.prinolor.newsreader.request.CommentRequest2;
import com.prinolor.newsreader.request.CommentsRequest;
import com.prinolor.newsreader.request.ConfigTimeRequest;
import com.prinolor.newsreader.request.GeoLocation;
import com.prinolor.newsreader.request.IdPagedRequest;
import com.prinolor.newsreader.request.IdSourceRequest;
import com.prinolor.newsreader.request.IdSourceTypeRequest;
import com.prinolor.newsreader.request.ItemIdRequest;
import com.prinolor.newsreader.request.KeyRequest;
import com.prinolor.newsreader.request.LocationBody;
import com.prinolor.newsreader.request.LoginRequest;
import com.prinolor.newsreader.request.MidChannelRequest;
import com.prinolor.newsreader.request.MidRequest;
import com.prinolor.newsreader.request.PagedRequest;
import com.prinolor.newsreader.request.PhoneNumRequest;
import com.prinolor.newsreader.request.PostIdRequest;
import com.prinolor.newsreader.request.PostIdRequest2;
import com.prinolor.newsreader.request.PostRequest;
import com.prinolor.newsreader.request.PrivacyRequest;
import com.prinolor.newsreader.request.PushRegistrationRequest;
import com.prinolor.newsreader.request.ReportRequest;
import com.prinolor.newsreader.request.SearchRequest;
import com.prinolor.newsreader.request.SmsCodeRequest;
import com.prinolor.newsreader.request.SourceRequest;
import com.prinolor.newsreader.request.StatusRecordRequest;
import com.prinolor.newsreader.request.SubjectSearchRequest;
import com.prinolor.newsreader.request.TypeFilterRequest;
import com.prinolor.newsreader.request.TypeListRequest;
import com.prinolor.newsreader.request.TypeRequest;
import com.prinolor.newsreader.request.UserFilterRequest;
import com.prinolor.newsreader.request.UserIdRequest;
import com.prinolor.newsreader.request.UserIdRequest2;
import com.prinolor.newsreader.request.UserProfileRequest;
import com.prinolor.newsreader.stubs.server.NewsStore.CommentRec;
import com.prinolor.newsreader.stubs.server.NewsStore.Entry;
import com.prinolor.newsreader.stubs.server.NewsStore.PostRec;
import com.prinolor.newsreader.stubs.server.NewsStore.Upload;
import com.prinolor.newsreader.stubs.server.NewsStore.UserRec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.umeng.umverify.UMVerifyHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class NewsBackend {
    /** The seed on the class path, next to this class. */
    public static final String SEED_RESOURCE = "/com/prinolor/newsreader/stubs/server/seed.json";

    /** Codes the app acts on: 2000 no data, 125 item deleted, 176 no access (privacy), -1 WeChat needs a phone, and the sign-in codes of ErrorHandlingSubscriber. */
    public static final int NO_DATA_CODE = 2000;
    public static final int DELETED = 125;
    public static final int NO_ACCESS = 176;
    public static final int NEED_PHONE = -1;
    public static final int NOT_SIGNED_IN = 106;
    public static final int SIGN_IN_EXPIRED = 107;
    public static final int SIGNED_IN_ELSEWHERE = 104;
    /** Codes of this server for bad input: shown to the user as a message. */
    public static final int INVALID = 100;
    public static final int WRONG_SMS_CODE = 101;
    public static final int NOT_YOURS = 103;
    public static final int ALREADY_BOUND = 105;

    private static final Object NO_DATA = new Object();
    private static final int OPTIONAL = 0;
    private static final int CHECKED = 1;
    private static final int REQUIRED = 2;

    private final NewsStore store;
    private final Gson gson;
    private final Map<String, Function<Call, Object>> api = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    private volatile String base = "http://127.0.0.1";

    /** Thrown by a handler: answered as {"Code":code,"ResultMsg":message} without Data. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its JSON body, the DeviceInfo header and the query. */
    final class Call {
        final HttpExchange exchange;
        final byte[] raw;
        final JsonObject body;
        final JsonObject device;
        final Map<String, String> query;

        Call(HttpExchange exchange, byte[] raw) {
            this.exchange = exchange;
            this.raw = raw;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonObject parsed = new JsonObject();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && (contentType == null || !contentType.startsWith("multipart/"))) {
                try {
                    JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) {
                        parsed = e.getAsJsonObject();
                    } else if (e.isJsonArray()) {
                        parsed.add("_array", e);
                    }
                } catch (JsonSyntaxException e) {
                    throw new ApiError(1001, "invalid json");
                }
            }
            this.body = parsed;
            JsonObject info = new JsonObject();
            String header = exchange.getRequestHeaders().getFirst("DeviceInfo");
            if (header != null) {
                try {
                    info = new JsonParser().parse(header).getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // a header that is not JSON counts as none
                }
            }
            this.device = info;
        }

        /** Reads the body as the app's request class: the body must fit it. */
        <T> T as(Class<T> type) {
            try {
                return gson.fromJson(body, type);
            } catch (JsonSyntaxException e) {
                throw new ApiError(1001, "invalid request: " + e.getMessage());
            }
        }

        boolean has(String key) {
            return body.has(key) && !body.get(key).isJsonNull();
        }

        long l(String key, long def) {
            try {
                return has(key) ? body.get(key).getAsLong() : def;
            } catch (RuntimeException e) {
                return def;
            }
        }

        int i(String key, int def) {
            return (int) l(key, def);
        }

        String s(String key) {
            return has(key) && body.get(key).isJsonPrimitive() ? body.get(key).getAsString() : null;
        }

        int page() {
            return Math.max(1, i("pageNum", 1));
        }

        /** The list as it stood at the request's timestamp (0: now), so later pages stay stable. */
        long snapshot() {
            long t = l("timestamp", 0);
            return t > 0 ? t : System.currentTimeMillis();
        }

        String udid() {
            return NewsStore.str(device, "Udid");
        }

        String token() {
            return NewsStore.str(device, "Token");
        }
    }

    public NewsBackend() {
        this(readSeed(null));
    }

    public NewsBackend(String seedJson) {
        this(new NewsStore(seedJson));
    }

    public NewsBackend(NewsStore store) {
        this.store = store;
        this.gson = store.gson;
        routes();
    }

    /** The seed file at path, or the one on the class path when path is null. */
    public static String readSeed(String path) {
        try {
            if (path != null) {
                return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            }
            InputStream in = NewsBackend.class.getResourceAsStream(SEED_RESOURCE);
            if (in == null) {
                throw new IllegalStateException(SEED_RESOURCE + " is not on the class path");
            }
            try {
                return new String(readAll(in), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "news-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        int bound = server.getAddress().getPort();
        base = "http://127.0.0.1:" + bound;
        return bound;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    /** http://127.0.0.1:PORT, the root of the statistics paths. */
    public String getBaseUrl() {
        return base;
    }

    /** http://127.0.0.1:PORT/api/, the app's API base. */
    public String getApiUrl() {
        return base + "/api/";
    }

    public NewsStore getStore() {
        return store;
    }

    public String getSmsCode(String phone) {
        return store.getSmsCode(phone);
    }

    public List<StatisticData> getStatistics() {
        return store.getStatistics();
    }

    public List<Map<String, String>> getVideoReads() {
        return store.getVideoReads();
    }

    public List<JsonObject> getShares() {
        return store.getShares();
    }

    public List<Upload> getUploads() {
        return store.getUploads();
    }

    public List<JsonObject> getPushRegistrations() {
        return store.getPushRegistrations();
    }

    public List<JsonObject> getReports() {
        return store.getReports();
    }

    public void expireToken(String token) {
        store.expireToken(token);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final NewsBackend backend = new NewsBackend(readSeed(args.length > 1 ? args[1] : null));
        int bound = backend.start(port);
        System.out.println("news backend on http://127.0.0.1:" + bound + "/api/ (stats at http://127.0.0.1:" + bound + "/)");
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = readAll(exchange.getRequestBody());
            if (path.startsWith("/static/")) {
                serveStatic(exchange, path.substring(8));
            } else if (path.startsWith("/files/")) {
                serveUpload(exchange, path);
            } else if (path.startsWith("/h5/")) {
                servePage(exchange, path.substring(4));
            } else {
                String name = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
                serveApi(exchange, name.trim(), raw);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveApi(HttpExchange exchange, String name, byte[] raw) throws IOException {
        Function<Call, Object> handler = api.get(name);
        JsonObject envelope = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            envelope.addProperty("Code", 404);
            envelope.addProperty("ResultMsg", "no such path: " + name);
        } else {
            try {
                Object data = handler.apply(new Call(exchange, raw));
                envelope.addProperty("Code", 0);
                envelope.addProperty("ResultMsg", "success");
                if (data != NO_DATA) {
                    envelope.add("Data", gson.toJsonTree(data));
                }
            } catch (ApiError e) {
                envelope.addProperty("Code", e.code);
                envelope.addProperty("ResultMsg", e.getMessage());
            }
        }
        String text = gson.toJson(envelope).replace("${server}", base);
        send(exchange, status, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /**
     * Images named in the seed: a small PNG in a colour taken from the name, or in the colour that the name ends
     * with (bg-D81E06.png); a .pdf is a one-page PDF.
     */
    private void serveStatic(HttpExchange exchange, String name) throws IOException {
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            Matcher colour = Pattern.compile("-([0-9A-F]{6})\\.png$").matcher(name);
            send(exchange, 200, "image/png", png(colour.find() ? Integer.parseInt(colour.group(1), 16) : name.hashCode()));
        } else if (name.endsWith(".apk")) {
            send(exchange, 200, "application/vnd.android.package-archive", apk(name));
        } else if (name.endsWith(".pdf")) {
            send(exchange, 200, "application/pdf", pdf(name));
        } else {
            send(exchange, 404, "text/plain; charset=UTF-8", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveUpload(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        Upload upload = null;
        try {
            upload = parts.length > 2 ? store.upload(Long.parseLong(parts[2])) : null;
        } catch (NumberFormatException ignored) {
            // not an upload id
        }
        if (upload == null) {
            send(exchange, 404, "text/plain; charset=UTF-8", "no such upload".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, upload.contentType == null ? "application/octet-stream" : upload.contentType, upload.data);
        }
    }

    /** The pages items link to (detailUrl, link, jump_url): a plain HTML page of the item. */
    private void servePage(HttpExchange exchange, String path) throws IOException {
        String title = path;
        String body = "";
        String[] parts = path.split("/");
        try {
            long id = parts.length > 1 ? Long.parseLong(parts[1]) : 0;
            if ("news".equals(parts[0]) && store.entryByMid(id) != null && !store.entryByMid(id).deleted) {
                Entry n = store.entryByMid(id);
                title = NewsStore.str(n.json, "title");
                body = n.json.has("body_content_processed") ? NewsStore.str(n.json, "body_content_processed")
                        : "<p>" + escape(NewsStore.str(n.json, "summary")) + "</p>";
            } else if ("community".equals(parts[0]) && store.post(id) != null) {
                PostRec p = store.post(id);
                title = NewsStore.str(p.json, "title");
                body = "<p>" + escape(NewsStore.str(p.json, "description")) + "</p>";
            }
        } catch (NumberFormatException ignored) {
            // a page without an id shows its path
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
        send(exchange, 200, "text/html; charset=UTF-8", html.replace("${server}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The update's package: a small zip holding a text entry that names the file. */
    static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A one-page PDF that shows its file name. */
    static byte[] pdf(String name) {
        String text = name.replaceAll("[^A-Za-z0-9 ._-]", "");
        String stream = "BT /F1 18 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 16x16 one-colour PNG. */
    static byte[] png(int seed) throws IOException {
        int size = 16;
        byte[] rows = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            rows[p++] = 0;
            for (int x = 0; x < size; x++) {
                rows[p++] = (byte) (seed >> 16);
                rows[p++] = (byte) (seed >> 8);
                rows[p++] = (byte) seed;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }

    // ---- helpers shared by the handlers

    /** The viewer from the DeviceInfo header's Token: OPTIONAL ignores a bad token, CHECKED and REQUIRED answer 107/104, REQUIRED also 106 when signed out. */
    private UserRec viewer(Call c, int mode) {
        String token = c.token();
        if (token == null || token.isEmpty() || "0".equals(token)) {
            if (mode == REQUIRED) {
                throw new ApiError(NOT_SIGNED_IN, "请先登录");
            }
            return null;
        }
        long id = store.sessionUser(token);
        UserRec u = id > 0 ? store.users.get(id) : null;
        if (u != null && !u.cancelled) {
            return u;
        }
        if (mode == OPTIONAL) {
            return null;
        }
        if (id == -SIGNED_IN_ELSEWHERE) {
            throw new ApiError(SIGNED_IN_ELSEWHERE, "账号已在其他设备登录");
        }
        throw new ApiError(SIGN_IN_EXPIRED, "登录已过期，请重新登录");
    }

    private String actor(Call c, UserRec viewer) {
        return store.actor(viewer, c.udid());
    }

    /** The page of a list the request asks for; past the end it is empty, which the app reads as "no data". */
    private <T> List<T> slice(List<T> all, int page) {
        int from = (page - 1) * store.pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + store.pageSize)));
    }

    private <R extends PageRequest> R paged(R response, Call c) {
        response.setPageNum(c.page());
        response.setTimestamp(c.snapshot());
        return response;
    }

    private <T> CountedListResponse<T> counted(List<T> all, Call c) {
        CountedListResponse<T> r = paged(new CountedListResponse<T>(), c);
        r.setList(slice(all, c.page()));
        r.setCount(all.size());
        return r;
    }

    /** Sends JSON through the app's class, so only the keys that class reads go out. */
    private <T> T shape(JsonElement json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    private List<Entry> live(Iterable<Entry> entries) {
        List<Entry> list = new ArrayList<>();
        for (Entry n : entries) {
            if (!n.deleted) {
                list.add(n);
            }
        }
        return list;
    }

    private List<Entry> newestFirst(List<Entry> list) {
        list.sort((a, b) -> Long.compare(b.created, a.created));
        return list;
    }

    private List<Entry> children(Entry parent, String key) {
        List<Entry> list = new ArrayList<>();
        if (parent.raw.has("_sub") && parent.raw.getAsJsonObject("_sub").has(key)) {
            for (JsonElement id : parent.raw.getAsJsonObject("_sub").getAsJsonArray(key)) {
                Entry n = store.entryByMid(id.getAsLong());
                if (n != null && !n.deleted) {
                    list.add(n);
                }
            }
        }
        return list;
    }

    /** A single story (not a block, banner, weather or service row, nor a topic), the kind search and recommendations return. */
    private static boolean isArticle(Entry n) {
        int showType = n.raw.get("showType").getAsInt();
        return showType >= 1 && showType <= 9 && showType != 6 && !"leaderCategory".equals(n.kind) && !"topic".equals(n.kind);
    }

    private Entry liveEntry(long id) {
        Entry n = store.entry(id);
        if (n == null || n.deleted) {
            throw new ApiError(DELETED, "内容不存在或已删除");
        }
        return n;
    }

    /** The key of what a like, comment or collect is about: a news item or a community post. */
    private String targetKey(long id, int sourceType) {
        if (sourceType == NewsStore.SOURCE_COMMUNITY) {
            PostRec p = store.post(id);
            if (p == null || p.deleted) {
                throw new ApiError(DELETED, "内容不存在或已删除");
            }
            return p.key();
        }
        return liveEntry(id).key();
    }

    private static String clip(String s, int max) {
        return s.length() > max ? s.substring(0, max) : s;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private JsonObject seedObject(String key, String idKey, long id) {
        for (JsonElement e : store.arr(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idKey) && o.get(idKey).getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    // ---- routes

    private void routes() {
        // channels, lists and items
        api.put("GetICList", this::channelList);
        api.put("GetICTList", this::columnList);
        api.put("GetICListData", this::channelNews);
        api.put("GetICTListData", this::channelNews);
        api.put("Details", this::details);
        api.put("preLoad", this::preLoad);
        api.put("MoreSpecList", c -> subList(c, "special"));
        api.put("MoreTopicList", c -> subList(c, "topic"));
        api.put("MoreRollList", c -> c.has("columnTagId") ? columnTagNews(c) : columnNews(c));
        api.put("MoreSmlVdoList", this::shortVideos);
        api.put("GetSpecPostList", this::leaderCategoryNews);
        api.put("ReporterPostsList", this::reporterNews);
        api.put("amPmPaper", this::dailyNews);
        api.put("WeChatList", this::weChatNews);
        api.put("Search4Posts", this::search);
        api.put("SearchKeywords", c -> new ArrayList<>(gson.fromJson(store.arr("searchKeywords"), List.class)));
        api.put("getAskPoliticsData", c -> shape(store.obj("govServices"), GovernmentServiceResponse.class));
        api.put("City2ChannelList", this::cityList);
        api.put("GetCityChannelDetail", this::cityChannel);
        api.put("BrokeTheNewsList", this::clueNews);
        // comments and likes
        api.put("CommentList", this::commentList);
        api.put("PubComment", this::pubComment);
        api.put("Zan", this::zan);
        api.put("Report", this::report);
        api.put("DelMyComments", this::deleteComments);
        api.put("MyComments", this::myComments);
        api.put("CommentsToMe", this::commentsToMe);
        api.put("MessageCenter", this::messageCenter);
        api.put("MyPushLists", this::pushHistory);
        // collections and subscriptions
        api.put("AddToCollect", this::collect);
        api.put("DelMyCollect", this::uncollect);
        api.put("MyCollections", this::myCollections);
        api.put("Subscribe", c -> subscribe(c, true));
        api.put("CancelSubs", c -> subscribe(c, false));
        // account
        api.put("SendSms", this::sendSms);
        api.put("LoginBySms", this::loginBySms);
        api.put("LoginByWx", this::loginByWx);
        api.put("loginByOc", this::loginByOc);
        api.put("Logout", this::logout);
        api.put("GetUserInfo", this::userInfo);
        api.put("UpdateUser", this::updateUser);
        api.put("YouZanToken", this::youZanToken);
        api.put("YouZanLogin", this::youZanToken);
        api.put("CancelMyAccount", this::cancelAccount);
        api.put("UserCenter", this::userCenter);
        api.put("DongTaiConf", this::privacy);
        api.put("UserPageInfo", this::userPageInfo);
        api.put("UserPageList", this::userPageList);
        api.put("MyClues", this::myClues);
        api.put("BrokeTheNews", this::submitClue);
        // community
        api.put("sclSubjectList", this::topics);
        api.put("sclList", this::communityNews);
        api.put("sclAdd", this::publishPost);
        api.put("sclDelete", this::deletePost);
        api.put("sclMyList", this::myPosts);
        api.put("sclJoin", c -> joinTopic(c, true));
        api.put("sclCancelJoin", c -> joinTopic(c, false));
        // activities
        api.put("actList", this::activityPage);
        api.put("actMoreList", this::activityList);
        api.put("actMyList", this::myActivities);
        api.put("actSearch", this::searchActivities);
        // app start, config, statistics, push, upload
        api.put("StartUpAd", this::splashAd);
        api.put("HomePageConfigs", this::homeConfig);
        api.put("GetWLA", this::weather);
        api.put("TheNewestPopup", this::popup);
        api.put("CheckUpdate", this::checkUpdate);
        api.put("RegisterPush", this::registerPush);
        api.put("ToRecordShare", this::recordShare);
        api.put("nl.gif", this::videoRead);
        api.put("count.api", this::statistics);
        api.put("Upload", this::upload);
    }

    // ---- channels, lists and items

    private Object channelList(Call c) {
        c.as(TypeRequest.class);
        List<Channel> list = new ArrayList<>();
        for (JsonElement e : store.arr("channels")) {
            list.add(shape(e, Channel.class));
        }
        return list;
    }

    private Object columnList(Call c) {
        List<Channel> list = new ArrayList<>();
        for (JsonElement e : store.arr("columns")) {
            list.add(shape(e, Channel.class));
        }
        return list;
    }

    /** A channel's page: its list, and on page 1 the banner header and the channel's blocks. */
    private Object channelNews(Call c) {
        c.as(ChannelRequest.class);
        long channel = c.l("cId", 0);
        UserRec viewer = viewer(c, OPTIONAL);
        String actor = actor(c, viewer);
        List<Entry> list = new ArrayList<>();
        List<Entry> header = new ArrayList<>();
        for (long id : new long[]{channel, cityParent(channel)}) {
            for (Entry n : live(store.news)) {
                // a channel's topics show in its topics row, not as rows of their own
                if (n.channels.contains(id) && !"topic".equals(n.kind)) {
                    (n.header ? header : list).add(n);
                }
            }
            if (!list.isEmpty() || !header.isEmpty()) {
                break;
            }
        }
        list.sort((a, b) -> {
            int top = Boolean.compare(b.raw.has("isTop") && b.raw.get("isTop").getAsBoolean(), a.raw.has("isTop") && a.raw.get("isTop").getAsBoolean());
            return top != 0 ? top : Long.compare(b.created, a.created);
        });
        HomePageResponse r = paged(new HomePageResponse(), c);
        r.setList(store.listItems(slice(list, c.page()), viewer, actor));
        JsonObject home = null;
        JsonObject channelSeed = seedObject("channels", "cId", channel);
        if (channelSeed != null && channelSeed.has("_home")) {
            home = channelSeed.getAsJsonObject("_home");
        }
        if (c.page() > 1) {
            return r;
        }
        r.setHeader(store.listItems(newestFirst(header), viewer, actor));
        if (home == null) {
            return r;
        }
        if (home.has("concentrated")) {
            r.setConcentrated(store.listItems(byMids(home.getAsJsonArray("concentrated")), viewer, actor));
        }
        if (home.has("countDown")) {
            r.setCountDown(shape(home.get("countDown"), Countdown.class));
        }
        r.setTopImage(NewsStore.str(home, "topImage"));
        JsonObject json = gson.toJsonTree(r).getAsJsonObject();
        if (home.has("roll")) {
            JsonObject roll = new JsonObject();
            roll.addProperty("ico", NewsStore.str(home.getAsJsonObject("roll"), "ico"));
            roll.add("postList", gson.toJsonTree(store.listItems(byMids(home.getAsJsonObject("roll").getAsJsonArray("posts")), viewer, actor)));
            json.add("Roll", roll);
        }
        if (home.has("amPm")) {
            JsonObject daily = seedObject("dailies", "mid", home.get("amPm").getAsLong());
            if (daily != null) {
                JsonObject flat = NewsStore.strip(daily);
                JsonArray posts = new JsonArray();
                for (JsonElement group : daily.getAsJsonArray("_groups")) {
                    for (JsonElement p : gson.toJsonTree(store.listItems(byMids(group.getAsJsonObject().getAsJsonArray("posts")), viewer, actor)).getAsJsonArray()) {
                        posts.add(p);
                    }
                }
                flat.add("postList", posts);
                json.add("AmPmLists", gson.toJsonTree(shape(flat, CalendarNewsResponse.class)));
            }
        }
        return shape(json, HomePageResponse.class);
    }

    /** The city a district channel belongs to (a district without news of its own shows its city's). */
    private long cityParent(long channel) {
        for (JsonElement e : store.arr("cityChannels")) {
            JsonObject city = e.getAsJsonObject();
            for (JsonElement sub : city.has("list") ? city.getAsJsonArray("list") : new JsonArray()) {
                if (sub.getAsJsonObject().get("cId").getAsLong() == channel) {
                    return city.get("cId").getAsLong();
                }
            }
        }
        return channel;
    }

    private List<Entry> byMids(JsonArray mids) {
        List<Entry> list = new ArrayList<>();
        for (JsonElement id : mids) {
            Entry n = store.entryByMid(id.getAsLong());
            if (n != null && !n.deleted) {
                list.add(n);
            }
        }
        return list;
    }

    /** Counts, like and collect state of one item. */
    private Object details(Call c) {
        c.as(IdSourceTypeRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        String actor = actor(c, viewer);
        long id = c.l("id", 0);
        if (c.i("sourceType", 0) == NewsStore.SOURCE_COMMUNITY) {
            String key = targetKey(id, NewsStore.SOURCE_COMMUNITY);
            PostRec p = store.post(id);
            NewsItem item = shape(store.postJson(key), NewsItem.class);
            item.setCommentCount(String.valueOf(store.commentCount(key)));
            item.setAttitudeNum(String.valueOf(p.baseLikes + store.likeCount(key)));
            item.setHasAttitude(store.liked(key, actor));
            item.setCollected(viewer != null && store.collections(viewer.id).containsKey(key));
            return item;
        }
        return store.newsItem(liveEntry(id), viewer, actor);
    }

    /** The whole item for the detail page; with a timestamp, "no data" (2000) when it has not changed since. */
    private Object preLoad(Call c) {
        c.as(CommentRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        String actor = actor(c, viewer);
        Entry n = c.has("mid") ? store.entryByMid(c.l("mid", 0)) : null;
        if (n == null) {
            n = store.entry(c.l("postId", c.l("mid", 0)));
        }
        if (n == null || n.deleted) {
            throw new ApiError(DELETED, "内容不存在或已删除");
        }
        long since = c.l("timestamp", 0);
        if (since > 0 && n.created <= since) {
            throw new ApiError(NO_DATA_CODE, "no data");
        }
        NewsItem item = store.newsItem(n, viewer, actor);
        List<Object> latest = new ArrayList<>();
        for (CommentRec cr : topComments(n.key(), System.currentTimeMillis())) {
            if (latest.size() < 3) {
                latest.add(store.commentItem(cr, actor, false, false));
            }
        }
        item.setLatestComments(latest);
        List<Object> recommended = new ArrayList<>();
        for (Entry other : live(store.news)) {
            if (other != n && recommended.size() < 3 && other.kind.isEmpty() && isArticle(other)
                    && !Collections.disjoint(other.channels, n.channels)) {
                recommended.add(store.listItem(other, viewer, actor));
            }
        }
        item.setRecommendItemList(recommended);
        return item;
    }

    /** Posts of a special or topic (by its id), or the specials/topics of a channel. */
    private Object subList(Call c, String kind) {
        c.as(ChannelCidFilterRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        long id = c.l("cId", 0);
        Entry parent = store.entry(id);
        List<Entry> list;
        if (parent != null && !parent.deleted && kind.equals(parent.kind)) {
            list = children(parent, "postList");
        } else {
            list = new ArrayList<>();
            for (Entry n : live(store.news)) {
                if (kind.equals(n.kind) && (id <= 0 || n.channels.contains(id))) {
                    list.add(n);
                }
            }
            newestFirst(list);
        }
        NewsListResponse r = paged(new NewsListResponse(), c);
        r.setList(store.listItems(slice(list, c.page()), viewer, actor(c, viewer)));
        return r;
    }

    private List<Entry> inColumn(long column) {
        List<Entry> list = new ArrayList<>();
        for (Entry n : live(store.news)) {
            if (n.columns.contains(column)) {
                list.add(n);
            }
        }
        return newestFirst(list);
    }

    private JsonObject columnSeed(long id) {
        for (JsonElement e : store.arr("columns")) {
            JsonObject column = e.getAsJsonObject();
            if (column.get("cId").getAsLong() == id) {
                return column;
            }
            for (JsonElement t : column.has("columnTags") ? column.getAsJsonArray("columnTags") : new JsonArray()) {
                if (t.getAsJsonObject().get("cId").getAsLong() == id) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A column's news (MoreRollList), its background as TopImage. */
    private Object columnNews(Call c) {
        c.as(ChannelCidRequest2.class);
        UserRec viewer = viewer(c, OPTIONAL);
        long id = c.l("cId", 0);
        HomePageResponse r = paged(new HomePageResponse(), c);
        r.setList(store.listItems(slice(inColumn(id), c.page()), viewer, actor(c, viewer)));
        JsonObject column = columnSeed(id);
        if (column != null && column.has("_info")) {
            r.setTopImage(NewsStore.str(column.getAsJsonObject("_info"), "background"));
        }
        return r;
    }

    /** A column tag's news with its ColumnInfo: MoreRollList with a columnTagId. */
    private Object columnTagNews(Call c) {
        c.as(ColumnTagRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        long id = c.l("columnTagId", 0);
        HomePageResponse r = paged(new HomePageResponse(), c);
        r.setList(store.listItems(slice(inColumn(id), c.page()), viewer, actor(c, viewer)));
        JsonObject column = columnSeed(id);
        if (column != null && column.has("_info")) {
            r.setColumnInfo(shape(column.get("_info"), ColumnInfo.class));
        }
        return r;
    }

    /** Short videos of a channel (all when none match); with mid, the list continues from that video. */
    private Object shortVideos(Call c) {
        c.as(MidChannelRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        long channel = c.l("cId", 0);
        List<Entry> all = new ArrayList<>();
        List<Entry> inChannel = new ArrayList<>();
        for (Entry n : live(store.news)) {
            if ("shortVideo".equals(n.kind)) {
                all.add(n);
                if (n.channels.contains(channel)) {
                    inChannel.add(n);
                }
            }
        }
        List<Entry> list = newestFirst(inChannel.isEmpty() ? all : inChannel);
        if (c.has("mid")) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).mid == c.l("mid", 0) || list.get(i).postId == c.l("mid", 0)) {
                    list = new ArrayList<>(list.subList(i, list.size()));
                    break;
                }
            }
        }
        return counted(store.listItems(list, viewer, actor(c, viewer)), c);
    }

    /** Posts of a leader's news category. */
    private Object leaderCategoryNews(Call c) {
        c.as(PostIdRequest2.class);
        UserRec viewer = viewer(c, OPTIONAL);
        Entry category = liveEntry(c.l("postId", 0));
        return counted(store.listItems(children(category, "postList"), viewer, actor(c, viewer)), c);
    }

    private Object reporterNews(Call c) {
        c.as(IdPagedRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        long id = c.l("id", 0);
        JsonObject reporter = seedObject("reporters", "id", id);
        if (reporter == null) {
            throw new ApiError(NO_DATA_CODE, "no data");
        }
        List<Entry> list = new ArrayList<>();
        for (Entry n : live(store.news)) {
            if (n.reporter == id) {
                list.add(n);
            }
        }
        newestFirst(list);
        UserProfileResponse r = shape(reporter, UserProfileResponse.class);
        r.setPostCount(String.valueOf(list.size()));
        r.setPageNum(c.page());
        r.setTimestamp(c.snapshot());
        r.setList(store.listItems(slice(list, c.page()), viewer, actor(c, viewer)));
        return r;
    }

    private Object dailyNews(Call c) {
        c.as(MidRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        JsonObject daily = seedObject("dailies", "mid", c.l("mid", 0));
        if (daily == null) {
            throw new ApiError(DELETED, "内容不存在或已删除");
        }
        JsonObject json = NewsStore.strip(daily);
        JsonArray groups = new JsonArray();
        for (JsonElement g : daily.getAsJsonArray("_groups")) {
            JsonObject group = new JsonObject();
            group.addProperty("title", NewsStore.str(g.getAsJsonObject(), "title"));
            group.add("posts", gson.toJsonTree(store.listItems(byMids(g.getAsJsonObject().getAsJsonArray("posts")), viewer, actor(c, viewer))));
            groups.add(group);
        }
        json.add("postList", groups);
        return shape(json, CalendarNewsWithGroupsResponse.class);
    }

    private Object weChatNews(Call c) {
        c.as(SourceRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        for (JsonElement e : store.arr("wechat")) {
            JsonObject account = e.getAsJsonObject();
            if (NewsStore.str(account, "_source").equals(c.s("source"))) {
                JsonObject json = NewsStore.strip(account);
                json.add("weChatList", gson.toJsonTree(store.listItems(byMids(account.getAsJsonArray("_posts")), viewer, actor(c, viewer))));
                return shape(json, WeChatNewsList.class);
            }
        }
        throw new ApiError(NO_DATA_CODE, "no data");
    }

    /** Titles and summaries holding the keyword, in the given channels; sort "time" (newest) or "relevance" (most hits). */
    private Object search(Call c) {
        SearchRequest request = c.as(SearchRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        final String keyword = request.getKeyword() == null ? "" : request.getKeyword().trim().toLowerCase(Locale.ROOT);
        List<Long> channels = new ArrayList<>();
        if (c.s("channels") != null) {
            for (String id : c.s("channels").split(",")) {
                if (!id.trim().isEmpty()) {
                    channels.add(Long.parseLong(id.trim()));
                }
            }
        }
        final Map<Entry, Integer> hits = new HashMap<>();
        for (Entry n : live(store.news)) {
            if (keyword.isEmpty() || !isArticle(n)) {
                continue;
            }
            if (!channels.isEmpty() && Collections.disjoint(channels, n.channels)) {
                continue;
            }
            String text = (NewsStore.str(n.json, "title") + " " + NewsStore.str(n.json, "summary")).toLowerCase(Locale.ROOT);
            int count = 0;
            for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
                count++;
            }
            if (count > 0) {
                hits.put(n, count);
            }
        }
        List<Entry> list = newestFirst(new ArrayList<>(hits.keySet()));
        if (SearchRequest.RELEVANCE.equals(request.getSort())) {
            list.sort((a, b) -> Integer.compare(hits.get(b), hits.get(a)));
        }
        return counted(store.listItems(list, viewer, actor(c, viewer)), c);
    }

    private Object cityList(Call c) {
        List<CityChannel> list = new ArrayList<>();
        for (JsonElement e : store.arr("cityChannels")) {
            list.add(shape(e, CityChannel.class));
        }
        return list;
    }

    /** The city channel for a city name, else for channelId, else the province's first city, else the first city. */
    private Object cityChannel(Call c) {
        String city = c.s("city");
        String province = c.s("province");
        long channelId = c.l("channelId", 0);
        List<JsonObject> all = new ArrayList<>();
        JsonObject byProvince = null;
        for (JsonElement e : store.arr("cityChannels")) {
            JsonObject top = e.getAsJsonObject();
            all.add(top);
            for (JsonElement sub : top.has("list") ? top.getAsJsonArray("list") : new JsonArray()) {
                all.add(sub.getAsJsonObject());
            }
            if (byProvince == null && province != null && province.equals(NewsStore.str(top, "_province"))) {
                byProvince = top;
            }
        }
        for (JsonObject candidate : all) {
            String name = NewsStore.str(candidate, "name");
            if (city != null && name != null && (city.startsWith(name) || name.startsWith(city))) {
                return shape(candidate, CityChannel.class);
            }
        }
        for (JsonObject candidate : all) {
            if (channelId != 0 && candidate.get("cId").getAsLong() == channelId) {
                return shape(candidate, CityChannel.class);
            }
        }
        // The app's location fix comes as latitude in "province" and longitude in "city": the nearest seeded city.
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        try {
            double lat = Double.parseDouble(province);
            double lng = Double.parseDouble(city);
            for (JsonObject candidate : all) {
                if (candidate.has("_lat")) {
                    double d = Math.pow(candidate.get("_lat").getAsDouble() - lat, 2) + Math.pow(candidate.get("_lng").getAsDouble() - lng, 2);
                    if (d < best) {
                        best = d;
                        nearest = candidate;
                    }
                }
            }
        } catch (NullPointerException | NumberFormatException ignored) {
            // names, not coordinates
        }
        if (nearest != null) {
            return shape(nearest, CityChannel.class);
        }
        if (byProvince == null && !all.isEmpty()) {
            byProvince = all.get(0);
        }
        if (byProvince == null) {
            throw new ApiError(NO_DATA_CODE, "no data");
        }
        return shape(byProvince, CityChannel.class);
    }

    /** Every reader's news tips, newest first, as list items. */
    private Object clueNews(Call c) {
        c.as(PagedRequest.class);
        List<JsonObject> clues = sortedClues(0);
        List<NewsItem> items = new ArrayList<>();
        for (JsonObject clue : clues) {
            JsonObject o = new JsonObject();
            o.addProperty("mid", clue.get("_created").getAsLong());
            o.addProperty("title", NewsStore.str(clue, "content"));
            o.addProperty("date", NewsStore.str(clue, "createTime"));
            o.addProperty("source", store.nick(clue.get("_userId").getAsLong()));
            o.addProperty("showType", clue.has("images") && clue.getAsJsonArray("images").size() > 0 ? 2 : 1);
            o.add("cover", clue.has("images") ? clue.get("images") : new JsonArray());
            items.add(shape(o, NewsItem.class));
        }
        HomePageResponse r = paged(new HomePageResponse(), c);
        r.setList(slice(items, c.page()));
        return r;
    }

    // ---- comments and likes

    private List<CommentRec> topComments(String key, long snapshot) {
        List<CommentRec> list = new ArrayList<>();
        synchronized (store) {
            for (CommentRec cr : store.comments) {
                if (!cr.deleted && cr.parentId == 0 && cr.target.equals(key) && cr.created <= snapshot) {
                    list.add(cr);
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.created, a.created));
        return list;
    }

    private Object commentList(Call c) {
        c.as(IdSourceRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        String actor = actor(c, viewer);
        String key = targetKey(c.l("id", 0), c.i("sourceType", 1));
        JsonObject target = store.postJson(key);
        JsonArray list = new JsonArray();
        for (CommentRec cr : slice(topComments(key, c.snapshot()), c.page())) {
            list.add(gson.toJsonTree(store.commentItem(cr, actor, true, false)));
        }
        JsonObject json = new JsonObject();
        json.add("List", list);
        json.addProperty("Title", NewsStore.str(target, "title"));
        json.addProperty("Date", NewsStore.str(target, "date"));
        json.addProperty("Total", String.valueOf(store.commentCount(key)));
        json.addProperty("PageNum", c.page());
        json.addProperty("Timestamp", c.snapshot());
        return shape(json, CommentListResponse.class);
    }

    /** A comment (parentId 0) or a reply: parentId is the floor, toCommentId the comment answered. */
    private Object pubComment(Call c) {
        c.as(CommentRequest2.class);
        UserRec me = viewer(c, REQUIRED);
        String content = c.s("content") == null ? "" : c.s("content").trim();
        if (content.isEmpty() || content.length() > 500) {
            throw new ApiError(INVALID, content.isEmpty() ? "评论内容不能为空" : "评论不能超过500字");
        }
        int sourceType = c.i("sourceType", 1);
        String key = targetKey(c.l("id", 0), sourceType);
        CommentRec cr = new CommentRec();
        long toCommentId = c.l("toCommentId", 0);
        long parentId = c.l("parentId", 0);
        CommentRec replied = store.comment(toCommentId != 0 ? toCommentId : parentId);
        if (toCommentId != 0 || parentId != 0) {
            if (replied == null || replied.deleted || !replied.target.equals(key)) {
                throw new ApiError(DELETED, "回复的评论不存在或已删除");
            }
            cr.toCommentId = replied.id;
            cr.toUserId = replied.userId;
            cr.parentId = replied.parentId != 0 ? replied.parentId : replied.id;
        }
        cr.id = store.newId();
        cr.target = key;
        cr.sourceType = sourceType;
        cr.targetId = Long.parseLong(key.substring(key.indexOf(':') + 1));
        cr.userId = me.id;
        cr.content = content;
        cr.created = System.currentTimeMillis();
        synchronized (store) {
            store.comments.add(cr);
        }
        return store.commentItem(cr, actor(c, me), false, false);
    }

    /** type 2: like a comment (id = comment id); otherwise like (status 1) or unlike (0) an item. */
    private Object zan(Call c) {
        c.as(StatusRecordRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        String actor = actor(c, viewer);
        long id = c.l("id", 0);
        int count;
        if (c.i("type", 1) == StatusRecordRequest.TYPE_WITHOUT_SOURCE) {
            CommentRec cr = store.comment(id);
            if (cr == null || cr.deleted) {
                throw new ApiError(DELETED, "评论不存在或已删除");
            }
            store.setLike("c" + id, actor, true);
            count = cr.baseLikes + store.likeCount("c" + id);
        } else {
            int sourceType = c.i("sourceType", 1);
            String key = targetKey(id, sourceType);
            store.setLike(key, actor, c.i("status", 1) == 1);
            count = store.likeCount(key) + (sourceType == NewsStore.SOURCE_COMMUNITY ? store.post(id).baseLikes : liveEntry(id).baseLikes);
        }
        ZanNumResponse r = new ZanNumResponse();
        r.setZanNum(String.valueOf(count));
        return r;
    }

    private Object report(Call c) {
        c.as(ReportRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        // A comment is reported from its menu without a reason (the app sends ""); an item needs one.
        if (!c.has("commentId") && (c.s("reason") == null || c.s("reason").trim().isEmpty())) {
            throw new ApiError(INVALID, "请填写举报理由");
        }
        JsonObject record = c.body.deepCopy();
        record.addProperty("userId", viewer == null ? 0 : viewer.id);
        record.addProperty("udid", c.udid());
        store.recordReport(record);
        return "举报成功";
    }

    private Object deleteComments(Call c) {
        c.as(CommentsRequest.class);
        UserRec me = viewer(c, REQUIRED);
        List<CommentRec> doomed = new ArrayList<>();
        for (JsonElement id : c.body.has("comments") ? c.body.getAsJsonArray("comments") : new JsonArray()) {
            CommentRec cr = store.comment(id.getAsLong());
            if (cr == null || cr.deleted) {
                throw new ApiError(DELETED, "评论不存在或已删除");
            }
            if (cr.userId != me.id) {
                throw new ApiError(NOT_YOURS, "只能删除自己的评论");
            }
            doomed.add(cr);
        }
        synchronized (store) {
            for (CommentRec cr : doomed) {
                cr.deleted = true;
                for (CommentRec reply : store.comments) {
                    if (reply.parentId == cr.id) {
                        reply.deleted = true;
                    }
                }
            }
        }
        return Boolean.TRUE;
    }

    private List<CommentItem> commentItems(List<CommentRec> list, String actor) {
        list.sort((a, b) -> Long.compare(b.created, a.created));
        List<CommentItem> items = new ArrayList<>();
        for (CommentRec cr : list) {
            items.add(store.commentItem(cr, actor, false, true));
        }
        return items;
    }

    private Object myComments(Call c) {
        c.as(PagedRequest.class);
        UserRec me = viewer(c, REQUIRED);
        List<CommentRec> mine = new ArrayList<>();
        synchronized (store) {
            for (CommentRec cr : store.comments) {
                if (!cr.deleted && cr.userId == me.id && cr.created <= c.snapshot()) {
                    mine.add(cr);
                }
            }
        }
        return counted(commentItems(mine, actor(c, me)), c);
    }

    private List<CommentRec> repliesTo(UserRec me, long snapshot) {
        List<CommentRec> list = new ArrayList<>();
        synchronized (store) {
            for (CommentRec cr : store.comments) {
                if (!cr.deleted && cr.toUserId == me.id && cr.userId != me.id && cr.created <= snapshot) {
                    list.add(cr);
                }
            }
        }
        return list;
    }

    private Object commentsToMe(Call c) {
        c.as(PagedRequest.class);
        UserRec me = viewer(c, REQUIRED);
        return counted(commentItems(repliesTo(me, c.snapshot()), actor(c, me)), c);
    }

    /** Likes other users gave the viewer's comments: {like event, comment}. */
    private List<Object[]> likesOfMyComments(UserRec me) {
        List<Object[]> list = new ArrayList<>();
        for (Object[] like : store.likeEvents()) {
            String key = (String) like[0];
            String actor = (String) like[1];
            if (key.startsWith("c") && actor.startsWith("u") && !actor.equals("u" + me.id)) {
                CommentRec cr = store.comment(Long.parseLong(key.substring(1)));
                if (cr != null && !cr.deleted && cr.userId == me.id) {
                    list.add(new Object[]{like, cr});
                }
            }
        }
        return list;
    }

    private List<MessageInfo> messages(String seedKey) {
        List<JsonObject> seeded = new ArrayList<>();
        for (JsonElement e : store.arr(seedKey)) {
            seeded.add(e.getAsJsonObject());
        }
        seeded.sort(Comparator.comparingLong(o -> -store.ago(o, 0)));
        List<MessageInfo> list = new ArrayList<>();
        for (JsonObject o : seeded) {
            JsonObject json = NewsStore.strip(o);
            json.addProperty("CreateTime", NewsStore.date(store.ago(o, 0)));
            Entry post = o.has("PostId") ? store.entry(o.get("PostId").getAsLong()) : null;
            if (post != null) {
                json.addProperty("PostCreateTime", NewsStore.str(post.json, "date"));
                json.add("Images", post.json.has("images") ? post.json.get("images") : new JsonArray());
            }
            list.add(shape(json, MessageInfo.class));
        }
        return list;
    }

    /** filter 1: replies to me; 2: likes of my comments; 3: notices. Reading page 1 marks them read. */
    private Object messageCenter(Call c) {
        c.as(TypeFilterRequest.class);
        UserRec me = viewer(c, REQUIRED);
        int filter = c.i("filter", 0);
        long[] seen = store.lastSeen(me.id);
        if (filter < 1 || filter > 3) {
            throw new ApiError(INVALID, "unknown filter " + filter);
        }
        if (c.page() == 1) {
            seen[filter] = System.currentTimeMillis();
        }
        if (filter == 1) {
            return counted(commentItems(repliesTo(me, c.snapshot()), actor(c, me)), c);
        }
        if (filter == 3) {
            return counted(messages("sysMessages"), c);
        }
        List<CommentItem> items = new ArrayList<>();
        List<Object[]> likes = likesOfMyComments(me);
        Collections.reverse(likes);
        for (Object[] pair : likes) {
            Object[] like = (Object[]) pair[0];
            CommentRec cr = (CommentRec) pair[1];
            UserRec liker = store.users.get(Long.parseLong(((String) like[1]).substring(1)));
            JsonObject o = gson.toJsonTree(store.commentItem(cr, actor(c, me), false, true)).getAsJsonObject();
            o.addProperty("user_id", liker == null ? 0 : liker.id);
            o.addProperty("nick_name", liker == null ? "" : store.nick(liker.id));
            o.addProperty("user_avatar", liker == null ? null : liker.avatar);
            o.addProperty("my_comment_content", cr.content);
            o.addProperty("create_time", NewsStore.date((Long) like[2]));
            items.add(shape(o, CommentItem.class));
        }
        return counted(items, c);
    }

    private Object pushHistory(Call c) {
        c.as(TypeFilterRequest.class);
        return counted(messages("pushes"), c);
    }

    // ---- collections and subscriptions

    private Object collect(Call c) {
        c.as(ItemIdRequest.class);
        UserRec me = viewer(c, REQUIRED);
        String key = targetKey(c.l("id", 0), c.i("sourceType", 1));
        synchronized (store) {
            store.collections(me.id).remove(key);
            store.collections(me.id).put(key, System.currentTimeMillis());
        }
        // The app reads a success without Data as done (code 2000 in its converter).
        return NO_DATA;
    }

    private Object uncollect(Call c) {
        c.as(CollectsRequest.class);
        UserRec me = viewer(c, REQUIRED);
        int removed = 0;
        for (JsonElement e : c.body.has("collects") ? c.body.getAsJsonArray("collects") : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            int sourceType = NewsStore.num(item, "sourceType", 1);
            long id = item.get("postId").getAsLong();
            Entry n = sourceType == NewsStore.SOURCE_COMMUNITY ? null : store.entry(id);
            String key = n != null ? n.key() : "n" + sourceType + ":" + id;
            synchronized (store) {
                removed += store.collections(me.id).remove(key) != null ? 1 : 0;
            }
        }
        if (removed == 0) {
            throw new ApiError(INVALID, "没有可取消的收藏");
        }
        return NO_DATA;
    }

    /** classification 3: community posts; otherwise news. Newest collected first. */
    private Object myCollections(Call c) {
        ClassificationRequest request = c.as(ClassificationRequest.class);
        UserRec me = viewer(c, REQUIRED);
        String actor = actor(c, me);
        List<String> keys;
        synchronized (store) {
            keys = new ArrayList<>(store.collections(me.id).keySet());
        }
        Collections.reverse(keys);
        boolean community = request.getClassification() == 3;
        if (community) {
            List<CommunityNewsItem> items = new ArrayList<>();
            for (String key : keys) {
                PostRec p = key.startsWith("n" + NewsStore.SOURCE_COMMUNITY + ":") ? store.post(Long.parseLong(key.substring(3))) : null;
                if (p != null && !p.deleted) {
                    items.add(store.communityItem(p, actor));
                }
            }
            return counted(items, c);
        }
        List<NewsItem> items = new ArrayList<>();
        for (String key : keys) {
            if (!key.startsWith("n" + NewsStore.SOURCE_COMMUNITY + ":")) {
                Entry n = store.entry(Long.parseLong(key.substring(key.indexOf(':') + 1)));
                if (n != null && !n.deleted) {
                    items.add(store.listItem(n, me, actor));
                }
            }
        }
        return counted(items, c);
    }

    private Object subscribe(Call c, boolean on) {
        c.as(ItemIdRequest.class);
        UserRec me = viewer(c, REQUIRED);
        String key = targetKey(c.l("id", 0), c.i("sourceType", 1));
        synchronized (store) {
            if (on) {
                store.subscriptions(me.id).add(key);
            } else if (!store.subscriptions(me.id).remove(key)) {
                throw new ApiError(INVALID, "尚未订阅");
            }
        }
        return on ? "订阅成功" : "已取消订阅";
    }

    // ---- account

    private Object sendSms(Call c) {
        c.as(PhoneNumRequest.class);
        String phone = c.s("phoneNum");
        if (!validPhone(phone)) {
            throw new ApiError(INVALID, "请输入正确的手机号");
        }
        store.sendSms(phone);
        return "验证码已发送";
    }

    private void checkCode(String phone, String code) {
        if (!validPhone(phone)) {
            throw new ApiError(INVALID, "请输入正确的手机号");
        }
        if (code == null || !store.checkSms(phone, code)) {
            throw new ApiError(WRONG_SMS_CODE, "验证码错误");
        }
    }

    private Object signedIn(UserRec u) {
        store.openSession(u);
        return store.user(u, true);
    }

    private Object loginBySms(Call c) {
        c.as(LoginRequest.class);
        String phone = c.s("phoneNum");
        checkCode(phone, c.s("smsCode"));
        UserRec u = store.userByPhone(phone);
        return signedIn(u != null ? u : store.newUser(phone));
    }

    /** A bound WeChat account signs in; an unbound one needs a phone and code (-1 asks the app for them). */
    private Object loginByWx(Call c) {
        c.as(LoginRequest.class);
        JsonObject weChat = c.body.has("weChatInfo") ? c.body.getAsJsonObject("weChatInfo") : new JsonObject();
        String unionId = NewsStore.str(weChat, "unionId");
        if (unionId == null || unionId.isEmpty()) {
            throw new ApiError(INVALID, "微信授权失败");
        }
        UserRec u = store.userByUnionId(unionId);
        if (u == null) {
            String phone = c.s("phoneNum");
            if (phone == null || c.s("smsCode") == null) {
                throw new ApiError(NEED_PHONE, "请绑定手机号");
            }
            checkCode(phone, c.s("smsCode"));
            u = store.userByPhone(phone);
            if (u == null) {
                u = store.newUser(phone);
                if (NewsStore.str(weChat, "nickName") != null) {
                    u.nick = NewsStore.str(weChat, "nickName");
                }
                if (NewsStore.str(weChat, "headImgUrl") != null) {
                    u.avatar = NewsStore.str(weChat, "headImgUrl");
                }
            } else if (u.unionId != null && !u.unionId.equals(unionId)) {
                throw new ApiError(ALREADY_BOUND, "该手机号已绑定其他微信");
            }
            u.unionId = unionId;
        }
        return signedIn(u);
    }

    /** One-key sign-in: only a token the U-Verify stand-in issues, "uverify-" and the SIM's number. */
    private Object loginByOc(Call c) {
        c.as(LoginRequest.class);
        String token = c.s("token");
        Matcher m = Pattern.compile(Pattern.quote(UMVerifyHelper.TOKEN_PREFIX) + "(1\\d{10})").matcher(token == null ? "" : token);
        if (!m.matches()) {
            throw new ApiError(INVALID, "一键登录失败");
        }
        String phone = m.group(1);
        UserRec u = store.userByPhone(phone);
        return signedIn(u != null ? u : store.newUser(phone));
    }

    private Object logout(Call c) {
        UserRec me = viewer(c, OPTIONAL);
        if (me != null) {
            store.closeSession(c.token(), SIGN_IN_EXPIRED);
        }
        return NO_DATA;
    }

    private Object userInfo(Call c) {
        c.as(UserIdRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        long id = c.l("UserId", 0);
        UserRec u = store.users.get(id);
        if (u == null || u.cancelled) {
            throw new ApiError(NO_DATA_CODE, "用户不存在");
        }
        return store.user(u, viewer != null && viewer.id == id);
    }

    private Object updateUser(Call c) {
        c.as(UserProfileRequest.class);
        UserRec me = viewer(c, REQUIRED);
        String nick = c.s("nickName");
        if (nick != null) {
            nick = nick.trim();
            if (nick.isEmpty() || nick.length() > 16) {
                throw new ApiError(INVALID, "昵称需为1到16个字");
            }
        }
        String unionId = c.body.has("weChatInfo") ? NewsStore.str(c.body.getAsJsonObject("weChatInfo"), "unionId") : null;
        if (unionId != null) {
            UserRec other = store.userByUnionId(unionId);
            if (other != null && other != me) {
                throw new ApiError(ALREADY_BOUND, "该微信已绑定其他账号");
            }
        }
        synchronized (store) {
            if (nick != null) {
                me.nick = nick;
            }
            if (c.s("userAvatar") != null) {
                me.avatar = c.s("userAvatar");
            }
            if (unionId != null) {
                me.unionId = unionId;
            }
        }
        return store.user(me, true);
    }

    private Object youZanToken(Call c) {
        UserRec viewer = viewer(c, OPTIONAL);
        String who = viewer != null ? "u" + viewer.id : "anon";
        JsonObject o = new JsonObject();
        o.addProperty("access_token", "yz-" + who + "-" + UUID.randomUUID().toString().substring(0, 8));
        o.addProperty("cookie_key", "open_cookie_" + who);
        o.addProperty("cookie_value", "yz-session-" + (viewer != null ? viewer.id : String.valueOf(c.udid())));
        return shape(o, YouZanToken.class);
    }

    /** Closes the account after checking the code sent to its phone; its sessions then answer 107. */
    private Object cancelAccount(Call c) {
        c.as(SmsCodeRequest.class);
        UserRec me = viewer(c, REQUIRED);
        checkCode(me.phone, c.s("smsCode"));
        synchronized (store) {
            me.cancelled = true;
        }
        store.closeSessions(me.id, SIGN_IN_EXPIRED);
        return NO_DATA;
    }

    /** My-zone counts and unread messages; signed out it carries the entrances only. */
    private Object userCenter(Call c) {
        UserRec me = viewer(c, CHECKED);
        JsonObject json = NewsStore.strip(store.obj("myZone"));
        if (me == null) {
            json.addProperty("CommentsNum", "0");
            json.addProperty("CollectsNum", "0");
            return shape(json, MyZoneInfo.class);
        }
        long[] seen = store.lastSeen(me.id);
        List<CommentRec> replies = repliesTo(me, System.currentTimeMillis());
        int unreadReplies = 0;
        String replierAvatar = null;
        replies.sort((a, b) -> Long.compare(b.created, a.created));
        for (CommentRec cr : replies) {
            if (cr.created > seen[1]) {
                unreadReplies++;
                if (replierAvatar == null && store.users.get(cr.userId) != null) {
                    replierAvatar = store.users.get(cr.userId).avatar;
                }
            }
        }
        int unreadLikes = 0;
        for (Object[] pair : likesOfMyComments(me)) {
            if ((Long) ((Object[]) pair[0])[2] > seen[2]) {
                unreadLikes++;
            }
        }
        int unreadNotices = 0;
        for (JsonElement e : store.arr("sysMessages")) {
            if (store.ago(e.getAsJsonObject(), 0) > Math.max(seen[3], me.joined)) {
                unreadNotices++;
            }
        }
        int attended = 0;
        for (JsonElement e : store.arr("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("_attendees") && attended(a, me.id)) {
                attended++;
            }
        }
        json.addProperty("CommentsNum", String.valueOf(store.getCommentIds(me.id).size()));
        json.addProperty("CollectsNum", String.valueOf(store.getCollections(me.id).size()));
        json.addProperty("NumOfActParticipation", attended);
        json.addProperty("PrivacyCode", me.privacy);
        JsonObject unread = new JsonObject();
        unread.addProperty("noticeCount", unreadNotices);
        unread.addProperty("replyCount", unreadReplies);
        unread.addProperty("bePraisedCount", unreadLikes);
        unread.addProperty("showUserAvatar", replierAvatar);
        json.add("MessageCenterUnreadCount", unread);
        List<MessageInfo> pushes = messages("pushes");
        if (!pushes.isEmpty()) {
            JsonObject latest = gson.toJsonTree(pushes.get(0)).getAsJsonObject();
            JsonObject push = new JsonObject();
            push.addProperty("push_type", NewsStore.num(latest, "PushType", 0));
            push.addProperty("push_id", latest.get("PushId").getAsLong());
            push.addProperty("push_title", NewsStore.str(latest, "PushAlert"));
            json.add("TheNewestOnePush", push);
        }
        return shape(json, MyZoneInfo.class);
    }

    /** Privacy bits: likes 1, comments 2, shares 4 hidden from others. */
    private Object privacy(Call c) {
        c.as(PrivacyRequest.class);
        UserRec me = viewer(c, REQUIRED);
        int code = c.i("privacy_code", -1);
        if (code < 0 || code > 7) {
            throw new ApiError(INVALID, "unknown privacy code " + code);
        }
        synchronized (store) {
            me.privacy = code;
        }
        return Boolean.TRUE;
    }

    private UserRec pageUser(long id) {
        UserRec u = store.users.get(id);
        if (u == null || u.cancelled) {
            throw new ApiError(NO_DATA_CODE, "用户不存在");
        }
        return u;
    }

    private Object userPageInfo(Call c) {
        c.as(UserIdRequest2.class);
        UserRec u = pageUser(c.l("userId", 0));
        int praised = 0;
        synchronized (store) {
            for (CommentRec cr : store.comments) {
                if (!cr.deleted && cr.userId == u.id) {
                    praised += cr.baseLikes + store.likeCount("c" + cr.id);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("join_days", String.valueOf(Math.max(1, (System.currentTimeMillis() - u.joined) / 86400000L + 1)));
        o.addProperty("bei_zan_num", String.valueOf(praised));
        o.addProperty("user_avatar", u.avatar);
        o.addProperty("nick_name", u.nick);
        return shape(o, UserStatisticData.class);
    }

    /** A user's likes (filter 1), comments (2) or shares (3), unless hidden by the user's privacy bits (176). */
    private Object userPageList(Call c) {
        UserFilterRequest request = c.as(UserFilterRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        UserRec u = pageUser(request.getUserId());
        int filter = request.getFilter();
        int bit = filter == 1 ? 1 : filter == 2 ? 2 : 4;
        if ((viewer == null || viewer.id != u.id) && (u.privacy & bit) != 0) {
            throw new ApiError(NO_ACCESS, "对方设置了隐私，无法查看");
        }
        List<Object[]> rows = new ArrayList<>();
        if (filter == 1) {
            for (Object[] like : store.likeEvents()) {
                if (("u" + u.id).equals(like[1]) && ((String) like[0]).startsWith("n")) {
                    JsonObject o = new JsonObject();
                    o.add("post", store.postJson((String) like[0]));
                    rows.add(new Object[]{like[2], o});
                }
            }
        } else if (filter == 2) {
            synchronized (store) {
                for (CommentRec cr : store.comments) {
                    if (!cr.deleted && cr.userId == u.id) {
                        JsonObject o = new JsonObject();
                        o.add("post", store.postJson(cr.target));
                        o.addProperty("comment_content", cr.content);
                        o.addProperty("comment_id", cr.id);
                        CommentRec to = store.comment(cr.toCommentId);
                        if (to != null) {
                            JsonObject reply = new JsonObject();
                            reply.addProperty("nick_name", store.nick(to.userId));
                            reply.addProperty("user_id", to.userId);
                            reply.addProperty("comment_content", to.content);
                            o.add("to", reply);
                        }
                        rows.add(new Object[]{cr.created, o});
                    }
                }
            }
        } else {
            for (JsonObject share : store.getShares()) {
                if (share.get("userId").getAsLong() == u.id) {
                    Entry n = store.entry(share.get("id").getAsLong());
                    JsonObject o = new JsonObject();
                    o.add("post", n == null ? store.postJson("n" + share.get("sourceType").getAsInt() + ":" + share.get("id").getAsLong()) : n.json);
                    rows.add(new Object[]{share.get("time").getAsLong(), o});
                }
            }
        }
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<DynamicInfo> items = new ArrayList<>();
        for (Object[] row : rows) {
            JsonObject o = (JsonObject) row[1];
            if (o.has("post") && !o.get("post").isJsonNull()) {
                o.addProperty("create_time", NewsStore.date((Long) row[0]));
                items.add(shape(o, DynamicInfo.class));
            }
        }
        return counted(items, c);
    }

    private List<JsonObject> sortedClues(long userId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (store) {
            for (JsonObject clue : store.clues) {
                if (userId == 0 || clue.get("_userId").getAsLong() == userId) {
                    list.add(clue);
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.get("_created").getAsLong(), a.get("_created").getAsLong()));
        return list;
    }

    private Object myClues(Call c) {
        UserRec me = viewer(c, REQUIRED);
        List<ReportInfo> list = new ArrayList<>();
        for (JsonObject clue : sortedClues(me.id)) {
            JsonObject o = NewsStore.strip(clue);
            o.addProperty("nickName", me.nick);
            o.addProperty("userAvatar", me.avatar);
            list.add(shape(o, ReportInfo.class));
        }
        return list;
    }

    private Object submitClue(Call c) {
        c.as(PostRequest.class);
        UserRec me = viewer(c, REQUIRED);
        String content = c.s("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(INVALID, "请填写爆料内容");
        }
        JsonObject clue = new JsonObject();
        clue.addProperty("_userId", me.id);
        clue.addProperty("_created", System.currentTimeMillis());
        clue.addProperty("content", content.trim());
        clue.add("images", c.body.has("images") ? c.body.get("images") : new JsonArray());
        clue.addProperty("createTime", NewsStore.date(System.currentTimeMillis()));
        clue.addProperty("reply", "");
        clue.addProperty("img", "${server}/static/clue-state-new.png");
        synchronized (store) {
            store.clues.add(clue);
        }
        return "提交成功";
    }

    // ---- community

    private List<JsonObject> topicSeeds() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.arr("topics")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** type "home": the home strip (one page); otherwise every topic, paged. */
    private Object topics(Call c) {
        c.as(TypeListRequest.class);
        boolean home = TypeListRequest.TYPE_HOME.equals(c.s("type"));
        JsonArray list = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : topicSeeds()) {
            if (!home || t.has("_home") && t.get("_home").getAsBoolean()) {
                all.add(t);
            }
        }
        for (JsonObject t : home ? all : slice(all, c.page())) {
            list.add(gson.toJsonTree(shape(t, Topic.class)));
        }
        JsonObject json = new JsonObject();
        json.add("List", list);
        json.addProperty("PageNum", home ? 1 : c.page());
        json.addProperty("Timestamp", c.snapshot());
        return shape(json, TopicListResponse.class);
    }

    /** Posts of a topic (subjectId) or holding a keyword; classify 2 by heat, else newest first. Pending posts only to their author. */
    private Object communityNews(Call c) {
        SubjectSearchRequest request = c.as(SubjectSearchRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        final String actor = actor(c, viewer);
        long subject = c.l("subjectId", 0);
        String keyword = c.s("keyWord") == null ? "" : c.s("keyWord").trim();
        List<PostRec> list = new ArrayList<>();
        synchronized (store) {
            for (PostRec p : store.posts) {
                if (p.deleted || p.created > c.snapshot() || p.status != 1 && (viewer == null || viewer.id != p.userId)) {
                    continue;
                }
                if (subject > 0 && p.subjectId != subject) {
                    continue;
                }
                JsonObject t = seedObject("topics", "id", p.subjectId);
                String text = NewsStore.str(p.json, "title") + " " + NewsStore.str(p.json, "description") + " " + (t == null ? "" : NewsStore.str(t, "name"));
                if (!keyword.isEmpty() && !text.contains(keyword)) {
                    continue;
                }
                list.add(p);
            }
        }
        final boolean hot = request.getClassify() != null && request.getClassify() == 2;
        list.sort((a, b) -> hot ? Integer.compare(heat(b), heat(a)) : Long.compare(b.created, a.created));
        List<CommunityNewsItem> items = new ArrayList<>();
        for (PostRec p : slice(list, c.page())) {
            items.add(store.communityItem(p, actor));
        }
        CommunityNewsListResponse r = paged(new CommunityNewsListResponse(), c);
        r.setList(items);
        return r;
    }

    private int heat(PostRec p) {
        return p.baseLikes + store.likeCount(p.key()) + 2 * store.commentCount(p.key()) + NewsStore.num(p.json, "read_number", 0) / 10;
    }

    private Object publishPost(Call c) {
        c.as(PostRequest.class);
        UserRec me = viewer(c, REQUIRED);
        String content = c.s("content") == null ? "" : c.s("content").trim();
        JsonArray images = c.body.has("images") && c.body.get("images").isJsonArray() ? c.body.getAsJsonArray("images") : new JsonArray();
        String video = c.s("video");
        if (content.isEmpty() && images.size() == 0 && (video == null || video.isEmpty())) {
            throw new ApiError(INVALID, "请输入内容或添加图片");
        }
        long subject = c.l("subjectId", 0);
        if (subject > 0 && seedObject("topics", "id", subject) == null) {
            throw new ApiError(INVALID, "话题不存在");
        }
        PostRec p = new PostRec();
        p.postId = store.newId();
        p.userId = me.id;
        p.subjectId = subject;
        p.created = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("postId", p.postId);
        o.addProperty("subject_id", subject);
        o.addProperty("title", clip(content, 20));
        o.addProperty("description", content);
        o.add("img", images);
        if (video != null) {
            o.addProperty("video", video);
        }
        o.addProperty("read_number", "0");
        p.json = o;
        synchronized (store) {
            store.posts.add(p);
        }
        return store.communityItem(p, actor(c, me));
    }

    private Object deletePost(Call c) {
        c.as(PostIdRequest.class);
        UserRec me = viewer(c, REQUIRED);
        PostRec p = store.post(c.l("postId", 0));
        if (p == null || p.deleted) {
            throw new ApiError(DELETED, "内容不存在或已删除");
        }
        if (p.userId != me.id) {
            throw new ApiError(NOT_YOURS, "只能删除自己的帖子");
        }
        synchronized (store) {
            p.deleted = true;
        }
        return NO_DATA;
    }

    private Object myPosts(Call c) {
        c.as(PagedRequest.class);
        UserRec me = viewer(c, REQUIRED);
        List<PostRec> list = new ArrayList<>();
        synchronized (store) {
            for (PostRec p : store.posts) {
                if (!p.deleted && p.userId == me.id && p.created <= c.snapshot()) {
                    list.add(p);
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.created, a.created));
        List<CommunityNewsItem> items = new ArrayList<>();
        for (PostRec p : list) {
            items.add(store.communityItem(p, actor(c, me)));
        }
        return counted(items, c);
    }

    private Object joinTopic(Call c, boolean on) {
        c.as(ChannelIdRequest.class);
        UserRec me = viewer(c, REQUIRED);
        long topic = c.l("cId", 0);
        if (seedObject("topics", "id", topic) == null) {
            throw new ApiError(INVALID, "话题不存在");
        }
        synchronized (store) {
            Set<Long> joined = store.joinedTopics(me.id);
            if (on) {
                joined.add(topic);
            } else {
                joined.remove(topic);
            }
        }
        return on ? "已加入" : "已退出";
    }

    // ---- activities

    private List<ActivityItem> activities(Call c, UserRec viewer, java.util.function.Predicate<JsonObject> which) {
        List<ActivityItem> list = new ArrayList<>();
        for (JsonElement e : store.arr("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (which.test(a)) {
                JsonObject o = NewsStore.strip(a);
                boolean attended = viewer != null && a.has("_attendees") && attended(a, viewer.id);
                o.addProperty("isAttend", attended ? 1 : 0);
                list.add(shape(o, ActivityItem.class));
            }
        }
        return list;
    }

    private static boolean attended(JsonObject activity, long userId) {
        for (JsonElement id : activity.getAsJsonArray("_attendees")) {
            if (id.getAsLong() == userId) {
                return true;
            }
        }
        return false;
    }

    private Object activityPage(Call c) {
        c.as(PagedRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        HeaderListResponse<ActivityItem> r = paged(new HeaderListResponse<ActivityItem>(), c);
        r.setList(slice(activities(c, viewer, a -> true), c.page()));
        if (c.page() == 1) {
            r.setHeader(activities(c, viewer, a -> a.has("_header") && a.get("_header").getAsBoolean()));
        }
        return r;
    }

    private Object activityList(Call c) {
        c.as(ChannelCidRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        long channel = c.l("cId", 0);
        HeaderListResponse<ActivityItem> r = paged(new HeaderListResponse<ActivityItem>(), c);
        r.setList(slice(activities(c, viewer, a -> NewsStore.num(a, "cId", 0) == channel), c.page()));
        return r;
    }

    private Object myActivities(Call c) {
        c.as(PagedRequest.class);
        UserRec me = viewer(c, REQUIRED);
        return counted(activities(c, me, a -> a.has("_attendees") && attended(a, me.id)), c);
    }

    private Object searchActivities(Call c) {
        c.as(KeyRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        String key = c.s("key") == null ? "" : c.s("key").trim();
        return counted(activities(c, viewer, a -> !key.isEmpty()
                && (NewsStore.str(a, "title") + NewsStore.str(a, "name") + NewsStore.str(a, "tag")).contains(key)), c);
    }

    // ---- app start, config, statistics, push, upload

    private Object splashAd(Call c) {
        c.as(LocationBody.class);
        return shape(store.obj("splashAd"), AdInfo.class);
    }

    /** Only the parts whose time differs from the one the app holds. */
    private Object homeConfig(Call c) {
        c.as(ConfigTimeRequest.class);
        JsonObject config = store.obj("homeConfig").deepCopy();
        String[][] parts = {{"navigation_bar_conf", "navigation_bar_conf_time"}, {"tab_bar_conf", "tab_bar_conf_time"}};
        for (String[] part : parts) {
            if (config.has(part[0]) && c.s(part[1]) != null && c.s(part[1]).equals(NewsStore.str(config.getAsJsonObject(part[0]), "time"))) {
                config.remove(part[0]);
            }
        }
        return shape(config, AppConfigResponse.class);
    }

    /** The weather of the nearest seeded place. */
    private Object weather(Call c) {
        c.as(GeoLocation.class);
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(c.s("latitude"));
            lng = Double.parseDouble(c.s("longitude"));
        } catch (RuntimeException e) {
            lat = Double.NaN;
            lng = Double.NaN;
        }
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : store.arr("weather")) {
            JsonObject w = e.getAsJsonObject();
            double d = Double.isNaN(lat) ? 0 : Math.pow(w.get("_lat").getAsDouble() - lat, 2) + Math.pow(w.get("_lng").getAsDouble() - lng, 2);
            if (best == null || d < bestDistance) {
                best = w;
                bestDistance = d;
            }
        }
        if (best == null) {
            throw new ApiError(NO_DATA_CODE, "no data");
        }
        return shape(best, WeatherAndTrafficInfo.class);
    }

    /** hadPopup is false the first time a device (Udid) asks. */
    private Object popup(Call c) {
        JsonObject o = store.obj("popup").deepCopy();
        o.addProperty("hadPopup", !store.firstPopup(c.udid()));
        return shape(o, PopWindowInfo.class);
    }

    /** Compares the seed's version with the DeviceInfo header's Version. */
    private Object checkUpdate(Call c) {
        JsonObject seeded = store.obj("update");
        String current = NewsStore.str(c.device, "Version");
        JsonObject o = NewsStore.strip(seeded);
        boolean newer = compareVersions(NewsStore.str(seeded, "versionName"), current) > 0;
        o.addProperty("hasUpdate", newer);
        String forceBelow = NewsStore.str(seeded, "_forceBelow");
        o.addProperty("force", newer && forceBelow != null && compareVersions(forceBelow, current) > 0
                || seeded.has("force") && seeded.get("force").getAsBoolean());
        return shape(o, UpdateInfo.class);
    }

    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b == null ? new String[0] : b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private Object registerPush(Call c) {
        c.as(PushRegistrationRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        String token = c.s("pushToken");
        if (token == null || token.isEmpty() || "0".equals(token)) {
            throw new ApiError(INVALID, "pushToken is empty");
        }
        JsonObject record = c.body.deepCopy();
        record.addProperty("userId", viewer == null ? 0 : viewer.id);
        record.addProperty("udid", c.udid());
        record.addProperty("time", System.currentTimeMillis());
        store.recordPushRegistration(record);
        return "ok";
    }

    private Object recordShare(Call c) {
        c.as(IdSourceTypeRequest.class);
        UserRec viewer = viewer(c, OPTIONAL);
        JsonObject record = c.body.deepCopy();
        record.addProperty("userId", viewer == null ? 0 : viewer.id);
        record.addProperty("udid", c.udid());
        record.addProperty("time", System.currentTimeMillis());
        store.recordShare(record);
        return "ok";
    }

    private Object videoRead(Call c) {
        store.recordVideoRead(c.query);
        return "ok";
    }

    /** count.api: a JSON array of the app's StatisticData; answered with the bare envelope (BaseResponse). */
    private Object statistics(Call c) {
        if (!c.body.has("_array")) {
            throw new ApiError(INVALID, "expected a list of events");
        }
        StatisticData[] events;
        try {
            events = gson.fromJson(c.body.get("_array"), StatisticData[].class);
        } catch (JsonSyntaxException e) {
            throw new ApiError(1001, "invalid request: " + e.getMessage());
        }
        List<StatisticData> list = new ArrayList<>();
        Collections.addAll(list, events);
        store.recordStatistics(list);
        return NO_DATA;
    }

    /** Multipart: part useWaterMark, part file (with filename). Answers the URL it is served back at. */
    private Object upload(Call c) {
        String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (m == null || !m.find()) {
            throw new ApiError(INVALID, "expected multipart/form-data");
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        boolean watermark = false;
        Upload upload = null;
        int at = indexOf(c.raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < c.raw.length && c.raw[start] == '-' && c.raw[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(c.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(c.raw, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(c.raw, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2;
            byte[] content = new byte[Math.max(0, contentEnd - headersEnd - 4)];
            System.arraycopy(c.raw, headersEnd + 4, content, 0, content.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher partType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            String partName = name.find() ? name.group(1) : "";
            if ("useWaterMark".equals(partName)) {
                watermark = new String(content, StandardCharsets.UTF_8).trim().equals("true");
            } else if (file.find()) {
                if (content.length == 0) {
                    throw new ApiError(INVALID, "empty file");
                }
                upload = store.addUpload(file.group(1), partType.find() ? partType.group(1).trim() : null, content, watermark, base);
            }
            at = next;
        }
        if (upload == null) {
            throw new ApiError(INVALID, "no file part");
        }
        UrlBody body = new UrlBody();
        body.setUrl(upload.url);
        return body;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
