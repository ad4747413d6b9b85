/*
 * Stand-in for the app's PHP backend and for the bKash (tokenized checkout) and UddoktaPay
 * payment gateways. It serves the seed data from stubs/seed.json plus whatever the app sends,
 * kept in memory only, on the loopback interface (127.0.0.1).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {

    private static final String SEED_FILE = "stubs/seed.json";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final String HTML_TYPE = "text/html; charset=utf-8";
    private static final List<String> ORDER_FIELDS = List.of(
            "order_id", "order_date_time", "customer_name", "customer_number", "customer_address",
            "sub_total_amount", "delivery_charge", "total_amount", "payment_method",
            "customer_email", "order_status");
    private static final List<String> DETAIL_FIELDS = List.of(
            "product_name", "product_size", "product_image", "product_price", "product_quantity");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A payment at one of the gateways; only markBkashPaid / markUddoktaPaid set paid. */
    private static final class Payment {
        final String id;
        final JsonObject request;
        volatile boolean paid;
        volatile String transactionId = "";

        Payment(String id, JsonObject request) {
            this.id = id;
            this.request = request;
        }
    }

    private record Reply(int status, String contentType, String body) { }

    /** Thrown for a request body that is not the JSON shape an endpoint expects. */
    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final Set<String> bkashTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Payment> bkashPayments = new ConcurrentHashMap<>();
    private final Map<String, Payment> invoices = new ConcurrentHashMap<>();
    private final AtomicInteger paymentCounter = new AtomicInteger();
    private final Set<String> refused = ConcurrentHashMap.newKeySet();

    private Backend(HttpServer server, ExecutorService executor, JsonObject data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
    }

    // ---------------------------------------------------------------- public API

    public static Backend start(int port) {
        JsonObject seed = readSeed();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        Backend backend = new Backend(server, executor, seed);
        server.createContext("/", backend::handle);
        server.setExecutor(executor);
        server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String bkashUrl() {
        return baseUrl() + "bkash/tokenized/checkout/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Until reset or the next call, answers these paths with 503, as a server that is down would. */
    public void refuse(String... paths) {
        refused.clear();
        refused.addAll(List.of(paths));
    }

    /** Puts the data back as the seed file has it, dropping what the app sent. */
    public void reset() {
        refused.clear();
        JsonObject seed = readSeed();
        synchronized (data) {
            for (String key : new ArrayList<>(data.keySet())) {
                data.remove(key);
            }
            seed.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        }
    }

    private static JsonObject readSeed() {
        try {
            return new JsonParser().parse(Files.readString(Path.of(SEED_FILE))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live seed root; synchronize on it when changing it while the server runs. */
    public JsonObject data() {
        return data;
    }

    public void markBkashPaid(String paymentID) {
        markPaid(bkashPayments, paymentID);
    }

    public void markUddoktaPaid(String invoiceId) {
        markPaid(invoices, invoiceId);
    }

    public List<JsonObject> ordersOf(String email) {
        List<JsonObject> result = new ArrayList<>();
        synchronized (data) {
            for (JsonElement e : array("orders")) {
                if (e.isJsonObject() && Objects.equals(email, str(e.getAsJsonObject(), "customer_email"))) {
                    result.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        return result;
    }

    public JsonArray productsOf(String orderId) {
        synchronized (data) {
            JsonElement products = object("order_products").get(orderId);
            return products != null && products.isJsonArray() ? products.getAsJsonArray().deepCopy() : new JsonArray();
        }
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + backend.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = route(exchange.getRequestMethod(), path, query(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders(), body);
        } catch (BadRequest | JsonParseException e) {
            reply = json(400, message(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, message(e.toString()));
        }
        byte[] bytes = reply.body().replace("${base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(String method, String path, Map<String, String> query, Headers headers, String body) {
        if (refused.contains(path)) {
            return json(503, message("Service unavailable"));
        }
        switch (method + " " + path) {
            case "GET district_info/get_information.php": return serve("district_items");
            case "GET e-commerce/get_products.php": return serve("products");
            case "GET ads_control/get_ad_status.php": return serve("ads", "startio");
            case "GET ads_control/get_admob_ad_setting.php": return serve("ads", "admob");
            case "GET ads_control/get_appbrain_ad_setting.php": return serve("ads", "appbrain");
            case "GET payment_setting/get_payment_info.php": return serve("payment_settings");
            case "GET get_contact_info.php": return contactInfo();
            case "GET privacy_policy.html": return privacyPolicy();
            case "POST users/add": return addUser(bodyObject(body));
            case "POST users/login": return login(bodyObject(body));
            case "POST e-commerce/submit_order.php": return submitOrder(bodyObject(body));
            case "POST e-commerce/submit_products.php": return submitProducts(parse(body));
            case "GET e-commerce/get_delivered_orders_by_email.php": return ordersByEmail(query.get("email"));
            case "GET e-commerce/fetch_order_details.php": return orderDetails(query.get("order_id"));
            case "POST e-commerce/cancel_order.php": return cancelOrder(bodyObject(body));
            case "POST bkash/tokenized/checkout/token/grant": return bkashGrant(headers, bodyObject(body));
            case "POST bkash/tokenized/checkout/create": return bkashCreate(headers, bodyObject(body));
            case "POST bkash/tokenized/checkout/execute": return bkashExecute(headers, bodyObject(body));
            case "GET bkash/pay": return bkashPage(query.get("paymentID"));
            case "POST uddoktapay/api/checkout-v2": return uddoktaCheckout(headers, bodyObject(body));
            case "POST uddoktapay/api/verify-payment": return uddoktaVerify(headers, bodyObject(body));
            default:
                if (method.equals("GET") && path.startsWith("uddoktapay/payment/")) {
                    return uddoktaPage(path.substring("uddoktapay/payment/".length()));
                }
                return json(404, message("Not found: " + method + " /" + path));
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            params.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static JsonElement parse(String body) {
        return new JsonParser().parse(body);
    }

    private static JsonObject bodyObject(String body) {
        JsonElement e = parse(body);
        if (!e.isJsonObject()) {
            throw new BadRequest("Request body must be a JSON object");
        }
        return e.getAsJsonObject();
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, JSON_TYPE, body.toString());
    }

    private static Reply html(int status, String body) {
        return new Reply(status, HTML_TYPE, body);
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (message != null) {
            o.addProperty("message", message);
        }
        return o;
    }

    /** A member as a string: null when absent or JSON null, text for primitives, JSON text otherwise. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String randomId(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String escapeHtml(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String withParams(String url, String params) {
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    private static void markPaid(Map<String, Payment> payments, String id) {
        Payment p = payments.get(id);
        if (p == null) {
            throw new IllegalArgumentException("Unknown payment: " + id);
        }
        if (!p.paid) {
            p.transactionId = randomId(10);
            p.paid = true;
        }
    }

    // ---------------------------------------------------------------- data access (hold the data lock)

    private JsonArray array(String key) {
        JsonElement e = data.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(key, e);
        }
        return e.getAsJsonArray();
    }

    private JsonObject object(String key) {
        JsonElement e = data.get(key);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            data.add(key, e);
        }
        return e.getAsJsonObject();
    }

    private JsonObject findOrder(String orderId) {
        for (JsonElement e : array("orders")) {
            if (e.isJsonObject() && Objects.equals(orderId, str(e.getAsJsonObject(), "order_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String setting(String key) {
        synchronized (data) {
            JsonElement settings = data.get("payment_settings");
            return settings != null && settings.isJsonObject() ? str(settings.getAsJsonObject(), key) : null;
        }
    }

    // ---------------------------------------------------------------- backend endpoints

    /** The seed value at the given key path, or 404 when it is not there. */
    private Reply serve(String... keys) {
        synchronized (data) {
            JsonElement e = data;
            for (String key : keys) {
                e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
            }
            return e == null ? json(404, message("No data for " + String.join(".", keys))) : json(200, e);
        }
    }

    private Reply contactInfo() {
        synchronized (data) {
            JsonElement contact = data.get("contact");
            if (contact == null || contact.isJsonNull()) {
                return json(200, status("error", "No contact information"));
            }
            JsonObject reply = status("success", null);
            reply.add("data", contact);
            return json(200, reply);
        }
    }

    private Reply privacyPolicy() {
        synchronized (data) {
            JsonElement policy = data.get("privacy_html");
            return policy == null || policy.isJsonNull()
                    ? html(404, "<h1>Not found</h1>")
                    : html(200, policy.getAsString());
        }
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(user, "name"));
        o.addProperty("email", str(user, "email"));
        return o;
    }

    private Reply addUser(JsonObject body) {
        String email = str(body, "email");
        String password = str(body, "password");
        if (blank(email) || blank(password)) {
            return json(400, message("Email and password are required"));
        }
        synchronized (data) {
            JsonArray users = array("users");
            for (JsonElement e : users) {
                if (e.isJsonObject() && email.equals(str(e.getAsJsonObject(), "email"))) {
                    return json(409, message("Email already registered"));
                }
            }
            JsonObject user = new JsonObject();
            String name = str(body, "name");
            user.addProperty("name", name == null ? "" : name);
            user.addProperty("email", email);
            user.addProperty("password", password);
            users.add(user);
            return json(200, publicUser(user));
        }
    }

    private Reply login(JsonObject body) {
        String email = str(body, "email");
        String password = str(body, "password");
        synchronized (data) {
            for (JsonElement e : array("users")) {
                JsonObject user = e.isJsonObject() ? e.getAsJsonObject() : null;
                if (user != null && email != null && email.equals(str(user, "email"))
                        && password != null && password.equals(str(user, "password"))) {
                    return json(200, publicUser(user));
                }
            }
        }
        return json(401, message("Invalid email or password"));
    }

    private Reply submitOrder(JsonObject body) {
        String orderId = str(body, "order_id");
        if (blank(orderId)) {
            return json(400, status("error", "order_id is required"));
        }
        JsonObject order = new JsonObject();
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            String value = str(body, field.getKey());
            order.addProperty(field.getKey(), value == null ? "" : value);
        }
        order.addProperty("order_status", "Pending");
        synchronized (data) {
            if (findOrder(orderId) != null) {
                return json(409, status("error", "Order already exists"));
            }
            array("orders").add(order);
        }
        return json(200, status("success", "Order placed"));
    }

    private Reply submitProducts(JsonElement body) {
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return json(400, status("error", "Expected a non-empty JSON array of products"));
        }
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject() || blank(str(e.getAsJsonObject(), "order_id"))) {
                return json(400, status("error", "Every product needs an order_id"));
            }
        }
        synchronized (data) {
            JsonObject byOrder = object("order_products");
            for (JsonElement e : body.getAsJsonArray()) {
                String orderId = str(e.getAsJsonObject(), "order_id");
                JsonElement list = byOrder.get(orderId);
                if (list == null || !list.isJsonArray()) {
                    list = new JsonArray();
                    byOrder.add(orderId, list);
                }
                list.getAsJsonArray().add(e.deepCopy());
            }
        }
        return json(200, status("success", null));
    }

    private Reply ordersByEmail(String email) {
        if (blank(email)) {
            return json(400, status("error", "email is required"));
        }
        JsonArray result = new JsonArray();
        for (JsonObject order : ordersOf(email)) {
            JsonObject o = new JsonObject();
            for (String field : ORDER_FIELDS) {
                String value = str(order, field);
                o.addProperty(field, value == null ? "" : value);
            }
            result.add(o);
        }
        return json(200, result);
    }

    private Reply orderDetails(String orderId) {
        if (blank(orderId)) {
            return json(400, status("error", "order_id is required"));
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : productsOf(orderId)) {
            if (e.isJsonObject()) {
                JsonObject o = new JsonObject();
                for (String field : DETAIL_FIELDS) {
                    o.add(field, e.getAsJsonObject().get(field));
                }
                result.add(o);
            }
        }
        return json(200, result);
    }

    private Reply cancelOrder(JsonObject body) {
        String orderId = str(body, "order_id");
        if (blank(orderId)) {
            return json(400, status("error", "order_id is required"));
        }
        synchronized (data) {
            JsonObject order = findOrder(orderId);
            if (order == null) {
                return json(404, status("error", "Order not found"));
            }
            if (!"Pending".equals(str(order, "order_status"))) {
                return json(409, status("error", "Only pending orders can be canceled"));
            }
            order.addProperty("order_status", "Canceled");
        }
        return json(200, status("success", null));
    }

    // ---------------------------------------------------------------- bKash stand-in

    private static Reply bkashError(int httpStatus, String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("statusMessage", text);
        return json(httpStatus, o);
    }

    private boolean bkashAuthorized(Headers headers) {
        String token = headers.getFirst("Authorization");
        if (token != null && token.startsWith("Bearer ")) {
            token = token.substring("Bearer ".length());
        }
        String appKey = setting("api_key");
        return token != null && bkashTokens.contains(token)
                && appKey != null && appKey.equals(headers.getFirst("X-App-Key"));
    }

    private Reply bkashGrant(Headers headers, JsonObject body) {
        boolean ok;
        synchronized (data) {
            ok = setting("api_key") != null
                    && Objects.equals(setting("api_key"), str(body, "app_key"))
                    && Objects.equals(setting("api_sicret"), str(body, "app_secret"))
                    && Objects.equals(setting("user_id"), headers.getFirst("username"))
                    && Objects.equals(setting("user_pw"), headers.getFirst("password"));
        }
        if (!ok) {
            return bkashError(401, "2001", "Invalid credentials");
        }
        // Tokens are random UUIDs that stay in bkashTokens until the process ends, so a token
        // keeps working long after the advertised 3600 seconds, unlike bKash, whose id_token
        // expires. No refresh_token is returned and no refresh path is routed, so a refresh
        // request gets 404 here.
        String token = UUID.randomUUID().toString();
        bkashTokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "0000");
        o.addProperty("id_token", token);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 3600);
        return json(200, o);
    }

    private Reply bkashCreate(Headers headers, JsonObject body) {
        if (!bkashAuthorized(headers)) {
            return bkashError(401, "2001", "Invalid credentials");
        }
        if (blank(str(body, "amount"))) {
            return bkashError(400, "2007", "Invalid amount");
        }
        String paymentID = String.format("TR0011%04d%s", paymentCounter.incrementAndGet(), randomId(8));
        bkashPayments.put(paymentID, new Payment(paymentID, body.deepCopy()));
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "0000");
        o.addProperty("paymentID", paymentID);
        o.addProperty("bkashURL", baseUrl() + "bkash/pay?paymentID=" + URLEncoder.encode(paymentID, StandardCharsets.UTF_8));
        o.addProperty("callbackURL", str(body, "callbackURL"));
        o.addProperty("amount", str(body, "amount"));
        o.addProperty("currency", str(body, "currency"));
        o.addProperty("intent", str(body, "intent"));
        o.addProperty("merchantInvoiceNumber", str(body, "merchantInvoiceNumber"));
        o.addProperty("transactionStatus", "Initiated");
        return json(200, o);
    }

    /**
     * The page offers no way to pay. A payment turns paid only when markBkashPaid is called,
     * whereas the real bKash page takes the customer's wallet number and PIN. The return link adds
     * the paymentID and status=success once paid, or status=cancel before that, to the stored
     * callbackURL.
     */
    private Reply bkashPage(String paymentID) {
        Payment p = paymentID == null ? null : bkashPayments.get(paymentID);
        if (p == null) {
            return html(404, "<h1>bKash stand-in</h1><p>Unknown payment.</p>");
        }
        String callback = str(p.request, "callbackURL");
        String back = callback == null ? "" : "<p><a href=\"" + escapeHtml(withParams(callback,
                "paymentID=" + URLEncoder.encode(p.id, StandardCharsets.UTF_8)
                        + "&status=" + (p.paid ? "success" : "cancel"))) + "\">Return to merchant</a></p>";
        return html(200, "<html><body><h1>bKash stand-in</h1><p>This is the bKash stand-in's payment page for payment "
                + escapeHtml(p.id) + ", amount " + escapeHtml(str(p.request, "amount")) + " BDT. Status: "
                + (p.paid ? "paid" : "not paid") + ".</p>" + back + "</body></html>");
    }

    private Reply bkashExecute(Headers headers, JsonObject body) {
        if (!bkashAuthorized(headers)) {
            return bkashError(401, "2001", "Invalid credentials");
        }
        String paymentID = str(body, "paymentID");
        Payment p = paymentID == null ? null : bkashPayments.get(paymentID);
        if (p == null) {
            return bkashError(404, "2056", "Invalid payment");
        }
        JsonObject o = new JsonObject();
        if (p.paid) {
            o.addProperty("statusCode", "0000");
            o.addProperty("statusMessage", "Successful");
            o.addProperty("paymentID", p.id);
            o.addProperty("trxID", p.transactionId);
            o.addProperty("transactionStatus", "Completed");
            o.addProperty("amount", str(p.request, "amount"));
            o.addProperty("currency", str(p.request, "currency"));
            o.addProperty("merchantInvoiceNumber", str(p.request, "merchantInvoiceNumber"));
        } else {
            o.addProperty("statusCode", "2056");
            o.addProperty("statusMessage", "Payment not completed");
            o.addProperty("paymentID", p.id);
            o.addProperty("transactionStatus", "Initiated");
        }
        return json(200, o);
    }

    // ---------------------------------------------------------------- UddoktaPay stand-in

    private static Reply uddoktaError(int httpStatus, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", text);
        return json(httpStatus, o);
    }

    private boolean uddoktaAuthorized(Headers headers) {
        String key = setting("uddoktapay_api_key");
        return key != null && key.equals(headers.getFirst("RT-UDDOKTAPAY-API-KEY"));
    }

    private Reply uddoktaCheckout(Headers headers, JsonObject body) {
        if (!uddoktaAuthorized(headers)) {
            return uddoktaError(401, "Unauthorized");
        }
        if (blank(str(body, "amount")) || blank(str(body, "redirect_url"))) {
            return uddoktaError(400, "amount and redirect_url are required");
        }
        String invoiceId = randomId(20);
        invoices.put(invoiceId, new Payment(invoiceId, body.deepCopy()));
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", "Payment Url");
        o.addProperty("payment_url", baseUrl() + "uddoktapay/payment/" + invoiceId);
        return json(200, o);
    }

    /**
     * As with bKash, the page cannot complete the invoice; only markUddoktaPaid does. Its link
     * goes to redirect_url once paid and to cancel_url before, with invoice_id added. No link
     * appears when that URL was not sent.
     */
    private Reply uddoktaPage(String invoiceId) {
        Payment p = invoices.get(invoiceId);
        if (p == null) {
            return html(404, "<h1>UddoktaPay stand-in</h1><p>Unknown invoice.</p>");
        }
        String target = p.paid ? str(p.request, "redirect_url") : str(p.request, "cancel_url");
        String back = target == null ? "" : "<p><a href=\"" + escapeHtml(withParams(target,
                "invoice_id=" + URLEncoder.encode(p.id, StandardCharsets.UTF_8))) + "\">Return to merchant</a></p>";
        return html(200, "<html><body><h1>UddoktaPay stand-in</h1><p>This is the UddoktaPay stand-in's payment page for invoice "
                + escapeHtml(p.id) + ", amount " + escapeHtml(str(p.request, "amount")) + " BDT. Status: "
                + (p.paid ? "paid" : "not paid") + ".</p>" + back + "</body></html>");
    }

    private Reply uddoktaVerify(Headers headers, JsonObject body) {
        if (!uddoktaAuthorized(headers)) {
            return uddoktaError(401, "Unauthorized");
        }
        String invoiceId = str(body, "invoice_id");
        Payment p = invoiceId == null ? null : invoices.get(invoiceId);
        if (p == null) {
            return uddoktaError(400, "Invalid invoice");
        }
        JsonElement metadata = p.request.get("metadata");
        JsonObject o = new JsonObject();
        o.addProperty("full_name", str(p.request, "full_name"));
        o.addProperty("email", str(p.request, "email"));
        o.addProperty("amount", str(p.request, "amount"));
        o.addProperty("invoice_id", p.id);
        o.add("metadata", metadata != null && metadata.isJsonObject() ? metadata.deepCopy() : new JsonObject());
        o.addProperty("payment_method", "bkash");
        o.addProperty("transaction_id", p.transactionId);
        o.addProperty("status", p.paid ? "COMPLETED" : "PENDING");
        return json(200, o);
    }
}
