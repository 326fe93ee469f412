/*
 * Stand-in for the top-sellers recommendations: GET /recommendations/v1/top-sellers?marketId=<id>
 * answers the attractions with events of the coming days in that market, best selling first, each with
 * those events.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class TopSellers extends StandInServer.Host {
    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        if (!method.equals("GET") || !path.equals("/recommendations/v1/top-sellers")) return false;
        int marketId = Integer.parseInt(StandInServer.query(exchange).getOrDefault("marketId", "0"));
        Catalog catalog = Catalog.get();
        String base = Catalog.base(exchange);
        Map<Catalog.Attraction, List<Object>> eventsOf = new LinkedHashMap<>();
        for (Catalog.Event e : catalog.events) {
            if (catalog.marketOf(e).id != marketId) continue;
            long utc = catalog.start(e).toInstant().toEpochMilli();
            for (String id : e.attractions) {
                eventsOf.computeIfAbsent(catalog.attraction(id), a -> new ArrayList<>()).add(Catalog.map(
                        "eventId", e.id, "tmEventId", e.legacyId, "eventUrl", catalog.eventJson(e, base).get("url"),
                        "imageUrl", base + "images/" + e.id + "_16_9_640x360.png", "eventUtc", utc,
                        "eventName", catalog.name(e), "onsaleUtc", catalog.start(e).minusDays(30).toInstant().toEpochMilli()));
            }
        }
        List<Catalog.Attraction> ranked = new ArrayList<>(eventsOf.keySet());
        ranked.sort(Comparator.comparingInt((Catalog.Attraction a) -> a.sales).reversed());
        List<Object> artists = new ArrayList<>();
        for (Catalog.Attraction a : ranked) {
            artists.add(Catalog.map("score", a.sales, "artistUrl", base + "attraction/" + a.id,
                    "artistImageUrl", base + "images/" + a.id + "_16_9_640x360.png", "legacyId", Integer.parseInt(a.legacyId),
                    "backfilled", false, "artistId", a.id, "artistName", a.name, "events", eventsOf.get(a)));
        }
        StandInServer.json(exchange, 200, Catalog.map(
                "request", Catalog.map("filter", "marketId:" + marketId, "callerIdHash", "", "recommendationsType", "topselling",
                        "backfill", false, "logtag", "shortlist"),
                "topsellingRecommendations", Catalog.map("artists", artists, "userId", "", "status", "OK", "marketId", marketId),
                "timestamp", System.currentTimeMillis(), "responseId", UUID.randomUUID().toString()));
        return true;
    }
}
