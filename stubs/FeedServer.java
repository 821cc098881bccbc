// Stand-in for the news sites and their image hosts, which can't be reached from these machines.
// A small HTTP server on 127.0.0.1 that the app reaches through the JVM's proxy setting
// (http.proxyHost / http.proxyPort), so the parsers keep their own URLs. A GET for
// http://HOST/PATH is answered with the file FOLDER/HOST/PATH (the query left out), else 404.
//
// Run: java stubs/FeedServer.java FOLDER PORT
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {

    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args[0]);
        int port = Integer.parseInt(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            Path file = folder.resolve(uri.getHost() + uri.getPath());
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            System.out.println(exchange.getResponseCode() + " " + uri);
            exchange.close();
        });
        server.start();
        System.out.println("FeedServer: " + folder + " on 127.0.0.1:" + port);
    }
}
