// Stand-in for the app's backend server, which cannot be had: a small working server for both HTTP layers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's server on 127.0.0.1. The app reaches it as its HTTP proxy (http.proxyHost /
 * http.proxyPort), so requests arrive in absolute form for any host; they are routed by path only,
 * case-insensitively, with repeated slashes collapsed.
 *
 * <p>Start: {@code StubServer server = StubServer.start(0); ... server.port(); server.stop();}
 * The day the seed dates count from is today, or the system property stubserver.today (yyyy-MM-dd).
 *
 * <p>Adding an endpoint: write {@code static JsonObject name(Req q)} in the area's *Api class (read
 * fields with q.need / q.integer / q.str, the caller with q.student() / q.staff(), a page with
 * q.page(list); answer with J.ok(keys...) or J.data(payload, keys...); fail with
 * {@code throw ApiError.bad("...")}), and register it in that class's register():
 * {@code r.put("index/Area/name", AreaApi::name)}. A new area class is added to the constructor.
 */
public final class StubServer {
    /** The host the app's URLs use; uploaded and seeded files are served under it. */
    static final String HOST = "http://api.example/";

    private final HttpServer http;
    private final ExecutorService executor;
    final Model model;
    final Path uploadDir;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private StubServer(int port, Model model) throws IOException {
        this.model = model;
        this.uploadDir = Files.createTempDirectory("stubserver-uploads");
        LoginApi.register(this);
        StudentApi.register(this);
        TeacherApi.register(this);
        ConsultantApi.register(this);
        AdminApi.register(this);
        HeadmasterApi.register(this);
        ServiceApi.register(this);
        OldApi.register(this); // the old part (Retrofit layer), after the new layer: it shares three paths
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        this.http.createContext("/", this::serve);
        this.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        this.http.setExecutor(executor);
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with a fresh model from seed.json. */
    public static StubServer start(int port) throws IOException {
        String day = System.getProperty("stubserver.today");
        LocalDate today = day == null || day.isEmpty() ? LocalDate.now() : LocalDate.parse(day);
        Model model;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            model = Model.load(in, today);
        }
        StubServer s = new StubServer(port, model);
        s.http.start();
        System.out.println("stubserver: listening on 127.0.0.1:" + s.port() + " (today " + today + ")");
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The day the seed dates count from. */
    public LocalDate today() {
        return model.today;
    }

    /**
     * One table of the stored data as JSON (rows with the seed's snake_case keys), e.g.
     * table("leads"), for tests that check what a screen sent. Names are seed.json's keys.
     */
    public com.google.gson.JsonElement table(String name) {
        synchronized (model) {
            return Model.GSON.toJsonTree(model).getAsJsonObject().get(name);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server alone: {@code java stubserver.StubServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("stubserver: use it as HTTP proxy, e.g. curl -x 127.0.0.1:" + port + " http://api.example/index/index/version");
    }

    /** Registers an endpoint; the path is matched case-insensitively. */
    void put(String path, Handler h) {
        routes.put(Req.normalise(path), h);
    }

    // ---- request handling

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = Req.normalise(ex.getRequestURI().getRawPath());
            byte[] body = Req.readAll(ex.getRequestBody());
            if (path.startsWith("uploads/") || path.startsWith("images/") || path.startsWith("audio/")) {
                serveFile(ex, path);
                return;
            }
            Handler h = routes.get(path);
            JsonObject answer;
            int status = 200;
            if (h == null) {
                status = 404;
                answer = J.error(404, "no such endpoint: " + path);
            } else {
                Req req = new Req(this, model, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
                try {
                    synchronized (model) {
                        answer = h.handle(req);
                    }
                } catch (ApiError e) {
                    answer = J.error(e.code, e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    answer = J.error(500, String.valueOf(e));
                }
            }
            if (!answer.has("error_code")) answer.addProperty("error_code", answer.get("code").getAsInt() == 200 ? 0 : answer.get("code").getAsInt());
            System.out.println("stubserver: " + ex.getRequestMethod() + " /" + path + " -> " + answer.get("code"));
            send(ex, status, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** GET /uploads/<name> (stored uploads), /images/<name>.png and /audio/<name>.mp3 (generated placeholders). */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        if (name.contains("/") || name.contains("..")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        if (path.startsWith("images/")) {
            send(ex, 200, "image/png", Png.placeholder(name));
            return;
        }
        if (path.startsWith("audio/")) {
            send(ex, 200, "audio/mpeg", Png.silentMp3());
            return;
        }
        Path f = uploadDir.resolve(name);
        if (!Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Stores an upload and returns the URL it is served back under. */
    String store(Req.Upload file, String kind) throws IOException {
        String ext = "";
        int dot = file.filename == null ? -1 : file.filename.lastIndexOf('.');
        if (dot >= 0) ext = file.filename.substring(dot).toLowerCase().replaceAll("[^a-z0-9.]", "");
        String name = (kind == null || kind.isEmpty() ? "file" : kind.replaceAll("[^A-Za-z0-9]", "")) + "-" + System.nanoTime() + ext;
        Files.write(uploadDir.resolve(name), file.data);
        return HOST + "uploads/" + name;
    }
}
