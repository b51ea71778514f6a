// Stand-in for the app's backend: the shop: products, item details, cart packages, orders, exchanges and bills.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import standin.Backend.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Backend.dec;
import static standin.Backend.error;
import static standin.Backend.money;
import static standin.Backend.o;
import static standin.Backend.ok;
import static standin.Backend.s;
import static standin.Endpoints.noUser;
import static standin.Endpoints.today;

public final class ShopEndpoints {
    /** The cart sends each line's size and count as {'SIZE':COUNT} and its option as {'KEY':'VALUE'}. */
    private static final Pattern COUNT = Pattern.compile("\\{'(.*)':(\\d+)\\}");
    private static final Pattern OPTION = Pattern.compile("\\{'(.*)':'(.*)'\\}");

    private ShopEndpoints() {
    }

    static void register(Backend b) {
        b.on("products", p -> {
            String brand = p.getOrDefault("brand_id", "0").trim();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : b.table("shop_products")) {
                JsonObject pr = e.getAsJsonObject();
                if (!brand.equals("0") && !s(pr, "fk_int_brand_id").equals(brand)) continue;
                int stock = 0;
                for (Map.Entry<String, JsonElement> q : pr.getAsJsonObject("size_and_quantity").entrySet()) stock += q.getValue().getAsInt();
                list.add(o("pk_id", s(pr, "pk_id"), "fk_int_brand_id", s(pr, "fk_int_brand_id"), "vchr_name", s(pr, "vchr_name"),
                        "vchr_price", s(pr, "vchr_price"), "int_quantity", String.valueOf(stock), "status", s(pr, "status"),
                        "vchr_product_bv", s(pr, "vchr_product_bv"), "hide_status", s(pr, "hide_status"), "image1", s(pr, "image1"),
                        "off", s(pr, "off"), "strike_amount", s(pr, "strike_amount"), "image", pr.get("image"),
                        "upload_path", s(pr, "upload_path"), "size_and_quantity", pr.get("size_and_quantity"),
                        "vchr_options", pr.get("vchr_options")));
            }
            return ok(o("data", o("response", list.isEmpty() ? "FALSE" : "TRUE", "result", list)));
        });

        b.on("productSlider", p -> {
            JsonObject pr = row(b, "shop_products", "pk_id", p.get("pk_id"));
            if (pr == null) return error(404, "Product not found");
            return ok(o("img", pr.get("image")));
        });

        b.on("bv_package", p -> {
            if (b.userById(p.get("log_tabl_id")) == null) return noUser();
            BigDecimal bv = number(p.get("bv"));
            JsonObject pkg = packageFor(b, bv);
            if (pkg == null) return error(400, "Add products worth at least " + s(first(b), "min_bv") + " BV for a package");
            return ok(o("data", packageView(pkg, bv)));
        });

        b.on("bv_package_up", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            JsonObject acc = row(b, "shop_accounts", "user_id", s(u, "user_id"));
            if (acc == null) return error(400, "Activate your account before upgrading");
            BigDecimal total = dec(acc, "total_bv").add(number(p.get("bv")));
            JsonObject pkg = packageFor(b, total);
            JsonObject now = row(b, "shop_packages", "pk_int_package_id", s(acc, "package_id"));
            if (pkg == null || dec(pkg, "min_bv").compareTo(dec(now, "min_bv")) <= 0) {
                return error(400, "Add more products to go above the " + s(now, "package_name") + " package");
            }
            return ok(o("data", packageView(pkg, total)));
        });

        b.on("order", p -> placeOrder(b, p, false));
        b.on("upgrade", p -> placeOrder(b, p, true));

        b.on("myOrder", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            List<Object> list = new ArrayList<>();
            for (JsonObject ord : b.rows("shop_orders", u)) {
                for (JsonElement e : ord.getAsJsonArray("items")) {
                    JsonObject it = e.getAsJsonObject();
                    JsonObject pr = row(b, "shop_products", "pk_id", s(it, "product_id"));
                    list.add(0, o("product_id", s(it, "product_id"), "order_id", s(ord, "order_id"), "name", s(pr, "vchr_name"),
                            "color", s(it, "choice"), "price", s(it, "price"), "img", s(pr, "image1"), "size", s(it, "size"),
                            "quantity", Integer.parseInt(s(it, "quantity"))));
                }
            }
            if (list.isEmpty()) return error(404, "You have no orders yet");
            return ok(o("data", o("response", "TRUE", "result", list)));
        });

        b.on("billList", p -> {
            JsonObject u = b.userById(p.get("fk_user_id"));
            if (u == null) return noUser();
            List<Object> list = new ArrayList<>();
            for (JsonObject ord : b.rows("shop_orders", u)) {
                list.add(0, o("display_id", s(ord, "display_id"), "order_id", s(ord, "order_id"), "date", s(ord, "date"),
                        "status", s(ord, "status")));
            }
            if (list.isEmpty()) return error(404, "No bills yet");
            return ok(o("data", o("response", "TRUE", "result", list)));
        });

        b.on("purchaseBill", p -> {
            JsonObject u = b.userById(p.get("fk_user_id"));
            if (u == null) return noUser();
            JsonObject ord = row(b, "shop_orders", "order_id", p.get("fk_order_id"));
            if (ord == null || !s(ord, "user_id").equals(s(u, "user_id"))) return error(404, "Bill not found");
            List<Object> products = new ArrayList<>();
            int count = 0;
            for (JsonElement e : ord.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject pr = row(b, "shop_products", "pk_id", s(it, "product_id"));
                BigDecimal line = dec(it, "price").multiply(dec(it, "quantity"));
                BigDecimal half = line.multiply(dec(pr, "gst_percent")).divide(BigDecimal.valueOf(200));
                products.add(o("name", s(pr, "vchr_name"), "price", money(line), "cgst", money(half), "scgst", money(half),
                        "no", s(it, "quantity")));
                count += Integer.parseInt(s(it, "quantity"));
            }
            return ok(o("data", o("response", "TRUE", "result", o("total_amount", s(ord, "total_amount"),
                    "total_bv", s(ord, "total_bv"), "total_no", String.valueOf(count), "date", s(ord, "date"), "product", products))));
        });

        b.on("exchange", p -> {
            JsonObject u = b.userById(p.get("fk_user_id"));
            if (u == null) return noUser();
            JsonObject ord = row(b, "shop_orders", "order_id", p.get("fk_order_id"));
            String product = p.getOrDefault("fk_product_id", "").trim();
            boolean has = false;
            if (ord != null && s(ord, "user_id").equals(s(u, "user_id"))) {
                for (JsonElement e : ord.getAsJsonArray("items")) has |= s(e.getAsJsonObject(), "product_id").equals(product);
            }
            if (!has) return ok(o("data", o("response", "FALSE", "message", "This product is not in your order")));
            if (!s(ord, "status").equals("Delivered")) {
                return ok(o("data", o("response", "FALSE", "message", "Only delivered products can be exchanged")));
            }
            for (JsonElement e : b.table("shop_exchanges")) {
                JsonObject x = e.getAsJsonObject();
                if (s(x, "order_id").equals(s(ord, "order_id")) && s(x, "product_id").equals(product)) {
                    return ok(o("data", o("response", "FALSE", "message", "An exchange was already requested for this product")));
                }
            }
            b.table("shop_exchanges").add(o("id", String.valueOf(b.nextId("shop_exchanges", "id")), "user_id", s(u, "user_id"),
                    "order_id", s(ord, "order_id"), "product_id", product, "size", p.getOrDefault("size", ""),
                    "reason", p.getOrDefault("reason", ""), "description", p.getOrDefault("description", ""),
                    "status", "Requested", "date", today()));
            return ok(o("data", o("response", "TRUE", "message", "Exchange requested for order " + s(ord, "display_id"))));
        });

        b.on("addFavourite", p -> {
            JsonObject u = b.userById(p.get("log_tabl_id"));
            if (u == null) return noUser();
            Set<String> refs = new HashSet<>();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(p.getOrDefault("favNames", "{}")).getAsJsonObject().entrySet()) {
                JsonObject c = b.userByRef(e.getValue().getAsString());
                if (c == null || c == u) return error(404, "Invalid reference id " + e.getValue().getAsString());
                refs.add(s(c, "ref_id"));
            }
            JsonArray favs = u.getAsJsonArray("favourites");
            Set<String> known = new HashSet<>();
            for (JsonElement e : favs) {
                JsonObject f = e.getAsJsonObject();
                known.add(s(f, "ref_id"));
                f.addProperty("status", refs.contains(s(f, "ref_id")) ? "1" : "0");
            }
            for (String r : refs) if (!known.contains(r)) favs.add(o("ref_id", r, "status", "1"));
            return ok(o("data", o("response", "TRUE", "result", refs.size() + " favourites saved")));
        });

        // The postal pincode service: pincode/{pin}.
        b.on("pincode/pincode/", p -> {
            JsonObject pin = row(b, "shop_pincodes", "pin", p.get("_rest"));
            if (pin == null) return ok(o("Message", "No records found", "Status", "Error", "PostOffice", null));
            JsonArray offices = pin.getAsJsonArray("PostOffice");
            return ok(o("Message", "Number of Post office(s) found: " + offices.size(), "Status", "Success", "PostOffice", offices));
        });
    }

    /**
     * An activation (order) or upgrade from the cart: the server prices the lines from its products,
     * checks stock and package, and takes a Razorpay payment of the whole amount or records a deposit to come.
     */
    static Reply placeOrder(Backend b, Map<String, String> p, boolean upgrade) {
        JsonObject u = b.userById(p.get("fk_user_id"));
        if (u == null) return noUser();
        JsonObject acc = row(b, "shop_accounts", "user_id", s(u, "user_id"));
        if (upgrade && acc == null) return error(400, "Activate your account before upgrading");
        List<JsonObject> lines = new ArrayList<>();
        Map<String, Integer> wanted = new HashMap<>();
        BigDecimal sub = BigDecimal.ZERO, bv = BigDecimal.ZERO;
        for (int i = 0; p.containsKey("items[" + i + "][int_item_id]"); i++) {
            JsonObject pr = row(b, "shop_products", "pk_id", p.get("items[" + i + "][int_item_id]"));
            Matcher c = COUNT.matcher(p.getOrDefault("items[" + i + "][int_count]", "").trim());
            Matcher opt = OPTION.matcher(p.getOrDefault("items[" + i + "][vchr_option]", "").trim());
            if (pr == null || !c.matches()) return error(400, "Unknown item in the cart");
            JsonObject sizes = pr.getAsJsonObject("size_and_quantity");
            int qty = Integer.parseInt(c.group(2));
            int left = sizes.has(c.group(1)) ? sizes.get(c.group(1)).getAsInt() : 0;
            int all = wanted.merge(s(pr, "pk_id") + "/" + c.group(1), qty, Integer::sum);
            if (qty < 1 || all > left) return error(400, "Only " + left + " left of " + s(pr, "vchr_name") + " in size " + c.group(1));
            lines.add(o("product_id", s(pr, "pk_id"), "size", c.group(1), "option", opt.matches() ? opt.group(1) : "",
                    "choice", opt.matches() ? opt.group(2) : "", "quantity", String.valueOf(qty),
                    "price", money(dec(pr, "vchr_price")), "bv", s(pr, "vchr_product_bv")));
            sub = sub.add(dec(pr, "vchr_price").multiply(BigDecimal.valueOf(qty)));
            bv = bv.add(dec(pr, "vchr_product_bv").multiply(BigDecimal.valueOf(qty)));
        }
        if (lines.isEmpty()) return error(400, "Your cart is empty");
        JsonObject pkg = packageFor(b, upgrade ? dec(acc, "total_bv").add(bv) : bv);
        if (pkg == null || !s(pkg, "pk_int_package_id").equals(p.getOrDefault("fk_int_package_id", "").trim())) {
            return error(400, "The package does not match the cart");
        }
        BigDecimal discount = new BigDecimal(money(sub.multiply(dec(pkg, "discount")).divide(BigDecimal.valueOf(100))));
        BigDecimal payable = sub.subtract(discount).add(dec(pkg, "vchr_shipping_charge"));
        String method = p.getOrDefault("vchr_payment_method", "").trim();
        String status;
        String payId = p.getOrDefault("razorpay_payment_id", "").trim();
        if (method.equals("online_pay")) {
            JsonObject pay = row(b, "razorpay_payments", "id", payId);
            if (pay == null) return error(400, "Unknown payment id");
            if (!s(pay, "used_by").isEmpty()) return error(400, "This payment was already used");
            if (dec(pay, "amount").compareTo(payable) != 0) return error(400, "The payment differs from the amount Rs." + money(payable));
            pay.addProperty("used_by", s(u, "user_id"));
            status = "Order placed";
            if (acc == null) {
                acc = o("user_id", s(u, "user_id"));
                b.table("shop_accounts").add(acc);
            }
            acc.addProperty("package_id", s(pkg, "pk_int_package_id"));
            acc.addProperty("total_bv", (upgrade ? dec(acc, "total_bv").add(bv) : bv).stripTrailingZeros().toPlainString());
            u.addProperty("status", s(b.settings(), "active_status"));
        } else if (method.equals("deposit")) {
            status = "Payment pending";
        } else {
            return error(400, "Choose a payment method");
        }
        for (JsonObject l : lines) {
            JsonObject sizes = row(b, "shop_products", "pk_id", s(l, "product_id")).getAsJsonObject("size_and_quantity");
            sizes.addProperty(s(l, "size"), String.valueOf(sizes.get(s(l, "size")).getAsInt() - Integer.parseInt(s(l, "quantity"))));
        }
        int id = b.nextId("shop_orders", "order_id");
        String display = String.format("EVMORD%04d", id);
        boolean same = "true".equals(p.get("checkBox_address"));
        JsonObject address = o("name", p.getOrDefault("vchr_user_name", ""), "housename", p.getOrDefault("housename", ""),
                "street", p.getOrDefault("street", ""), "postoffice", p.getOrDefault("postoffice", ""),
                "district", p.getOrDefault("district", ""), "city", p.getOrDefault("vchr_city", ""),
                "state", p.getOrDefault("vchr_state", ""), "pin", p.getOrDefault("vchr_pin", ""), "phone", p.getOrDefault("vchr_phone", ""));
        JsonObject shipping = same ? address : o("name", p.getOrDefault("ship_name", ""), "housename", p.getOrDefault("ship_housename", ""),
                "street", p.getOrDefault("ship_street", ""), "postoffice", p.getOrDefault("ship_postoffice", ""),
                "district", p.getOrDefault("ship_district", ""), "city", p.getOrDefault("ship_vchr_city", ""),
                "state", p.getOrDefault("ship_vchr_state", ""), "pin", p.getOrDefault("ship_vchr_pin", ""),
                "phone", p.getOrDefault("ship_vchr_phone", ""));
        JsonArray items = new JsonArray();
        for (JsonObject l : lines) items.add(l);
        b.table("shop_orders").add(o("order_id", String.valueOf(id), "display_id", display, "user_id", s(u, "user_id"),
                "type", upgrade ? "upgrade" : "order", "date", today(), "status", status, "package_id", s(pkg, "pk_int_package_id"),
                "payment_method", method, "payment_id", payId, "total_amount", money(payable),
                "total_bv", bv.stripTrailingZeros().toPlainString(), "discount", money(discount),
                "shipping", money(dec(pkg, "vchr_shipping_charge")), "items", items, "address", address, "shipping_address", shipping));
        return ok(o("data", o("response", "TRUE", "message", "Order " + display + ": " + status, "order_id", String.valueOf(id),
                "display_id", display)));
    }

    /** The highest package whose minimum BV the given BV reaches, or null. */
    static JsonObject packageFor(Backend b, BigDecimal bv) {
        JsonObject best = null;
        for (JsonElement e : b.table("shop_packages")) {
            JsonObject pkg = e.getAsJsonObject();
            if (bv.compareTo(dec(pkg, "min_bv")) >= 0 && (best == null || dec(pkg, "min_bv").compareTo(dec(best, "min_bv")) > 0)) best = pkg;
        }
        return best;
    }

    static JsonObject first(Backend b) {
        JsonObject low = null;
        for (JsonElement e : b.table("shop_packages")) {
            if (low == null || dec(e.getAsJsonObject(), "min_bv").compareTo(dec(low, "min_bv")) < 0) low = e.getAsJsonObject();
        }
        return low;
    }

    static JsonObject packageView(JsonObject pkg, BigDecimal totalBv) {
        return o("response", "TRUE", "package_name", s(pkg, "package_name"), "pk_int_package_id", s(pkg, "pk_int_package_id"),
                "vchr_shipping_charge", s(pkg, "vchr_shipping_charge"), "discount", s(pkg, "discount"),
                "total_bv", totalBv.stripTrailingZeros().toPlainString());
    }

    /** A number the app sent (the cart's BV, e.g. "90.0"); zero if it is none. */
    static BigDecimal number(String v) {
        try {
            return new BigDecimal(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The row of a table whose key column equals the value (trimmed), or null. */
    static JsonObject row(Backend b, String table, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : b.table(table)) {
            if (s(e.getAsJsonObject(), key).equals(value.trim())) return e.getAsJsonObject();
        }
        return null;
    }
}
