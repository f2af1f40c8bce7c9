package com.lansavio.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the Lansavio API server: a small HTTPS server on 127.0.0.1 that checks the
 * requests PBRequestTask sends. It uses no Android classes, so it also runs on a plain JVM.
 * <p>
 * POST /deviceToken: 201 with a non-empty x-lansavio-appid header and a non-empty "deviceToken".
 * POST /stats: 200 with the header and "deviceToken", "type" and "pushAnalytics".
 * Otherwise 400 on those two; anything else 404.
 */
public class LansavioApiServer {
    private static final String PASSWORD = "stubpass";
    /** Matches one "key":"value" pair of a flat JSON object. */
    private static final Pattern PAIR =
            Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final String keystorePath;
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private HttpsServer server;

    /**
     * @param keystorePath PKCS12 keystore (password "stubpass") with the localhost certificate
     */
    public LansavioApiServer(String keystorePath) {
        this.keystorePath = keystorePath;
    }

    /**
     * Starts listening on 127.0.0.1.
     *
     * @param port the port, or 0 for any free port
     */
    public void start(int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * @return "https://localhost:&lt;port&gt;/"
     */
    public String url() {
        return "https://localhost:" + server.getAddress().getPort() + "/";
    }

    /**
     * @return a copy of the requests received so far, each as "METHOD /path body"
     */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<String>(received);
        }
    }

    /**
     * Stops the server at once.
     */
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String appId = ex.getRequestHeaders().getFirst("x-lansavio-appid");
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        System.out.println(method + " " + path + " x-lansavio-appid=" + appId + " " + body);
        received.add(method + " " + path + " " + body);

        Map<String, String> json = new HashMap<String, String>();
        Matcher m = PAIR.matcher(body);
        while (m.find()) {
            json.put(m.group(1), m.group(2));
        }
        boolean hasAppId = appId != null && !appId.isEmpty();

        int status;
        if ("POST".equals(method) && "/deviceToken".equals(path)) {
            String token = json.get("deviceToken");
            status = hasAppId && token != null && !token.isEmpty() ? 201 : 400;
        } else if ("POST".equals(method) && "/stats".equals(path)) {
            status = hasAppId && json.containsKey("deviceToken") && json.containsKey("type")
                    && json.containsKey("pushAnalytics") ? 200 : 400;
        } else {
            status = 404;
        }
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    /**
     * Runs the server until the process is killed.
     *
     * @param args [port (default 8443)] [keystore (default stubs/localhost.p12)]
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        String keystore = args.length > 1 ? args[1] : "stubs/localhost.p12";
        LansavioApiServer s = new LansavioApiServer(keystore);
        s.start(port);
        // The server's dispatcher thread is not a daemon, so the JVM keeps running.
        System.out.println("Lansavio API stand-in listening on " + s.url());
    }
}
