// Stand-in for the app's backend: start-path and wallet handlers (balances, histories, payouts, recharges, PIN, send/request money).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Backend.Reply;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static standin.Backend.amount;
import static standin.Backend.dec;
import static standin.Backend.error;
import static standin.Backend.money;
import static standin.Backend.o;
import static standin.Backend.ok;
import static standin.Backend.s;

class Endpoints {

    /** Detail path -> history type; the same types are the keys of walletHistory. */
    static final String[][] DETAILS = {
            {"welcomeBonusDetails", "welcome_bonus"}, {"inviteBonusDetails", "invite_earn"},
            {"packageBonusDetails", "package_bonus"}, {"generationBonusDetails", "generation_bonus"},
            {"activationBonusDetails", "activation_bonus"}, {"binaryBonusDetails", "binary_bonus"},
            {"rechargeIncomeDetails", "recharge_bonus"}, {"busbonus_details", "bus_bonus"},
            {"walletTransferDetails", "wallet_transfer"}, {"walletwithdrawalDetails", "withdrawal"}};
    static final List<String> HISTORY_TYPES = List.of("payout_balance", "welcome_bonus", "invite_earn", "package_bonus",
            "generation_bonus", "activation_bonus", "binary_bonus", "recharge_bonus", "bus_bonus",
            "wallet_transfer", "withdrawal");
    /** The earning types (bonusHistory lists these together). */
    static final List<String> BONUS_TYPES = HISTORY_TYPES.subList(1, 9);

    static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    static String todayText() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
    }

    static Reply noUser() {
        return error(404, "User not found");
    }

    static void register(Backend b) {
        // ---- start path ----
        b.on("apiVersion", p -> ok(o("data", s(b.settings(), "version_code"))));

        b.on("stopApp", p -> {
            JsonObject st = b.settings().getAsJsonObject("stop_app");
            List<Object> refs = new ArrayList<>();
            for (JsonElement r : st.getAsJsonArray("refids")) refs.add(o("refid", r.getAsString()));
            return ok(o("status", s(st, "status"), "text", s(st, "text"), "data", refs));
        });

        b.on("login", p -> {
            JsonObject u = b.userByRef(p.get("ref_id"));
            if (u == null) u = b.userByName(p.get("ref_id"));
            if (u == null || !s(u, "password").equals(p.get("password"))) {
                return ok(o("data", List.of(o("response", "FALSE", "message", "Invalid user id or password"))));
            }
            return ok(o("data", List.of(o("response", "TRUE", "message", "Success",
                    "user_id", Integer.parseInt(s(u, "user_id")), "ref_id", s(u, "ref_id"), "status", s(u, "status"),
                    "username", s(u, "username"), "profile_status", s(u, "profile_status")))));
        });

        // A Google account joins under the sponsor it names, as an inactive member with no position yet.
        b.on("signupGoogle", p -> {
            JsonObject sponsor = b.userByRef(p.get("spons_id"));
            String email = p.getOrDefault("email", "").trim();
            if (sponsor == null) return signupRefusal(404, "Invalid sponsor id");
            if (email.isEmpty()) return signupRefusal(400, "No email from the Google account");
            for (JsonElement e : b.table("users")) {
                if (s(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) return signupRefusal(409, "This email Id has already registered");
            }
            int id = b.nextId("users", "user_id");
            JsonObject u = o("user_id", String.valueOf(id), "ref_id", "EVM" + (900 + id), "username", email, "password", "",
                    "name", p.getOrDefault("name", "").trim(), "email", email, "phone", "", "img", "",
                    "status", s(b.settings(), "inactive_status"), "profile_status", "0", "join_date", today(),
                    "sponsor_id", s(sponsor, "user_id"), "parent_id", "", "left", "", "right", "", "pos_status", "0",
                    "acc_type", "0", "block", "0", "strikeoff", "0", "account_number", "", "address_status", "0",
                    "nominee_status", "0", "kyc_status", "0", "kyc", o("pan_status", "0", "id_status", "0", "pan_no", "",
                            "pan_img", "", "id_no", "", "id_img", ""),
                    "wallet", o("evm_bonus", "0.00", "evm_cash", "0.00"), "favourites", List.of());
            b.table("users").add(u);
            return ok(o("data", List.of(o("response", "TRUE", "message", "Success", "user_id", id, "ref_id", s(u, "ref_id"),
                    "status", s(u, "status"), "username", email))));
        });

        b.on("get_contacts", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : u.getAsJsonArray("favourites")) {
                JsonObject c = b.userByRef(s(e.getAsJsonObject(), "ref_id"));
                if (c != null) list.add(o("ref_id", s(c, "ref_id"), "name", s(c, "name"), "img", s(c, "img"),
                        "status", s(e.getAsJsonObject(), "status")));
            }
            if (list.isEmpty()) return ok(o("data", o("response", "FALSE", "message", "No contacts", "result", list)));
            return ok(o("data", o("response", "TRUE", "result", list)));
        });

        // ---- balances and histories ----
        b.on("ewallet", p -> {
            JsonObject u = b.userById(p.get("user_id"));
            if (u == null) return noUser();
            return ok(o("data", List.of(walletView(b, u))));
        });

        b.on("pendingBonusAmount", p -> {
            JsonObject u = b.userById(p.get("user_id"));
            if (u == null) return noUser();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject e : b.rows("pending_bonuses", u)) sum = sum.add(dec(e, "cash"));
            return ok(o("response", "true", "data", money(sum)));
        });

        b.on("evmPending_details", p -> {
            JsonObject u = b.userById(p.get("user_id"));
            if (u == null) return noUser();
            List<Object> list = new ArrayList<>();
            for (JsonObject e : b.rows("pending_bonuses", u)) {
                list.add(0, o("type", s(e, "type"), "obtain", s(e, "obtain"), "date", s(e, "date"), "id", s(e, "ref_id"),
                        "bottom_text", s(e, "bottom_text"), "cash", s(e, "cash")));
            }
            if (list.isEmpty()) return error(404, "No pending bonus");
            return ok(o("data", o("response", "TRUE", "data", list)));
        });

        b.on("walletHistory", p -> {
            JsonObject u = b.userById(p.get("user_id"));
            if (u == null) return noUser();
            JsonObject data = o("response", "TRUE");
            for (String type : HISTORY_TYPES) {
                List<JsonObject> rows = history(b, u, List.of(type));
                JsonObject last = rows.isEmpty() ? null : rows.get(0);
                data.add(type, last == null ? o("sender", "", "date", "", "amount", money(BigDecimal.ZERO), "id", "")
                        : o("sender", s(last, "sender"), "date", s(last, "date"), "amount", s(last, "amount"), "id", s(last, "id")));
            }
            return ok(o("data", data));
        });

        for (String[] d : DETAILS) b.on(d[0], p -> historyList(b, p.get("user_id"), List.of(d[1])));
        b.on("bonusHistory", p -> historyList(b, p.get("user_id"), BONUS_TYPES));

        // ---- payouts ----
        b.on("wallet_payoutRequest", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            String refusal = payoutRefusal(b, u);
            if (refusal != null) return error(400, refusal);
            return ok(o("data", o("response", "TRUE", "total", s(walletView(b, u), "payout_balance"))));
        });

        b.on("payment_request", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            String refusal = payoutRefusal(b, u);
            if (refusal != null) return error(400, refusal);
            BigDecimal amt = amount(p.get("amount"));
            if (amt == null) return error(400, "Enter a valid amount");
            JsonObject w = u.getAsJsonObject("wallet");
            BigDecimal bonus = dec(w, "evm_bonus");
            BigDecimal payable = new BigDecimal(s(walletView(b, u), "payout_balance"));
            if (amt.compareTo(payable) > 0) return error(400, "Amount is more than the payable Rs." + money(payable));
            // The bonus given up is the amount plus the charges on it; asking for all that is payable takes the whole bonus.
            BigDecimal gross = amt.compareTo(payable) == 0 ? bonus
                    : amt.divide(BigDecimal.ONE.subtract(chargeRate(b)), 2, RoundingMode.HALF_UP).min(bonus);
            w.addProperty("evm_bonus", money(bonus.subtract(gross)));
            String acc = s(u, "account_number");
            b.table("payouts").add(o("id", String.valueOf(b.nextId("payouts", "id")), "user_id", s(u, "user_id"),
                    "amount", money(amt), "account_number", "XXXX" + acc.substring(Math.max(0, acc.length() - 4)),
                    "status", "0", "created_date", today(), "updated_date", today()));
            addHistory(b, u, "withdrawal", s(u, "ref_id"), amt);
            return ok(o("data", o("response", "TRUE", "message", "Payout request of Rs." + p.get("amount").trim() + " submitted")));
        });

        b.on("paymentReport", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            List<Object> list = new ArrayList<>();
            for (JsonObject e : b.rows("payouts", u)) {
                list.add(0, o("amount", s(e, "amount"), "account_number", s(e, "account_number"), "status", s(e, "status"),
                        "created_date", s(e, "created_date"), "updated_date", s(e, "updated_date")));
            }
            if (list.isEmpty()) return error(404, "No payout requests yet");
            return ok(o("data", o("response", "TRUE", "result", list)));
        });

        b.on("load_money", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            JsonObject pay = null;
            for (JsonElement e : b.table("razorpay_payments")) {
                if (s(e.getAsJsonObject(), "id").equals(p.getOrDefault("razorpay_payment_id", "").trim())) pay = e.getAsJsonObject();
            }
            if (pay == null) return error(400, "Unknown payment id");
            if (!s(pay, "used_by").isEmpty()) return error(400, "This payment was already added");
            BigDecimal amt = amount(p.get("amount"));
            if (amt == null || amt.compareTo(dec(pay, "amount")) != 0) return error(400, "Amount differs from the payment");
            pay.addProperty("used_by", s(u, "user_id"));
            JsonObject w = u.getAsJsonObject("wallet");
            w.addProperty("evm_cash", money(dec(w, "evm_cash").add(amt)));
            return ok(o("data", o("response", "TRUE", "message", "Rs." + p.get("amount").trim() + " added to your wallet")));
        });

        // ---- recharges paid from the wallet ----
        b.on("rechargenew", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            BigDecimal amt = amount(p.get("amount"));
            if (amt == null) return error(400, "Enter a valid amount");
            JsonObject rc = b.settings().getAsJsonObject("recharge");
            JsonObject byOperator = rc.getAsJsonObject("outcomes");
            String outcome = byOperator.has(p.getOrDefault("operatorId", "")) ? s(byOperator, p.get("operatorId")) : s(rc, "default_outcome");
            String message = s(rc.getAsJsonObject("messages"), outcome);
            if (amt.compareTo(new BigDecimal(s(walletView(b, u), "rechargeWallet"))) > 0) {
                outcome = s(rc, "failed_outcome");
                message = "Insufficient wallet balance";
            }
            if (!outcome.equals(s(rc, "failed_outcome"))) {
                debit(u, amt);
                addHistory(b, u, "withdrawal", s(u, "ref_id"), amt);
            }
            b.table("recharges").add(o("pk_id", String.valueOf(b.nextId("recharges", "pk_id")), "user_id", s(u, "user_id"),
                    "mobile", p.getOrDefault("mobile", ""), "amount", p.get("amount").trim(),
                    "date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    "payment_method", "0", "recharge_status", s(rc.getAsJsonObject("status_codes"), outcome),
                    "mode", p.getOrDefault("mode", ""), "operator_id", p.getOrDefault("operatorId", "")));
            return ok(o("data", o("response", outcome, "message", message + ": Rs." + p.get("amount").trim() + " to " + p.getOrDefault("mobile", ""))));
        });

        b.on("rechargeHistory", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            List<Object> list = new ArrayList<>();
            for (JsonObject r : b.rows("recharges", u)) {
                if (!s(r, "mode").equalsIgnoreCase(p.getOrDefault("mode", "").trim())) continue;
                list.add(0, o("pk_id", s(r, "pk_id"), "mobile", s(r, "mobile"), "amount", s(r, "amount"), "date", s(r, "date"),
                        "payment_method", s(r, "payment_method"), "recharge_status", s(r, "recharge_status"), "mode", s(r, "mode")));
            }
            return ok(o("data", o("response", list.isEmpty() ? "FALSE" : "TRUE", "result", list)));
        });

        // ---- send / request money, PIN ----
        b.on("receiver_display_data", p -> {
            JsonObject u = b.userByRef(p.get("ref_id"));
            if (u == null) return error(404, "Invalid reference id");
            return ok(o("data", o("response", "TRUE", "result",
                    List.of(o("phone", s(u, "phone"), "vchr_name", s(u, "name"), "ref_id", s(u, "ref_id"))))));
        });

        b.on("checkvalid_pin", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            boolean has = !s(u, "pin").isEmpty();
            return ok(o("data", o("response", has ? "TRUE" : "FALSE", "message", has ? "PIN exists" : "No PIN created")));
        });

        b.on("create_pin", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            String pin = p.getOrDefault("pin", "").trim();
            if (!pin.matches("\\d{4,6}")) return error(400, "PIN must be 4 to 6 digits");
            u.addProperty("pin", pin);
            return ok(o("data", o("response", "TRUE", "message", "PIN created")));
        });

        b.on("verifyPIN", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            if (s(u, "pin").isEmpty()) return ok(o("data", o("response", "FALSE", "message", "Create a PIN first")));
            boolean good = s(u, "pin").equals(p.getOrDefault("pin", "").trim());
            return ok(o("data", o("response", good ? "TRUE" : "FALSE", "message", good ? "PIN verified" : "Incorrect PIN")));
        });

        b.on("wallet2wallet", p -> {
            JsonObject from = b.userById(p.get("log_tabl_id"));
            if (from == null) return noUser();
            JsonObject to = b.userByRef(p.get("receiver"));
            if (to == null) return error(404, "Invalid reference id");
            if (to == from) return error(400, "You cannot send money to yourself");
            BigDecimal amt = amount(p.get("amount"));
            if (amt == null) return error(400, "Enter a valid amount");
            BigDecimal avail = new BigDecimal(s(walletView(b, from), "after_service_charge"));
            if (amt.compareTo(avail) > 0) return error(400, "Insufficient balance. Available Rs." + money(avail));
            debit(from, amt);
            JsonObject tw = to.getAsJsonObject("wallet");
            tw.addProperty("evm_cash", money(dec(tw, "evm_cash").add(amt)));
            addHistory(b, from, "wallet_transfer", s(to, "ref_id"), amt.negate());
            addHistory(b, to, "wallet_transfer", s(from, "ref_id"), amt);
            return ok(o("data", o("response", "TRUE", "message", "Rs." + p.get("amount").trim() + " sent to " + s(to, "ref_id"))));
        });

        b.on("wallet_request", p -> {
            JsonObject from = b.userById(p.get("log_tabl_id"));
            if (from == null) return noUser();
            JsonObject to = b.userByRef(p.get("receiver"));
            if (to == null) return error(404, "Invalid reference id");
            if (to == from) return error(400, "You cannot request money from yourself");
            String amt = p.getOrDefault("amount", "").trim();
            if (amount(amt) == null) return error(400, "Enter a valid amount");
            String img = s(from, "img");
            b.table("notifications").add(o("notific_id", String.valueOf(b.nextId("notifications", "notific_id")),
                    "user_id", s(to, "user_id"), "type", "1", "title", "Payment request",
                    "body", s(from, "ref_id") + " requested a payment of Rs." + amt, "time", todayText(),
                    "img", img.isEmpty() ? "-1" : img, "sender", s(from, "ref_id"), "receiver", s(to, "ref_id")));
            return ok(o("data", o("response", "TRUE", "result", "Request of Rs." + amt + " sent to " + s(to, "ref_id"))));
        });

        Members.register(b);
        ShopEndpoints.register(b);
        RechargeEndpoints.register(b);
        BusEndpoints.register(b);
        EarnEndpoints.register(b);
        ProfileEndpoints.register(b);
    }

    /** signupGoogle's refusal: LoginwithGoogle reads the message from data[0] of the error body. */
    static Reply signupRefusal(int code, String message) {
        return new Reply(code, o("data", List.of(o("response", "FALSE", "message", message))));
    }

    /** Takes an amount from the wallet: loaded cash first, then bonus. */
    static void debit(JsonObject u, BigDecimal amt) {
        JsonObject w = u.getAsJsonObject("wallet");
        BigDecimal cash = dec(w, "evm_cash");
        BigDecimal fromCash = cash.min(amt);
        w.addProperty("evm_cash", money(cash.subtract(fromCash)));
        w.addProperty("evm_bonus", money(dec(w, "evm_bonus").subtract(amt.subtract(fromCash))));
    }

    /** Why a payout can't be asked for now, or null. */
    static String payoutRefusal(Backend b, JsonObject u) {
        if (s(u, "account_number").isEmpty()) return "Add your bank account before asking for a payout";
        for (JsonObject e : b.rows("payouts", u)) {
            if (s(e, "status").equals("0")) return "A payout request of Rs." + s(e, "amount") + " is already pending";
        }
        BigDecimal min = dec(b.settings(), "min_payout");
        if (dec(u.getAsJsonObject("wallet"), "evm_bonus").compareTo(min) < 0) {
            return "Payout needs a bonus balance of at least Rs." + money(min);
        }
        return null;
    }

    /** Share of the bonus taken as TDS + service charge + GST on the service charge. */
    static BigDecimal chargeRate(Backend b) {
        JsonObject c = b.settings().getAsJsonObject("charges");
        BigDecimal sc = dec(c, "service_charge_percent");
        return dec(c, "tds_percent").add(sc).add(sc.multiply(dec(c, "gst_percent")).divide(BigDecimal.valueOf(100)))
                .divide(BigDecimal.valueOf(100));
    }

    /** Balance breakdown as ewallet answers it; all values are strings. */
    static JsonObject walletView(Backend b, JsonObject u) {
        JsonObject w = u.getAsJsonObject("wallet");
        JsonObject c = b.settings().getAsJsonObject("charges");
        BigDecimal bonus = dec(w, "evm_bonus"), cash = dec(w, "evm_cash"), total = bonus.add(cash);
        BigDecimal hundred = BigDecimal.valueOf(100);
        BigDecimal tds = bonus.multiply(dec(c, "tds_percent")).divide(hundred);
        BigDecimal sc = bonus.multiply(dec(c, "service_charge_percent")).divide(hundred);
        BigDecimal gst = sc.multiply(dec(c, "gst_percent")).divide(hundred);
        BigDecimal charges = new BigDecimal(money(tds)).add(new BigDecimal(money(sc))).add(new BigDecimal(money(gst)));
        String t = money(total);
        return o("response", "TRUE", "payout_balance", money(bonus.subtract(charges)),
                "total_balance", t.substring(0, t.indexOf('.')), "paisa", t.substring(t.indexOf('.') + 1),
                "evm_bonus", money(bonus), "evm_cash", money(cash), "after_service_charge", money(total.subtract(charges)),
                "tds", money(tds), "gst", money(gst), "service_charge", money(sc), "rechargeWallet", t);
    }

    /** A user's history rows of the given types, newest first (by date, then by id). */
    static List<JsonObject> history(Backend b, JsonObject u, List<String> types) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : b.rows("history", u)) if (types.contains(s(h, "type"))) out.add(h);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        out.sort(Comparator.comparing((JsonObject h) -> LocalDate.parse(s(h, "date"), f))
                .thenComparing(h -> Integer.parseInt(s(h, "id"))).reversed());
        return out;
    }

    static Reply historyList(Backend b, String userId, List<String> types) {
        JsonObject u = b.userById(userId);
        if (u == null) return noUser();
        List<Object> list = new ArrayList<>();
        for (JsonObject h : history(b, u, types)) {
            list.add(o("sender", s(h, "sender"), "amount", s(h, "amount"), "date", s(h, "date"), "bv", s(h, "bv")));
        }
        if (list.isEmpty()) return error(404, "No records found");
        return ok(o("data", o("response", "TRUE", "data", list)));
    }

    static void addHistory(Backend b, JsonObject u, String type, String sender, BigDecimal amt) {
        b.table("history").add(o("id", String.valueOf(b.nextId("history", "id")), "user_id", s(u, "user_id"),
                "type", type, "sender", sender, "amount", money(amt), "date", today(), "bv", ""));
    }

    private Endpoints() {
    }
}
