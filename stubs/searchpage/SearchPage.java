/*
 * Stand-in for the remote KTP search page: a small JDK HTTP server that looks a NIK up in a CSV
 * file (nik, nama, jenis kelamin, kelurahan, kecamatan, kabupaten/kota, provinsi, with a header
 * line) and answers GET /?nik=N with the page that ParseaHrefWeb reads.
 *
 * Run alone: java stubs/searchpage/SearchPage.java [port] [csv]
 * (defaults: 18723, the port of the app's base_url, and stubs/searchpage/ktp.csv).
 */
package searchpage;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPage {
    public static final int DEFAULT_PORT = 18723;
    public static final String DEFAULT_CSV = "stubs/searchpage/ktp.csv";
    private static final String[] LABELS = {
            "NIK", "Nama", "Jenis kelamin", "Kelurahan", "Kecamatan", "Kabupaten/Kota", "Provinsi"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path csv = Paths.get(args.length > 1 ? args[1] : DEFAULT_CSV);
        start(port, csv);
        System.out.println("Search page on http://localhost:" + port + "/?nik=...");
    }

    /**
     * Serves the records of the CSV file on localhost until the returned server is stopped.
     */
    public static HttpServer start(int port, Path csv) throws IOException {
        final Map<String, String[]> records = new HashMap<>();
        List<String> lines = Files.readAllLines(csv, StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            String[] fields = line.split(",", -1);
            if (fields.length == LABELS.length) {
                records.put(fields[0].trim(), fields);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String[] record = records.get(param(exchange.getRequestURI().getRawQuery(), "nik"));
            byte[] body = page(record).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim();
                }
            }
        }
        return null;
    }

    private static String page(String[] record) {
        StringBuilder html = new StringBuilder("<html><body>\n");
        if (record == null) {
            html.append("<div class=\"errorbox\">Data NIK tidak ditemukan</div>\n");
        } else {
            for (int i = 0; i < LABELS.length; i++) {
                html.append("<div class=\"form\"><span class=\"label\">").append(LABELS[i])
                        .append("</span><span class=\"field\">").append(escape(record[i].trim()))
                        .append("</span></div>\n");
            }
        }
        return html.append("</body></html>\n").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
