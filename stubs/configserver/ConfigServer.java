/*
 * Stand-in for the ad-config server, which cannot be had.
 *
 * It answers POST /addmob_admin/api.php, the call of ads/ApiService.java: it reads the form
 * field "package_name" (multipart/form-data, as the app sends it, or
 * application/x-www-form-urlencoded) and sends back, as application/json with status 200,
 * the file <dir>/<package_name>.json (the AdConfig JSON of ads/AdConfig.java).
 * A package it has no file for, or a name with anything but letters, digits, dots and
 * underscores, gets 204 with no body (the app then turns ads off). Any other path: 404.
 *
 * Run:  java stubs/configserver/ConfigServer.java [port] [dir]
 *       port defaults to 8089, dir to stubs/configserver (relative to the working directory).
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {
    static final String PATH = "/addmob_admin/api.php";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/configserver");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, dir));
        server.start();
        System.out.println("Ad-config stand-in serving http://127.0.0.1:" + port + PATH + " from " + dir.toAbsolutePath());
    }

    static void handle(HttpExchange ex, Path dir) throws IOException {
        try (ex) {
            if (!ex.getRequestURI().getPath().equals(PATH) || !ex.getRequestMethod().equals("POST")) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 404");
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String name = packageName(ex.getRequestHeaders().getFirst("Content-Type"), body);
            Path file = name != null && name.matches("[A-Za-z0-9._]+") ? dir.resolve(name + ".json") : null;
            if (file == null || !Files.isRegularFile(file)) {
                System.out.println("package_name=" + name + " -> 204");
                ex.sendResponseHeaders(204, -1);
                return;
            }
            byte[] json = Files.readAllBytes(file);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, json.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(json);
            }
            System.out.println("package_name=" + name + " -> 200");
        }
    }

    /** The value of the form field package_name, or null if the body has none. */
    static String packageName(String contentType, String body) {
        contentType = contentType == null ? "" : contentType;
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (contentType.startsWith("multipart/") && b.find()) {
            for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split >= 0 && Pattern.compile("(?i)\\bname=\"?package_name\"?(;|\\s|$)").matcher(part.substring(0, split)).find()) {
                    return part.substring(split + 4).replaceAll("\r\n$", "");
                }
            }
            return null;
        }
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("package_name")) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
