/*
 * Stand-in for the platform server that the app talks to (the real one can't be had here).
 * A com.sun.net.httpserver server on a free loopback port; the app reaches it through the JVM's
 * proxy setting (http.proxyHost/http.proxyPort), so the app's own host names stay as written.
 * GET /pack/?pack=<url-encoded Base64 of the AES-128-ECB packet> carries one request packet
 * "{cmd}{field}{field}..."; the answer is "{cmd+1}{field}...". Commands are registered by the
 * area classes beside this one and answer from the state that earlier requests stored (memory only).
 * Files (head and room pictures, the update apk) are served from memory under their path.
 * Phone calls, SMS delivery and VIP payment are a device, a carrier and billing: the server records
 * the request and answers; SMS codes are printed to its log; VIP stays unpaid unless a test pays.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PlatformServer {

    /** The key that the AES stand-in (stubs/jni/ddp_aes.c) encrypts with. */
    static final byte[] KEY = "ddp-stand-in-key".getBytes(StandardCharsets.US_ASCII);

    /** One request: its command id and its fields, in the order the app wrote them. */
    public static final class Request {
        public final int cmd;
        public final List<String> fields;
        /** The file part of a multipart POST (HttpNetCenter UPLOAD to the pack URL), else null. */
        public byte[] file;

        Request(int cmd, List<String> fields) {
            this.cmd = cmd;
            this.fields = fields;
        }

        public String str(int i) {
            return i < fields.size() ? fields.get(i) : "";
        }

        public int num(int i) {
            String s = str(i);
            return s.isEmpty() ? 0 : Integer.parseInt(s.trim());
        }

        public long lng(int i) {
            String s = str(i);
            return s.isEmpty() ? 0 : Long.parseLong(s.trim());
        }
    }

    /** Answers one command with the response fields (the id cmd+1 is put in front). */
    public interface Command {
        List<Object> handle(Request rq);
    }

    public static final class User {
        public long id;
        public long account;
        public String tel;
        public String pwd;
        public String nickname = "";
        public int sex = 2;
        public String birthday = "";
        public String zone = "";
        public String motto = "";
        public int picCnt;
        public int level;
        public String regDt = "";
        public int freeTime;
        public String sign = "";
        public String occupation = "";
        public String selfIntro = "";
        /** Last call, epoch seconds (0: none); calls received and made. */
        public long lastChat;
        public int inTotal;
        public int outTotal;
        /** Friend id → remark. */
        public final Map<Long, String> friends = new ConcurrentHashMap<>();
        /** Contacts uploaded by 1427, tel → name, in upload order. */
        public final Map<String, String> contacts = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
        /** Set when the phone book upload (1427 type 1) has sent its last batch. */
        public boolean contactsUploaded;
        /** Voice messages left for this user and not yet listened to (file paths). */
        public final List<String> voiceMsgs = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Users who added this user as a friend, not yet listened to (user ids). */
        public final List<Long> friendAddMsgs = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Phone numbers this user invited (1231), in order. */
        public final List<String> invited = new java.util.concurrent.CopyOnWriteArrayList<>();
        /**
         * Calls the platform placed for or to this user, oldest first (FriendsCommands.recordCall):
         * {peer user id (long, 0: not a user), peer tel, direction (int, 0 in, 1 out),
         * call time "yyyy-MM-dd HH:mm:ss", duration seconds (int)}.
         */
        public final List<Object[]> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    private final HttpServer http;
    private final Map<Integer, Command> commands = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Map<String, User> usersByTel = new ConcurrentHashMap<>();
    public final Map<Long, User> usersById = new ConcurrentHashMap<>();
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();
    private long nextId = 10001;

    public PlatformServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        AccountCommands.register(this);
        FriendsCommands.register(this);
        RoomCommands.register(this);
        MoreCommands.register(this);
        OtherCommands.register(this);
    }

    /** Starts the server and points the JVM's HTTP proxy at it. */
    public PlatformServer start() {
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(int cmd, Command c) {
        commands.put(cmd, c);
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[platform] " + line);
    }

    public synchronized User newUser(String tel) {
        User u = new User();
        u.id = nextId++;
        u.account = 80000000L + u.id;
        u.tel = tel;
        u.regDt = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        usersByTel.put(tel, u);
        usersById.put(u.id, u);
        return u;
    }

    public User user(long id) {
        return usersById.get(id);
    }

    /** The user with this id and password, or null. */
    public User auth(long id, String pwd) {
        User u = usersById.get(id);
        return u != null && u.pwd != null && u.pwd.equals(pwd) ? u : null;
    }

    /** The user with this phone number and password, or null. */
    public User auth(String tel, String pwd) {
        User u = usersByTel.get(tel);
        return u != null && u.pwd != null && u.pwd.equals(pwd) ? u : null;
    }

    /** Builds "{a}{b}..." from the values. */
    public static String packet(List<Object> values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) {
            sb.append('{').append(v == null ? "" : v).append('}');
        }
        return sb.toString();
    }

    /** Splits "{a}{b}..." into its fields. */
    public static List<String> fields(String packet) {
        List<String> out = new ArrayList<>();
        int i = packet.indexOf('{');
        while (i >= 0) {
            int j = packet.indexOf('}', i + 1);
            if (j < 0) {
                break;
            }
            out.add(packet.substring(i + 1, j));
            i = packet.indexOf('{', j + 1);
        }
        return out;
    }

    static String decrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** Answers one packet; null when no command takes it. */
    public String answer(String packet) {
        return answer(packet, null);
    }

    /** Answers one packet that came with an uploaded file. */
    public String answer(String packet, byte[] file) {
        List<String> f = fields(packet);
        int cmd = Integer.parseInt(f.get(0));
        Command c = commands.get(cmd);
        if (c == null) {
            log("no command " + cmd);
            return null;
        }
        Request rq = new Request(cmd, f.subList(1, f.size()));
        rq.file = file;
        List<Object> out = new ArrayList<>();
        out.add(cmd + 1);
        out.addAll(c.handle(rq));
        String reply = packet(out);
        log(packet + " -> " + reply);
        return reply;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = null;
        try {
            if (path.startsWith("/pack/")) {
                String q = ex.getRequestURI().getRawQuery();
                String pack = q.substring(q.indexOf("pack=") + 5);
                int amp = pack.indexOf('&');
                if (amp >= 0) {
                    pack = pack.substring(0, amp);
                }
                byte[] file = "POST".equals(ex.getRequestMethod()) ? filePart(readAll(ex.getRequestBody())) : null;
                String reply = answer(decrypt(URLDecoder.decode(pack, "UTF-8")), file);
                body = reply == null ? null : reply.getBytes(StandardCharsets.UTF_8);
            } else if ("POST".equals(ex.getRequestMethod())) {
                files.put(path, readAll(ex.getRequestBody()));
                log("upload " + path);
                body = new byte[0];
            } else {
                body = files.get(path);
            }
        } catch (Exception e) {
            log("bad request " + ex.getRequestURI() + ": " + e);
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /** The content of the part named "file" of a multipart/form-data body, or null. */
    static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        if (part < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.lastIndexOf("\r\n--");
        return java.util.Arrays.copyOfRange(body, start, end);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
