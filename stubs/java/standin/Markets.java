/*
 * Stand-in for the events API's market of a position: GET /discovery/v2/markets?latlong=<lat>,<long>
 * answers the market whose centre is nearest.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Comparator;
import java.util.Map;

final class Markets extends StandInServer.Host {
    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        if (!method.equals("GET") || !path.matches("/discovery/v2/markets/?")) return false;
        String latLong = StandInServer.query(exchange).get("latlong");
        String[] parts = latLong == null ? new String[0] : latLong.split(",");
        if (parts.length != 2) {
            StandInServer.json(exchange, 400, Map.of("error", "latlong must be <latitude>,<longitude>"));
            return true;
        }
        double lat = Double.parseDouble(parts[0].trim()), lng = Double.parseDouble(parts[1].trim());
        Catalog.Market nearest = Catalog.get().markets.stream()
                .min(Comparator.comparingDouble(m -> Catalog.distanceKm(lat, lng, m.latitude, m.longitude))).get();
        StandInServer.json(exchange, 200, Map.of("market", Map.of("name", nearest.name, "id", nearest.id)));
        return true;
    }
}
