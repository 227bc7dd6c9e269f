// Replacement server (stands in for the shop's backend, which can't be had): an HTTP server on
// 127.0.0.1 that answers by path alone (whatever host the app meant), GET or POST, with the
// parameters of the query string, a url-encoded form or a multipart form. Each area of the app
// registers its endpoints in its own *Endpoints file. Uploads are kept in a temp folder and served,
// with the files of stubs/server/files, at /files/<name>.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplacementServer {
    private static final File SEEDED_FILES = new File("stubs/server/files");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final Map<String, Integer> hits = new java.util.concurrent.ConcurrentHashMap<String, Integer>();
    private final Store store = new Store();
    private final File uploads;
    private final HttpServer http;
    private int uploadCount;

    private ReplacementServer(int port) throws IOException {
        uploads = Files.createTempDirectory("junying-uploads").toFile();
        AccountEndpoints.register(this);
        GoodsEndpoints.register(this);
        CategoryEndpoints.register(this);
        MemberEndpoints.register(this);
        WalletEndpoints.register(this);
        OrderEndpoints.register(this);
        ProductEndpoints.register(this);
        PickupEndpoints.register(this);
        PromoEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the port (0 = a free one). Requests are handled one at a time. */
    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        File[] saved = uploads.listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
        uploads.delete();
    }

    /** How many requests this path has had. */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** Registers the handler of one exact path, e.g. "/fxfront/member/login". */
    public void on(String path, Handler handler) {
        if (handlers.containsKey(path)) {
            throw new IllegalStateException("two handlers for " + path);
        }
        handlers.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            hits.merge(path, 1, Integer::sum);
            Handler handler = handlers.get(path);
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            } else if (handler == null) {
                sendJson(exchange, 404, Json.fail("no such endpoint: " + path));
                return;
            }
            Object answer;
            try {
                Map<String, String> params = new LinkedHashMap<String, String>();
                Map<String, UploadedFile> files = new HashMap<String, UploadedFile>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                } else if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                    parseMultipart(body, type, params, files);
                }
                answer = handler.handle(new Req(params, files, this));
            } catch (Exception e) {
                e.printStackTrace();
                sendJson(exchange, 500, Json.fail(String.valueOf(e)));
                return;
            }
            if (answer instanceof String) {
                String text = (String) answer;
                boolean json = text.startsWith("{") || text.startsWith("[");
                send(exchange, 200, json ? "application/json; charset=utf-8" : "text/html; charset=utf-8",
                        text.getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(exchange, 200, answer == null ? Json.ok() : answer);
            }
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(uploads, name);
        if (!file.isFile()) {
            file = new File(SEEDED_FILES, name);
        }
        if (name.isEmpty() || name.startsWith(".") || name.contains("/") || name.contains("\\") || !file.isFile()) {
            sendJson(exchange, 404, Json.fail("no such file: " + name));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (!name.isEmpty()) {
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private void parseMultipart(byte[] body, String contentType, Map<String, String> params,
            Map<String, UploadedFile> files) throws IOException {
        Matcher boundary = BOUNDARY.matcher(contentType);
        if (!boundary.find()) {
            return;
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past "--boundary\r\n"
            int next = indexOf(body, delimiter, start);
            int split = indexOf(body, headEnd, start);
            if (next < 0 || split < 0 || split > next) {
                return;
            }
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            int from = split + headEnd.length;
            int to = Math.max(from, next - 2); // before the "\r\n" ahead of the delimiter
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (name.find()) {
                if (filename.find()) {
                    String original = new File(filename.group(1).replace('\\', '/')).getName();
                    File saved = new File(uploads, (++uploadCount) + "_" + original.replaceAll("[^A-Za-z0-9._-]", "_"));
                    Files.write(saved.toPath(), Arrays.copyOfRange(body, from, to));
                    files.put(name.group(1), new UploadedFile(saved));
                } else {
                    params.put(name.group(1), new String(body, from, to - from, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] wanted, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - wanted.length; i++) {
            for (int j = 0; j < wanted.length; j++) {
                if (data[i + j] != wanted[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void sendJson(HttpExchange exchange, int status, Object answer) throws IOException {
        send(exchange, status, "application/json; charset=utf-8",
                Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
