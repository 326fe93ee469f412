/*
 * Stand-in for the knowledge graph search: GET /kg/v1/entities:search?query=<text>[&limit=n] answers
 * the catalogue's attractions whose names match the query, scored by how well (the whole name, its
 * start, a part of it), with their description from stubs/data/wikipedia.json.
 */
package standin;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class KnowledgeGraph extends StandInServer.Host {
    private final Map<String, String> articles = StandInServer.GSON.fromJson(StandInServer.data("wikipedia.json"),
            new TypeToken<LinkedHashMap<String, String>>() { }.getType());

    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        if (!method.equals("GET") || !path.equals("/kg/v1/entities:search")) return false;
        Map<String, String> q = StandInServer.query(exchange);
        // Only query and limit are read. The Knowledge Graph Search API's key, ids, types,
        // languages and prefix parameters are ignored, and results come only from the catalogue's
        // attractions, not from a general entity graph.
        String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        String base = Catalog.base(exchange);
        List<Map<String, Object>> elements = new ArrayList<>();
        for (Catalog.Attraction a : Catalog.get().attractions) {
            String name = a.name.toLowerCase(Locale.ROOT);
            double score = query.isEmpty() ? 0 : name.equals(query) ? 1000 : name.startsWith(query) ? 500 : name.contains(query) ? 100 : 0;
            if (score == 0) continue;
            String article = a.wiki == null ? null : articles.get(a.wiki);
            String type = a.segment.equals("Music") ? "MusicGroup" : "Person";
            elements.add(Catalog.map("@type", "EntitySearchResult", "resultScore", score + a.sales / 1000.0,
                    "result", Catalog.map("@id", "kg:/m/" + a.id, "name", a.name, "@type", List.of(type, "Thing"),
                            "description", a.genre + " artist", "url", a.homepage,
                            "image", Catalog.map("contentUrl", base + "images/" + a.id + "_4_3_305x225.png",
                                    "url", base + "attraction/" + a.id, "license", "placeholder"),
                            "detailedDescription", article == null ? null : Catalog.map("articleBody", article.split("\n\n")[0],
                                    "url", base + "wikipedia/wiki/" + a.wiki.replace(' ', '_'), "license", "CC BY-SA 3.0"))));
        }
        elements.sort((x, y) -> Double.compare((Double) y.get("resultScore"), (Double) x.get("resultScore")));
        StandInServer.json(exchange, 200, Catalog.map(
                "@context", Catalog.map("@vocab", "http://schema.org/", "goog", "http://schema.googleapis.com/",
                        "EntitySearchResult", "goog:EntitySearchResult", "detailedDescription", "goog:detailedDescription",
                        "resultScore", "goog:resultScore", "kg", "http://g.co/kg"),
                "@type", "ItemList", "itemListElement", elements.subList(0, Math.min(limit, elements.size()))));
        return true;
    }
}
