/*
 * Stand-in for the shop's backend, the REST API and the one-time-code (SMS) service that the app
 * calls through app.data.ShopRepository, Http and NetworkClient. That server can't be had, so this
 * small HTTP server answers the same routes on this machine from its own state and the catalog in
 * catalog.json beside it. In place of sending an SMS it prints each one-time code to System.out.
 */
package shopserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ShopServer {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).disableHtmlEscaping().create();
    private static final Pattern CATEGORY_IN_PATH = Pattern.compile("category:([^/]+)");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);

    private final HttpServer http;
    private final Catalog catalog;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> stock = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    /** Access tokens it issued, each with the phone it was issued for (null when unknown). */
    private final Map<String, String> tokens = new HashMap<>();
    /** Coin balance of each phone, in paisas (one coin is one rupee). */
    private final Map<String, Long> coins = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Set<String> subscriptions = new LinkedHashSet<>();
    private final Map<String, String> fcmTokens = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();

    private ShopServer(HttpServer http) throws IOException {
        this.http = http;
        try (Reader reader = new InputStreamReader(
                ShopServer.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            catalog = GSON.fromJson(reader, Catalog.class);
        }
        for (Sku sku : catalog.skus) stock.put(sku.id, sku.stock);
        http.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1 at the given port; 0 takes any free port. */
    public static ShopServer start(int port) {
        try {
            ShopServer server = new ShopServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("The shop stand-in could not start on port " + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop stand-in listening on " + server.url());
    }

    // What a person watching the stand-in would see: its printed lines and what it has recorded.

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** The last one-time code it printed for the phone, read from its printed lines; null if none. */
    public synchronized String lastOtp(String phone) {
        String prefix = "OTP for " + phone + ": ";
        String code = null;
        for (String line : log) if (line.startsWith(prefix)) code = line.substring(prefix.length());
        return code;
    }

    /** The SKU ids the phone asked to hear about when back in stock. */
    public synchronized Set<String> subscriptions(String phone) {
        return subscriptions.stream().filter(s -> s.startsWith(phone + " "))
                .map(s -> s.substring(phone.length() + 1)).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /** The FCM token recorded for each device id. */
    public synchronized Map<String, String> fcmTokens() {
        return new LinkedHashMap<>(fcmTokens);
    }

    /** The bytes uploaded under /upload/, by the rest of their path. */
    public synchronized Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestHeaders(), body);
            }
        } catch (HttpError e) {
            code = e.code;
            answer = failure(e.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            answer = failure("Bad request: " + e.getMessage());
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object route(String method, String path, Headers headers, byte[] raw) {
        if (path.startsWith("/upload/")) {
            uploads.put(path.substring("/upload/".length()), raw);
            return ok();
        }
        JsonElement parsed = raw.length == 0 ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        String call = method + " " + path;
        switch (call) {
            case "POST /shop/access-token": return accessToken(headers.getFirst("firebase-authorization-token"), body);
            case "POST /otp/request-otp": return requestOtp(str(body, "phone_number"));
            case "POST /shop/login": return login(str(body, "phone_number"), str(body, "otp"));
            case "POST /locationingeofence": return geofence(body);
            default: break;
        }
        String token = headers.getFirst("access-token");
        if (token == null || !tokens.containsKey(token)) throw new HttpError(401, "Please sign in again");
        String phone = str(body, "phone_number");
        if (phone == null || phone.isBlank()) phone = tokens.get(token);
        switch (call) {
            case "PUT /shop/update-fcm-token":
                fcmTokens.put(str(body, "device_id"), str(body, "fcm_token"));
                return ok();
            case "POST /shop/v3/browse-page": return page("browse", browseItems(phone), body, null, List.of());
            case "POST /shop/v1/featured-page": return page("featured", featuredItems(), body, null, List.of());
            case "POST /shop/v4/category-page": return categoryPage(phone, body);
            case "POST /shop/v4/search-result-page": return searchPage(phone, body);
            case "POST /shop/v1/deliveries": return page("deliveries", deliveryItems(phone), body, null, List.of());
            case "POST /shop/skus/add-to-cart-page": return addToCartPage(str(body, "sku_fs_id"));
            case "PUT /shop/skus/stock": return stockOf(body.getAsJsonArray("sku_fs_ids"));
            case "PUT /shop/v4/cart": return cart(quantities(body.getAsJsonArray("cart_skus"), "sku_id", "quantity"));
            case "POST /shop/v2/loyalty-balance": return loyalty(phone);
            case "PUT /shop/v1/order": return order(phone, body);
            case "PUT /shop/v1/subscribe-to-sku": return subscribe(phone, str(body, "sku_id"));
            case "POST /shop/v1/shopcoin-page": return coinProgram(phone);
            default: break;
        }
        if (method.equals("POST") && path.startsWith("/shop/v1/deliveries/invoice/")) {
            return invoice(phone, path.substring("/shop/v1/deliveries/invoice/".length()));
        }
        if (method.equals("POST") && path.startsWith("/shop/v1/deliveries/")) {
            return deliveryDetail(phone, path.substring("/shop/v1/deliveries/".length()));
        }
        throw new HttpError(404, "No route " + call);
    }

    // Sign-in

    private Object accessToken(String firebaseToken, JsonObject body) {
        if (firebaseToken == null || firebaseToken.isBlank()) throw new HttpError(401, "Missing Firebase token");
        String phone = str(body, "phone_number");
        String[] jwt = firebaseToken.split("\\.");
        // The Firebase stand-in's ID token is an unsigned JWT whose claims name the phone.
        if ((phone == null || phone.isBlank()) && jwt.length > 1) {
            phone = str(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject(), "phone_number");
        }
        String token = newToken(phone);
        Map<String, Object> answer = ok();
        answer.put("access_token", token);
        return answer;
    }

    private Object requestOtp(String phone) {
        if (phone == null || !phone.matches("\\+?[0-9]{10,13}")) return failure("Please enter a valid phone number");
        String code = String.format(Locale.ENGLISH, "%06d", random.nextInt(1_000_000));
        otps.put(phone, code);
        say("OTP for " + phone + ": " + code);
        return ok();
    }

    private Object login(String phone, String otp) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("phone_number", phone);
        if (otp == null || !otp.equals(otps.get(phone))) {
            answer.put("login_status", "incorrect_otp");
            answer.put("message", "The code is not correct. Please check the SMS and try again.");
            return answer;
        }
        otps.remove(phone);
        if (catalog.blacklisted.contains(phone)) {
            answer.put("login_status", "blacklisted");
            answer.put("message", "This number can't use the shop. Please call support.");
            return answer;
        }
        Outlet outlet = catalog.whitelisted.stream().filter(o -> o.phoneNumber.equals(phone)).findFirst().orElse(null);
        answer.put("login_status", outlet == null ? "unregistered" : "whitelisted");
        answer.put("message", outlet == null ? "This number has no shop account yet." : "Welcome back");
        answer.put("access_token", newToken(phone));
        if (outlet != null) {
            answer.put("full_name", outlet.fullName);
            answer.put("outlet_name", outlet.outletName);
            answer.put("outlet_code", outlet.outletCode);
        }
        return answer;
    }

    private String newToken(String phone) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, phone);
        return token;
    }

    private Object geofence(JsonObject body) {
        double lat = Math.toRadians(Double.parseDouble(str(body, "latitude", "lat")));
        double lng = Math.toRadians(Double.parseDouble(str(body, "longitude", "lng")));
        double centreLat = Math.toRadians(catalog.geofence.latitude);
        double centreLng = Math.toRadians(catalog.geofence.longitude);
        double h = Math.pow(Math.sin((lat - centreLat) / 2), 2)
                + Math.cos(lat) * Math.cos(centreLat) * Math.pow(Math.sin((lng - centreLng) / 2), 2);
        double metres = 2 * 6_371_000 * Math.asin(Math.sqrt(h));
        return Map.of("inGeoFence", metres <= catalog.geofence.radiusMeters);
    }

    // Pages

    /** One page of the items after the last one the app has (section and item), ended by end_of_results. */
    private Object page(String pageId, List<Map<String, Object>> all, JsonObject request, Object entity, List<?> trail) {
        String lastSection = str(request, "last_section_id");
        String lastItem = str(request, "last_item_id");
        int from = 0;
        if (lastItem != null) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (lastItem.equals(all.get(i).get("id")) && (lastSection == null || lastSection.equals(all.get(i).get("section_id")))) {
                    from = i + 1;
                }
            }
        }
        String count = str(request, "item_count");
        int to = Math.min(all.size(), from + (count == null ? catalog.pageSize : Integer.parseInt(count)));
        List<Map<String, Object>> items = new ArrayList<>(all.subList(from, to));
        if (to == all.size()) items.add(item("end_of_results", "end", "end_of_results", 1));
        Map<String, Object> answer = ok();
        answer.put("braveria_page_id", pageId);
        answer.put("trail", trail);
        answer.put("braveria_page_entity", entity);
        answer.put("items", items);
        return answer;
    }

    private List<Map<String, Object>> browseItems(String phone) {
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item("banners", "banners", "banners", 1, "banners", catalog.banners));
        items.add(item("title", "categories", "title-categories", 1, "title", "Shop by category"));
        for (Category category : catalog.categories) {
            if (category.parent == null) items.add(categoryItem(category, "categories"));
        }
        List<Map<String, Object>> deals = new ArrayList<>();
        for (Sku sku : catalog.skus) if (sku.discount != null) deals.add(skuItem(sku, "deals", phone));
        items.add(item("title", "deals", "title-deals", 1, "title", "Deals"));
        items.add(item("horizontal_list", "deals", "deals-list", 1, "horizontal_items", deals));
        items.add(item("title", "all", "title-all", 1, "title", "All items"));
        for (Sku sku : catalog.skus) items.add(skuItem(sku, "all", phone));
        return items;
    }

    private List<Map<String, Object>> featuredItems() {
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item("banners", "banners", "banners", 1, "banners", catalog.banners));
        items.add(item("title", "podcasts", "title-podcasts", 1, "title", "Listen"));
        for (JsonElement podcast : catalog.podcasts) {
            Map<String, Object> item = item("audio_post", "podcasts", str(podcast.getAsJsonObject(), "id"), 1);
            for (String key : podcast.getAsJsonObject().keySet()) {
                if (!key.equals("id")) item.put(key, podcast.getAsJsonObject().get(key));
            }
            items.add(item);
        }
        return items;
    }

    private Object categoryPage(String phone, JsonObject request) {
        String path = str(request, "path");
        Matcher matcher = CATEGORY_IN_PATH.matcher(path == null ? "" : path);
        String id = path == null ? null : path.substring(path.lastIndexOf('/') + 1);
        while (matcher.find()) id = matcher.group(1);
        Category category = category(id);
        if (category == null) {
            // A failed page keeps the page's shape, with no items.
            Map<String, Object> answer = failure("This category is not available");
            answer.put("braveria_page_id", "category:" + id);
            answer.put("trail", List.of());
            answer.put("items", List.of());
            return answer;
        }
        List<Map<String, Object>> trail = new ArrayList<>();
        for (Category c = category; c != null; c = category(c.parent)) {
            trail.add(0, Map.of("id", c.id, "type", "category", "name", c.name));
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Category child : catalog.categories) {
            if (category.id.equals(child.parent)) items.add(categoryItem(child, "subcategories"));
        }
        for (Sku sku : catalog.skus) if (within(sku.category, category.id)) items.add(skuItem(sku, "skus", phone));
        return page("category:" + category.id, items, request, categoryItem(category, "entity"), trail);
    }

    private Object searchPage(String phone, JsonObject request) {
        String query = str(request, "query", "search_query", "q");
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Sku sku : catalog.skus) {
            String text = (sku.shortName + " " + sku.longName + " " + category(sku.category).name).toLowerCase(Locale.ROOT);
            if (!needle.isEmpty() && text.contains(needle)) found.add(skuItem(sku, "results", phone));
        }
        found.add(0, item("title", "results", "title-results", 1, "title",
                found.isEmpty() ? "Nothing found for \"" + query + "\"" : found.size() + " items for \"" + query + "\""));
        return page("search", found, request, null, List.of());
    }

    private boolean within(String categoryId, String ancestorId) {
        for (Category c = category(categoryId); c != null; c = category(c.parent)) {
            if (c.id.equals(ancestorId)) return true;
        }
        return false;
    }

    private Category category(String id) {
        return catalog.categories.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    private Sku sku(String id) {
        return catalog.skus.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    private Seller seller(String id) {
        return catalog.sellers.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    private static Map<String, Object> item(String kind, String section, String id, int itemsPerRow, Object... fields) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("kind", kind);
        item.put("id", id);
        item.put("section_id", section);
        item.put("items_per_row", itemsPerRow);
        for (int i = 0; i < fields.length; i += 2) item.put((String) fields[i], fields[i + 1]);
        return item;
    }

    private Map<String, Object> categoryItem(Category category, String section) {
        Map<String, Object> item = item("category", section, category.id, 3, "name", category.name,
                "image_url", category.imageUrl, "image_url_small", category.imageUrl, "type", "category",
                "rank", (long) catalog.categories.indexOf(category) + 1);
        item.put("height", -1);
        return item;
    }

    private Map<String, Object> skuItem(Sku sku, String section, String phone) {
        return item("sku", section, sku.id, 2, "short_name", sku.shortName, "long_name", sku.longName,
                "image_url", sku.imageUrl, "price_paisas", sku.pricePaisas, "rank", sku.rank,
                "available_quantity", stock.get(sku.id), "subscribed", subscriptions.contains(phone + " " + sku.id),
                "discount", sku.discount);
    }

    // Stock, cart and order

    private Object stockOf(JsonArray ids) {
        Map<String, Long> answer = new LinkedHashMap<>();
        for (JsonElement id : ids) if (stock.containsKey(id.getAsString())) answer.put(id.getAsString(), stock.get(id.getAsString()));
        return answer;
    }

    private Object addToCartPage(String skuId) {
        Sku sku = sku(skuId);
        if (sku == null) return failure("This item is no longer sold");
        long available = stock.get(sku.id);
        List<Map<String, Object>> details = new ArrayList<>();
        if (sku.discount != null) {
            for (Slab slab : sku.discount.slabs) {
                details.add(detail(slab.quantity + " or more", rupees(slab.pricePaisas) + " each", false));
            }
        }
        Seller seller = seller(sku.seller);
        details.add(detail("Sold by " + seller.name, "Minimum order " + rupees(seller.minOrderPaisas), false));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sku_fs_id", sku.id);
        data.put("short_name", sku.shortName);
        data.put("long_name", sku.longName);
        data.put("image_url", sku.imageUrl);
        data.put("base_price_label", rupees(sku.pricePaisas));
        data.put("price_paisas", sku.pricePaisas);
        data.put("details", details);
        data.put("low_stock", lowStock(available));
        data.put("in_stock", available > 0);
        data.put("available_quantity", available);
        Map<String, Object> answer = ok();
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> detail(String primary, String secondary, boolean focused) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("primary_text_html", primary);
        detail.put("secondary_text_html", secondary);
        detail.put("is_primary_focused", focused);
        return detail;
    }

    private boolean lowStock(long available) {
        return available > 0 && available < catalog.lowStockBelow;
    }

    /** SKU id to quantity from a list of objects, in the list's order; unknown SKUs are left out. */
    private Map<String, Long> quantities(JsonArray list, String idKey, String quantityKey) {
        Map<String, Long> quantities = new LinkedHashMap<>();
        for (JsonElement element : list) {
            JsonObject entry = element.getAsJsonObject();
            String id = str(entry, idKey, "skuId", "sku_fs_id", "uniqueSkuId", "id");
            String quantity = str(entry, quantityKey, "qty", "quantity");
            if (sku(id) != null && quantity != null) quantities.merge(id, Long.parseLong(quantity), Long::sum);
        }
        return quantities;
    }

    private List<Line> lines(Map<String, Long> quantities) {
        List<Line> lines = new ArrayList<>();
        for (Map.Entry<String, Long> entry : quantities.entrySet()) {
            Sku sku = sku(entry.getKey());
            long unit = sku.pricePaisas;
            if (sku.discount != null) {
                for (Slab slab : sku.discount.slabs) if (entry.getValue() >= slab.quantity) unit = slab.pricePaisas;
            }
            lines.add(new Line(sku, entry.getValue(), unit));
        }
        return lines;
    }

    private Map<String, Object> cart(Map<String, Long> quantities) {
        Map<String, Object> answer = ok();
        answer.put("order_packages", packages(lines(quantities)));
        return answer;
    }

    /**
     * The cart's one order package, holding every SKU with its totals after the discount slabs; its
     * minimum order is the highest of its sellers' minimums. No package for an empty cart.
     */
    private List<Map<String, Object>> packages(List<Line> lines) {
        if (lines.isEmpty()) return List.of();
        Seller seller = minimumSeller(lines);
        long subtotal = lines.stream().mapToLong(l -> l.sku.pricePaisas * l.quantity).sum();
        long total = lines.stream().mapToLong(Line::total).sum();
        List<Map<String, Object>> skus = new ArrayList<>();
        for (Line line : lines) {
            long available = stock.get(line.sku.id);
            Map<String, Object> sku = new LinkedHashMap<>();
            sku.put("id", line.sku.id);
            sku.put("name", line.sku.shortName);
            sku.put("image_url", line.sku.imageUrl);
            sku.put("price_paisas", line.sku.pricePaisas);
            sku.put("rate_id", line.sku.id + "@" + line.sku.pricePaisas);
            sku.put("available_quantity", available);
            sku.put("low_stock", lowStock(available));
            sku.put("sku_discount", line.sku.discount);
            skus.add(sku);
        }
        List<Map<String, Object>> details = new ArrayList<>();
        if (subtotal > total) details.add(detail("Discount", "You save " + rupees(subtotal - total), false));
        if (total < seller.minOrderPaisas) {
            details.add(detail("Minimum order " + rupees(seller.minOrderPaisas),
                    "Add " + rupees(seller.minOrderPaisas - total) + " more to order", true));
        }
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("seller_id", "cart");
        pack.put("total", total / 100.0);
        pack.put("total_label", rupees(total));
        pack.put("subtotal_paisas", subtotal);
        pack.put("total_paisas", total);
        pack.put("discount_paisas", subtotal - total);
        pack.put("min_order_value", seller.minOrderPaisas / 100.0);
        pack.put("min_order_value_label", rupees(seller.minOrderPaisas));
        pack.put("skus", skus);
        pack.put("details", details);
        pack.put("checkout", Map.of("is_loyalty_enabled", true, "details", List.of()));
        return List.of(pack);
    }

    /** Of the sellers of the lines, the one with the highest minimum order. */
    private Seller minimumSeller(List<Line> lines) {
        return lines.stream().map(l -> seller(l.sku.seller))
                .max((a, b) -> Long.compare(a.minOrderPaisas, b.minOrderPaisas)).orElseThrow();
    }

    private Object order(String phone, JsonObject request) {
        Map<String, Long> quantities = quantities(request.getAsJsonArray("skus"), "uniqueSkuId", "quantity");
        List<Line> lines = lines(quantities);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("cartResponse", cart(quantities));
        Seller seller = lines.isEmpty() ? null : minimumSeller(lines);
        if (seller != null && lines.stream().mapToLong(Line::total).sum() < seller.minOrderPaisas) {
            String message = seller.name + " takes orders of " + rupees(seller.minOrderPaisas) + " or more";
            answer.putAll(failure(message));
            answer.put("state", "minviolation");
            answer.put("failureMessage", message);
            return answer;
        }
        String problem = lines.isEmpty() ? "Your cart is empty" : null;
        for (Line line : lines) {
            if (line.quantity > stock.get(line.sku.id)) problem = line.sku.shortName + " has only " + stock.get(line.sku.id) + " left";
        }
        if (problem != null) {
            answer.putAll(failure(problem));
            answer.put("state", "unavailable");
            answer.put("failureMessage", problem);
            return answer;
        }
        for (Line line : lines) stock.put(line.sku.id, stock.get(line.sku.id) - line.quantity);
        long total = lines.stream().mapToLong(Line::total).sum();
        long balance = coins.getOrDefault(phone, 0L);
        long spent = Math.max(0, Math.min(Math.min(request.get("spendPoints") == null ? 0 : request.get("spendPoints").getAsLong(), balance), total));
        long earned = (total - spent) * catalog.coinsPercent / 100;
        coins.put(phone, balance - spent + earned);
        Order order = new Order(String.valueOf(orders.size() + 1), phone, LocalDate.now(), lines, spent, earned);
        orders.add(order);
        String conditions = "Coins are added to your balance now and can be spent on your next order.";
        answer.putAll(ok());
        answer.put("state", "success");
        answer.put("successMessage", "Order " + order.id + " is placed");
        answer.put("offer", Map.of("pending_points", earned, "pending_points_label", rupees(earned), "conditions_to_confirm_label", conditions));
        answer.put("loyaltyResponse", Map.of("applicableOffer",
                Map.of("conditionsToConfirmLabel", conditions, "pendingPoints", earned, "pendingPointsLabel", rupees(earned))));
        return answer;
    }

    private Object subscribe(String phone, String skuId) {
        if (sku(skuId) == null) return failure("This item is no longer sold");
        subscriptions.add(phone + " " + skuId);
        Map<String, Object> answer = ok();
        answer.put("sku_id", skuId);
        return answer;
    }

    // Deliveries and coins

    private List<Order> ordersOf(String phone) {
        List<Order> own = new ArrayList<>();
        for (Order order : orders) if (order.phone != null && order.phone.equals(phone)) own.add(0, order);
        return own;
    }

    private List<Map<String, Object>> deliveryItems(String phone) {
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, List<Order>> byMonth = ordersOf(phone).stream()
                .collect(Collectors.groupingBy(o -> o.date.format(MONTH), LinkedHashMap::new, Collectors.toList()));
        for (Map.Entry<String, List<Order>> month : byMonth.entrySet()) {
            items.add(item("monthly_summary", month.getKey(), "summary " + month.getKey(), 1, "summary", monthlySummary(month.getKey(), month.getValue())));
            for (Order order : month.getValue()) {
                long quantity = order.lines.stream().mapToLong(Line::quantity).sum();
                items.add(item("delivery_summary", month.getKey(), order.id, 1, "delivery_id", order.id,
                        "title_html", "<b>Order " + order.id + "</b> " + order.date.format(DAY),
                        "status_icon", "gray_check", "status_text", "Order placed",
                        "sku_quantity_text", quantity + (quantity == 1 ? " item" : " items"), "value_paisas", order.total() - order.spent));
            }
        }
        return items;
    }

    private static Map<String, Object> monthlySummary(String title, List<Order> orders) {
        long value = orders.stream().mapToLong(o -> o.total() - o.spent).sum();
        long earned = orders.stream().mapToLong(o -> o.earned).sum();
        long spent = orders.stream().mapToLong(o -> o.spent).sum();
        return Map.of("title", title, "rows", List.of(
                Map.of("start_cell", cell("Orders", String.valueOf(orders.size())), "end_cell", cell("Paid", rupees(value))),
                Map.of("start_cell", cell("Coins earned", rupees(earned)), "end_cell", cell("Coins spent", rupees(spent)))));
    }

    private static Map<String, Object> cell(String secondary, String primary) {
        return Map.of("primary_text_html", primary, "secondary_text_html", secondary);
    }

    private Order orderOf(String phone, String id) {
        return ordersOf(phone).stream().filter(o -> o.id.equals(id)).findFirst().orElse(null);
    }

    private Object deliveryDetail(String phone, String id) {
        Order order = orderOf(phone, id);
        if (order == null) return failure("This delivery was not found");
        List<Map<String, Object>> items = new ArrayList<>();
        List<Seller> sellers = catalog.sellers.stream()
                .filter(s -> order.lines.stream().anyMatch(l -> l.sku.seller.equals(s.id))).collect(Collectors.toList());
        for (Seller seller : sellers) {
            int serial = sellers.indexOf(seller) + 1;
            items.add(item("delivery_detail_title", seller.id, "title " + seller.id, 1, "serial_number", serial,
                    "total_count", sellers.size(), "title", seller.name + ", " + order.date.format(DAY)));
            for (Line line : order.lines) {
                if (!line.sku.seller.equals(seller.id)) continue;
                long available = stock.get(line.sku.id);
                items.add(item("delivery_detail_sku", seller.id, line.sku.id, 1, "sku_id", line.sku.id,
                        "order_package_id", order.id + "-" + serial, "name", line.sku.shortName, "image_url", line.sku.imageUrl,
                        "current_price_paisas", line.sku.pricePaisas, "ordered_base_price_paisas", line.sku.pricePaisas,
                        "ordered_discounted_price_paisas", line.unit, "ordered_quantity", line.quantity,
                        "dispatched_quantity", line.quantity, "show_reorder_button", true, "active", true,
                        "in_stock", available > 0, "short_name", line.sku.shortName, "long_name", line.sku.longName,
                        "rank", line.sku.rank, "available_quantity", available,
                        "subscribed", subscriptions.contains(phone + " " + line.sku.id), "sku_discount", line.sku.discount));
            }
        }
        items.add(item("delivery_detail_value", "value", "value", 1, "subtotal_paisas", order.total(),
                "total_paisas", order.total() - order.spent, "discount_paisas", order.spent,
                "subtotal_label", rupees(order.total()), "discount_label", rupees(order.spent),
                "total_label", rupees(order.total() - order.spent), "invoice_code", "INV-" + order.id));
        items.add(item("end_of_results", "end", "end_of_results", 1));
        Map<String, Object> answer = ok();
        answer.put("braveria_page_id", "delivery:" + order.id);
        answer.put("trail", List.of());
        answer.put("items", items);
        return answer;
    }

    private Object invoice(String phone, String id) {
        Order order = orderOf(phone, id);
        if (order == null) return failure("This invoice was not found");
        List<String> text = new ArrayList<>(List.of("Invoice INV-" + order.id, "Date " + order.date.format(DAY),
                "Customer " + phone, ""));
        for (Line line : order.lines) {
            text.add(line.sku.shortName + "  " + line.quantity + " x " + rupees(line.unit) + " = " + rupees(line.total()));
        }
        text.addAll(List.of("", "Subtotal " + rupees(order.total()), "Coins used " + rupees(order.spent),
                "Total " + rupees(order.total() - order.spent)));
        Map<String, Object> answer = ok();
        answer.put("encoded_content", Base64.getEncoder().encodeToString(pdf(text)));
        return answer;
    }

    /** A one-page PDF that shows the lines in Helvetica. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 16 TL 50 800 Td\n");
        for (String line : lines) {
            content.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        content.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.ENGLISH, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private Object loyalty(String phone) {
        long balance = coins.getOrDefault(phone, 0L);
        return Map.of("balance", balance / 100, "balance_paisas", balance, "no_scheme", !isOutlet(phone));
    }

    private boolean isOutlet(String phone) {
        return catalog.whitelisted.stream().anyMatch(o -> o.phoneNumber.equals(phone));
    }

    private Object coinProgram(String phone) {
        long balance = coins.getOrDefault(phone, 0L);
        List<Map<String, Object>> notices = new ArrayList<>();
        if (!isOutlet(phone)) notices.add(Map.of("type", "warn", "text", "Coins are for shops with an account."));
        else if (balance == 0) notices.add(Map.of("type", "info", "text", "Place an order to earn your first coins."));
        List<Map<String, Object>> summaries = new ArrayList<>();
        ordersOf(phone).stream().collect(Collectors.groupingBy(o -> o.date.format(MONTH), LinkedHashMap::new, Collectors.toList()))
                .forEach((month, monthOrders) -> summaries.add(monthlySummary(month, monthOrders)));
        Map<String, Object> answer = ok();
        answer.put("balance", Map.of("points", balance, "text", "Your coins are worth " + rupees(balance)));
        answer.put("notices", notices);
        answer.put("monthly_summaries", summaries);
        answer.put("explainer", catalog.coinExplainer);
        return answer;
    }

    // Helpers

    private void say(String line) {
        log.add(line);
        System.out.println(line);
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        return answer;
    }

    private static Map<String, Object> failure(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "failure");
        answer.put("failure_info", Map.of("type", "place_holder_text", "data", message));
        return answer;
    }

    /** The first of the keys that the object has as a plain value, as a string; null if none. */
    private static String str(JsonObject object, String... keys) {
        for (String key : keys) {
            JsonElement value = object.get(key);
            if (value != null && value.isJsonPrimitive()) return value.getAsString();
        }
        return null;
    }

    /** "Rs 1,250" or "Rs 1,250.50" from paisas. */
    private static String rupees(long paisas) {
        return paisas % 100 == 0 ? String.format(Locale.ENGLISH, "Rs %,d", paisas / 100) : String.format(Locale.ENGLISH, "Rs %,.2f", paisas / 100.0);
    }

    private static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private record Line(Sku sku, long quantity, long unit) {
        long total() {
            return unit * quantity;
        }
    }

    private record Order(String id, String phone, LocalDate date, List<Line> lines, long spent, long earned) {
        long total() {
            return lines.stream().mapToLong(Line::total).sum();
        }
    }

    // The catalog data file, read with snake_case keys.

    private static class Catalog {
        List<Outlet> whitelisted;
        List<String> blacklisted;
        Geofence geofence;
        long lowStockBelow;
        long coinsPercent;
        int pageSize;
        List<Seller> sellers;
        List<Category> categories;
        List<Sku> skus;
        JsonArray banners;
        JsonArray podcasts;
        JsonObject coinExplainer;
    }

    private static class Outlet {
        String phoneNumber;
        String fullName;
        String outletName;
        String outletCode;
    }

    private static class Geofence {
        double latitude;
        double longitude;
        double radiusMeters;
    }

    private static class Seller {
        String id;
        String name;
        long minOrderPaisas;
    }

    private static class Category {
        String id;
        String name;
        String parent;
        String imageUrl;
    }

    private static class Sku {
        String id;
        String shortName;
        String longName;
        String category;
        String seller;
        long pricePaisas;
        long rank;
        long stock;
        String imageUrl;
        Discount discount;
    }

    private static class Discount {
        String id;
        String label;
        List<Slab> slabs;
    }

    private static class Slab {
        int quantity;
        long pricePaisas;
    }
}
