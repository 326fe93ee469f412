/*
 * Stand-in for Katana, the attractions' social links: GET /katana/attrIDs/{attractionId}.json answers,
 * in the realtime-database REST style, the attraction's home page and its ids on each network, or null
 * for an attraction it does not know.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class Katana extends StandInServer.Host {
    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        if (!method.equals("GET") || !path.startsWith("/katana/attrIDs/") || !path.endsWith(".json")) return false;
        String id = path.substring("/katana/attrIDs/".length(), path.length() - ".json".length());
        Catalog.Attraction a = Catalog.get().attraction(id);
        if (a == null) {
            StandInServer.json(exchange, 200, "null");
            return true;
        }
        StandInServer.json(exchange, 200, Catalog.map("name", a.name, "legacyId", a.legacyId, "homepage", a.homepage,
                "facebook", a.facebook == null ? null : Map.of("id", a.facebook),
                "instagram", a.instagram == null ? null : Map.of("id", a.instagram, "followers", a.instagramFollowers),
                "spotify", a.spotify == null ? null : Map.of("id", a.spotify),
                "twitter", a.twitter == null ? null : Map.of("id", a.twitter, "followers", a.twitterFollowers),
                "wiki", a.wiki == null ? null : Map.of("id", a.wiki),
                "youtube", a.youtube == null ? null : Map.of("id", a.youtube)));
        return true;
    }
}
