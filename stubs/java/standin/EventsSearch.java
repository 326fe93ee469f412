/*
 * Stand-in for the events API's events search: GET /discovery/v2/events with the query parameters
 * city, marketId, dmaId, latlong (+ radius, unit), startDateTime, endDateTime, classificationName,
 * keyword, attractionId, venueId, countryCode, sort (date/name, asc/desc), size and page.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

final class EventsSearch extends StandInServer.Host {
    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        // Only the parameters listed in the header are read. Others that the events API accepts,
        // such as postalCode or stateCode, are ignored here, so they narrow nothing.
        if (!method.equals("GET") || !path.matches("/discovery/v2/events/?")) return false;
        Map<String, String> q = StandInServer.query(exchange);
        Catalog catalog = Catalog.get();
        List<Catalog.Event> found = new ArrayList<>();
        for (Catalog.Event e : catalog.events) {
            if (matches(catalog, e, q)) found.add(e);
        }
        String[] sort = q.getOrDefault("sort", "date,asc").split(",");
        // Any sort key other than name falls back to start time here. The events API's relevance
        // or distance orders therefore come back sorted by date.
        Comparator<Catalog.Event> order = sort[0].equals("name")
                ? Comparator.comparing(e -> catalog.name(e).toLowerCase(Locale.ROOT))
                : Comparator.comparing(catalog::start);
        if (sort.length > 1 && sort[1].equals("desc")) order = order.reversed();
        found.sort(order);

        int size = Integer.parseInt(q.getOrDefault("size", "20"));
        int page = Integer.parseInt(q.getOrDefault("page", "0"));
        int totalPages = (found.size() + size - 1) / size;
        List<Catalog.Event> onPage = found.stream().skip((long) page * size).limit(size).collect(Collectors.toList());
        String base = Catalog.base(exchange);
        List<Object> events = new ArrayList<>();
        for (Catalog.Event e : onPage) events.add(catalog.eventJson(e, base));

        String self = exchange.getRequestURI().getPath() + "?" + pageQuery(q, page);
        Map<String, Object> links = Catalog.map("self", Catalog.map("href", self, "templated", false));
        if (page + 1 < totalPages) {
            links.put("next", Catalog.map("href", exchange.getRequestURI().getPath() + "?" + pageQuery(q, page + 1), "templated", false));
        }
        StandInServer.json(exchange, 200, Catalog.map(
                "_embedded", events.isEmpty() ? null : Catalog.map("events", events),
                "_links", links,
                "page", Catalog.map("size", size, "totalElements", found.size(), "totalPages", totalPages, "number", page)));
        return true;
    }

    private static String pageQuery(Map<String, String> q, int page) {
        return q.entrySet().stream().filter(p -> !p.getKey().equals("page") && !p.getKey().equals("apikey"))
                .map(p -> p.getKey() + "=" + p.getValue()).collect(Collectors.joining("&")) + "&page=" + page;
    }

    private static boolean matches(Catalog catalog, Catalog.Event e, Map<String, String> q) {
        Catalog.Venue venue = catalog.venue(e.venue);
        Catalog.Market market = catalog.market(venue.market);
        Instant start = catalog.start(e).toInstant();
        if (q.containsKey("city") && !market.city.equalsIgnoreCase(q.get("city"))) return false;
        if (q.containsKey("marketId") && !String.valueOf(market.id).equals(q.get("marketId"))) return false;
        if (q.containsKey("dmaId") && !market.dma.equals(q.get("dmaId"))) return false;
        // Every catalogue venue counts as US here, so any other countryCode empties the result
        // instead of matching venues in that country.
        if (q.containsKey("countryCode") && !q.get("countryCode").equalsIgnoreCase("US")) return false;
        if (q.containsKey("venueId") && !venue.id.equals(q.get("venueId"))) return false;
        if (q.containsKey("attractionId") && !e.attractions.contains(q.get("attractionId"))) return false;
        if (q.containsKey("startDateTime") && start.isBefore(instant(q.get("startDateTime")))) return false;
        if (q.containsKey("endDateTime") && start.isAfter(instant(q.get("endDateTime")))) return false;
        if (q.containsKey("latlong")) {
            String[] latLong = q.get("latlong").split(",");
            double radius = Double.parseDouble(q.getOrDefault("radius", "50"));
            double km = radius * (q.getOrDefault("unit", "miles").equals("km") ? 1 : 1.609344);
            double distance = Catalog.distanceKm(Double.parseDouble(latLong[0].trim()), Double.parseDouble(latLong[1].trim()),
                    venue.latitude, venue.longitude);
            if (distance > km) return false;
        }
        if (q.containsKey("classificationName")) {
            List<String> wanted = Arrays.asList(q.get("classificationName").toLowerCase(Locale.ROOT).split(","));
            boolean any = false;
            for (String id : e.attractions) {
                Catalog.Attraction a = catalog.attraction(id);
                for (String name : new String[]{a.segment, a.genre, a.subGenre}) {
                    if (wanted.contains(name.toLowerCase(Locale.ROOT))) any = true;
                }
            }
            if (!any) return false;
        }
        if (q.containsKey("keyword")) {
            String keyword = q.get("keyword").toLowerCase(Locale.ROOT);
            String text = (catalog.name(e) + " " + venue.name).toLowerCase(Locale.ROOT);
            if (!text.contains(keyword)) return false;
        }
        return true;
    }

    /** An ISO 8601 instant ("2024-05-01T00:00:00Z") or date ("2024-05-01", midnight UTC). */
    private static Instant instant(String value) {
        return value.length() == 10 ? LocalDate.parse(value).atStartOfDay(ZoneOffset.UTC).toInstant() : Instant.parse(value);
    }
}
