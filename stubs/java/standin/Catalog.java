/*
 * The stand-in server's catalogue (stubs/data/events.json): markets, venues, attractions and events
 * with their seats (an event's legacyId and ticket types are those of the partner API's data where it
 * sells the event), shared by the events, inventory, top-sellers, offers, top-picks, Katana and
 * knowledge-graph hosts. Events are stored with a day offset and a local time; their dates are
 * computed from today in the venue's time zone each time they are asked for.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    static final class Market {
        int id;
        String name, city, stateCode, state, dma, timezone;
        double latitude, longitude;
    }

    static final class Venue {
        String id, name, address, postalCode;
        int market;
        double latitude, longitude;
    }

    static final class Attraction {
        String id, name, segment, genre, subGenre, legacyId, homepage, facebook, instagram, instagramFollowers,
                spotify, twitter, twitterFollowers, wiki, youtube;
        int sales;
    }

    static final class Seats {
        String section, row, area, description, ticketType;
        double quality, price, fees;
        int count;
    }

    static final class Event {
        String id, legacyId, venue, time, url;
        List<String> attractions;
        int day;
        double min, max;
        List<Seats> seats;
    }

    List<Market> markets;
    List<Venue> venues;
    List<Attraction> attractions;
    List<Event> events;

    private static Catalog instance;

    static synchronized Catalog get() {
        if (instance == null) instance = StandInServer.GSON.fromJson(StandInServer.data("events.json"), Catalog.class);
        return instance;
    }

    Market market(int id) {
        return markets.stream().filter(m -> m.id == id).findFirst().orElse(null);
    }

    Venue venue(String id) {
        return venues.stream().filter(v -> v.id.equals(id)).findFirst().orElse(null);
    }

    Attraction attraction(String id) {
        return attractions.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
    }

    Event event(String id) {
        return events.stream().filter(e -> e.id.equals(id)).findFirst().orElse(null);
    }

    Market marketOf(Event event) {
        return market(venue(event.venue).market);
    }

    /** When the event starts: its day offset from today and its local time, in the venue's zone. */
    ZonedDateTime start(Event event) {
        ZoneId zone = ZoneId.of(marketOf(event).timezone);
        return LocalDate.now(zone).plusDays(event.day).atTime(LocalTime.parse(event.time)).atZone(zone);
    }

    String name(Event event) {
        List<String> names = new ArrayList<>();
        for (String id : event.attractions) names.add(attraction(id).name);
        return String.join(" with ", names);
    }

    /** The ticket type that sells the seats: the standard one unless the data names another. */
    static String ticketTypeId(Seats seats) {
        return seats.ticketType != null ? seats.ticketType : "000000000001";
    }

    static String offerId(Event event, Seats seats) {
        return event.id + "-" + seats.section;
    }

    /** This server's own base URL as the client reached it, ending in a slash. */
    static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    // ---- the events API's JSON ----

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> idName(String name) {
        // Classification ids are made from the hash of the name, so one name always gets one id;
        // the Discovery API instead gives each classification a fixed id of its own.
        return map("id", "KZ" + Integer.toHexString(name.hashCode()).toUpperCase(), "name", name);
    }

    /** Placeholder images of the item in four sizes, served by the images host. */
    static List<Object> images(String base, String id) {
        List<Object> images = new ArrayList<>();
        int[][] sizes = {{1024, 576}, {640, 360}, {640, 427}, {305, 225}};
        String[] ratios = {"16_9", "16_9", "3_2", "4_3"};
        for (int i = 0; i < sizes.length; i++) {
            String url = base + "images/" + id + "_" + ratios[i] + "_" + sizes[i][0] + "x" + sizes[i][1] + ".png";
            images.add(map("ratio", ratios[i], "url", url, "width", sizes[i][0], "height", sizes[i][1], "fallback", false));
        }
        return images;
    }

    Map<String, Object> attractionJson(Attraction a, String base) {
        String self = "/discovery/v2/attractions/" + a.id;
        return map("name", a.name, "type", "attraction", "id", a.id, "test", false, "url", base + "attraction/" + a.id,
                "locale", "en-us", "images", images(base, a.id),
                "classifications", List.of(map("primary", true, "segment", idName(a.segment), "genre", idName(a.genre),
                        "subGenre", idName(a.subGenre), "type", idName("Undefined"), "subType", idName("Undefined"))),
                "_links", map("self", map("href", self, "templated", false)), "href", self);
    }

    Map<String, Object> venueJson(Venue v, String base) {
        Market m = market(v.market);
        String self = "/discovery/v2/venues/" + v.id;
        // Every venue comes out in the United States with locale en-us, whatever its market, where
        // the Discovery API reports each venue's own country.
        return map("name", v.name, "type", "venue", "id", v.id, "test", false, "url", base + "venue/" + v.id,
                "locale", "en-us", "postalCode", v.postalCode, "timezone", m.timezone, "city", map("name", m.city),
                "state", map("name", m.state, "stateCode", m.stateCode),
                "country", map("name", "United States Of America", "countryCode", "US"),
                "address", map("line1", v.address),
                "location", map("longitude", String.valueOf(v.longitude), "latitude", String.valueOf(v.latitude)),
                "markets", List.of(map("name", m.name, "id", m.id)), "dmas", List.of(map("id", m.dma)),
                "_links", map("self", map("href", self, "templated", false)), "href", self);
    }

    Map<String, Object> eventJson(Event e, String base) {
        ZonedDateTime start = start(e);
        Attraction headliner = attraction(e.attractions.get(0));
        List<Object> attractionList = new ArrayList<>();
        for (String id : e.attractions) attractionList.add(attractionJson(attraction(id), base));
        String url = e.url != null ? e.url
                : "https://www.tickets.example/event/" + e.id + "?u=http%3A%2F%2Fwww.tickets.example%2Fevent%2F" + e.id;
        String utc = DateTimeFormatter.ISO_INSTANT.format(start.toInstant());
        // The public sale always opens 30 days before the start and closes at it, and every event
        // is on sale with a set date and time; the Discovery API reports each event's own sale
        // dates, and its status can also be offsale, cancelled, postponed or rescheduled.
        return map("name", name(e), "type", "event", "id", e.id, "test", false, "url", url, "locale", "en-us",
                "images", images(base, e.id),
                "sales", map("public", map("startDateTime", DateTimeFormatter.ISO_INSTANT.format(start.minusDays(30).toInstant()),
                        "startTBD", false, "endDateTime", utc)),
                "dates", map("start", map("localDate", start.toLocalDate().toString(), "localTime", e.time, "dateTime", utc,
                        "dateTBD", false, "dateTBA", false, "timeTBA", false, "noSpecificTime", false),
                        "timezone", marketOf(e).timezone, "status", map("code", "onsale")),
                "classifications", attractionJson(headliner, base).get("classifications"),
                "promoter", map("id", "494", "name", "Stand-in Promotions", "description", "Stand-in Promotions / NTL / USA"),
                "priceRanges", List.of(map("type", "standard", "currency", "USD", "min", e.min, "max", e.max)),
                "references", map("ticketmaster-us", e.legacyId),
                "source", map("id", "standin", "name", "stand-in"),
                "_links", map("self", map("href", "/discovery/v2/events/" + e.id, "templated", false)),
                "_embedded", map("venues", List.of(venueJson(venue(e.venue), base)), "attractions", attractionList));
    }
}
