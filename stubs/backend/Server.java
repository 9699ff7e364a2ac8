// Stands in for the app's backend: a small HTTP server on 127.0.0.1 answering the app's routes from an in-memory store.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Server {
    /** The last SMS code sent to each phone, for tests and the start command. */
    private static final Map<String, String> SENT = new ConcurrentHashMap<>();

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ServerSocket images;
    private ExecutorService pool;
    private int port;

    interface Handler {
        Object run(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> vars = new java.util.HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    public Server() {
        ConfigRoutes.register(this);
        UserRoutes.register(this);
        HomeRoutes.register(this);
        JournalRoutes.register(this);
        MarketRoutes.register(this);
        TaskRoutes.register(this);
        SocialRoutes.register(this);
        NoticeRoutes.register(this);
        PetRoutes.register(this);
        StudyRoutes.register(this);
        ExamineRoutes.register(this);
    }

    void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        this.port = http.getAddress().getPort();
        return this.port;
    }

    /** Starts on a free port with its image host and points the app at them (system properties diy.api, diy.images). */
    public static Server startLocal() throws IOException {
        Server s = new Server();
        s.start(0);
        System.setProperty("diy.api", s.baseUrl());
        System.setProperty("diy.images", s.startImages(0));
        return s;
    }

    public void stop() {
        if (http != null) http.stop(0);
        try {
            if (images != null) images.close();
        } catch (IOException ignored) {
            // already closed
        }
        if (pool != null) pool.shutdownNow();
    }

    public int port() {
        return port;
    }

    /** Base URL the app's Retrofit takes, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Stands for this server's base URL in stored data; replaced when a response is written. */
    static final String BASE = "{{base}}/";

    /** {content type, bytes} of a file: by name (files/<name>), or by resource id (nn/v1/red-res/<id>, as the app loads images). */
    private Object[] file(String path) throws IOException {
        boolean res = path.matches("nn/v1/red-res/\\d+");
        if (!res && !path.startsWith("files/")) return null;
        String name = res ? Files.nameOf(this, Integer.parseInt(path.substring(14))) : path.substring(6);
        return name == null ? null : Files.get(this, name);
    }

    /**
     * Starts the image host (the addresses GlideUtils builds: files by name or resource id) on 127.0.0.1; port 0 takes
     * a free port. Its answers spell "Content-Length" as the app's downloader (Aria) looks it up in the header map,
     * which the JDK server above, writing "Content-length", does not give on this host. Returns its base URL.
     */
    public String startImages(int port) throws IOException {
        images = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!images.isClosed()) {
                try (Socket c = images.accept()) {
                    serveImage(c);
                } catch (IOException e) {
                    // a client gone, or the host stopped
                }
            }
        }, "backend-images");
        t.setDaemon(true);
        t.start();
        return "http://127.0.0.1:" + images.getLocalPort() + "/";
    }

    private void serveImage(Socket c) throws IOException {
        c.setSoTimeout(5000);
        java.io.InputStream in = c.getInputStream();
        StringBuilder head = new StringBuilder();
        for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) head.append((char) b);
        String[] line = head.toString().split(" ");
        String path = line.length < 2 ? "" : line[1].replaceAll("[?#].*", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
        Object[] f = file(path);
        byte[] body = f == null ? "not found".getBytes(StandardCharsets.UTF_8) : (byte[]) f[1];
        String status = f == null ? "404 Not Found" : "200 OK", range = "";
        // A part of the file (Range: bytes=<from>-[<to>]), as the downloader asks for one
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)\r\nRange: *bytes=(\\d+)-(\\d*)").matcher(head);
        if (f != null && m.find() && Integer.parseInt(m.group(1)) < body.length) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(m.group(2)), body.length - 1);
            status = "206 Partial Content";
            range = "\r\nContent-Range: bytes " + from + "-" + to + "/" + body.length;
            body = java.util.Arrays.copyOfRange(body, from, to + 1);
        }
        String top = "HTTP/1.1 " + status + "\r\nContent-Type: " + (f == null ? "text/plain" : f[0]) + "\r\nAccept-Ranges: bytes"
                + range + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        OutputStream out = c.getOutputStream();
        out.write(top.getBytes(StandardCharsets.US_ASCII));
        if (!line[0].equals("HEAD")) out.write(body);
        out.flush();
    }

    /** Stands for the image host's base URL in stored data; replaced when a response is written. */
    static final String FILES = "{{files}}/";

    /** URL of a file this server hands out: on the image host, whose length header the downloader reads. */
    String fileUrl(String name) {
        return FILES + "files/" + name;
    }

    /** The image host's base URL (this server's, when it runs without one). */
    private String filesUrl() {
        return images == null ? baseUrl() : "http://127.0.0.1:" + images.getLocalPort() + "/";
    }

    /** The last 6-digit code sent to a phone (null if none). */
    public static String lastSmsCode(String phone) {
        return SENT.get(phone);
    }

    static void sent(String phone, String code) {
        SENT.put(phone, code);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("files/") || path.matches("nn/v1/red-res/\\d+")) {
                Object[] f = file(path);
                if (f == null) {
                    status = 404;
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else {
                    type = (String) f[0];
                    out = (byte[]) f[1];
                }
            } else if (path.startsWith("wallpaper/") && !path.startsWith("wallpaper/oss/")) {
                // The agreement and download pages the configuration links to.
                String title = path.contains("privacy") ? "隐私协议" : path.contains("user-agreement") ? "用户协议"
                        : path.contains("submission") ? "投稿协议" : "下载";
                out = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><p>本页面由本地后端提供。</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else if (path.equals("test/sms")) {
                Req r = new Req(this, ex, path);
                String code = lastSmsCode(r.str("phone", "mobile"));
                out = (code == null ? "" : code).getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=utf-8";
            } else {
                out = api(ex, path).replace(BASE, baseUrl()).replace(FILES, filesUrl()).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = Envelope.body(Envelope.ERROR, "服务器错误", null).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out.length > 0) os.write(out);
        }
        ex.close();
    }

    private String api(HttpExchange ex, String path) throws Exception {
        String[] parts = path.split("/");
        String method = ex.getRequestMethod();
        String text;
        for (Route route : routes) {
            Map<String, String> vars = route.match(method, parts);
            if (vars == null) continue;
            Req r = new Req(this, ex, path);
            vars.forEach(r.params::putIfAbsent);
            try {
                synchronized (store) {
                    Sign.check(r);
                    Sign.openKey(r);
                    text = Envelope.ok(route.handler.run(r));
                }
            } catch (Envelope.Fail f) {
                text = Envelope.body(f.code, f.getMessage(), null);
            }
            log(method, path, text);
            return text;
        }
        text = Envelope.body(404, "接口不存在: " + path, null);
        log(method, path, text);
        return text;
    }

    private static void log(String method, String path, String text) {
        if (Boolean.getBoolean("backend.log")) {
            System.out.println("[backend] " + method + " /" + path + " -> " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
        }
    }

    /** java -cp ... backend.Server [port]  (default 8080; the image host on the next port). */
    public static void main(String[] args) throws Exception {
        Server s = new Server();
        int p = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        String images = s.startImages(p + 1);
        System.out.println("backend stand-in listening on " + s.baseUrl() + " (start the app with -Ddiy.api=" + s.baseUrl()
                + " -Ddiy.images=" + images + ")");
        Thread.currentThread().join();
    }
}
