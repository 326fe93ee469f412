/*
 * Stand-in for the partner ticketing API that the checkout SDK calls (com.dranotix.partner.PartnerApi and
 * PollApi, paths under /partners/v1/). It answers from stubs/data/partner.json and from the requests:
 * seats are reserved from each event's seat map and go back on delete or when the hold runs out; prices,
 * fees, tax and delivery make the cart's totals; card numbers and CVVs come encrypted with the RSA key
 * pair made at start (the certificate is served to the SDK) and are decrypted and checked here; a commit
 * becomes an order. An event the data does not name takes its seats, ticket types, prices and fees from the
 * catalogue's event of that legacy id (stubs/data/events.json, as its top picks offer them) and the rest from
 * "default_event"; an id that the catalogue lacks too gets "default_event" whole.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

final class PartnerApi extends StandInServer.Host {
    // error codes of the partner API's error body
    static final int NO_INVENTORY = 20052, INVALID_CVV = 20152, PAYMENT_REJECTED = 20122;
    static final int NOT_FOUND = 20040, INVALID_REQUEST = 20050, NOT_SIGNED_IN = 20001;

    private static final Pattern EVENT = Pattern.compile("/partners/v1/events/([^/]+)(/cart(/shipping|/payment)?)?");
    private static final Pattern ORDER = Pattern.compile("/partners/v1/orders/([^/]+)");

    // ---- the data file ----
    static final class Data {
        int hold_time, poll_wait, commit_wait;
        double processing_fee;
        Map<String, Event> events;
        Event default_event;
        List<Shipping> shipping_options;
        Map<String, List<JsonObject>> members;
        List<String> declined_cards;
    }

    static final class Event {
        boolean api_transactable;
        Captcha captcha;
        String currency_code;
        double tax_rate;
        List<Section> sections;
        List<TicketType> ticket_types;
        List<String> shipping;
    }

    static final class Captcha {
        boolean required;
        int type;
        String site_key;
    }

    static final class Section {
        int area_id;
        String area, section;
        Map<String, Integer> rows;
    }

    static final class TicketType {
        String id, description;
        double facility_fee, service_fee;
        Map<String, Double> prices;
    }

    static final class Shipping {
        String id, carrier, service_level, eta;
        @com.google.gson.annotations.SerializedName("short") String shortText;
        @com.google.gson.annotations.SerializedName("long") String longText;
        double fee;
    }

    /** A reservation: one ticket type, a block of seats in one row, then delivery and payment. */
    static final class Cart {
        String id, eventId;
        Event event;
        TicketType type;
        Section section;
        String row;
        int first, quantity;
        long expiresAt;
        Shipping shipping;
        double paid;
        String card;
    }

    /** An answer that a poll gives once it is due. */
    static final class Pending {
        long due;
        int status;
        Object body;
    }

    private final Data data;
    private final KeyPair keys;
    private final String certId, certificate;
    private final Map<String, Cart> carts = new HashMap<>();
    private final Map<String, Set<String>> taken = new HashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    private int orderCount;

    PartnerApi() {
        data = new Gson().fromJson(StandInServer.data("partner.json"), Data.class);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
            byte[] der = selfSignedCertificate(keys);
            certificate = Base64.getEncoder().encodeToString(der);
            certId = String.format("%032x", new BigInteger(1, java.security.MessageDigest.getInstance("SHA-256").digest(der))).substring(0, 32);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    synchronized boolean route(HttpExchange exchange, String method, String path) throws IOException {
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1); // PollApi's @GET("/") adds one
        releaseExpired();
        Map<String, String> query = StandInServer.query(exchange);
        Matcher order = ORDER.matcher(path);
        if (method.equals("GET") && order.matches()) {
            redemptionPage(exchange, order.group(1));
            return true;
        }
        switch (method + " " + path) {
            case "GET /partners/v1/certificate":
                StandInServer.json(exchange, 200, Map.of("certificate", Map.of("id", certId, "value", certificate)));
                return true;
            case "GET /partners/v1/captcha": {
                Captcha captcha = event(query.get("event_id")).captcha;
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("captcha_required", captcha.required);
                if (captcha.required) answer.put("captcha_details", Map.of("type", captcha.type, "site_key", captcha.site_key));
                StandInServer.json(exchange, 200, answer);
                return true;
            }
            case "GET /partners/v1/poll":
                poll(exchange, query.get("id"));
                return true;
            case "GET /partners/v1/member/billing":
                billing(exchange, query.get("cart_id"));
                return true;
            default:
                break;
        }
        Matcher m = EVENT.matcher(path);
        if (!m.matches()) return false;
        String eventId = m.group(1);
        String part = m.group(2) == null ? "" : m.group(3) == null ? "cart" : m.group(3).substring(1);
        JsonObject body = method.equals("POST") || method.equals("PUT")
                ? StandInServer.GSON.fromJson(StandInServer.body(exchange), JsonObject.class) : null;
        switch (method + " " + part) {
            case "GET ":
                StandInServer.json(exchange, 200, Map.of("api_transactable", event(eventId).api_transactable));
                return true;
            case "POST cart":
                createCart(exchange, eventId, body);
                return true;
            case "DELETE cart":
                deleteCart(exchange, query.get("cart_id"));
                return true;
            case "PUT cart":
                commit(exchange, eventId, body);
                return true;
            case "GET shipping":
                shippingOptions(exchange, eventId, query.get("cart_id"));
                return true;
            case "PUT shipping":
                setShipping(exchange, eventId, query.get("cart_id"), body);
                return true;
            case "PUT payment":
                payment(exchange, eventId, body);
                return true;
            default:
                return false;
        }
    }

    // ---- cart ----

    private void createCart(HttpExchange exchange, String eventId, JsonObject body) throws IOException {
        JsonObject reserve = body == null ? null : body.getAsJsonObject("reserve");
        // The request carries a list of tickets, but only its first entry is reserved here;
        // further ticket types in the same request get no seats.
        JsonObject ticket = reserve == null || !reserve.has("tickets") || reserve.getAsJsonArray("tickets").size() == 0
                ? null : reserve.getAsJsonArray("tickets").get(0).getAsJsonObject();
        if (ticket == null || ticket.get("quantity").getAsInt() < 1) {
            error(exchange, 400, INVALID_REQUEST, "A reserve request needs a ticket type and a quantity");
            return;
        }
        Event event = event(eventId);
        TicketType type = null;
        // a catalogue event has a ticket type for each block: the one that prices the asked section
        for (TicketType t : event.ticket_types) {
            if (t.id.equals(string(ticket, "id")) && (type == null || t.prices.containsKey(string(reserve, "section")))) type = t;
        }
        if (type == null) {
            error(exchange, 400, INVALID_REQUEST, "Unknown ticket type " + string(ticket, "id"));
            return;
        }
        // No captcha answer is read before reserving, so a reserve succeeds even for an event
        // whose captcha.required is true, which the captcha endpoint above still reports.
        Cart cart = reserve(eventId, event, type, ticket.get("quantity").getAsInt(), string(reserve, "section"), string(reserve, "row"));
        int status = cart == null ? 400 : 200;
        Object answer = cart == null ? errorBody(400, NO_INVENTORY, "Not enough seats of this ticket type are available")
                : Map.of("cart_id", cart.id, "cart", cartJson(cart));
        if (forced(exchange)) {
            // the reservation is done, its answer waits for the poll
            StandInServer.json(exchange, 200, defer(exchange, data.poll_wait, status, answer));
        } else {
            StandInServer.json(exchange, status, answer);
        }
    }

    /** The best free block of seats (sections and rows in data order, lowest seat first), or null. */
    private Cart reserve(String eventId, Event event, TicketType type, int quantity, String section, String row) {
        Set<String> held = taken.computeIfAbsent(eventId, k -> new HashSet<>());
        for (Section s : event.sections) {
            if (!type.prices.containsKey(s.section) || !(section == null || section.isEmpty() || section.equals(s.section))) continue;
            for (Map.Entry<String, Integer> r : s.rows.entrySet()) {
                if (row != null && !row.isEmpty() && !row.equals(r.getKey())) continue;
                for (int first = 1; first + quantity - 1 <= r.getValue(); first++) {
                    int free = 0;
                    while (free < quantity && !held.contains(seat(s, r.getKey(), first + free))) free++;
                    if (free < quantity) continue;
                    Cart cart = new Cart();
                    cart.id = UUID.randomUUID().toString().replace("-", "");
                    cart.eventId = eventId;
                    cart.event = event;
                    cart.type = type;
                    cart.section = s;
                    cart.row = r.getKey();
                    cart.first = first;
                    cart.quantity = quantity;
                    cart.expiresAt = System.currentTimeMillis() + data.hold_time * 1000L;
                    for (int i = 0; i < quantity; i++) held.add(seat(s, cart.row, first + i));
                    carts.put(cart.id, cart);
                    return cart;
                }
            }
        }
        return null;
    }

    private static String seat(Section s, String row, int number) {
        return s.section + "/" + row + "/" + number;
    }

    private void release(Cart cart) {
        carts.remove(cart.id);
        Set<String> held = taken.get(cart.eventId);
        for (int i = 0; i < cart.quantity; i++) held.remove(seat(cart.section, cart.row, cart.first + i));
    }

    private void releaseExpired() {
        long now = System.currentTimeMillis();
        for (Cart cart : new ArrayList<>(carts.values())) {
            if (cart.expiresAt <= now) release(cart);
        }
    }

    private void deleteCart(HttpExchange exchange, String cartId) throws IOException {
        Cart cart = cartId == null ? null : carts.get(cartId);
        if (cart == null) {
            error(exchange, 404, NOT_FOUND, "No cart " + cartId);
            return;
        }
        release(cart);
        StandInServer.send(exchange, 204, null, new byte[0]);
    }

    /** The cart's current totals; amounts are rounded to cents. */
    private Map<String, Object> cartJson(Cart cart) {
        TicketType type = cart.type;
        int q = cart.quantity;
        double face = type.prices.get(cart.section.section);
        double tax = round(face * cart.event.tax_rate);
        double ticketFees = round((type.facility_fee + type.service_fee) * q);
        double delivery = cart.shipping == null ? 0 : cart.shipping.fee;
        String currency = cart.event.currency_code;

        List<Object> charges = List.of(
                charge("face_value", face, q, tax), charge("facility", type.facility_fee, q, 0), charge("service", type.service_fee, q, 0));
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("type", "ticket");
        ticket.put("areas", List.of(Map.of("id", cart.section.area_id, "description", cart.section.area)));
        ticket.put("event_id", cart.eventId);
        ticket.put("num_seats", q);
        ticket.put("row", cart.row);
        ticket.put("section", cart.section.section);
        ticket.put("start_seat_number", String.valueOf(cart.first));
        ticket.put("end_seat_number", String.valueOf(cart.first + q - 1));
        ticket.put("tickets", List.of(Map.of("id", type.id, "quantity", q, "description", type.description, "charges", charges)));
        ticket.put("totals", totals(currency, round(face * q), ticketFees, 0, round(tax * q), 0));

        Map<String, Object> processing = new LinkedHashMap<>();
        processing.put("type", "processing");
        processing.put("event_id", cart.eventId);
        processing.put("totals", totals(currency, 0, data.processing_fee, delivery, 0, 0));

        Map<String, Object> json = new LinkedHashMap<>();
        json.put("hold_time", (int) Math.max(0, (cart.expiresAt - System.currentTimeMillis()) / 1000));
        json.put("items", List.of(ticket, processing));
        json.put("totals", totals(currency, round(face * q), round(ticketFees + data.processing_fee), delivery, round(tax * q), cart.paid));
        return json;
    }

    private static Map<String, Object> charge(String type, double price, int quantity, double tax) {
        return Map.of("type", type, "price", price, "quantity", quantity, "tax", tax);
    }

    private static Map<String, Object> totals(String currency, double merchandise, double fee, double delivery, double tax, double paid) {
        double grand = round(merchandise + fee + delivery + tax);
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("currency_code", currency);
        totals.put("merchandise", merchandise);
        totals.put("fee", fee);
        totals.put("delivery", delivery);
        totals.put("tax", tax);
        totals.put("upsell", 0.0);
        totals.put("grand", grand);
        totals.put("unpaid", round(Math.max(0, grand - paid)));
        return totals;
    }

    private double grand(Cart cart) {
        @SuppressWarnings("unchecked")
        Map<String, Object> totals = (Map<String, Object>) cartJson(cart).get("totals");
        return (Double) totals.get("grand");
    }

    // ---- delivery ----

    private void shippingOptions(HttpExchange exchange, String eventId, String cartId) throws IOException {
        Cart cart = cart(exchange, eventId, cartId);
        if (cart == null) return;
        List<Object> options = new ArrayList<>();
        for (String id : cart.event.shipping) {
            Shipping s = shipping(id);
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("id", s.id);
            option.put("carrier", s.carrier);
            option.put("service_level", s.service_level);
            option.put("description", Map.of("eta", s.eta, "long", s.longText, "short", s.shortText));
            option.put("totals", Map.of("currency_code", cart.event.currency_code, "fee", s.fee, "grand", s.fee,
                    "merchandise", 0.0, "tax", 0.0, "unpaid", s.fee));
            options.add(option);
        }
        StandInServer.json(exchange, 200, Map.of("shipping_options", options));
    }

    private void setShipping(HttpExchange exchange, String eventId, String cartId, JsonObject body) throws IOException {
        Cart cart = cart(exchange, eventId, cartId);
        if (cart == null) return;
        String id = body == null ? null : string(body, "shipping_id");
        if (id == null || !cart.event.shipping.contains(id)) {
            error(exchange, 400, INVALID_REQUEST, "This event offers no delivery " + id);
            return;
        }
        cart.shipping = shipping(id);
        cart.expiresAt = System.currentTimeMillis() + data.hold_time * 1000L;
        StandInServer.json(exchange, 200, Map.of("cart", cartJson(cart)));
    }

    private Shipping shipping(String id) {
        for (Shipping s : data.shipping_options) if (s.id.equals(id)) return s;
        throw new IllegalStateException("partner.json names no delivery " + id);
    }

    // ---- payment ----

    private void billing(HttpExchange exchange, String cartId) throws IOException {
        // The Authorization header's value is looked up as it stands among partner.json's members.
        // No sign-in token is verified, unlike the partner API.
        List<JsonObject> methods = data.members.get(exchange.getRequestHeaders().getFirst("Authorization"));
        if (methods == null) {
            error(exchange, 401, NOT_SIGNED_IN, "Sign in to use stored payment methods");
            return;
        }
        if (cartId == null || !carts.containsKey(cartId)) {
            error(exchange, 404, NOT_FOUND, "No cart " + cartId);
            return;
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject stored : methods) {
            JsonObject shown = stored.deepCopy();
            shown.remove("cvv");
            JsonObject card = shown.getAsJsonObject("card");
            YearMonth expiry = expiry(card.remove("expires_in_months").getAsInt());
            card.addProperty("expire_month", expiry.getMonthValue());
            card.addProperty("expire_year", expiry.getYear());
            list.add(shown);
        }
        StandInServer.json(exchange, 200, Map.of("data", list));
    }

    private static YearMonth expiry(int monthsFromNow) {
        return YearMonth.now().plusMonths(monthsFromNow);
    }

    private void payment(HttpExchange exchange, String eventId, JsonObject body) throws IOException {
        Cart cart = cart(exchange, eventId, body == null ? null : string(body, "cart_id"));
        if (cart == null) return;
        JsonObject payment = body.getAsJsonObject("payment");
        JsonObject card = payment == null ? null : payment.getAsJsonObject("card");
        if (card == null) {
            error(exchange, 400, PAYMENT_REJECTED, "No card");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(string(payment, "amount"));
        } catch (RuntimeException e) {
            error(exchange, 400, PAYMENT_REJECTED, "Unreadable amount " + string(payment, "amount"));
            return;
        }
        if (Math.abs(amount - grand(cart)) > 0.005) {
            error(exchange, 400, PAYMENT_REJECTED, "The amount " + amount + " is not the cart's total " + grand(cart));
            return;
        }
        if (!certId.equals(string(card, "encryption_key"))) {
            error(exchange, 400, PAYMENT_REJECTED, "Unknown encryption key");
            return;
        }
        String cvv = decrypt(string(card, "cin"));
        String rejected;
        String described;
        if (body.has("billing_method")) {
            List<JsonObject> methods = data.members.get(exchange.getRequestHeaders().getFirst("Authorization"));
            JsonObject stored = null;
            String id = string(body.getAsJsonObject("billing_method"), "id");
            if (methods != null) for (JsonObject m : methods) if (m.get("id").getAsString().equals(id)) stored = m;
            if (stored == null) {
                error(exchange, 400, PAYMENT_REJECTED, "No stored payment method " + id + " for this member");
                return;
            }
            // a card on file needs no CVV; one that is given must match
            if (cvv == null || (!cvv.isEmpty() && !cvv.equals(stored.get("cvv").getAsString()))) {
                error(exchange, 400, INVALID_CVV, "The security code does not match");
                return;
            }
            JsonObject storedCard = stored.getAsJsonObject("card");
            rejected = expiry(storedCard.get("expires_in_months").getAsInt()).isBefore(YearMonth.now()) ? "The card has expired" : null;
            described = storedCard.get("issuer").getAsString() + " " + storedCard.get("number").getAsString();
        } else {
            // A new card is judged locally: the Luhn test, the expiry month, the CVV length and
            // the declined_cards list decide the answer, and nothing is charged anywhere.
            String number = decrypt(string(card, "number"));
            boolean amex = number != null && (number.startsWith("34") || number.startsWith("37"));
            if (number == null || !number.matches("\\d{13,19}") || !luhn(number)) {
                rejected = "The card number is not valid";
            } else if (card.get("expire_month") == null || card.get("expire_year") == null
                    || YearMonth.of(card.get("expire_year").getAsInt(), Math.max(1, Math.min(12, card.get("expire_month").getAsInt())))
                    .isBefore(YearMonth.from(LocalDate.now()))) {
                rejected = "The card has expired";
            } else if (cvv == null || !cvv.matches(amex ? "\\d{4}" : "\\d{3}")) {
                error(exchange, 400, INVALID_CVV, "The security code is not valid");
                return;
            } else {
                rejected = data.declined_cards.contains(number) ? "The card was declined" : null;
            }
            described = "card " + (number == null || number.length() < 4 ? "?" : number.substring(number.length() - 4));
        }
        if (rejected != null) {
            error(exchange, 400, PAYMENT_REJECTED, rejected);
            return;
        }
        cart.paid = amount;
        cart.card = described;
        cart.expiresAt = System.currentTimeMillis() + data.hold_time * 1000L;
        StandInServer.json(exchange, 200, Map.of("cart", cartJson(cart)));
    }

    /** Base64 (line breaks allowed) of RSA PKCS#1 over a 16-character prefix and the value; null when unreadable. */
    private String decrypt(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
            return plain.length() < 16 ? null : plain.substring(16);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    // ---- commit ----

    private void commit(HttpExchange exchange, String eventId, JsonObject body) throws IOException {
        Cart cart = cart(exchange, eventId, body == null ? null : string(body, "cart_id"));
        if (cart == null) return;
        if (cart.shipping == null) {
            error(exchange, 400, INVALID_REQUEST, "Choose a delivery method first");
            return;
        }
        if (cart.card == null || grand(cart) - cart.paid > 0.005) {
            error(exchange, 400, PAYMENT_REJECTED, "The cart is not paid");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_number", String.format("%s-%06d", eventId.substring(0, Math.min(4, eventId.length())), ++orderCount));
        order.put("order_token", token);
        order.put("redemption_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/partners/v1/orders/" + token);
        order.put("grand_total", cart.paid);
        Map<String, Object> kept = new LinkedHashMap<>(order);
        kept.put("tickets", cart.quantity + " x " + cart.type.description + ", section " + cart.section.section + ", row "
                + cart.row + ", seats " + cart.first + "-" + (cart.first + cart.quantity - 1) + ", " + cart.shipping.shortText
                + ", paid with " + cart.card);
        orders.put(token, kept);
        carts.remove(cart.id); // the seats stay taken: they are sold
        StandInServer.json(exchange, 200, data.commit_wait > 0 || forced(exchange) ? defer(exchange, data.commit_wait, 200, order) : order);
    }

    private void redemptionPage(HttpExchange exchange, String token) throws IOException {
        Map<String, Object> order = orders.get(token);
        if (order == null) {
            error(exchange, 404, NOT_FOUND, "No order " + token);
            return;
        }
        String html = "<html><body><h1>Order " + order.get("order_number") + "</h1><p>" + order.get("tickets")
                + "</p><p>Total " + order.get("grand_total") + "</p></body></html>";
        StandInServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- polling ----

    /** Keeps an answer for later and returns the polling fields that point at it. */
    private Map<String, Object> defer(HttpExchange exchange, int waitSeconds, int status, Object body) {
        Pending p = new Pending();
        p.due = System.currentTimeMillis() + waitSeconds * 1000L;
        p.status = status;
        p.body = body;
        String id = UUID.randomUUID().toString().replace("-", "");
        pending.put(id, p);
        return pollingFields(exchange, id, waitSeconds);
    }

    private static Map<String, Object> pollingFields(HttpExchange exchange, String id, int waitSeconds) {
        return Map.of("polling_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/partners/v1/poll?id=" + id,
                "wait", waitSeconds);
    }

    private void poll(HttpExchange exchange, String id) throws IOException {
        Pending p = id == null ? null : pending.get(id);
        if (p == null) {
            error(exchange, 404, NOT_FOUND, "Nothing to poll for " + id);
            return;
        }
        long now = System.currentTimeMillis();
        if (forced(exchange)) p.due = Math.max(p.due, now + data.poll_wait * 1000L);
        if (p.due > now) {
            StandInServer.json(exchange, 200, pollingFields(exchange, id, (int) ((p.due - now + 999) / 1000)));
            return;
        }
        pending.remove(id);
        StandInServer.json(exchange, p.status, p.body);
    }

    /** The client asks for a polling answer (X-TM-FORCE-POLLING: true). */
    private static boolean forced(HttpExchange exchange) {
        List<String> values = exchange.getRequestHeaders().get("X-TM-FORCE-POLLING");
        return values != null && values.contains("true");
    }

    // ---- shared ----

    private Event event(String id) {
        Event event = id == null ? null : data.events.get(id);
        if (event != null) return event;
        // An id that neither partner.json nor the catalogue knows still answers as default_event,
        // where the partner API would have no such event to sell.
        for (Catalog.Event listed : Catalog.get().events) if (listed.legacyId.equals(id)) return fromCatalog(listed);
        return data.default_event;
    }

    /**
     * A catalogue event as the partner sells it: for each block of its seats a section with one row (GA when
     * the block has none) of its seat count, and a ticket type of the block's id that prices it at the block's
     * price and fees (the facility fee of default_event's type, the rest service); the rest is default_event's.
     */
    private Event fromCatalog(Catalog.Event listed) {
        Event d = data.default_event, event = new Event();
        event.api_transactable = d.api_transactable;
        event.captcha = d.captcha;
        event.currency_code = d.currency_code;
        event.tax_rate = d.tax_rate;
        event.shipping = d.shipping;
        event.sections = new ArrayList<>();
        event.ticket_types = new ArrayList<>();
        for (Catalog.Seats seats : listed.seats) {
            Section section = new Section();
            section.area_id = event.sections.size() + 1;
            section.area = seats.area;
            section.section = seats.section;
            section.rows = Map.of(seats.row == null ? "GA" : seats.row, seats.count);
            event.sections.add(section);
            TicketType standard = null;
            for (TicketType t : d.ticket_types) if (t.id.equals(Catalog.ticketTypeId(seats))) standard = t;
            TicketType type = new TicketType();
            type.id = standard.id;
            type.description = standard.description;
            type.facility_fee = standard.facility_fee;
            type.service_fee = round(seats.fees - standard.facility_fee);
            type.prices = Map.of(seats.section, seats.price);
            event.ticket_types.add(type);
        }
        return event;
    }

    /** The cart of this event, or null after answering 404. */
    private Cart cart(HttpExchange exchange, String eventId, String cartId) throws IOException {
        Cart cart = cartId == null ? null : carts.get(cartId);
        if (cart == null || !cart.eventId.equals(eventId)) {
            error(exchange, 404, NOT_FOUND, "No cart " + cartId + " for event " + eventId);
            return null;
        }
        return cart;
    }

    private static String string(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static Map<String, Object> errorBody(int httpCode, int code, String message) {
        return Map.of("error", Map.of("message", message, "code", code, "http_code", httpCode, "severity", "ERROR"));
    }

    private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        StandInServer.json(exchange, status, errorBody(status, code, message));
    }

    // ---- the certificate: a self-signed X.509 (v1) certificate in DER, written by hand ----

    private static byte[] selfSignedCertificate(KeyPair keys) throws GeneralSecurityException {
        byte[] sha256WithRsa = der(0x30, der(0x06, new byte[]{0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x0B}), der(0x05));
        byte[] name = der(0x30, der(0x31, der(0x30, der(0x06, new byte[]{0x55, 0x04, 0x03}),
                der(0x0C, "Stand-in partner API".getBytes(StandardCharsets.UTF_8)))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, der(0x17, utc.format(new Date(now - 86_400_000L)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, utc.format(new Date(now + 365 * 86_400_000L)).getBytes(StandardCharsets.US_ASCII)));
        byte[] serial = der(0x02, new BigInteger(63, new SecureRandom()).add(BigInteger.ONE).toByteArray());
        byte[] tbs = der(0x30, serial, sha256WithRsa, name, validity, name, keys.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(tbs);
        byte[] signature = signer.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        return der(0x30, tbs, sha256WithRsa, der(0x03, bits));
    }

    /** One DER element: tag, length, then the parts. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) content.writeBytes(part);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = content.size();
        if (length < 0x80) {
            out.write(length);
        } else {
            byte[] l = BigInteger.valueOf(length).toByteArray();
            int skip = l[0] == 0 ? 1 : 0;
            out.write(0x80 | (l.length - skip));
            out.write(l, skip, l.length - skip);
        }
        out.writeBytes(content.toByteArray());
        return out.toByteArray();
    }
}
