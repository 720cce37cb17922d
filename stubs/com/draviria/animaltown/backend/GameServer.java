package com.draviria.animaltown.backend;

import com.draviria.util.BuildEnvHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game's server: an HTTP server of the JDK on 127.0.0.1 and a free port that
 * records each request and answers success. start() points ServerConfig's URLs at it through the
 * build setting server_base_url.qa.
 */
public class GameServer {

    public static class Request {
        public final String method, path, query, body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final BlockingQueue<Request> requests = new LinkedBlockingQueue<>();

    private GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestURI().getRawQuery(), new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            byte[] answer = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    /**
     * Starts the server and makes it the game's QA server, with the base path /g18/index.php.
     */
    public static GameServer start() throws IOException {
        GameServer gameServer = new GameServer();
        System.setProperty("buildenv.build_env", "qa");
        System.setProperty("buildenv.server_base_url.qa",
                "http://127.0.0.1:" + gameServer.server.getAddress().getPort() + "/g18/index.php");
        ServerConfig.initializeServerBaseUrls(new BuildEnvHelper(), null);
        ServerConfig.updateServerUrls();
        return gameServer;
    }

    /**
     * The next request received, waiting up to the given seconds; null when none came.
     */
    public Request takeRequest(int seconds) throws InterruptedException {
        return requests.poll(seconds, TimeUnit.SECONDS);
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("buildenv.build_env");
        System.clearProperty("buildenv.server_base_url.qa");
    }
}
