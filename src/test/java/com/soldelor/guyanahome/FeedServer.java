/*
 * Answers test requests with bodies registered through serve, from a plain HTTP listener and a TLS
 * listener that share one handler and one map. The TLS side uses the key in stubs/localhost.p12,
 * and both listeners bind the fixed local ports 80 and 443, so each instance must be stopped
 * before the next test builds another.
 */
package com.soldelor.guyanahome;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Serves given texts by HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443; all else is 404. */
class FeedServer {
    /**
     * A concurrent map because listener threads read it while the test thread may still be adding
     * bodies.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final HttpServer[] servers = new HttpServer[2];

    FeedServer() throws Exception {
        char[] password = "stubpass".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/localhost.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        servers[0] = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        servers[1] = https;
        for (HttpServer server : servers) {
            server.createContext("/", this::handle);
            server.start();
        }
    }

    /** key: "host/path?query", or "/path?query" for any host */
    FeedServer serve(String key, String body) {
        bodies.put(key, body);
        return this;
    }

    void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        String body = bodies.getOrDefault(exchange.getRequestHeaders().getFirst("Host") + path, bodies.get(path));
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer there is no body, which covers 404s and empty texts,
        // since 0 would mean a chunked body.
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
