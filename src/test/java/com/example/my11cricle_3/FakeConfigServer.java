/*
 * Serves the ad config from a loopback HTTP server, answering each request with the body in reply
 * and recording the request body in lastRequest. Host's rule calls start before every test. The
 * server is bound once per JVM, and later calls only clear reply and lastRequest. config builds
 * the JSON body from a fixed default map plus overrides.
 */
package com.example.my11cricle_3;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** The tests' ad-config server on loopback, which config.url points at; it answers what a test sets. */
final class FakeConfigServer {
    /** The body of each answer; null answers 204 with no body. */
    static volatile String reply;
    /**
     * The most recent request body, decoded as UTF-8; null until a request arrives after start.
     */
    static volatile String lastRequest;
    private static HttpServer server;

    private FakeConfigServer() {
    }

    /**
     * Synchronized so that two callers cannot both see server as null and bind two servers.
     */
    static synchronized void start() throws IOException {
        reply = null;
        lastRequest = null;
        if (server != null) {
            return;
        }
        // Port 0 lets the system choose a free port, which is read back below to build config.url.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path is answered, so the app's requests must resolve to it from config.url.
        server.createContext("/addmob_admin/api.php", exchange -> {
            lastRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = reply == null ? null : reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // A length of -1 tells HttpServer there is no body, matching the 204; otherwise the
            // exact byte count is declared before writing.
            exchange.sendResponseHeaders(body == null ? 204 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("config.url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    /** A full config, facebook first with counter 3, with the given fields changed: name, value, name, value… */
    static String config(String... changes) {
        // LinkedHashMap keeps insertion order, so the JSON lists fields in this order, and an
        // override replaces a value in place.
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("adtype", "facebook");
        fields.put("banner_key", "admob-banner");
        fields.put("interstitial_key", "admob-interstitial");
        fields.put("native_key", "admob-native");
        fields.put("app_open_ads", "admob-app-open");
        fields.put("fb_banner", "fb-banner");
        fields.put("fb_interstitial", "fb-interstitial");
        fields.put("fb_native", "fb-native");
        // counter is an Integer, so it serialises as 3; overrides are strings, so
        // config("counter", "5") would send "5" as a JSON string.
        fields.put("counter", 3);
        fields.put("qureka", "https://example.com/play");
        fields.put("gamezop", "https://example.org/games");
        // Changes are read in pairs, and an odd count throws ArrayIndexOutOfBoundsException on the
        // last name; config("adtype", "admob") changes only adtype.
        for (int i = 0; i < changes.length; i += 2) {
            fields.put(changes[i], changes[i + 1]);
        }
        return new Gson().toJson(fields);
    }
}
