// Stand-in for the seller backend (the real one can't be had): HTTP/JSON on the JDK HttpServer and
// Gson, state in memory seeded from seed.json, one route per api class (Routes), pictures and zips
// made on the fly, and the chat server (ChatServer) with the same accounts.
package sellerbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jivesoftware.smack.packet.Message;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class SellerBackend {
    static final Gson GSON = new Gson();
    /** Password of every seeded account: "123456", as the app sends it (md5, lowercase hex). */
    static final String DEFAULT_PASSWORD = md5("123456");
    /** The XMPP domain the app's chat uses (im/IMClient, im/core/MsfService). */
    static final String CHAT_DOMAIN = "chat.example";

    final JsonObject db;
    final String base;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final ChatServer chat;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private static final String MAINTENANCE_PAGE = "<html><head><meta charset=\"utf-8\"><title>系统维护</title></head>"
            + "<body>系统维护中，请稍后再试</body></html>";
    private volatile boolean maintenance;

    interface Handler {
        Object run(Req r) throws Exception;
    }

    static class Route {
        final boolean token;
        final Handler handler;

        Route(boolean token, Handler handler) {
            this.token = token;
            this.handler = handler;
        }
    }

    /** A failed call: answered with this code and errorMessage. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private SellerBackend(int port, int xmppPort) throws Exception {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        InputStream seed = SellerBackend.class.getResourceAsStream("seed.json");
        db = JsonParser.parseString(new String(readAll(seed), StandardCharsets.UTF_8)
                .replace("@BASE@", base)).getAsJsonObject();
        chat = new ChatServer(CHAT_DOMAIN, xmppPort);
        for (JsonElement a : db.getAsJsonArray("accounts")) {
            chat.account(str(a.getAsJsonObject(), "account") + "_1", str(a.getAsJsonObject(), "password"));
        }
        for (JsonElement buyer : db.getAsJsonArray("buyers")) {
            chat.account(str(buyer.getAsJsonObject(), "memberAccount") + "_0", DEFAULT_PASSWORD);
        }
        new Routes(this).register();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the backend on the port (0 = a free one) and the chat server on a free port. */
    public static SellerBackend start(int port) throws Exception {
        return start(port, 0);
    }

    public static SellerBackend start(int port, int xmppPort) throws Exception {
        return new SellerBackend(port, xmppPort);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int xmppPort() {
        return chat.port();
    }

    public void stop() {
        http.stop(0);
        chat.shutdown();
    }

    public static void main(String[] args) throws Exception {
        SellerBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090,
                args.length > 1 ? Integer.parseInt(args[1]) : 5222);
        System.out.println("seller backend on " + b.base + ", chat server (XMPP, domain " + b.chat.domain
                + ") on port " + b.xmppPort() + "; app: -Dddop.server=" + b.base + " -Dddop.im.port=" + b.xmppPort()
                + "; account " + b.find("accounts", "isMaster", "0").get("account").getAsString() + " / 123456");
    }

    // ---- for tests -------------------------------------------------------------------------

    /** The live state (seed.json as changed by the calls since). */
    public synchronized JsonObject state() {
        return db;
    }

    public synchronized JsonObject merchant() {
        return db.getAsJsonObject("merchant");
    }

    /** The item of state list {@code list} whose {@code key} is {@code value}, or null. */
    public synchronized JsonObject find(String list, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(list)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A fresh tokenId for the account, as its login would hand out. */
    public synchronized String token(String account) {
        return newToken(account);
    }

    /** The last SMS code "sent" to the phone by GetValidate. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Marks a trade (AddVirtualOrder) paid and applies what was bought; no route can do this. */
    public synchronized boolean markPaid(String tradeNo) {
        JsonObject t = find("trades", "tradeNo", tradeNo);
        if (t == null || t.get("paid").getAsBoolean()) {
            return false;
        }
        t.addProperty("paid", true);
        JsonObject m = merchant();
        // piece counts packages of buyDownloadQty downloads, as the screen prices them ("10次/￥1.00")
        m.addProperty("downloadNum", String.valueOf((int) (num(m, "downloadNum")
                + num(t, "piece") * num(state().getAsJsonObject("downloadService"), "buyDownloadQty"))));
        return true;
    }

    /** While on, every api call gets the server's HTML maintenance page (503), as a real gateway answers. */
    public void maintenance(boolean on) {
        maintenance = on;
    }

    /** The buyer (by phone) sends a text chat message to the merchant's main account. */
    public void buyerSend(String buyerPhone, String text) throws Exception {
        JsonObject buyer = buyer(buyerPhone);
        JsonObject m = merchant();
        Map<String, String> f = new LinkedHashMap<>();
        f.put("merchantNo", str(m, "merchantNo"));
        f.put("sessionType", "0");
        f.put("merchantName", str(m, "merchantName"));
        f.put("fromName", str(buyer, "nickName"));
        f.put("messageTime", Routes.now());
        f.put("memberNo", buyerPhone);
        f.put("iconUrl", str(buyer, "iconUrl"));
        f.put("goodNo", "");
        f.put("bodyType", "0");
        String merchantChat = str(find("accounts", "isMaster", "0"), "account") + "_1@" + chat.domain;
        chat.client(buyerPhone + "_0", DEFAULT_PASSWORD).sendPacket(ChatServer.message(merchantChat, text, f));
    }

    /** Bodies of the chat messages the buyer has received (waits up to 3 s while none came). */
    public List<String> buyerMessages(String buyerPhone) throws Exception {
        buyer(buyerPhone);
        chat.client(buyerPhone + "_0", DEFAULT_PASSWORD);
        List<Message> box = chat.inbox(buyerPhone + "_0");
        List<String> bodies = new ArrayList<>();
        synchronized (box) {
            if (box.isEmpty()) {
                box.wait(3000);
            }
            for (Message m : box) {
                bodies.add(m.getBody());
            }
        }
        return bodies;
    }

    private synchronized JsonObject buyer(String phone) {
        JsonObject b = find("buyers", "memberAccount", phone);
        if (b == null) {
            throw new IllegalArgumentException("no buyer " + phone);
        }
        return b;
    }

    // ---- routes and requests ---------------------------------------------------------------

    void on(String name, boolean token, Handler h) {
        routes.put(name, new Route(token, h));
    }

    String newToken(String account) {
        tokens.values().remove(account);
        String t = md5(account + System.nanoTime()).toUpperCase();
        tokens.put(t, account);
        return t;
    }

    /** One request: query, JSON, form and multipart parameters; files by part name. */
    static class Req {
        final Map<String, JsonElement> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String account;
        String message = "操作成功";

        String s(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : v;
        }

        /** A parameter the call needs. */
        String need(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) {
                throw new Fail("001", "参数" + k + "不能为空");
            }
            return v;
        }

        int i(String k, int def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        JsonArray arr(String k) {
            JsonElement e = p.get(k);
            if (e == null) {
                return new JsonArray();
            }
            return e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/") && maintenance) {
                send(ex, 503, "text/html;charset=UTF-8", MAINTENANCE_PAGE.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                String answer = call(path.substring(5), parse(ex));
                send(ex, 200, "application/json;charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pic/")) {
                send(ex, 200, "image/png", picture(path.substring(5)));
            } else if (path.startsWith("/apk/")) {
                send(ex, 200, "application/vnd.android.package-archive", zip("none"));
            } else if (path.startsWith("/zip/")) {
                if (ex.getRequestURI().getQuery() != null) {
                    counted(path.substring(5));
                }
                send(ex, 200, "application/zip", zip(path.substring(5)));
            } else if (path.endsWith(".html")) {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body>"
                        + path + "</body></html>";
                send(ex, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String call(String name, Req r) {
        JsonObject out = new JsonObject();
        Route route = routes.get(name);
        try {
            if (route == null) {
                throw new Fail("404", "接口不存在");
            }
            JsonObject v = db.getAsJsonObject("version");
            if (!name.equals("CheckVersion") && "1".equals(str(v, "enforceFlag"))
                    && r.i("versionNo", Integer.MAX_VALUE) < v.get("versionNo").getAsInt()) {
                throw new Fail("128", "当前版本过低，请升级到最新版本");
            }
            if (route.token) {
                r.account = tokens.get(r.s("tokenId", ""));
                if (r.account == null) {
                    throw new Fail("004", "登录已失效，请重新登录");
                }
            }
            Object data = route.handler.run(r);
            out.addProperty("code", "000");
            out.addProperty("errorMessage", r.message);
            if (data != null) {
                out.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            }
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("errorMessage", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out.addProperty("code", "999");
            out.addProperty("errorMessage", "系统繁忙，请稍后再试");
        }
        return out.toString();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r);
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String body = new String(readAll(in), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (body.trim().startsWith("{")) {
            String json = new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonObject() && v.getAsJsonObject().has("contents")) {
                    r.files.put(e.getKey(), Base64.getMimeDecoder().decode(v.getAsJsonObject().get("contents").getAsString()));
                } else {
                    r.p.put(e.getKey(), v);
                }
            }
        } else {
            form(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        new JsonPrimitive(URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
            }
        }
    }

    /** Splits a multipart body (held as ISO-8859-1 text, one char a byte) into params and files. */
    private static void multipart(String body, String boundary, Req r) {
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.contains("name=\"")) {
                continue;
            }
            String headers = part.substring(0, head);
            String name = headers.replaceAll("(?s).*[^e]name=\"([^\"]*)\".*", "$1");
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                r.files.put(name, content);
            } else {
                r.p.put(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // ---- pictures and zips -----------------------------------------------------------------

    /** An uploaded picture, or a small PNG in a colour taken from the name. */
    synchronized byte[] picture(String name) throws IOException {
        byte[] up = uploads.get(name);
        if (up != null) {
            return up;
        }
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** /zip/<goodsNo>_<picType>.zip: the goods' window (0) or objective (1) pictures. */
    byte[] zip(String name) throws IOException {
        String[] parts = name.replace(".zip", "").split("_");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            JsonObject g = find("goods", "goodsNo", parts[0]);
            String list = parts.length > 1 && parts[1].equals("0") ? "windowImageList" : "objectiveImageList";
            int n = 0;
            for (JsonElement e : g == null ? new JsonArray() : g.getAsJsonArray(list)) {
                String url = str(e.getAsJsonObject(), "picUrl");
                String pic = url.substring(url.lastIndexOf('/') + 1);
                zip.putNextEntry(new ZipEntry((++n) + "_" + pic));
                zip.write(picture(pic));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** A package AllCommodityPicInfo handed out counts one download and is recorded, as GetDownloadInfo does. */
    private synchronized void counted(String zip) throws Exception {
        String[] parts = zip.replace(".zip", "").split("_");
        Req r = new Req();
        JsonArray one = new JsonArray();
        one.add(Routes.obj("goodsNo", parts[0], "downLoadType", parts[1]));
        r.p.put("list", one);
        routes.get("GetDownloadInfo").handler.run(r);
    }

    // ---- small helpers ---------------------------------------------------------------------

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        String v = str(o, k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
