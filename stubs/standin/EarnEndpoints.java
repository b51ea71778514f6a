// Stand-in for the app's backend: earnings: team tree, bonuses, rewards, offers, invite and earn.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Backend.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static standin.Backend.dec;
import static standin.Backend.error;
import static standin.Backend.o;
import static standin.Backend.ok;
import static standin.Backend.s;
import static standin.Endpoints.history;
import static standin.Endpoints.noUser;

final class EarnEndpoints {
    private EarnEndpoints() {
    }

    static void register(Backend b) {
        // ---- binary tree: a root, its right/left children (R1, L1) and theirs (R1R, R1L, L1R, L1L) ----
        b.on("tree", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            JsonObject r1 = b.userById(s(u, "right")), l1 = b.userById(s(u, "left"));
            return ok(o("data", o("response", "TRUE", "result", o("user", details(b, u),
                    "R1", slot(b, r1), "L1", slot(b, l1),
                    "R1R", slot(b, child(b, r1, "right")), "R1L", slot(b, child(b, r1, "left")),
                    "L1R", slot(b, child(b, l1, "right")), "L1L", slot(b, child(b, l1, "left"))))));
        });

        b.on("treeDetails", p -> {
            JsonObject u = b.userById(p.get("pk_id"));
            if (u == null) return noUser();
            return ok(o("data", o("response", "TRUE", "result", details(b, u))));
        });

        // ---- bonus lists, from the same history the wallet shows ----
        b.on("activation_more", p -> bonusList(b, p.get("user_id"), "activation_bonus", (u, h) ->
                o("pk_id", s(h, "id"), "reward_amount", s(h, "amount"), "date", s(h, "date"), "ref_id", s(h, "sender"))));
        b.on("binary_more", p -> bonusList(b, p.get("user_id"), "binary_bonus", (u, h) ->
                o("user_id", s(u, "user_id"), "reward", s(h, "amount"), "date", s(h, "date"), "ref_id", s(u, "ref_id"))));
        b.on("generation_more", p -> bonusList(b, p.get("user_id"), "generation_bonus", (u, h) ->
                o("ref_id", s(h, "sender"), "reward", s(h, "amount"), "date", s(h, "date"))));

        // ---- rewards: a tier is reached once the weaker leg's BV comes up to the tier's BV ----
        b.on("permanentReward", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            BigDecimal matched = matchedBv(b, u);
            JsonObject result = new JsonObject();
            for (JsonElement e : earn(b).getAsJsonArray("permanent_rewards")) {
                JsonObject t = e.getAsJsonObject();
                result.add(s(t, "name"), matched.compareTo(dec(t, "bv")) >= 0 ? o("bv", s(t, "bv"), "prize", s(t, "prize")) : Backend.json("-1"));
            }
            return ok(o("data", o("response", "TRUE", "result", result)));
        });

        b.on("festivalReward", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            BigDecimal matched = matchedBv(b, u);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : earn(b).getAsJsonArray("festival_rewards")) {
                JsonObject t = e.getAsJsonObject();
                list.add(o("bv", s(t, "bv"), "prize", s(t, "prize"), "img", s(t, "img"),
                        "status", matched.compareTo(dec(t, "bv")) >= 0 ? "1" : "0"));
            }
            if (list.isEmpty()) return error(404, "No festival offers now");
            return ok(o("data", o("response", "TRUE", "result", list)));
        });
    }

    interface Row {
        JsonObject of(JsonObject user, JsonObject historyRow);
    }

    static Reply bonusList(Backend b, String userId, String type, Row row) {
        JsonObject u = b.userById(userId);
        if (u == null) return noUser();
        List<Object> list = new ArrayList<>();
        for (JsonObject h : history(b, u, List.of(type))) list.add(row.of(u, h));
        if (list.isEmpty()) return error(404, "No records found");
        return ok(o("data", o("response", "TRUE", "result", list)));
    }

    static JsonObject earn(Backend b) {
        return b.db.get("earn").getAsJsonObject();
    }

    static JsonObject child(Backend b, JsonObject u, String side) {
        return u == null ? null : b.userById(s(u, side));
    }

    static JsonElement slot(Backend b, JsonObject u) {
        if (u == null) return Backend.json("-1");
        return o("status", status(b, u), "log_tabl_id", s(u, "user_id"), "ref_id", s(u, "ref_id"), "pk_id", s(u, "user_id"));
    }

    static String status(Backend b, JsonObject u) {
        return s(earn(b).getAsJsonObject("tree_status"), s(u, "status"));
    }

    /** A member's record with the count and BV of each leg; "-1" for a leg with nobody in it. */
    static JsonObject details(Backend b, JsonObject u) {
        List<JsonObject> left = leg(b, s(u, "left")), right = leg(b, s(u, "right"));
        return o("pk_id", s(u, "user_id"), "log_tabl_id", s(u, "user_id"), "ref_id", s(u, "ref_id"), "status", status(b, u),
                "vchr_name", s(u, "name"), "join_date", s(u, "join_date"),
                "left", left.isEmpty() ? "-1" : String.valueOf(left.size()), "right", right.isEmpty() ? "-1" : String.valueOf(right.size()),
                "left_bv", left.isEmpty() ? "-1" : bv(b, left).toPlainString(), "right_bv", right.isEmpty() ? "-1" : bv(b, right).toPlainString());
    }

    /** Everyone placed under the member with this id, the member included. */
    static List<JsonObject> leg(Backend b, String id) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject u = b.userById(id);
        if (u == null) return out;
        out.add(u);
        out.addAll(leg(b, s(u, "left")));
        out.addAll(leg(b, s(u, "right")));
        return out;
    }

    static BigDecimal bv(Backend b, List<JsonObject> members) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject m : members) sum = sum.add(dec(earn(b).getAsJsonObject("bv"), s(m, "user_id")));
        return sum;
    }

    static BigDecimal matchedBv(Backend b, JsonObject u) {
        return bv(b, leg(b, s(u, "left"))).min(bv(b, leg(b, s(u, "right"))));
    }
}
