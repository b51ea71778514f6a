// Stand-in for the app's backend: member handlers (notifications, new-member placement, generations, brands, profile, KYC).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.Backend.Reply;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static standin.Backend.error;
import static standin.Backend.o;
import static standin.Backend.ok;
import static standin.Backend.s;
import static standin.Endpoints.noUser;

class Members {

    static void register(Backend b) {
        // ---- notifications ----
        b.on("notification_all", p -> {
            JsonObject u = b.userById(p.get("user_id"));
            if (u == null) return noUser();
            List<Object> list = new ArrayList<>();
            for (JsonObject n : b.rows("notifications", u)) {
                list.add(0, o("type", s(n, "type"), "title", s(n, "title"), "body", s(n, "body"), "time", s(n, "time"),
                        "img", s(n, "img"), "notific_id", s(n, "notific_id"), "sender", s(n, "sender"), "receiver", s(n, "receiver")));
            }
            return ok(o("response", list.isEmpty() ? "FALSE" : "TRUE", "data", list));
        });

        b.on("removenotify_item", p -> {
            JsonArray all = b.table("notifications");
            for (int i = 0; i < all.size(); i++) {
                if (s(all.get(i).getAsJsonObject(), "notific_id").equals(p.getOrDefault("notify_id", "").trim())) {
                    all.remove(i);
                    String msg = "success".equals(p.get("payment")) ? "Payment completed" : "Request removed";
                    return ok(o("data", o("response", "TRUE", "message", msg)));
                }
            }
            return error(404, "Notification not found");
        });

        // ---- new members: list and placement ----
        b.on("notification_list", p -> {
            JsonObject u = b.userById(p.get("user_id"));
            if (u == null) return noUser();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : b.table("users")) {
                JsonObject j = e.getAsJsonObject();
                if (!s(j, "sponsor_id").equals(s(u, "user_id")) || !s(j, "status").equals(s(b.settings(), "inactive_status"))) continue;
                list.add(o("id", s(j, "user_id"), "phone", s(j, "phone"), "status", s(j, "status"),
                        "join_date", s(j, "join_date"), "log_tabl_id", s(j, "user_id"), "pk_id", s(j, "user_id"),
                        "ref_id", s(j, "ref_id"), "user_id", s(u, "user_id"), "joinee_id", s(j, "user_id"),
                        "vchr_name", s(j, "name"), "pos_status", s(j, "pos_status"), "acc_type", s(j, "acc_type")));
            }
            return ok(o("data", o("response", list.isEmpty() ? "FALSE" : "TRUE", "result", list)));
        });

        b.on("approve", p -> place(b, p));

        b.on("getGeneration", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            String level = p.getOrDefault("level", "1").trim();
            List<JsonObject> layer = List.of(u);
            for (int i = 0; i < Integer.parseInt(level); i++) {
                List<JsonObject> next = new ArrayList<>();
                for (JsonObject up : layer) {
                    for (JsonElement e : b.table("users")) {
                        if (s(e.getAsJsonObject(), "sponsor_id").equals(s(up, "user_id"))) next.add(e.getAsJsonObject());
                    }
                }
                layer = next;
            }
            int start = Math.min(Integer.parseInt(p.getOrDefault("start", "0").trim()), layer.size());
            int limit = Integer.parseInt(p.getOrDefault("limit", String.valueOf(layer.size())).trim());
            List<Object> list = new ArrayList<>();
            for (JsonObject m : layer.subList(start, Math.min(layer.size(), start + limit))) {
                list.add(o("level", level, "ref_id", s(m, "ref_id"), "name", s(m, "name"), "img", s(m, "img"),
                        "status", s(m, "status"), "block", s(m, "block"), "strikeoff", s(m, "strikeoff")));
            }
            return ok(o("data", o("response", "TRUE", "result", list)));
        });

        b.on("brand", p -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : b.table("brands")) list.add(o("pk_id", s(e.getAsJsonObject(), "pk_id"), "vchr_name", s(e.getAsJsonObject(), "vchr_name")));
            return ok(o("data", o("response", list.isEmpty() ? "FALSE" : "TRUE", "result", list)));
        });

        // ---- profile and KYC ----
        b.on("profile", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            return ok(o("data", o("response", "TRUE", "result", o("name", s(u, "name"), "img", s(u, "img"),
                    "ref_id", s(u, "ref_id"), "phone", s(u, "phone"), "email", s(u, "email"), "status", s(u, "status"),
                    "address_status", s(u, "address_status"), "nominee_status", s(u, "nominee_status"),
                    "kyc_status", s(u, "kyc_status")))));
        });

        b.on("panStatus", p -> kycStatus(b, p, "pan_status"));
        b.on("idStatus", p -> kycStatus(b, p, "id_status"));
        b.on("updateKycPan", p -> kycUpload(b, p, "pan"));
        b.on("UpdateKycID", p -> kycUpload(b, p, "id"));

        b.on("diplayKYCData", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            JsonObject k = u.getAsJsonObject("kyc");
            return ok(o("data", o("response", "TRUE", "result", o("pan_no", s(k, "pan_no"), "pan_img", s(k, "pan_img"),
                    "id_no", s(k, "id_no"), "id_img", s(k, "id_img")))));
        });
    }

    /**
     * "L"/"R" puts the joinee at the bottom of the sponsor's left/right leg (pos_status becomes "1");
     * "A" then activates a joinee that has a position, which takes it off notification_list.
     */
    static Reply place(Backend b, Map<String, String> p) {
        JsonObject sponsor = b.userById(p.get("user_id"));
        JsonObject j = b.userById(p.get("pk_id"));
        if (j == null) j = b.userById(p.get("log_tabl_id"));
        if (j == null || sponsor == null) return noUser();
        if (!s(j, "sponsor_id").equals(s(sponsor, "user_id"))) return error(403, s(j, "ref_id") + " did not join under you");
        if (!s(j, "status").equals(s(b.settings(), "inactive_status"))) return error(400, s(j, "ref_id") + " is already active");
        String side = p.getOrDefault("left_right", "").trim();
        String acc = p.getOrDefault("acc_type", "").trim();
        if (!acc.isEmpty()) j.addProperty("acc_type", acc);
        if (side.equals("L") || side.equals("R")) {
            String key = side.equals("L") ? "left" : "right";
            if (s(j, "pos_status").equals("1")) return error(400, s(j, "ref_id") + " already has a position");
            JsonObject node = sponsor;
            while (!s(node, key).isEmpty()) node = b.userById(s(node, key));
            node.addProperty(key, s(j, "user_id"));
            j.addProperty("parent_id", s(node, "user_id"));
            j.addProperty("pos_status", "1");
            return ok(o("data", o("response", "TRUE",
                    "message", s(j, "ref_id") + " placed on the " + key + " leg under " + s(node, "ref_id"))));
        }
        if (side.equals("A") && s(j, "pos_status").equals("1")) {
            j.addProperty("status", s(b.settings(), "active_status"));
            return ok(o("data", o("response", "TRUE", "message", s(j, "ref_id") + " activated")));
        }
        return error(400, "Choose a leg for " + s(j, "ref_id") + " first");
    }

    static Reply kycStatus(Backend b, Map<String, String> p, String key) {
        JsonObject u = b.userById(p.get("log_tabl_id"));
        if (u == null) return noUser();
        return ok(o("data", o("response", "TRUE", "status", s(u.getAsJsonObject("kyc"), key))));
    }

    /** Stores the number and the Base64 image of one KYC part; the part goes under verification. */
    static Reply kycUpload(Backend b, Map<String, String> p, String part) {
        JsonObject u = b.userById(p.get("log_tabl_id"));
        if (u == null) return noUser();
        String no = p.getOrDefault(part + "_no", "").trim();
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(p.getOrDefault(part + "_img", ""));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        if (no.isEmpty() || img.length == 0) return error(400, "Enter the number and add a photo");
        JsonObject k = u.getAsJsonObject("kyc");
        k.addProperty(part + "_no", no);
        k.addProperty(part + "_img", b.putFile(s(u, "user_id") + "_" + part + ".jpg", img));
        k.addProperty(part + "_status", "1");
        if (!s(u, "kyc_status").equals("2")) u.addProperty("kyc_status", "1");
        return ok(o("data", o("response", "TRUE", "result", "Submitted for verification")));
    }

    private Members() {
    }
}
