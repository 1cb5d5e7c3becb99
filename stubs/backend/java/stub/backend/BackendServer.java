/*
 * Stand-in for the app's backend (the real one can't be had here). One HTTP server on 127.0.0.1
 * that answers the /api/... endpoints that the app calls from its own data files
 * (stubs/backend/data), keeps what users change while it runs, serves the web pages the app opens
 * and a small HLS stream (stubs/backend/data/stream) that tickets point at, with no DRM.
 * Start: BackendServer.start(port) in a test, or `stubs/backend/run.sh [port]`.
 */
package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** One endpoint: builds the JSON answer from the request and the store. */
    public interface Api {
        JsonObject handle(Call call) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Api> exact = new HashMap<String, Api>();
    private final List<Pattern> patterns = new ArrayList<Pattern>();
    private final List<Api> patternApis = new ArrayList<Api>();

    private BackendServer(int port, Path dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(dataDir, "http://127.0.0.1:" + server.getAddress().getPort());
        AccountApi.register(this, store);
        CatalogApi.register(this, store);
        LiveApi.register(this, store);
        PlaybackApi.register(this, store);
        server.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with the data in stubs/backend/data. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, findDataDir());
    }

    public String getBaseUrl() {
        return store.baseUrl;
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(backend.getBaseUrl());
    }

    /** Registers an /api path (case-insensitive); "{x}" parts are path parameters. */
    void on(String path, Api api) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (!lower.contains("{")) {
            exact.put(lower, api);
            return;
        }
        patterns.add(Pattern.compile(Pattern.quote(lower).replaceAll("\\{[a-z]+\\}", "\\\\E([^/]+)\\\\Q")));
        patternApis.add(api);
    }

    static Path findDataDir() {
        String set = System.getProperty("tod.backend.data");
        if (set != null) {
            return Path.of(set);
        }
        Path dir = Path.of("").toAbsolutePath();
        for (; dir != null; dir = dir.getParent()) {
            Path data = dir.resolve("stubs/backend/data");
            if (Files.isDirectory(data)) {
                return data;
            }
        }
        throw new IllegalStateException("stubs/backend/data not found; set -Dtod.backend.data");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("/api/")) {
                serveApi(exchange, lower);
            } else if (lower.startsWith("/stream/")) {
                Media.serveStream(exchange, store, path);
            } else if (lower.startsWith("/img/")) {
                Media.sendFile(exchange, store.dataDir.resolve("img/poster.png"), "image/png");
            } else {
                Media.servePage(exchange, store, lower);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveApi(HttpExchange exchange, String lower) throws Exception {
        Api api = exact.get(lower);
        String[] params = new String[0];
        for (int i = 0; api == null && i < patterns.size(); i++) {
            Matcher m = patterns.get(i).matcher(lower);
            if (m.matches()) {
                api = patternApis.get(i);
                params = new String[m.groupCount()];
                // Path parameters keep their case: take them from the raw path at the same spots
                String raw = exchange.getRequestURI().getPath();
                for (int g = 0; g < params.length; g++) {
                    params[g] = raw.substring(m.start(g + 1), m.end(g + 1));
                }
            }
        }
        if (api == null) {
            send(exchange, 404, "application/json", Json.error("ERR", "Not found: " + lower, "NOT_FOUND")
                    .toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Call call = new Call(exchange, store, params);
        JsonObject answer;
        synchronized (store) {
            try {
                answer = api.handle(call);
            } catch (Call.NeedAuth e) {
                answer = AccountApi.needAuth();
            } catch (IllegalArgumentException e) {
                answer = Json.error("ERR", "Bulunamadı.", e.getMessage());
            }
        }
        call.sendJson(answer);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
