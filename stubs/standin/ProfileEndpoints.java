// Stand-in for the app's backend: profile parts (address, nominee) and the account summary.
package standin;

import com.google.gson.JsonObject;
import standin.Backend.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Backend.dec;
import static standin.Backend.error;
import static standin.Backend.o;
import static standin.Backend.ok;
import static standin.Backend.s;
import static standin.Endpoints.noUser;

final class ProfileEndpoints {
    static final List<String> ADDRESS = List.of("house_name", "post", "city", "district", "pin", "state",
            "per_house_name", "per_post", "per_city", "per_district", "per_pin", "per_state");
    /** updateNominee's parameter -> getNominee's key. */
    static final String[][] NOMINEE = {{"name", "nominee_name"}, {"relation", "nominee_realtion"}, {"age", "nominee_age"},
            {"contact", "nominee_phone"}, {"house_name", "nominee_house_name"}, {"post", "nominee_post"},
            {"city", "nominee_city"}, {"district", "nominee_district"}, {"pin", "nominee_pin"}};

    private ProfileEndpoints() {
    }

    static void register(Backend b) {
        b.on("getAddress", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            JsonObject row = row(b, "profile_addresses", u), data = new JsonObject();
            for (String k : ADDRESS) data.addProperty(k, row == null ? "" : s(row, k));
            return ok(o("data", o("response", "TRUE", "data", data)));
        });

        b.on("updateAddress", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            String refusal = locked(u, "address_status", "Address");
            if (refusal == null) refusal = missing(p, ADDRESS);
            if (refusal == null && !(digits(p, "pin", 6) && digits(p, "per_pin", 6))) refusal = "Enter a 6 digit PIN code";
            if (refusal != null) return error(400, refusal);
            JsonObject row = new JsonObject();
            row.addProperty("user_id", s(u, "user_id"));
            for (String k : ADDRESS) row.addProperty(k, p.get(k).trim());
            put(b, "profile_addresses", u, row);
            u.addProperty("address_status", "1");
            return ok(o("data", o("response", "TRUE", "result", "Address submitted for verification")));
        });

        b.on("getNominee", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            JsonObject row = row(b, "profile_nominees", u), data = new JsonObject();
            for (String[] k : NOMINEE) data.addProperty(k[1], row == null ? "" : s(row, k[0]));
            return ok(o("data", o("response", "TRUE", "data", data)));
        });

        b.on("updateNominee", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            List<String> keys = new ArrayList<>();
            for (String[] k : NOMINEE) keys.add(k[0]);
            String refusal = locked(u, "nominee_status", "Nominee");
            if (refusal == null) refusal = missing(p, keys);
            if (refusal == null && !digits(p, "pin", 6)) refusal = "Enter a 6 digit PIN code";
            if (refusal == null && !digits(p, "contact", 10)) refusal = "Enter the nominee's 10 digit mobile number";
            if (refusal == null && !p.get("age").trim().matches("\\d{1,3}")) refusal = "Enter the nominee's age in years";
            if (refusal != null) return error(400, refusal);
            JsonObject row = new JsonObject();
            row.addProperty("user_id", s(u, "user_id"));
            for (String k : keys) row.addProperty(k, p.get(k).trim());
            put(b, "profile_nominees", u, row);
            u.addProperty("nominee_status", "1");
            return ok(o("data", o("response", "TRUE", "result", "Nominee submitted for verification")));
        });

        // The caller reads the summary from data.response, and on an error shows data.response as the message.
        b.on("accDetails", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return new Reply(404, o("data", o("response", "User not found")));
            JsonObject acc = row(b, "profile_accounts", u), sponsor = b.userById(s(u, "sponsor_id"));
            List<JsonObject> left = leg(b, s(u, "left")), right = leg(b, s(u, "right"));
            int active = 0;
            for (JsonObject m : left) if (isActive(b, m)) active++;
            for (JsonObject m : right) if (isActive(b, m)) active++;
            return ok(o("data", o("response", o("rank", acc == null ? "" : s(acc, "rank"),
                    "package", acc == null ? "" : s(acc, "package"), "date_joining", s(u, "join_date"),
                    "date_activation", acc == null ? "" : s(acc, "date_activation"),
                    "sponser_name", sponsor == null ? "" : s(sponsor, "name"), "sponser_id", sponsor == null ? "" : s(sponsor, "ref_id"),
                    "bv_left", bv(b, left), "bv_right", bv(b, right),
                    "active_membr", String.valueOf(active), "notactive_membr", String.valueOf(left.size() + right.size() - active),
                    "left_member", String.valueOf(left.size()), "right_member", String.valueOf(right.size())))));
        });
    }

    static String locked(JsonObject u, String statusKey, String part) {
        if (s(u, statusKey).equals("1")) return part + " details are under verification";
        if (s(u, statusKey).equals("2")) return part + " details are already verified";
        return null;
    }

    static String missing(Map<String, String> p, List<String> keys) {
        for (String k : keys) if (p.getOrDefault(k, "").trim().isEmpty()) return "Fill in every field";
        return null;
    }

    static boolean digits(Map<String, String> p, String k, int n) {
        return p.getOrDefault(k, "").trim().matches("\\d{" + n + "}");
    }

    static JsonObject row(Backend b, String table, JsonObject u) {
        List<JsonObject> rows = b.rows(table, u);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static void put(Backend b, String table, JsonObject u, JsonObject row) {
        JsonObject old = row(b, table, u);
        if (old != null) b.table(table).remove(old);
        b.table(table).add(row);
    }

    /** The members placed under a leg's top, the top included. */
    static List<JsonObject> leg(Backend b, String topId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject top = b.userById(topId);
        if (top == null) return out;
        out.add(top);
        out.addAll(leg(b, s(top, "left")));
        out.addAll(leg(b, s(top, "right")));
        return out;
    }

    static boolean isActive(Backend b, JsonObject m) {
        return s(m, "status").equals(s(b.settings(), "active_status"));
    }

    /** Business volume of a leg: the packages of its active members. */
    static String bv(Backend b, List<JsonObject> members) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject m : members) {
            JsonObject acc = row(b, "profile_accounts", m);
            if (acc != null && isActive(b, m)) sum = sum.add(dec(acc, "bv"));
        }
        return sum.toPlainString();
    }
}
