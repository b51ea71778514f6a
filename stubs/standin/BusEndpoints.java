// Stand-in for the app's backend: bus tickets, and the outside bus/ service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static standin.Backend.amount;
import static standin.Backend.dec;
import static standin.Backend.error;
import static standin.Backend.money;
import static standin.Backend.o;
import static standin.Backend.ok;
import static standin.Backend.s;
import static standin.Endpoints.noUser;

final class BusEndpoints {
    private static final DateTimeFormatter DOJ = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private BusEndpoints() {
    }

    static void register(Backend b) {
        // ---- the outside bus service (seatseller API); lists of one come as a bare object, as that API does ----
        b.on("bus/sources", p -> {
            List<JsonObject> cities = new ArrayList<>();
            for (JsonElement c : bus(b).getAsJsonArray("cities")) cities.add(c.getAsJsonObject());
            return ok(o("cities", oneOrMany(cities)));
        });

        b.on("bus/destinations", p -> {
            List<JsonObject> cities = new ArrayList<>();
            for (JsonElement c : bus(b).getAsJsonArray("cities")) {
                for (JsonObject sc : schedules(b)) {
                    if (s(sc, "source").equals(p.get("source")) && s(sc, "destination").equals(s(c.getAsJsonObject(), "id"))) {
                        cities.add(c.getAsJsonObject());
                        break;
                    }
                }
            }
            if (cities.isEmpty()) return error(404, "No destinations from this city");
            return ok(o("cities", oneOrMany(cities)));
        });

        b.on("bus/availabletrips", p -> {
            LocalDate doj = date(p.get("doj"));
            if (doj == null || doj.isBefore(LocalDate.now())) return error(500, "No buses on this date");
            List<JsonObject> trips = new ArrayList<>();
            for (JsonObject sc : schedules(b)) {
                if (!s(sc, "source").equals(p.get("source")) || !s(sc, "destination").equals(p.get("destination"))) continue;
                String tripId = s(sc, "id") + doj.format(DAY);
                List<String> booked = booked(b, tripId);
                TreeSet<BigDecimal> fares = new TreeSet<>();
                int free = 0;
                for (JsonElement seat : layout(b, sc)) {
                    fares.add(dec(seat.getAsJsonObject(), "fare"));
                    if (!booked.contains(s(seat.getAsJsonObject(), "name"))) free++;
                }
                List<Object> fareTexts = new ArrayList<>();
                for (BigDecimal f : fares) fareTexts.add(money(f));
                trips.add(o("id", tripId, "travels", s(sc, "travels"), "busType", s(sc, "busType"),
                        "departureTime", s(sc, "departureTime"), "arrivalTime", s(sc, "arrivalTime"),
                        "availableSeats", String.valueOf(free), "doj", doj.toString(),
                        "fares", fareTexts.size() == 1 ? fareTexts.get(0) : fareTexts,
                        "boardingTimes", oneOrMany(points(sc.getAsJsonArray("boarding"))),
                        "droppingTimes", oneOrMany(points(sc.getAsJsonArray("dropping")))));
            }
            if (trips.isEmpty()) return error(500, "No buses on this route");
            return ok(o("availableTrips", oneOrMany(trips)));
        });

        b.on("bus/tripdetails", p -> {
            JsonObject sc = schedule(b, p.get("id"));
            if (sc == null) return error(404, "Unknown trip");
            List<String> booked = booked(b, p.get("id"));
            List<Object> seats = new ArrayList<>();
            for (JsonElement e : layout(b, sc)) {
                JsonObject seat = e.getAsJsonObject().deepCopy();
                seat.addProperty("available", String.valueOf(!booked.contains(s(seat, "name"))));
                seat.addProperty("baseFare", s(seat, "fare"));
                seats.add(seat);
            }
            return ok(o("maxSeatsPerTicket", s(bus(b), "max_seats_per_ticket"), "seats", seats));
        });

        b.on("bus/blockTicket", p -> {
            JsonObject req = JsonParser.parseString(p.getOrDefault("_body", "{}")).getAsJsonObject();
            String tripId = s(req, "availableTripId");
            JsonObject sc = schedule(b, tripId);
            if (sc == null || tripDate(tripId).isBefore(LocalDate.now())) return error(400, "Unknown or departed trip");
            if (!s(sc, "source").equals(s(req, "source")) || !s(sc, "destination").equals(s(req, "destination"))) {
                return error(400, "Source and destination do not match the trip");
            }
            if (point(sc.getAsJsonArray("boarding"), s(req, "boardingPointId")) == null) return error(400, "Unknown boarding point");
            String dropping = req.has("droppingPointId") ? s(req, "droppingPointId") : s(sc.getAsJsonArray("dropping").get(0).getAsJsonObject(), "bpId");
            if (point(sc.getAsJsonArray("dropping"), dropping) == null) return error(400, "Unknown dropping point");
            JsonArray items = req.has("inventoryItems") && req.get("inventoryItems").isJsonArray()
                    ? req.getAsJsonArray("inventoryItems") : new JsonArray();
            if (items.isEmpty()) return error(400, "No seats chosen");
            if (items.size() > Integer.parseInt(s(bus(b), "max_seats_per_ticket"))) return error(400, "Too many seats on one ticket");
            List<String> booked = booked(b, tripId);
            JsonArray kept = new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject seat = null;
                for (JsonElement l : layout(b, sc)) {
                    if (s(l.getAsJsonObject(), "name").equals(s(item, "seatName"))) seat = l.getAsJsonObject();
                }
                if (seat == null) return error(400, "No seat " + s(item, "seatName") + " on this bus");
                if (booked.contains(s(seat, "name"))) return error(400, "Seat " + s(seat, "name") + " is already booked");
                if (dec(item, "fare").compareTo(dec(seat, "fare")) != 0) return error(400, "Fare of seat " + s(seat, "name") + " has changed");
                JsonObject passenger = item.has("passenger") ? item.getAsJsonObject("passenger") : new JsonObject();
                if (s(passenger, "name").trim().isEmpty()) return error(400, "Passenger name missing for seat " + s(seat, "name"));
                kept.add(o("seatName", s(seat, "name"), "fare", s(seat, "fare"), "ladiesSeat", s(seat, "ladiesSeat"),
                        "cancelled", "false", "passenger", passenger));
            }
            String id = String.valueOf(b.nextId("bus_tickets", "inventoryId"));
            String key = "BLK" + id;
            b.table("bus_tickets").add(o("inventoryId", id, "tin", "", "status", "BLOCKED", "blockKey", key, "tripId", tripId,
                    "doj", tripDate(tripId).toString(), "boardingPointId", s(req, "boardingPointId"), "droppingPointId", dropping,
                    "dateOfIssue", LocalDate.now().toString(), "items", kept));
            return ok(new JsonPrimitive(key));
        });

        b.on("bus/bookticket", p -> {
            JsonObject t = ticketBy(b, "blockKey", p.get("blockKey"));
            if (t == null || !s(t, "status").equals("BLOCKED")) return error(400, "Unknown or used block key");
            List<String> booked = booked(b, s(t, "tripId"));
            for (JsonElement i : t.getAsJsonArray("items")) {
                if (booked.contains(s(i.getAsJsonObject(), "seatName"))) return error(400, "Seat " + s(i.getAsJsonObject(), "seatName") + " was booked meanwhile");
            }
            t.addProperty("status", "BOOKED");
            t.addProperty("tin", String.format("EVB%07d", Integer.parseInt(s(t, "inventoryId"))));
            return ok(new JsonPrimitive(s(t, "tin")));
        });

        b.on("bus/ticket", p -> {
            JsonObject t = ticketBy(b, "tin", p.get("tin"));
            if (t == null || s(t, "status").equals("BLOCKED")) return error(404, "Unknown ticket");
            JsonObject sc = schedule(b, s(t, "tripId"));
            JsonObject bp = point(sc.getAsJsonArray("boarding"), s(t, "boardingPointId"));
            JsonObject dp = point(sc.getAsJsonArray("dropping"), s(t, "droppingPointId"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                if (!s(i, "cancelled").equals("true") || s(t, "status").equals("CANCELLED")) {
                    items.add(o("seatName", s(i, "seatName"), "fare", s(i, "fare"), "ladiesSeat", s(i, "ladiesSeat"),
                            "passenger", i.get("passenger")));
                }
            }
            return ok(o("tin", s(t, "tin"), "inventoryId", s(t, "inventoryId"), "status", s(t, "status"),
                    "doj", s(t, "doj"), "dateOfIssue", s(t, "dateOfIssue"),
                    "sourceCity", cityName(b, s(sc, "source")), "sourceCityId", s(sc, "source"),
                    "destinationCity", cityName(b, s(sc, "destination")), "destinationCityId", s(sc, "destination"),
                    "travels", s(sc, "travels"), "busType", s(sc, "busType"),
                    "pickupLocation", s(bp, "bpName"), "pickupLocationId", s(bp, "bpId"), "pickupTime", s(bp, "time"),
                    "pickUpLocationAddress", s(bp, "address"),
                    "dropLocation", s(dp, "bpName"), "dropLocationId", s(dp, "bpId"), "dropTime", s(dp, "time"),
                    "inventoryItems", oneOrMany(items)));
        });

        b.on("bus/cancelticket", p -> {
            JsonObject req = JsonParser.parseString(p.getOrDefault("_body", "{}")).getAsJsonObject();
            JsonObject t = ticketBy(b, "tin", s(req, "tin"));
            if (t == null || !s(t, "status").equals("BOOKED")) return error(400, "Ticket is not booked");
            if (LocalDate.parse(s(t, "doj")).isBefore(LocalDate.now())) return error(400, "The journey date has passed");
            JsonArray names = req.has("seatsToCancel") ? req.getAsJsonArray("seatsToCancel") : new JsonArray();
            List<JsonObject> cancel = new ArrayList<>();
            BigDecimal fare = BigDecimal.ZERO;
            for (JsonElement n : names) {
                JsonObject item = null;
                for (JsonElement e : t.getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject();
                    if (s(i, "seatName").equals(n.getAsString()) && !s(i, "cancelled").equals("true")) item = i;
                }
                if (item == null) return error(400, "Seat " + n.getAsString() + " is not on this ticket");
                cancel.add(item);
                fare = fare.add(dec(item, "fare"));
            }
            if (cancel.isEmpty()) return error(400, "No seats to cancel");
            for (JsonObject i : cancel) i.addProperty("cancelled", "true");
            boolean all = true;
            for (JsonElement e : t.getAsJsonArray("items")) all &= s(e.getAsJsonObject(), "cancelled").equals("true");
            if (all) t.addProperty("status", "CANCELLED");
            BigDecimal charge = fare.multiply(dec(bus(b), "cancellation_charge_percent")).divide(BigDecimal.valueOf(100));
            return ok(o("tin", s(t, "tin"), "cancellationCharge", money(charge), "refundAmount", money(fare.subtract(charge)),
                    "seatsToCancel", names));
        });

        // ---- the app's backend: bookings kept per user, paid from the wallet ----
        b.on("ticket_info", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            JsonArray other = JsonParser.parseString(p.getOrDefault("BusOtherData", "[]")).getAsJsonArray();
            String tin = other.isEmpty() ? "" : s(other.get(0).getAsJsonObject(), "tin");
            if (tin.isEmpty()) return error(400, "No ticket number");
            for (JsonElement e : b.table("bus_bookings")) {
                if (s(e.getAsJsonObject(), "tin").equals(tin)) return error(400, "Ticket " + tin + " is already saved");
            }
            BigDecimal fare = amount(p.get("totalbusfare"));
            if (fare == null) return error(400, "No fare");
            if (fare.compareTo(new BigDecimal(s(Endpoints.walletView(b, u), "rechargeWallet"))) > 0) {
                return error(400, "Insufficient wallet balance");
            }
            Endpoints.debit(u, fare);
            b.table("bus_bookings").add(o("id", String.valueOf(b.nextId("bus_bookings", "id")), "user_id", s(u, "user_id"),
                    "tin", tin, "status", "0", "totalbusfare", p.get("totalbusfare"), "pickup_time", p.getOrDefault("pickup_time", ""),
                    "doj", p.getOrDefault("doj", ""), "img", "", "BusOtherData", other,
                    "SeatData", JsonParser.parseString(p.getOrDefault("SeatData", "[]")),
                    "PassengerData", JsonParser.parseString(p.getOrDefault("PassengerData", "[]"))));
            return ok(o("data", o("response", "TRUE", "message", "Ticket " + tin + " booked for Rs." + money(fare))));
        });

        b.on("bus_history", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            List<Object> list = new ArrayList<>();
            for (JsonObject r : b.rows("bus_bookings", u)) {
                String status = status(r);
                if (!status.equals(p.getOrDefault("status", "").trim())) continue;
                list.add(o("id", s(r, "id"), "status", status, "totalbusfare", s(r, "totalbusfare"),
                        "pickup_time", s(r, "pickup_time"), "doj", s(r, "doj"), "img", s(r, "img"), "BusOtherData", r.get("BusOtherData")));
            }
            return ok(o("response", list.isEmpty() ? "FALSE" : "TRUE", "data", list));
        });

        b.on("bus_cancellation", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            JsonObject r = booking(b, u, p.get("id"));
            if (r == null || !s(r, "tin").equals(p.get("tin"))) return error(404, "Booking not found");
            if (s(r, "status").equals("2")) return error(400, "Ticket " + s(r, "tin") + " is already cancelled");
            BigDecimal refund = new BigDecimal(p.getOrDefault("amount", "").trim().isEmpty() ? "0" : p.get("amount").trim());
            if (refund.signum() < 0 || refund.compareTo(dec(r, "totalbusfare")) > 0) return error(400, "Refund is more than the fare");
            JsonObject w = u.getAsJsonObject("wallet");
            w.addProperty("evm_cash", money(dec(w, "evm_cash").add(refund)));
            r.addProperty("status", "2");
            r.addProperty("cancellation_charge", p.getOrDefault("cancellation_charge", ""));
            r.addProperty("refund", money(refund));
            return ok(o("data", o("response", "TRUE",
                    "message", "Ticket " + s(r, "tin") + " cancelled. Rs." + money(refund) + " refunded to your wallet")));
        });

        b.on("bus_validate", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            JsonObject r = booking(b, u, p.get("id"));
            if (r == null) return error(404, "Booking not found");
            JsonObject t = ticketBy(b, "tin", s(r, "tin"));
            if (t != null && s(t, "status").equals("CANCELLED")) r.addProperty("status", "2");
            String status = status(r);
            String message = status.equals("2") ? "Ticket " + s(r, "tin") + " is cancelled"
                    : status.equals("1") ? "The journey on " + s(r, "doj") + " is completed"
                    : "Ticket " + s(r, "tin") + " is confirmed for " + s(r, "doj");
            return ok(o("data", o("response", "TRUE", "message", message)));
        });
    }

    // ---- helpers ----

    static JsonObject bus(Backend b) {
        return b.db.get("bus").getAsJsonObject();
    }

    static List<JsonObject> schedules(Backend b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : bus(b).getAsJsonArray("schedules")) out.add(e.getAsJsonObject());
        return out;
    }

    /** A trip id is the schedule id followed by the journey date as yyyyMMdd. */
    static JsonObject schedule(Backend b, String tripId) {
        if (tripId == null || !tripId.matches("\\d{9,}") || tripDate(tripId) == null) return null;
        for (JsonObject sc : schedules(b)) {
            if (s(sc, "id").equals(tripId.substring(0, tripId.length() - 8))) return sc;
        }
        return null;
    }

    static LocalDate tripDate(String tripId) {
        try {
            return LocalDate.parse(tripId.substring(tripId.length() - 8), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static LocalDate date(String doj) {
        try {
            return LocalDate.parse(doj == null ? "" : doj.trim(), DOJ);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static JsonArray layout(Backend b, JsonObject sc) {
        return bus(b).getAsJsonObject("layouts").getAsJsonArray(s(sc, "layout"));
    }

    /** Seat names taken on a trip: on booked tickets, not cancelled. */
    static List<String> booked(Backend b, String tripId) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : b.table("bus_tickets")) {
            JsonObject t = e.getAsJsonObject();
            if (!s(t, "tripId").equals(tripId) || !s(t, "status").equals("BOOKED")) continue;
            for (JsonElement i : t.getAsJsonArray("items")) {
                if (!s(i.getAsJsonObject(), "cancelled").equals("true")) out.add(s(i.getAsJsonObject(), "seatName"));
            }
        }
        return out;
    }

    static List<JsonObject> points(JsonArray pts) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : pts) {
            JsonObject pt = e.getAsJsonObject();
            out.add(o("bpId", s(pt, "bpId"), "bpName", s(pt, "bpName"), "location", s(pt, "bpName"), "time", s(pt, "time"),
                    "address", s(pt, "address")));
        }
        return out;
    }

    static JsonObject point(JsonArray pts, String id) {
        for (JsonElement e : pts) if (s(e.getAsJsonObject(), "bpId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject ticketBy(Backend b, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : b.table("bus_tickets")) if (s(e.getAsJsonObject(), key).equals(value.trim())) return e.getAsJsonObject();
        return null;
    }

    static String cityName(Backend b, String id) {
        for (JsonElement c : bus(b).getAsJsonArray("cities")) {
            if (s(c.getAsJsonObject(), "id").equals(id)) return s(c.getAsJsonObject(), "name");
        }
        return "";
    }

    static JsonElement oneOrMany(List<JsonObject> list) {
        if (list.size() == 1) return list.get(0);
        JsonArray a = new JsonArray();
        for (JsonObject j : list) a.add(j);
        return a;
    }

    static JsonObject booking(Backend b, JsonObject u, String id) {
        for (JsonObject r : b.rows("bus_bookings", u)) if (s(r, "id").equals(id == null ? "" : id.trim())) return r;
        return null;
    }

    /** "2" cancelled, "1" travelled (the journey date has passed), "0" upcoming. */
    static String status(JsonObject r) {
        if (s(r, "status").equals("2")) return "2";
        LocalDate doj = date(s(r, "doj"));
        return doj != null && doj.isBefore(LocalDate.now()) ? "1" : "0";
    }
}
