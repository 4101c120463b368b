/*
 * Stand-in for the shop's "Isonoe" HTTP server, which can't be had here; the tests and the start
 * command use it. It keeps its state in memory, loaded fresh from stubs/server/isonoe.json (relative
 * to the working directory, the project root) on every start(), and answers from that state.
 *
 * The app names fixed addresses (http://203.0.113.x/Isonoe/client/...). start() listens on
 * 127.0.0.1 on a free port and sets http.proxyHost/http.proxyPort to it, so every http:// request of
 * this JVM comes here; routing uses only the path, the host is ignored. stop() puts the port back
 * to 9 (closed). POST /Isonoe/client/** takes a UTF-8 form or a JSON array of maps and answers
 * {"result":true|false,"message":...,...}; GET /Isonoe/upload/NAME and /files/.../NAME serve the
 * file stubs/server/NAME.
 */
package com.example.deti.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class IsonoeServer implements HttpHandler {
	private static final String DIR = "stubs/server/";
	private static final String[] SIZES = {"SG", "HW", "LW", "YC", "JK", "XW", "YW", "TW", "DTW", "XGW", "JW", "QHL", "XC", "XF", "XZ", "XK"};
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** A call that cannot be served; the message goes back with result false. */
	private static class Fail extends RuntimeException {
		Fail(String message) {
			super(message);
		}
	}

	private final HttpServer server;
	private final JsonObject state;
	private int nextOrderId = 1;
	private final Random random = new Random();

	private IsonoeServer(HttpServer server, JsonObject seed) {
		this.server = server;
		this.state = seed;
		// a design's singletons in the seed name a colour and a fabric; the price defaults to the design's
		for (JsonElement e : list("designs")) {
			JsonObject design = e.getAsJsonObject();
			JsonArray singletons = new JsonArray();
			for (JsonElement c : design.remove("singletons").getAsJsonArray()) {
				JsonObject s = new JsonObject();
				s.add("id", c.getAsJsonObject().get("id"));
				s.add("price", c.getAsJsonObject().has("price") ? c.getAsJsonObject().get("price") : design.get("price"));
				for (String part : new String[] {"color", "fabric"}) {
					JsonObject from = list(part + "s").get(c.getAsJsonObject().get(part).getAsInt()).getAsJsonObject();
					for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
						s.add(entry.getKey(), entry.getValue().deepCopy());
					}
				}
				singletons.add(s);
			}
			design.add("singletonList", singletons);
		}
		// the seed's orders go through the same path as order/generateOrder
		JsonArray orders = state.remove("orders").getAsJsonArray();
		state.add("orders", new JsonArray());
		for (JsonElement e : orders) {
			JsonObject o = e.getAsJsonObject();
			List<Map<String, String>> items = new ArrayList<Map<String, String>>();
			for (JsonElement item : o.getAsJsonArray("items")) {
				items.add(map(item.getAsJsonObject()));
			}
			list("orders").add(makeOrder(user(items.get(0)), items, o.get("time").getAsLong(), o.get("status").getAsString(), 0));
		}
	}

	public static IsonoeServer start() {
		try {
			String seed = new String(Files.readAllBytes(Paths.get(DIR + "isonoe.json")), StandardCharsets.UTF_8);
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			IsonoeServer isonoe = new IsonoeServer(http, JsonParser.parseString(seed).getAsJsonObject());
			http.createContext("/", isonoe);
			http.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
			return isonoe;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		server.stop(0);
		System.setProperty("http.proxyPort", "9");
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The live state (the seed's keys; orders as getOrderInfo answers them, plus "cellphone"). */
	public synchronized JsonObject getState() {
		return state;
	}

	/** The order's status ("10", "0", ...), or null when there is no such order. */
	public synchronized String getOrderStatus(int orderId) {
		JsonObject order = find(list("orders"), "id", String.valueOf(orderId));
		return order == null ? null : order.get("status").getAsString();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body;
			String type = "application/json; charset=UTF-8";
			int code = 200;
			if (path.startsWith("/Isonoe/upload/") || path.startsWith("/files/")) {
				Path file = Paths.get(DIR, path.substring(path.lastIndexOf('/') + 1));
				if (path.endsWith(".png") && Files.isRegularFile(file)) {
					body = Files.readAllBytes(file);
					type = "image/png";
				} else {
					body = new byte[0];
					code = 404;
				}
			} else {
				String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
				List<Map<String, String>> items = new ArrayList<Map<String, String>>();
				if (text.startsWith("[")) {
					for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
						items.add(map(e.getAsJsonObject()));
					}
				} else {
					Map<String, String> form = new HashMap<String, String>();
					for (String pair : text.split("&")) {
						String[] kv = pair.split("=", 2);
						if (kv.length == 2) {
							form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
						}
					}
					items.add(form);
				}
				JsonObject reply = path.startsWith("/Isonoe/client/") ? call(path.substring("/Isonoe/client/".length()), items) : null;
				if (reply == null) {
					code = 404;
					reply = reply(false, "no such call: " + path);
				}
				body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
		} finally {
			exchange.close();
		}
	}

	private synchronized JsonObject call(String route, List<Map<String, String>> items) {
		try {
			return answer(route, items.get(0), items);
		} catch (RuntimeException e) {
			return reply(false, e instanceof Fail ? e.getMessage() : e.toString());
		}
	}

	private JsonObject answer(String route, Map<String, String> p, List<Map<String, String>> items) {
		JsonObject r = reply(true, "ok");
		List<JsonElement> all = new ArrayList<JsonElement>();
		switch (route) {
		case "advertisement/getAdvertisementList":
			for (JsonElement e : list("ads")) {
				if (e.getAsJsonObject().get("type").getAsString().equals(p.get("type"))) {
					all.add(e);
				}
			}
			return page(p, all, "advertisementList");
		case "subject/getSubjectList":
			JsonArray subjects = new JsonArray();
			for (JsonElement e : list("subjects")) {
				if (e.getAsJsonObject().get("gender").getAsString().equals(p.get("gender"))) {
					subjects.add(e);
				}
			}
			r.add("subjectList", subjects);
			return r;
		case "design/getDesignStyleList":
			r.add("designStyleList", list("styles"));
			return r;
		case "design/getDesignList":
			JsonObject caller = find(list("users"), "cellphone", p.get("cellphone"));
			for (JsonElement e : list("designs")) {
				JsonObject d = e.getAsJsonObject();
				if ((p.get("style") == null || p.get("style").equals(d.get("style").getAsString()))
						&& (p.get("subjectId") == null || d.has("subjectId") && p.get("subjectId").equals(d.get("subjectId").getAsString()))) {
					all.add(item(d, caller));
				}
			}
			return page(p, all, "designList");
		case "design/collectDesign":
		case "design/removeFavorite": {
			JsonObject user = user(p);
			JsonObject d = design(p.get("designId"));
			boolean collect = route.endsWith("collectDesign");
			if (has(user.getAsJsonArray("favorites"), d) == collect) {
				throw new Fail(collect ? "already collected" : "not collected");
			}
			user.add("favorites", front(user.getAsJsonArray("favorites"), d, collect));
			d.addProperty("favoriteCount", d.get("favoriteCount").getAsInt() + (collect ? 1 : -1));
			return r;
		}
		case "design/getFavoriteDesign":
		case "customer/getFootprintList": {
			JsonObject user = user(p);
			for (JsonElement id : user.getAsJsonArray(route.endsWith("Design") ? "favorites" : "footprints")) {
				all.add(item(design(id.getAsString()), user));
			}
			return page(p, all, route.endsWith("Design") ? "designList" : "footprintList");
		}
		case "design/getDesignDetail": {
			JsonObject d = design(p.get("designId"));
			JsonObject user = find(list("users"), "cellphone", p.get("cellphone"));
			JsonObject goods = new JsonObject();
			goods.addProperty("id", d.get("id").getAsString());
			goods.add("name", d.get("name"));
			goods.add("singletonList", d.get("singletonList"));
			r.add("goods", goods);
			r.add("designer", designer(d.get("designer").getAsString()));
			int orderCount = 0;
			for (JsonElement e : list("orders")) {
				if (user != null && e.getAsJsonObject().get("cellphone").equals(user.get("cellphone"))) {
					orderCount++;
				}
			}
			r.addProperty("orderCount", orderCount);
			r.addProperty("isFavorite", user != null && has(user.getAsJsonArray("favorites"), d) ? 1 : 0);
			if (user != null) {
				user.add("footprints", front(user.getAsJsonArray("footprints"), d, true));
			}
			return r;
		}
		case "customer/login": {
			JsonObject user = find(list("users"), "cellphone", p.get("cellphone"));
			if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
				throw new Fail("wrong cellphone or password");
			}
			return r;
		}
		case "customer/getDesigner":
			r.add("designer", designer(p.get("username")));
			return r;
		case "customer/getCustomerSize":
			for (Map.Entry<String, JsonElement> entry : user(p).getAsJsonObject("size").entrySet()) {
				r.add(entry.getKey(), entry.getValue());
			}
			return r;
		case "customer/setCustomerSize": {
			JsonObject size = user(p).getAsJsonObject("size");
			for (String s : SIZES) {
				if (p.containsKey("size.size" + s)) {
					size.addProperty("size" + s, number(p.get("size.size" + s)));
				}
			}
			return r;
		}
		case "customer/getAddressList":
			r.add("addressList", user(p).get("addresses"));
			return r;
		case "customer/setDefaultAddress": {
			JsonArray addresses = user(p).getAsJsonArray("addresses");
			need(find(addresses, "id", p.get("addressId")), "address");
			for (JsonElement e : addresses) {
				e.getAsJsonObject().addProperty("isDefault", e.getAsJsonObject().get("id").getAsString().equals(p.get("addressId")) ? 1 : 0);
			}
			return r;
		}
		case "customer/getCouponList":
			r.add("couponList", user(p).get("coupons"));
			return r;
		case "order/generateOrder": {
			JsonObject user = user(p);
			JsonObject coupon = null;
			if (p.get("couponId") != null && !p.get("couponId").equals("0")) {
				coupon = need(find(user.getAsJsonArray("coupons"), "id", p.get("couponId")), "coupon");
			}
			JsonObject order = makeOrder(user, items, System.currentTimeMillis(), "10", coupon == null ? 0 : coupon.get("money").getAsInt());
			list("orders").add(order);
			if (coupon != null) {
				user.getAsJsonArray("coupons").remove(coupon);
			}
			r.add("orderId", order.get("id"));
			r.add("serialNumber", order.get("serialNumber"));
			return r;
		}
		case "wxPay/unifiedOrder": {
			JsonObject order = need(find(list("orders"), "serialNumber", p.get("serialNumber")), "order");
			if (!order.get("status").getAsString().equals("10")) {
				throw new Fail("order " + p.get("serialNumber") + " is not waiting for payment");
			}
			r.add("orderId", order.get("id"));
			r.add("serialNumber", order.get("serialNumber"));
			r.addProperty("appid", "isonoe-app");
			r.addProperty("partnerid", "isonoe-shop");
			r.addProperty("prepayid", "prepay-" + p.get("serialNumber"));
			r.addProperty("noncestr", Long.toHexString(random.nextLong()));
			r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			String signed = "appid=isonoe-app&noncestr=" + r.get("noncestr").getAsString() + "&package=Sign=WXPay&partnerid=isonoe-shop&prepayid="
					+ r.get("prepayid").getAsString() + "&timestamp=" + r.get("timestamp").getAsString();
			try {
				StringBuilder sign = new StringBuilder();
				for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))) {
					sign.append(String.format("%02X", b));
				}
				r.addProperty("sign", sign.toString());
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
			return r;
		}
		case "order/getOrderList": {
			JsonElement cellphone = user(p).get("cellphone");
			for (JsonElement e : list("orders")) {
				JsonObject o = e.getAsJsonObject();
				if (o.get("cellphone").equals(cellphone) && (p.get("status") == null || p.get("status").equals(o.get("status").getAsString()))) {
					all.add(0, o); // newest first
				}
			}
			return page(p, all, "orderList");
		}
		case "order/getOrderInfo": {
			JsonObject o = order(p).deepCopy();
			o.addProperty("result", true);
			return o;
		}
		case "order/cancelOrder":
			return move(order(p), "10", "0", r);
		case "order/confirmReceipt":
			return move(order(p), "30", "40", r);
		case "order/updateMessage":
			order(p).addProperty("message", p.get("message"));
			return r;
		case "order/addComment": {
			JsonObject o = order(p);
			JsonArray details = o.getAsJsonArray("orderDetails");
			for (Map<String, String> item : items) {
				need(find(details, "designDetailId", item.get("orderDetailIds")), "order detail");
			}
			move(o, "40", "99", r);
			for (Map<String, String> item : items) {
				JsonObject detail = find(details, "designDetailId", item.get("orderDetailIds"));
				detail.addProperty("comment", item.get("comment"));
				for (String score : new String[] {"designScore", "detailScore", "modelScore", "expressScore", "packingScore", "totalScore"}) {
					detail.addProperty(score, number(item.get(score)));
				}
			}
			return r;
		}
		default:
			return null;
		}
	}

	/** An order as getOrderInfo shows it; items are generateOrder's maps, the first with cellphone, addressId, message. */
	private JsonObject makeOrder(JsonObject user, List<Map<String, String>> items, long time, String status, int couponMoney) {
		Map<String, String> p = items.get(0);
		JsonObject address = need(find(user.getAsJsonArray("addresses"), "id", p.get("addressId")), "address");
		int id = nextOrderId;
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		o.add("cellphone", user.get("cellphone"));
		o.addProperty("serialNumber", String.format("DT%08d", id));
		o.addProperty("status", status);
		for (String key : new String[] {"name", "realCellphone", "province", "city", "street"}) {
			o.add(key, address.get(key));
		}
		JsonObject addTime = new JsonObject();
		addTime.addProperty("time", time);
		o.add("addTime", addTime);
		o.addProperty("message", twice(p.get("message")));
		JsonArray details = new JsonArray();
		int designPrice = 0;
		for (Map<String, String> item : items) {
			JsonObject d = design(item.get("designId"));
			JsonObject s = need(find(d.getAsJsonArray("singletonList"), "id", item.get("designDetailId")), "design detail");
			JsonObject designer = designer(d.get("designer").getAsString());
			JsonObject detail = new JsonObject();
			detail.addProperty("id", id * 10 + details.size() + 1);
			detail.addProperty("orderId", id);
			detail.add("cellphone", user.get("cellphone"));
			detail.add("designId", d.get("id"));
			detail.add("designDetailId", s.get("id"));
			detail.add("designName", d.get("name"));
			detail.add("designImage", s.getAsJsonArray("imageList").get(0).getAsJsonObject().get("image"));
			detail.add("color", s.get("color"));
			detail.add("fabricName", s.get("fabricName"));
			detail.add("username", designer.get("username"));
			detail.add("realname", designer.get("realname"));
			int price = s.get("price").getAsInt();
			int count = number(item.get("count"));
			detail.addProperty("price", price);
			detail.addProperty("count", count);
			detail.addProperty("totalPrice", price * count);
			designPrice += price * count;
			detail.addProperty("sizeType", number(item.get("sizeType")));
			for (String size : SIZES) {
				detail.addProperty("size" + size, number(item.get("size.size" + size)));
			}
			detail.addProperty("brandName", item.get("brandName"));
			detail.addProperty("brandSize", item.get("brandSize"));
			String when = item.get("subscribeTime");
			if (when != null && !when.isEmpty()) {
				JsonObject subscribeTime = new JsonObject();
				try {
					subscribeTime.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(when).getTime());
				} catch (ParseException e) {
					throw new Fail("bad subscribeTime " + when);
				}
				detail.add("subscribeTime", subscribeTime);
			}
			detail.addProperty("subscribeAddress", twice(item.get("subscribeAddress")));
			details.add(detail);
		}
		o.add("orderDetails", details);
		o.addProperty("designPrice", designPrice);
		o.addProperty("freightPrice", 0);
		o.addProperty("price", Math.max(0, designPrice - couponMoney));
		nextOrderId++;
		return o;
	}

	/** A design as the lists show it, isFavorite for the given user (or none). */
	private JsonObject item(JsonObject d, JsonObject user) {
		JsonObject o = new JsonObject();
		for (String key : new String[] {"id", "name", "image", "price", "period", "favoriteCount"}) {
			o.add(key, d.get(key));
		}
		JsonObject designer = designer(d.get("designer").getAsString());
		o.add("designerName", designer.get("realname"));
		o.add("designerAvatar", designer.get("avatar"));
		o.add("designerCountry", designer.get("country"));
		o.add("designerCity", designer.get("city"));
		int designerFavorites = 0;
		for (JsonElement e : list("designs")) {
			if (e.getAsJsonObject().get("designer").equals(d.get("designer"))) {
				designerFavorites += e.getAsJsonObject().get("favoriteCount").getAsInt();
			}
		}
		o.addProperty("userFavoriteCount", designerFavorites);
		o.addProperty("isFavorite", user != null && has(user.getAsJsonArray("favorites"), d) ? 1 : 0);
		return o;
	}

	private JsonObject page(Map<String, String> p, List<JsonElement> all, String name) {
		int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
		int index = p.get("pageIndex") == null ? 1 : Integer.parseInt(p.get("pageIndex"));
		JsonArray page = new JsonArray();
		for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
			page.add(all.get(i));
		}
		JsonObject r = reply(true, "ok");
		r.add(name, page);
		r.addProperty("rowCount", all.size());
		return r;
	}

	private JsonObject move(JsonObject order, String from, String to, JsonObject r) {
		if (!order.get("status").getAsString().equals(from)) {
			throw new Fail("order " + order.get("id") + " is in status " + order.get("status").getAsString() + ", not " + from);
		}
		order.addProperty("status", to);
		return r;
	}

	private JsonObject user(Map<String, String> p) {
		String cellphone = p.get("cellphone") != null ? p.get("cellphone") : p.get("size.cellphone");
		return need(find(list("users"), "cellphone", cellphone), "user " + cellphone);
	}

	private JsonObject design(String id) {
		return need(find(list("designs"), "id", id), "design " + id);
	}

	private JsonObject designer(String username) {
		return need(find(list("designers"), "username", username), "designer " + username);
	}

	private JsonObject order(Map<String, String> p) {
		JsonObject order = find(list("orders"), "id", p.get("orderId"));
		if (order == null || !order.get("cellphone").equals(user(p).get("cellphone"))) {
			throw new Fail("order " + p.get("orderId") + " not found");
		}
		return order;
	}

	private JsonArray list(String name) {
		return state.getAsJsonArray(name);
	}

	private static JsonObject find(JsonArray array, String key, String value) {
		for (JsonElement e : array) {
			if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject need(JsonObject found, String what) {
		if (found == null) {
			throw new Fail(what + " not found");
		}
		return found;
	}

	private static boolean has(JsonArray ids, JsonObject design) {
		for (JsonElement id : ids) {
			if (id.getAsInt() == design.get("id").getAsInt()) {
				return true;
			}
		}
		return false;
	}

	/** The ids without the design's, which comes first when add is set. */
	private static JsonArray front(JsonArray ids, JsonObject design, boolean add) {
		JsonArray result = new JsonArray();
		if (add) {
			result.add(design.get("id").getAsInt());
		}
		for (JsonElement id : ids) {
			if (id.getAsInt() != design.get("id").getAsInt()) {
				result.add(id);
			}
		}
		return result;
	}

	private static Map<String, String> map(JsonObject object) {
		Map<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
			if (!entry.getValue().isJsonNull()) {
				map.put(entry.getKey(), entry.getValue().getAsString());
			}
		}
		return map;
	}

	/** Empty or missing is 0; "170.5" counts as 170. */
	private static int number(String text) {
		return text == null || text.isEmpty() ? 0 : (int) Double.parseDouble(text);
	}

	/** Values the app sent through Util.URLTwice inside a JSON body: URL-decoded twice. */
	private static String twice(String text) {
		return text == null ? null : URLDecoder.decode(URLDecoder.decode(text, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
	}

	private static JsonObject reply(boolean result, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("result", result);
		r.addProperty("message", message);
		return r;
	}
}
