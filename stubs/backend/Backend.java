// Stand-in for the app's backend servers (host service, not the backend's logic): answers with JSON files from a data folder.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * The backend stand-in: HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 (the JDK's com.sun.net.httpserver). The JVM
 * maps every host name of the app to 127.0.0.1 (-Djdk.net.hosts.file) and trusts the self-signed certificate
 * (-Djavax.net.ssl.trustStore), so the app's URLs reach it unchanged.
 *
 * <p>Data layout: a request for {@code http(s)://HOST/PATH} is answered with the first file found of
 * <ol>
 * <li>{@code <folder>/HOST/PATH.json}</li>
 * <li>{@code <folder>/HOST/PATH} (a file as it is, e.g. an image)</li>
 * <li>{@code <folder>/PATH.json}</li>
 * <li>{@code <folder>/PATH}</li>
 * </ol>
 * e.g. {@code http://www.app.example/app/homePage/getPageV16} → {@code <folder>/app/homePage/getPageV16.json}, or
 * {@code <folder>/www.app.example/app/homePage/getPageV16.json} where one host must answer differently from the others.
 * A path with an extension keeps it: {@code http://www.appserver.example/html/config/list.html} →
 * {@code <folder>/html/config/list.html.json}.
 * HOST is the lower-case host name without port; PATH is the decoded path as sent (case kept, no query). Status 200 with
 * the file's bytes ({@code application/json; charset=utf-8} for .json files), else 404 (and a line on System.err naming
 * the files looked for). GET, POST and the rest are answered alike.
 *
 * <p>Every request is recorded before it is answered: method, scheme, host, path and its parameters (query string and
 * url-encoded or multipart form body, decoded; a file part gives its file name; a repeated name keeps its last value).
 *
 * <p>Robolectric loads this class anew in each sandbox, so the running servers and the records are kept in JDK objects
 * stored in {@link System#getProperties()}: a server started in one sandbox is seen, stopped and read from any other.
 * The key store is {@code -Dbackend.keystore} (default {@code target/stand-in.p12}, made by the build), its password
 * {@code -Dbackend.storepass} (default {@code changeit}).
 */
public class Backend implements HttpHandler {

    /** One request as the stand-in got it. */
    public static class Request {
        public final String method;
        public final String scheme;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        /** The body when it is neither url-encoded nor multipart form data, else "". */
        public final String body;

        Request(Map<String, Object> r) {
            method = (String) r.get("method");
            scheme = (String) r.get("scheme");
            host = (String) r.get("host");
            path = (String) r.get("path");
            @SuppressWarnings("unchecked")
            Map<String, String> p = (Map<String, String>) r.get("params");
            params = Collections.unmodifiableMap(new LinkedHashMap<>(p));
            body = (String) r.get("body");
        }

        public String param(String name) {
            return params.get(name);
        }

        @Override
        public String toString() {
            return method + " " + scheme + "://" + host + path + " " + params;
        }
    }

    private static final String STATE = "backend.Backend.state";
    private static final int HTTP_PORT = 80;
    private static final int HTTPS_PORT = 443;

    private final File folder;

    private Backend(File folder) {
        this.folder = folder;
    }

    /** Stops a running stand-in, then serves {@code dataFolder} on both ports; a busy port is retried for 5 seconds. */
    public static synchronized void start(File dataFolder) throws IOException {
        stop();
        Map<String, Object> state = state();
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend stand-in");
            t.setDaemon(true);
            return t;
        });
        state.put("executor", executor);
        Backend handler = new Backend(dataFolder.getAbsoluteFile());

        HttpServer http = bind(HttpServer.create(), HTTP_PORT);
        http.createContext("/", handler);
        http.setExecutor(executor);
        servers(state).add(http);
        http.start();

        HttpsServer https = bind(HttpsServer.create(), HTTPS_PORT);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", handler);
        https.setExecutor(executor);
        servers(state).add(https);
        https.start();
    }

    /** Stops the running stand-in, if any (the records stay). */
    public static synchronized void stop() {
        Map<String, Object> state = state();
        List<HttpServer> servers = servers(state);
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        ExecutorService executor = (ExecutorService) state.remove("executor");
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /** The requests got so far, oldest first. */
    public static List<Request> requests() {
        List<Map<String, Object>> records = records();
        List<Request> result = new ArrayList<>();
        synchronized (records) {
            for (Map<String, Object> r : records) {
                result.add(new Request(r));
            }
        }
        return result;
    }

    /** The requests got so far for the path, oldest first. */
    public static List<Request> requests(String path) {
        List<Request> result = new ArrayList<>();
        for (Request r : requests()) {
            if (r.path.equals(path)) {
                result.add(r);
            }
        }
        return result;
    }

    /** Forgets the requests got so far. */
    public static void clear() {
        records().clear();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        synchronized (System.getProperties()) {
            Map<String, Object> state = (Map<String, Object>) System.getProperties().get(STATE);
            if (state == null) {
                state = Collections.synchronizedMap(new HashMap<>());
                state.put("servers", Collections.synchronizedList(new ArrayList<HttpServer>()));
                state.put("records", Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
                System.getProperties().put(STATE, state);
            }
            return state;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<HttpServer> servers(Map<String, Object> state) {
        return (List<HttpServer>) state.get("servers");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records() {
        return (List<Map<String, Object>>) state().get("records");
    }

    private static <S extends HttpServer> S bind(S server, int port) throws IOException {
        // counted, not timed: Robolectric fakes System.currentTimeMillis and nanoTime in this class
        for (int i = 0; ; i++) {
            try {
                server.bind(new InetSocketAddress("127.0.0.1", port), 50);
                return server;
            } catch (BindException e) {
                if (i == 50) {
                    throw new BindException("backend stand-in: port " + port + " stays busy: " + e.getMessage());
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /**
     * The server's TLS is the JDK's. Under Robolectric, Conscrypt is the first security provider, and the JDK's TLS
     * classes fail for the whole JVM if they first set themselves up then; so the context, an engine and a first
     * handshake message are made while Conscrypt is out of the provider list.
     */
    private static SSLContext sslContext() throws IOException {
        File keystore = new File(System.getProperty("backend.keystore", "target/stand-in.p12"));
        char[] password = System.getProperty("backend.storepass", "changeit").toCharArray();
        Provider[] providers = Security.getProviders();
        Provider conscrypt = null;
        int position = 0;
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getClass().getName().startsWith("org.conscrypt.")) {
                conscrypt = providers[i];
                position = i + 1;
                Security.removeProvider(conscrypt.getName());
                break;
            }
        }
        try (InputStream in = new FileInputStream(keystore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            SSLEngine engine = context.createSSLEngine("localhost", HTTPS_PORT);
            engine.setUseClientMode(true);
            engine.beginHandshake();
            engine.wrap(ByteBuffer.allocate(0), ByteBuffer.allocate(engine.getSession().getPacketBufferSize()));
            return context;
        } catch (IOException e) {
            throw new IOException("backend stand-in: key store " + keystore.getAbsolutePath() + ": " + e.getMessage(), e);
        } catch (Exception e) {
            throw new IOException("backend stand-in: TLS set-up failed: " + e, e);
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, position);
            }
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String text = "";
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1), params);
            } else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(type, body, params);
            } else {
                text = new String(body, StandardCharsets.UTF_8);
            }
            Map<String, Object> record = new HashMap<>();
            record.put("method", exchange.getRequestMethod());
            record.put("scheme", exchange instanceof HttpsExchange ? "https" : "http");
            record.put("host", host);
            record.put("path", path);
            record.put("params", params);
            record.put("body", text);
            records().add(record);

            File file = find(host, path);
            if (file == null) {
                System.err.println("backend stand-in: 404 for " + record.get("scheme") + "://" + host + path
                        + " (no " + new File(new File(folder, host), path) + ".json nor " + new File(folder, path) + ".json)");
                respond(exchange, 404, "text/plain; charset=utf-8", ("no stand-in data for " + host + path).getBytes(StandardCharsets.UTF_8));
            } else {
                String name = file.getName();
                String contentType = name.endsWith(".json") ? "application/json; charset=utf-8" : URLConnection.guessContentTypeFromName(name);
                respond(exchange, 200, contentType == null ? "application/octet-stream" : contentType, Files.readAllBytes(file.toPath()));
            }
        } finally {
            exchange.close();
        }
    }

    private File find(String host, String path) {
        if (path == null || path.isEmpty() || path.endsWith("/") || path.contains("\\")
                || ("/" + path + "/").contains("/../") || host.isEmpty() || host.startsWith(".")) {
            return null;
        }
        File[] candidates = {
                new File(new File(folder, host), path + ".json"), new File(new File(folder, host), path),
                new File(folder, path + ".json"), new File(folder, path)};
        for (File candidate : candidates) {
            if (candidate.isFile()) {
                return candidate;
            }
        }
        return null;
    }

    private static void respond(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    /** Text parts give their UTF-8 value, file parts their file name. */
    private static void parseMultipart(String type, byte[] body, Map<String, String> params) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the part bodies can be cut out and decoded as UTF-8 afterwards
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            String key = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            params.put(key, file.find()
                    ? new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
