/*
 * Replacement server: stands in for the app's own servers (account, feedback, upgrade, mark points,
 * favourites, POI/district search, routes, records and user layers, offline tiles, and the map
 * SDK's keyword search and reverse geocode); not the real ones. One JDK HttpServer on 127.0.0.1,
 * one handler per API interface of the app, all state in memory.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReplacementServer {
    final Store store = new Store();
    /** "METHOD /path"; a key ending in "/*" matches any path below it. */
    final Map<String, Endpoint> routes = new TreeMap<>();
    public final AccountHandler account = new AccountHandler(store);
    public final UpgradeHandler upgrade = new UpgradeHandler(store);
    public final OfflineTileHandler offline = new OfflineTileHandler(store);
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "replacement-server");
        t.setDaemon(true);
        return t;
    });

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
        account.register(routes);
        new FeedbackHandler(store).register(routes);
        upgrade.register(routes);
        new MarkPointHandler(store).register(routes);
        new FavorHandler(store).register(routes);
        new TdSearchHandler().register(routes);
        new NaviHandler(store).register(routes);
        new RecordHandler(store).register(routes);
        offline.register(routes);
        new LbsHandler().register(routes);
        routes.put("GET /files/*", this::file);
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer s = new ReplacementServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the one base URL of every API. */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        offline.shutdown();
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.flush();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        // The map SDK joins its paths to ".../service/lbs/"; the other APIs use the root.
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceFirst("^/service/lbs/", "/");
        Req r = new Req(ex, path);
        Endpoint e = routes.get(r.method + " " + path);
        for (String p = path; e == null && p.lastIndexOf('/') > 0; ) {
            p = p.substring(0, p.lastIndexOf('/'));
            e = routes.get(r.method + " " + p + "/*");
        }
        try {
            if (e == null) {
                r.reply(404, "application/json; charset=utf-8", Reply.error(404, "no such endpoint: " + r.method + " " + path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                e.serve(r);
            }
            log(r.method + " " + path + " -> " + ex.getResponseCode());
        } catch (Exception x) {
            log(r.method + " " + path + " failed: " + x);
            if (ex.getResponseCode() < 0) {
                r.reply(500, "application/json; charset=utf-8", Reply.error(500, String.valueOf(x.getMessage())).toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** GET files/{key}/{name}: avatars, photos, APKs uploaded to or published on this server. */
    private void file(Req r) throws IOException {
        String[] p = r.path.split("/");
        Store.StoredFile f = p.length > 2 ? store.files.get(p[2]) : null;
        if (f == null) {
            r.reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            r.reply(200, f.type, f.data);
        }
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }
}
