/*
 * Stand-in for the events API's offers of an event: GET /commerce/v2/events/{eventId}/offers answers
 * an offer for each block of the event's seats, with its area, price zone, price and fees.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class EventOffers extends StandInServer.Host {
    private static final Pattern PATH = Pattern.compile("/commerce/v2/events/([^/]+)/offers/?");

    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        Matcher m = PATH.matcher(path);
        if (!method.equals("GET") || !m.matches()) return false;
        Catalog.Event event = Catalog.get().event(m.group(1));
        if (event == null) {
            StandInServer.json(exchange, 404, Map.of("errors", List.of(Map.of("code", "404", "detail", "no such event"))));
            return true;
        }
        List<Object> offers = new ArrayList<>(), offerIds = new ArrayList<>(), areas = new ArrayList<>(), zones = new ArrayList<>();
        int rank = 0;
        for (Catalog.Seats s : event.seats) {
            String offerId = Catalog.offerId(event, s), areaId = "area-" + s.section, zoneId = "zone-" + s.section;
            String fees = String.format(Locale.ROOT, "%.2f", s.fees), value = String.format(Locale.ROOT, "%.2f", s.price);
            Map<String, Object> relationships = Catalog.map(
                    "offers", Catalog.map("data", List.of()),
                    "areas", Catalog.map("data", List.of(Catalog.map("id", areaId, "type", "areas"))),
                    "priceZones", Catalog.map("data", List.of(Catalog.map("id", zoneId, "type", "priceZones"))));
            offers.add(Catalog.map("id", offerId, "type", "offer", "relationships", relationships,
                    "attributes", Catalog.map("offerType", "standard", "name", s.area, "description", s.description,
                            "rank", rank++, "currency", "USD", "limit", Catalog.map("min", 1, "multiples", 1),
                            "prices", List.of(Catalog.map("priceZone", zoneId, "value", value,
                                    "total", String.format(Locale.ROOT, "%.2f", s.price + s.fees),
                                    "fees", List.of(Catalog.map("label", "Facility Charge", "type", "facility", "value", fees)),
                                    "taxes", List.of())))));
            offerIds.add(offerId);
            areas.add(Catalog.map("id", areaId, "type", "areas", "attributes", Catalog.map("name", s.area, "description", s.description)));
            zones.add(Catalog.map("id", zoneId, "type", "priceZones", "attributes", Catalog.map("name", s.section, "currency", "USD")));
        }
        StandInServer.json(exchange, 200, Catalog.map("offers", offers,
                "metadata", Catalog.map("type", "offers", "offerIds", offerIds),
                "_embedded", Catalog.map("areas", Catalog.map("data", areas), "priceZones", Catalog.map("data", zones),
                        "passwords", Catalog.map("data", List.of()), "attributesRefs", Catalog.map("data", List.of())),
                "prices", Catalog.map("data", List.of()),
                "limits", Catalog.map("max", 8, "maxAccessibleSeats", 2, "maxCompanionSeatsPerAccessibleSeat", 1)));
        return true;
    }
}
