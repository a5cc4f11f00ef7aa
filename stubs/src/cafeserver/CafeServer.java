package cafeserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the cafe's server, which is not rebuilt here: an in-memory server on 127.0.0.1 (JDK
 * HttpServer, JSON by Gson) that answers the SDK from what it sent. The API is under /api, uploads
 * under /attach and article pages under /web; the cafe and its menus are given when it starts.
 * A write to the API without an access token answers the login error.
 */
public class CafeServer implements HttpHandler {

    public final int cafeId;

    public final List<Map<String, Object>> menus = new ArrayList<Map<String, Object>>();

    public final Map<Integer, Article> articles = new LinkedHashMap<Integer, Article>();

    /** The uploaded files, by the URL they were given. */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();

    private final Set<String> keys = new HashSet<String>();

    private HttpServer server;

    private int nextId = 1;

    public static class Article {
        public int articleId;
        public int menuId;
        public int likeCount;
        public String subject;
        public List<Map<String, Object>> contents;
        public List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    }

    /** A cafe whose menus have ids 1, 2, ... in the order of their names. */
    public CafeServer(int cafeId, String... menuNames) {
        this.cafeId = cafeId;
        for (String name : menuNames) {
            menus.add(map("menuId", menus.size() + 1, "name", name));
        }
    }

    public CafeServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final Object answer;
        final byte[] bytes;
        synchronized (this) {
            answer = answer(exchange, exchange.getRequestBody().readAllBytes());
            bytes = (answer instanceof String ? (String) answer : new Gson().toJson(answer)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", (answer instanceof String ? "text/html" : "application/json")
                + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private Object answer(HttpExchange exchange, byte[] body) {
        final String method = exchange.getRequestMethod();
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        final String route = method + " " + path.replaceAll("/\\d+", "/#");
        final String[] segments = path.split("/");
        final Article article = route.contains("/articles/#") ? articles.get(Integer.parseInt(segments[4])) : null;
        if (!method.equals("GET") && path.startsWith("/api/")
                && exchange.getRequestHeaders().getFirst("Authorization") == null) {
            return map("errorCode", "LOGIN_REQUIRED", "errorMessage", "Please sign in.");
        }
        if (route.contains("/articles/#") && article == null) {
            return map("errorCode", "NOT_FOUND", "errorMessage", "No such article.");
        }
        switch (route) {
            case "GET /api/v1/cafe":
                return map("cafeId", cafeId);
            case "GET /api/v1/menus":
                return map("menus", menus);
            case "GET /api/v1/articles":
                return map("articles", articles.values().stream()
                        .filter(each -> !query.containsKey("menuId") || query.get("menuId").equals("" + each.menuId))
                        .map(each -> map("articleId", each.articleId, "subject", each.subject)).toList());
            case "POST /api/v1/articles":
            case "PUT /api/v1/articles/#": {
                final Article saved = article != null ? article : new Article();
                if (article == null) {
                    saved.articleId = nextId++;
                    articles.put(saved.articleId, saved);
                }
                saved.menuId = Integer.parseInt(query.get("menuId"));
                saved.subject = query.get("subject");
                saved.contents = new Gson().fromJson(query.get("jSonResolvedArticle"), List.class);
                return map("articleId", saved.articleId);
            }
            case "DELETE /api/v1/articles/#":
                articles.remove(article.articleId);
                return map();
            case "POST /api/v1/articles/#/likes":
                return map("likeCount", ++article.likeCount);
            case "GET /api/v1/articles/#/comments":
                return map("comments", article.comments);
            case "DELETE /api/v1/articles/#/comments/#":
                article.comments.removeIf(comment -> comment.get("id").toString().equals(segments[6]));
                return map();
            case "GET /api/v1/write/article":
                return map("menuId", menus.get(0).get("menuId"), "subject", "", "contents", new ArrayList<Object>());
            case "GET /api/v1/modify/article": {
                final Article modified = articles.get(Integer.parseInt(query.get("articleId")));
                return map("menuId", modified.menuId, "subject", modified.subject, "contents", modified.contents);
            }
            case "GET /api/v1/attach/auth":
                keys.add("key" + nextId);
                return map("key", "key" + nextId++);
            case "POST /attach/v1/AttachImage.nhn":
            case "POST /attach/v1/AttachMovie.nhn": {
                final Map<String, String> parts = parts(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                if (!keys.remove(parts.get("key"))) {
                    return map("errorCode", "BAD_KEY", "errorMessage", "The upload is not allowed.");
                }
                final String url = url() + "/files/" + nextId++;
                files.put(url, parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
                return map("url", url);
            }
            case "GET /web/v1/articles/#": {
                final StringBuilder html = new StringBuilder("<html><body><h1>" + escape(article.subject) + "</h1>");
                for (Map<String, Object> block : article.contents) {
                    html.append("text".equals(block.get("type")) ? "<p>" + escape((String) block.get("text")) + "</p>"
                            : "<p><a href=\"" + escape((String) block.get("url")) + "\">" + block.get("type") + "</a></p>");
                }
                return html.append("</body></html>").toString();
            }
            default:
                return map("errorCode", "NOT_FOUND", "errorMessage", "No such API: " + route);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        final Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parse(String query) {
        final Map<String, String> params = new HashMap<String, String>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            final String[] keyAndValue = pair.split("=", 2);
            params.put(URLDecoder.decode(keyAndValue[0], StandardCharsets.UTF_8),
                    URLDecoder.decode(keyAndValue.length > 1 ? keyAndValue[1] : "", StandardCharsets.UTF_8));
        }
        return params;
    }

    /** A multipart/form-data body's parts by name, each as ISO-8859-1 text so that bytes keep. */
    private static Map<String, String> parts(String contentType, byte[] body) {
        final Map<String, String> parts = new HashMap<String, String>();
        final String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            final int split = part.indexOf("\r\n\r\n");
            final Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split >= 0 && name.find()) {
                parts.put(name.group(1), part.substring(split + 4, part.length() - 2));
            }
        }
        return parts;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
