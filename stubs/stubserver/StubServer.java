// Stand-in for the app's servers (token service, prayer-time and place services, lists, media files): one HTTP server on loopback.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int PORT = 8765;
    /** Files served under /files/ (images, sounds, JSON lists); relative to the project root. */
    public static final File DATA = new File(System.getProperty("stub.data", "stubs/data"));

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once per JVM; a server already listening on the port is taken as this one. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            s.createContext("/token", StubServer::token);
            s.createContext("/files/", StubServer::file);
            s.createContext("/aladhan/v1/", PlaceService::aladhan);
            s.createContext("/vakit/", PlaceService::vakit);
            s.createContext("/maps/api/place/", PlaceService::places);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (BindException e) {
            // already serving (started from another class loader of this JVM, or by the start command)
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET /token: a new API token, as the list the app reads its first element of. */
    static void token(HttpExchange ex) throws IOException {
        sendJson(ex, "[{\"token\":\"" + UUID.randomUUID() + "\"}]");
    }

    /** GET /files/...: a file under stubs/data/files. */
    static void file(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        File f = new File(DATA, path.substring(1)).getCanonicalFile();
        if (!f.getPath().startsWith(DATA.getCanonicalPath()) || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = f.getName();
        String type = name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".html") ? "text/html" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    /** The query string as a map (decoded). */
    public static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                map.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** JSON in UTF-8 with no charset named, as the app's servers send it (Volley then reads it as ISO-8859-1). */
    public static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
