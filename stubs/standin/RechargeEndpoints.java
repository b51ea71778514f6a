// Stand-in for the app's backend: recharges, and the outside rechapi/ and kwikapi/ services.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Backend.amount;
import static standin.Backend.dec;
import static standin.Backend.error;
import static standin.Backend.money;
import static standin.Backend.o;
import static standin.Backend.ok;
import static standin.Backend.s;
import static standin.Endpoints.noUser;

final class RechargeEndpoints {
    private RechargeEndpoints() {
    }

    static void register(Backend b) {
        // ---- rechapi: operator lookup, plans, recharge ----
        b.on("rechapi/mob_details.php", p -> {
            if (p.getOrDefault("token", "").isEmpty()) return error(401, "Invalid token");
            String mobile = p.getOrDefault("mobile", "").trim();
            if (!mobile.matches("\\d{10}")) {
                return ok(o("data", o("opId", "", "service", "", "circleId", "", "location", "", "error_code", "102", "resText", "Invalid mobile number")));
            }
            JsonObject found = null;
            for (JsonElement e : provider(b).getAsJsonArray("series")) {
                String prefix = s(e.getAsJsonObject(), "prefix");
                if (mobile.startsWith(prefix) && (found == null || prefix.length() > s(found, "prefix").length())) found = e.getAsJsonObject();
            }
            if (found == null) {
                return ok(o("data", o("opId", "", "service", "", "circleId", "", "location", "", "error_code", "103", "resText", "Operator not found")));
            }
            JsonObject op = find(provider(b).getAsJsonArray("operators"), "id", s(found, "opId"));
            return ok(o("data", o("opId", s(found, "opId"), "service", op == null ? "" : s(op, "name"), "circleId", s(found, "circleId"),
                    "location", s(found, "location"), "error_code", "200", "resText", "Success")));
        });

        b.on("rechapi/rech_plan.php", p -> {
            if (p.getOrDefault("token", "").isEmpty()) return error(401, "Invalid token");
            String type = p.getOrDefault("type", "").trim();
            List<Object> list = new ArrayList<>();
            for (JsonObject plan : plans(b, p.get("opid"), p.get("cirid"))) {
                if (!s(plan, "type").equals(type)) continue;
                list.add(o("amount", s(plan, "amount"), "validity", s(plan, "validity"), "talktime", s(plan, "talktime"), "detail", s(plan, "detail")));
            }
            return ok(o("resCode", list.isEmpty() ? "118" : "100", "resText", list.isEmpty() ? "No plans found" : "Success",
                    "data", o(type, list)));
        });

        b.on("rechapi/recharge.php", p -> {
            if (p.getOrDefault("token", "").isEmpty()) return error(401, "Invalid token");
            JsonObject order = placeOrder(b, "operators", "id", p.get("opid"), p.get("mobile"), p.get("amount"), p.get("urid"));
            order.addProperty("opvalue1", p.getOrDefault("opvalue1", ""));
            return ok(o("data", o("orderId", s(order, "orderId"), "status", s(order, "status"), "mobile", s(order, "mobile"),
                    "amount", s(order, "amount"), "operatorId", s(order, "operatorId"), "resText", s(order, "resText"))));
        });

        // ---- kwikapi: operator codes, plans, recharge ----
        b.on("kwikapi/operator_codes.php", p -> {
            if (p.getOrDefault("api_key", "").isEmpty()) return error(401, "Invalid api key");
            return ok(o("response", provider(b).getAsJsonArray("kwikapi_operators")));
        });

        b.on("kwikapi/recharge_plans.php", p -> {
            if (p.getOrDefault("api_key", "").isEmpty()) return error(401, "Invalid api key");
            List<Object> list = new ArrayList<>();
            for (JsonObject plan : plans(b, p.get("opid"), p.get("state_code"))) {
                list.add(o("Type", s(plan, "type_name"), "Amount", s(plan, "amount"), "Talktime", s(plan, "talktime"),
                        "Description", s(plan, "detail"), "Validity", s(plan, "validity")));
            }
            return ok(o("status", list.isEmpty() ? "FAILED" : "SUCCESS", "plans", list));
        });

        b.on("kwikapi/recharge.php", p -> {
            if (p.getOrDefault("api_key", "").isEmpty()) return error(401, "Invalid api key");
            JsonObject order = placeOrder(b, "kwikapi_operators", "operator_id", p.get("opid"), p.get("number"), p.get("amount"), p.get("order_id"));
            return ok(o("status", s(order, "status"), "order_id", s(order, "client_ref"), "opr_id", s(order, "operatorId"),
                    "number", s(order, "mobile"), "amount", s(order, "amount"), "message", s(order, "resText")));
        });

        // ---- the app's backend ----
        b.on("get_Kwikkapi_apiKey", p -> {
            if (b.userById(p.get("user_id")) == null) return noUser();
            return ok(o("data", List.of(o("key", s(recharges(b), "kwikapi_key")))));
        });

        // A recharge done at the provider (rechapi orderid) is paid from the wallet and pays the sponsors' level income.
        b.on("rechargeLevel_income", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            BigDecimal amt = amount(p.get("amount"));
            if (amt == null) return error(400, "Enter a valid amount");
            JsonObject order = find(b.table("recharge_orders"), "orderId", p.getOrDefault("orderid", "").trim());
            if (order == null) return error(400, "Unknown recharge order");
            if (!s(order, "recorded_by").isEmpty()) return error(400, "This recharge is already recorded");
            String outcome = s(order, "status");
            String mode = p.getOrDefault("mode", "").trim();
            if (!outcome.equals("FAILED")) {
                if (amt.compareTo(new BigDecimal(s(Endpoints.walletView(b, u), "rechargeWallet"))) > 0) {
                    return error(400, "Insufficient wallet balance");
                }
                Endpoints.debit(u, amt);
                Endpoints.addHistory(b, u, "withdrawal", s(u, "ref_id"), amt);
                boolean income = true;
                for (JsonElement m : recharges(b).getAsJsonArray("no_level_income_modes")) income &= !m.getAsString().equals(mode);
                if (income) payLevelIncome(b, u, amt);
            }
            order.addProperty("recorded_by", s(u, "user_id"));
            String number = p.getOrDefault("number", "").trim();
            b.table("recharges").add(o("pk_id", String.valueOf(b.nextId("recharges", "pk_id")), "user_id", s(u, "user_id"),
                    "mobile", number, "amount", money(amt),
                    "date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    "payment_method", p.getOrDefault("payment_method", "0"), "recharge_status", statusCode(b, outcome),
                    "mode", mode, "operator_id", p.getOrDefault("operatorId", ""), "order_id", s(order, "orderId")));
            return ok(o("data", o("response", outcome, "message", s(order, "resText") + ": Rs." + money(amt) + " to " + number)));
        });

        // A pending recharge is asked about at the provider again; a failed one goes back to the wallet.
        b.on("validateRecharge", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            JsonObject r = null;
            for (JsonObject row : b.rows("recharges", u)) if (s(row, "pk_id").equals(p.getOrDefault("pk_id", "").trim())) r = row;
            if (r == null) return error(404, "Recharge not found");
            String outcome = "PENDING";
            for (Map.Entry<String, JsonElement> c : rc(b).getAsJsonObject("status_codes").entrySet()) {
                if (c.getValue().getAsString().equals(s(r, "recharge_status"))) outcome = c.getKey();
            }
            if (outcome.equals("PENDING")) {
                outcome = providerOutcome(b, s(r, "operator_id"));
                r.addProperty("recharge_status", statusCode(b, outcome));
                JsonObject order = find(b.table("recharge_orders"), "orderId", s(r, "order_id"));
                if (order != null) order.addProperty("status", outcome);
                if (outcome.equals("FAILED")) {
                    JsonObject w = u.getAsJsonObject("wallet");
                    w.addProperty("evm_cash", money(dec(w, "evm_cash").add(dec(r, "amount"))));
                }
            }
            String result = s(rc(b).getAsJsonObject("messages"), outcome) + ": Rs." + s(r, "amount") + " to " + s(r, "mobile");
            String response = outcome.equals("PENDING") ? "pending" : outcome.equals("FAILED") ? "FALSE" : "TRUE";
            return ok(o("data", o("response", response, "result", result)));
        });
    }

    /** The provider takes a recharge and answers at once with the operator's outcome. */
    static JsonObject placeOrder(Backend b, String operators, String idKey, String opid, String mobile, String amountText, String clientRef) {
        JsonObject rc = rc(b);
        String reason = "";
        if (find(provider(b).getAsJsonArray(operators), idKey, opid == null ? "" : opid.trim()) == null) reason = "Invalid operator";
        else if (amount(amountText) == null) reason = "Invalid amount";
        String status = reason.isEmpty() ? providerOutcome(b, opid.trim()) : "FAILED";
        String orderId = String.valueOf(b.nextId("recharge_orders", "orderId"));
        String message = s(rc.getAsJsonObject("messages"), status) + (reason.isEmpty() ? "" : " (" + reason + ")");
        JsonObject order = o("orderId", orderId, "status", status, "opid", opid == null ? "" : opid.trim(),
                "mobile", mobile == null ? "" : mobile.trim(), "amount", amountText == null ? "" : amountText.trim(),
                "operatorId", status.equals("SUCCESS") ? "OPR" + orderId : "", "resText", message,
                "client_ref", clientRef == null ? "" : clientRef, "recorded_by", "");
        b.table("recharge_orders").add(order);
        return order;
    }

    /** What the operator answers now for a recharge on this operator (app settings: recharge.outcomes). */
    static String providerOutcome(Backend b, String opid) {
        JsonObject byOperator = rc(b).getAsJsonObject("outcomes");
        return byOperator.has(opid) ? s(byOperator, opid) : s(rc(b), "default_outcome");
    }

    static void payLevelIncome(Backend b, JsonObject u, BigDecimal amt) {
        JsonObject up = b.userById(s(u, "sponsor_id"));
        for (JsonElement pct : recharges(b).getAsJsonArray("level_income_percent")) {
            if (up == null) return;
            BigDecimal income = amt.multiply(new BigDecimal(pct.getAsString())).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            JsonObject w = up.getAsJsonObject("wallet");
            w.addProperty("evm_bonus", money(dec(w, "evm_bonus").add(income)));
            Endpoints.addHistory(b, up, "recharge_bonus", s(u, "ref_id"), income);
            up = b.userById(s(up, "sponsor_id"));
        }
    }

    static List<JsonObject> plans(Backend b, String opid, String circle) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : provider(b).getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (s(plan, "opid").equals(opid == null ? "" : opid.trim()) && s(plan, "cirid").equals(circle == null ? "" : circle.trim())) out.add(plan);
        }
        return out;
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static String statusCode(Backend b, String outcome) {
        return s(rc(b).getAsJsonObject("status_codes"), outcome);
    }

    static JsonObject rc(Backend b) {
        return b.settings().getAsJsonObject("recharge");
    }

    static JsonObject provider(Backend b) {
        return b.db.get("recharge_provider").getAsJsonObject();
    }

    static JsonObject recharges(Backend b) {
        return b.db.get("recharge_settings").getAsJsonObject();
    }
}
