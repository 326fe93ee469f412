/*
 * Stand-in for the events API's inventory status: POST /inventory-status/v1/availability?events=<ids>
 * answers each event's status from the seats it has left: none, few (10 or fewer) or more; UNKNOWN for
 * an id it does not know.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class InventoryStatus extends StandInServer.Host {
    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        if (!method.equals("POST") || !path.equals("/inventory-status/v1/availability")) return false;
        List<Object> statuses = new ArrayList<>();
        for (String id : StandInServer.query(exchange).getOrDefault("events", "").split(",")) {
            if (id.isEmpty()) continue;
            Catalog.Event event = Catalog.get().event(id);
            String status;
            if (event == null) status = "UNKNOWN";
            else {
                int left = event.seats.stream().mapToInt(s -> s.count).sum();
                status = left == 0 ? "TICKETS_NOT_AVAILABLE" : left <= 10 ? "FEW_TICKETS_LEFT" : "TICKETS_AVAILABLE";
            }
            statuses.add(Map.of("eventId", id, "status", status));
        }
        StandInServer.json(exchange, 200, statuses);
        return true;
    }
}
