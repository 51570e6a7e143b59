/*
 * Stand-in for the tire data server, which can't be had here. It answers DownloadTask's path with
 * an HTML page that holds, between <script type="text/json"> and </script>, the text of a JSON
 * file read anew at each request; any other path gets 404.
 *
 * Run: java stubs/server/dataserver/DataServer.java PORT FILE.json
 * then start the app with -Dcalcapp.data.url=http://127.0.0.1:PORT/application-calculator-data
 */
package dataserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DataServer {

    public static final String PATH = "/application-calculator-data";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    /**
     * Listens on this machine's loopback address; port 0 takes a free port.
     */
    public static HttpServer start(int port, Path jsonFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            int status;
            if (exchange.getRequestURI().getPath().equals(PATH)) {
                String json = new String(Files.readAllBytes(jsonFile), StandardCharsets.UTF_8);
                body = ("<!DOCTYPE html><html><head><title>Tire data</title></head><body>"
                        + "<script type=\"text/json\">" + json + "</script></body></html>").getBytes(StandardCharsets.UTF_8);
                status = 200;
            } else {
                body = "Not found".getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
