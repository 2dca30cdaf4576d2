/*
 * A stand-in for the shop's web API, which can't be had here; it is not the real server. A small
 * working replacement on this machine, over the JDK's own HTTP server: HTTPS on port 443 (self-signed
 * shop.p12) for shop.example and api.example, plain HTTP on port 80 for the goods pictures. It serves
 * the acts the app calls (sellerlogin, getsellerorder, sellervieworder, selleractorder, version,
 * remind) and the goods pictures, from the data in shop.txt, kept in memory while it runs.
 * The tests start it themselves; alone (as root, for the two ports):
 *     java stubs/shop/ShopServer.java [stubs/shop/shop.txt]
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {

    /** The order statuses each list type of getsellerorder picks; all_order picks every one. */
    private static final Map<String, String> TYPE_STATUS = Map.of("submitted", "10", "pending", "11",
            "accepted", "20", "finished", "40", "canceled", "0");
    /** Each order action: the status it sets, then the statuses it may start from. */
    private static final Map<String, List<String>> ACTIONS = Map.of("confirm", List.of("11", "10"),
            "pay", List.of("20", "11"), "shipping", List.of("30", "20"), "cancel", List.of("0", "10", "11", "20", "30"));
    private static final int PAGE_SIZE = 10;
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final Path dir;
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private final HttpServer http;
    private final HttpsServer https;
    /** Each API request answered, as its scheme and address, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "stubs/shop/shop.txt");
        System.out.println("shop API stand-in: http://shop.example/ and https://shop.example/ on 127.0.0.1");
    }

    public static ShopServer start(String dataFile) throws Exception {
        return new ShopServer(Paths.get(dataFile).toAbsolutePath());
    }

    private ShopServer(Path data) throws Exception {
        dir = data.getParent();
        Map<String, String[]> names = new HashMap<>();
        for (String line : Files.readAllLines(data, UTF_8)) {
            String[] fields = line.replaceFirst("^# ", "").split("\\|", -1);
            if (line.startsWith("#")) {
                names.put(fields[0], fields);
            } else if (!line.isEmpty()) {
                Map<String, String> record = new LinkedHashMap<>();
                for (int i = 1; i < fields.length; i++) {
                    record.put(names.get(fields[0])[i], fields[i]);
                }
                records.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(record);
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("shop.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : List.of(http, https)) {
            server.createContext("/", this::handle);
            server.start();
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** The version that the version act answers. */
    public synchronized void setVersion(String version) {
        records.get("version").get(0).put("version", version);
    }

    public synchronized String status(String orderId) {
        return find("order", "order_id", orderId).get("status");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int code = 200;
        if (path.matches("/goods/\\w+\\.png") && Files.exists(dir.resolve(path.substring(1)))) {
            body = Files.readAllBytes(dir.resolve(path.substring(1)));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (path.equals("/index.php")) {
            requests.add((exchange instanceof HttpsExchange ? "https:" : "http:") + exchange.getRequestURI());
            // The form fields posted win over the fixed ones in the address.
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
            body = answer(params).getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            code = 404;
            body = "not found".getBytes(UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return params;
    }

    private synchronized String answer(Map<String, String> params) {
        Map<String, String> store = find("seller", "store_id", params.get("store_id"));
        Map<String, String> order = find("order", "order_id", params.get("order_id"));
        if (order != null && (store == null || !order.get("store_id").equals(store.get("store_id")))) {
            order = null;
        }
        switch (params.getOrDefault("act", "")) {
            case "sellerlogin": {
                Map<String, String> seller = find("seller", "user_name", params.get("username"));
                if (seller == null || !seller.get("password").equals(params.get("password"))) {
                    return refuse("用户名或密码错误");
                }
                Map<String, String> user = new LinkedHashMap<>(seller);
                user.remove("password");
                return ok(user);
            }
            case "getsellerorder": {
                String type = params.getOrDefault("type", "all_order");
                if (store == null || !type.equals("all_order") && !TYPE_STATUS.containsKey(type)) {
                    return refuse("参数错误");
                }
                int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
                List<Object> orders = new ArrayList<>();
                for (Map<String, String> o : records.get("order")) {
                    if (o.get("store_id").equals(store.get("store_id"))
                            && (type.equals("all_order") || TYPE_STATUS.get(type).equals(o.get("status")))) {
                        orders.add(listed(o, store));
                    }
                }
                orders = orders.subList(Math.min(orders.size(), (page - 1) * PAGE_SIZE), Math.min(orders.size(), page * PAGE_SIZE));
                return ok(Map.of("orders", orders));
            }
            case "sellervieworder": {
                if (order == null) {
                    return refuse("订单不存在");
                }
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("order", pick(withAmounts(order), "order_sn", "status", "add_time", "ship_time", "pay_time",
                        "goods_amount", "postscript", "integral_pay", "order_amount"));
                view.put("order_more", pick(order, "shipping_fee", "consignee", "region_name", "address", "phone_mob"));
                view.put("order_goods", goods(order));
                return ok(view);
            }
            case "selleractorder": {
                List<String> move = ACTIONS.get(params.get("type"));
                if (order == null || move == null || !move.subList(1, move.size()).contains(order.get("status"))) {
                    return refuse("该订单不能执行此操作");
                }
                order.put("status", move.get(0));
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                if (params.get("type").equals("pay")) {
                    order.put("pay_time", now);
                } else if (params.get("type").equals("shipping")) {
                    order.put("ship_time", now);
                }
                return ok(pick(order, "order_id", "status"));
            }
            case "version":
                return ok(records.get("version").get(0));
            case "remind": {
                if (store == null) {
                    return refuse("店铺不存在");
                }
                int submitted = 0;
                for (Map<String, String> o : records.get("order")) {
                    if (o.get("store_id").equals(store.get("store_id")) && o.get("status").equals("10")) {
                        submitted++;
                    }
                }
                return ok(submitted);
            }
            default:
                return refuse("未知接口");
        }
    }

    private Map<String, String> find(String kind, String field, String value) {
        for (Map<String, String> record : records.getOrDefault(kind, List.of())) {
            if (record.get(field).equals(value)) {
                return record;
            }
        }
        return null;
    }

    private Map<String, Object> listed(Map<String, String> order, Map<String, String> store) {
        Map<String, Object> o = pick(withAmounts(order), "order_id", "order_sn", "buyer_id", "buyer_name", "status",
                "add_time", "goods_amount", "order_amount", "payment_name");
        o.put("seller_id", store.get("store_id"));
        o.put("seller_name", store.get("store_name"));
        o.put("order_goods", goods(order));
        return o;
    }

    /** The order with its goods amount (price times quantity, summed) and what the buyer pays. */
    private Map<String, String> withAmounts(Map<String, String> order) {
        BigDecimal goodsAmount = BigDecimal.ZERO.setScale(2);
        for (Map<String, String> g : records.get("goods")) {
            if (g.get("order_id").equals(order.get("order_id"))) {
                goodsAmount = goodsAmount.add(new BigDecimal(g.get("price")).multiply(new BigDecimal(g.get("quantity"))));
            }
        }
        Map<String, String> o = new LinkedHashMap<>(order);
        o.put("goods_amount", goodsAmount.toPlainString());
        o.put("order_amount", goodsAmount.add(new BigDecimal(order.get("shipping_fee")))
                .subtract(new BigDecimal(order.get("integral_pay"))).toPlainString());
        return o;
    }

    private List<Object> goods(Map<String, String> order) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> g : records.get("goods")) {
            if (g.get("order_id").equals(order.get("order_id"))) {
                Map<String, Object> item = new LinkedHashMap<>(g);
                item.put("spec_id", g.get("goods_id"));
                item.put("evaluation", "0");
                item.put("comment", "");
                item.put("credit_value", "0");
                item.put("is_valid", "1");
                list.add(item);
            }
        }
        return list;
    }

    private static Map<String, Object> pick(Map<String, String> record, String... fields) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String field : fields) {
            picked.put(field, record.get(field));
        }
        return picked;
    }

    private static String ok(Object retval) {
        return json(Map.of("msg", "200", "retval", retval));
    }

    private static String refuse(String reason) {
        return json(Map.of("msg", "201", "retval", reason));
    }

    private static String json(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            out.append('[');
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        if (value instanceof Number) {
            return value.toString();
        }
        out.append('"');
        for (char c : String.valueOf(value).toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }
}
