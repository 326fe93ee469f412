/*
 * Stand-in for Wikipedia's query API: GET /wikipedia/w/api.php?action=query&prop=extracts&titles=<t>
 * answers the pages of the titles (separated by |) from stubs/data/wikipedia.json, each with its
 * extract: the first paragraph only with exintro, plain text with explaintext (else in <p> tags); a
 * title it does not know is a missing page.
 */
package standin;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Wikipedia extends StandInServer.Host {
    private final Map<String, String> articles = StandInServer.GSON.fromJson(StandInServer.data("wikipedia.json"),
            new TypeToken<LinkedHashMap<String, String>>() { }.getType());

    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        if (!method.equals("GET") || !path.equals("/wikipedia/w/api.php")) return false;
        Map<String, String> q = StandInServer.query(exchange);
        if (!"query".equals(q.get("action")) || !"extracts".equals(q.get("prop"))) {
            StandInServer.json(exchange, 200, Map.of("error", Map.of("code", "badvalue", "info", "only action=query&prop=extracts")));
            return true;
        }
        List<String> titles = new ArrayList<>(articles.keySet());
        Map<String, Object> pages = new LinkedHashMap<>();
        int missing = -1;
        for (String title : q.getOrDefault("titles", "").split("\\|")) {
            String text = articles.get(title);
            if (text == null) {
                pages.put(String.valueOf(missing--), Catalog.map("ns", 0, "title", title, "missing", ""));
                continue;
            }
            if (q.containsKey("exintro")) text = text.split("\n\n")[0];
            if (!q.containsKey("explaintext")) text = "<p>" + text.replace("\n\n", "</p>\n<p>") + "</p>";
            int pageId = 1000 + titles.indexOf(title);
            pages.put(String.valueOf(pageId), Catalog.map("pageid", pageId, "ns", 0, "title", title, "extract", text));
        }
        StandInServer.json(exchange, 200, Map.of("batchcomplete", "", "query", Map.of("pages", pages)));
        return true;
    }
}
