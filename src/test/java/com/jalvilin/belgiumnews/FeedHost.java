/*
 * Counts each request under its HOST/PATH key before waiting on any hold, so a test can see that a
 * request has arrived while its answer is still held back. The proxy settings apply to the whole
 * process: every HttpURLConnection in the JVM goes to this server until stop() clears them. A
 * second FeedHost overwrites the port.
 */
package com.jalvilin.belgiumnews;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Test helper: an HTTP server on 127.0.0.1 set as the JVM's proxy, so the parsers' own URLs reach
 * it. A request for http://HOST/PATH gets what was put under HOST/PATH, or 404, once any hold on
 * it is released.
 */
public class FeedHost {

    private final HttpServer server;
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();

    public FeedHost() throws IOException {
        // Port 0 lets the system pick a free port, which getAddress() reads back for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            // A request sent through a proxy carries the absolute URL in its request line, which
            // is why the URI has a host; getPath() leaves the query out.
            String key = uri.getHost() + uri.getPath();
            requests.merge(key, 1, Integer::sum);
            CountDownLatch hold = holds.get(key);
            if (hold != null) {
                try {
                    // With no executor set, the server handles exchanges on one thread, so while a
                    // hold waits, every later request waits behind it.
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            byte[] body = bodies.get(key);
            if (body == null) {
                // A length of -1 sends no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Serves body for a URL given without its scheme and query, as HOST/PATH. */
    public void put(String hostAndPath, String body) {
        bodies.put(hostAndPath, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps the answers for HOST/PATH waiting until the returned latch is counted down. */
    public CountDownLatch hold(String hostAndPath) {
        CountDownLatch latch = new CountDownLatch(1);
        // The latch stays in the map, but once it is counted down await() returns at once, so the
        // hold no longer has any effect.
        holds.put(hostAndPath, latch);
        return latch;
    }

    public int requests(String hostAndPath) {
        return requests.getOrDefault(hostAndPath, 0);
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
