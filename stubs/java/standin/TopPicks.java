/*
 * Stand-in for the top-picks API: GET /top-picks/v1/events/{eventId}?qty=<n> answers the event's blocks
 * of seats that have n seats left, best first, each as a pick with the offer that sells it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class TopPicks extends StandInServer.Host {
    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        if (!method.equals("GET") || !path.startsWith("/top-picks/v1/events/")) return false;
        Catalog.Event event = Catalog.get().event(path.substring("/top-picks/v1/events/".length()));
        if (event == null) {
            StandInServer.json(exchange, 404, Map.of("errors", List.of(Map.of("code", "404", "detail", "no such event"))));
            return true;
        }
        int quantity = Integer.parseInt(StandInServer.query(exchange).getOrDefault("qty", "2"));
        String base = Catalog.base(exchange);
        List<Catalog.Seats> blocks = new ArrayList<>();
        for (Catalog.Seats s : event.seats) if (s.count >= quantity) blocks.add(s);
        blocks.sort(Comparator.comparingDouble((Catalog.Seats s) -> s.quality).reversed());
        List<Object> picks = new ArrayList<>();
        List<Object> offers = new ArrayList<>();
        for (Catalog.Seats s : blocks) {
            List<String> seats = new ArrayList<>();
            for (int i = 1; i <= quantity; i++) seats.add(s.row == null ? "GA" : String.valueOf(i));
            String offerId = Catalog.offerId(event, s);
            picks.add(Catalog.map("type", "seat", "quality", s.quality, "section", s.section, "selection", "standard",
                    "row", s.row, "descriptions", List.of(s.description),
                    "area", Catalog.map("id", event.seats.indexOf(s) + 1, "name", s.area, "description", s.description),
                    "snapshotImageUrl", base + "images/seatmap_" + event.id + "_" + s.section + "_600x400.png?section=" + s.section,
                    "offers", List.of(offerId), "seats", seats));
            offers.add(Catalog.map("offerId", offerId, "ticketTypeId", Catalog.ticketTypeId(s),
                    "name", s.area, "currency", "USD", "totalPrice", s.price + s.fees,
                    "charges", List.of(Catalog.map("reason", "facility", "type", "fee", "amount", s.fees))));
        }
        StandInServer.json(exchange, 200, Map.of("picks", picks, "_embedded", Map.of("offer", offers)));
        return true;
    }
}
