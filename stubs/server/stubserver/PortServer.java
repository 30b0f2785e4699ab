/*
 * Stand-in for the app's server (the real one can't be had here). It answers, on 127.0.0.1 ports 80 (http)
 * and 443 (https) and for every host name the app uses (stubs/hosts), the paths that the app calls:
 * accounts, sessions, SMS codes (written to an outbox file instead of being sent), real-name verification,
 * regions, banners, app versions and the watch list, from stubs/server/accounts.json; every other path goes
 * to PortQueries. Replies are computed from the request and that data; nothing is kept on disk.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PortServer {

	private static final Object LOCK = new Object();
	private static final SecureRandom RANDOM = new SecureRandom();
	private static boolean started;

	private static JsonObject data;
	private static final List<JsonObject> accounts = new ArrayList<>();
	/** session id -> userId */
	private static final Map<String, String> sessions = new HashMap<>();
	/** phone|type -> {code, expires} */
	private static final Map<String, String[]> smsCodes = new HashMap<>();
	/** userId -> watch list, newest first */
	private static final Map<String, List<JsonObject>> concerns = new HashMap<>();
	private static long nextConcernId = 1;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("PortServer: http://127.0.0.1:80 and https://127.0.0.1:443");
		Thread.currentThread().join();
	}

	/** Starts both listeners once; later calls do nothing. Its threads are daemons. */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		loadData();
		final Exception[] failure = new Exception[1];
		// Created from a daemon thread so that the servers' own threads are daemons too.
		Thread starter = new Thread(new Runnable() {
			public void run() {
				try {
					ExecutorService executor = Executors.newCachedThreadPool(r -> {
						Thread t = new Thread(r, "PortServer");
						t.setDaemon(true);
						return t;
					});
					HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
					http.createContext("/", PortServer::handle);
					http.setExecutor(executor);
					HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
					https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
					https.createContext("/", PortServer::handle);
					https.setExecutor(executor);
					http.start();
					https.start();
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		starter.setDaemon(true);
		starter.start();
		starter.join();
		if (failure[0] != null) {
			throw failure[0];
		}
		started = true;
	}

	private static void loadData() throws IOException {
		InputStream in = PortServer.class.getResourceAsStream("/accounts.json");
		if (in == null) {
			in = new FileInputStream("stubs/server/accounts.json");
		}
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		for (JsonElement account : data.getAsJsonArray("accounts")) {
			accounts.add(account.getAsJsonObject().deepCopy());
		}
	}

	private static SSLContext sslContext() throws Exception {
		String storePath = System.getProperty("stub.keystore", "target/stub-keystore.p12");
		char[] storePass = System.getProperty("stub.storepass", "changeit").toCharArray();
		File store = new File(storePath);
		if (!store.exists()) {
			makeKeystore(store, new String(storePass));
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keyStore.load(in, storePass);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, storePass);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		// Sets up JSSE's curve tables now: later, with Robolectric's Conscrypt first, they fail on ECFieldF2m.
		context.createSSLEngine();
		return context;
	}

	/** A self-signed key for localhost and every name in the hosts file, made with the JDK's keytool. */
	private static void makeKeystore(File store, String storePass) throws Exception {
		StringBuilder san = new StringBuilder("SAN=dns:localhost");
		Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file", "stubs/hosts"));
		for (String line : Files.readAllLines(hosts, StandardCharsets.UTF_8)) {
			String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
			for (int i = 1; i < words.length; i++) {
				if (!words[i].equals("localhost")) {
					san.append(",dns:").append(words[i]);
				}
			}
		}
		if (store.getAbsoluteFile().getParentFile() != null) {
			store.getAbsoluteFile().getParentFile().mkdirs();
		}
		String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
				"-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost", "-ext", san.toString(),
				"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", storePass,
				"-keypass", storePass, "-noprompt").inheritIO().start();
		if (process.waitFor() != 0) {
			throw new IOException("keytool failed for " + store);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
			if (path.endsWith("?")) {
				path = path.substring(0, path.length() - 1);
			}
			if (path.startsWith("stub/banner/")) {
				byte[] image = banner(path);
				send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
				return;
			}
			Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
			form.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			JsonObject reply = answer(path, form, sessionId(exchange.getRequestHeaders()), exchange.getResponseHeaders());
			if (reply == null) {
				send(exchange, 404, "application/json;charset=UTF-8", error("404").toString().getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "application/json;charset=UTF-8", error("500").toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parseForm(String encoded) {
		Map<String, String> form = new LinkedHashMap<>();
		if (encoded == null) {
			return form;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			if (!key.isEmpty()) {
				form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String sessionId(Headers headers) {
		List<String> cookies = headers.get("Cookie");
		if (cookies != null) {
			for (String header : cookies) {
				for (String cookie : header.split(";")) {
					cookie = cookie.trim();
					if (cookie.startsWith("JSESSIONID=")) {
						return cookie.substring("JSESSIONID=".length());
					}
				}
			}
		}
		return null;
	}

	/** The reply to one request, or null for a path that nobody serves. */
	static JsonObject answer(String path, Map<String, String> form, String sessionId, Headers responseHeaders) {
		synchronized (LOCK) {
			switch (path) {
				case "member/login":
					return login(form, responseHeaders);
				case "member/regist":
					return regist(form);
				case "sms/sendSms":
					return sendSms(form);
				case "member/updatePwd":
					return updatePwd(form);
				case "logistics/ad/getAd":
					JsonObject ads = ok();
					JsonArray rows = new JsonArray();
					for (JsonElement banner : data.getAsJsonArray("banners")) {
						rows.add(banner.getAsJsonObject().get("url").getAsString());
					}
					ads.add("rows", rows);
					return ads;
				case "logistics/version/query":
					return newestVersion();
			}
			JsonObject account = sessionId == null ? null : accountBy("userId", sessions.get(sessionId));
			if (account == null) {
				return error("501");
			}
			if (path.equals("member/logout")) {
				sessions.remove(sessionId);
				return ok();
			}
			if (text(account, "locked").equals("1")) {
				return error("510");
			}
			switch (path) {
				case "member/realNameAuth":
					return realNameAuth(account, form);
				case "member/updateTel":
					return updateTel(account, form);
				case "member/updateUser":
					return updateUser(account, form);
				case "location/findProvinces":
					return regions(data.getAsJsonArray("provinces"), "provinceCode");
				case "location/findCitiesByProvinceCode":
					return regions(children(data.getAsJsonArray("provinces"), "provinceCode", form.get("provinceCode"), "cities"), "cityCode");
				case "location/findAreasByCityCode":
					JsonArray cities = new JsonArray();
					for (JsonElement province : data.getAsJsonArray("provinces")) {
						cities.addAll(province.getAsJsonObject().getAsJsonArray("cities"));
					}
					return regions(children(cities, "cityCode", form.get("cityCode"), "areas"), "areaCode");
			}
			if (!text(account, "auditStatus").equals("2")) {
				return error("507");
			}
			switch (path) {
				case "logistics/user/concern/create":
					return createConcern(account, form);
				case "logistics/user/concern/list":
					return listConcerns(account, form);
				case "logistics/user/concern/delete":
					return deleteConcerns(account, form);
			}
		}
		return PortQueries.answer(path, form);
	}

	private static JsonObject login(Map<String, String> form, Headers responseHeaders) {
		JsonObject account = accountBy("username", form.get("username"));
		if (account == null || !text(account, "password").equals(form.get("password"))) {
			return error("509");
		}
		String sessionId = randomHex(16);
		sessions.put(sessionId, text(account, "userId"));
		responseHeaders.set("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/");
		JsonObject bean = new JsonObject();
		for (String key : new String[] {"username", "password", "phone", "email", "locked", "contactname", "position", "auditStatus"}) {
			bean.addProperty(key, text(account, key));
		}
		JsonObject reply = ok();
		reply.addProperty("userId", text(account, "userId"));
		reply.add("userBean", bean);
		return reply;
	}

	private static JsonObject regist(Map<String, String> form) {
		String username = value(form, "username");
		String tel = value(form, "tel");
		if (username.isEmpty() || value(form, "password").isEmpty() || tel.isEmpty()) {
			return error("400");
		}
		if (accountBy("username", username) != null) {
			return error("502");
		}
		if (accountBy("email", value(form, "email")) != null) {
			return error("503");
		}
		if (accountBy("phone", tel) != null) {
			return error("504");
		}
		String codeError = checkCode(tel, "REGISTER", form.get("code"));
		if (codeError != null) {
			return error(codeError);
		}
		smsCodes.remove(tel + "|REGISTER");
		long userId = 1000;
		for (JsonObject account : accounts) {
			userId = Math.max(userId, Long.parseLong(text(account, "userId")));
		}
		JsonObject account = new JsonObject();
		account.addProperty("userId", String.valueOf(userId + 1));
		account.addProperty("username", username);
		account.addProperty("password", value(form, "password"));
		account.addProperty("phone", tel);
		account.addProperty("email", value(form, "email"));
		account.addProperty("locked", "0");
		account.addProperty("contactname", "");
		account.addProperty("position", "");
		account.addProperty("auditStatus", "0");
		accounts.add(account);
		return ok();
	}

	/** Stands in for the SMS gateway: the code goes to the file outbox/phone instead of a phone. */
	private static JsonObject sendSms(Map<String, String> form) {
		String phone = value(form, "phone");
		String type = value(form, "type");
		if (!phone.matches("1\\d{10}") || !type.matches("REGISTER|BACKPASSWORD|REBDPHONE")) {
			return error("400");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		long ttl = Long.getLong("stub.smsTtlMillis", 5 * 60 * 1000L);
		smsCodes.put(phone + "|" + type, new String[] {code, String.valueOf(System.currentTimeMillis() + ttl)});
		try {
			Path outbox = Paths.get(System.getProperty("stub.outbox", "target/sms-outbox"));
			Files.createDirectories(outbox);
			Files.write(outbox.resolve(phone), code.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return ok();
	}

	/** null when code is the one last sent to phone for type and still valid, else 505 (wrong) or 506 (expired). */
	private static String checkCode(String phone, String type, String code) {
		String[] sent = smsCodes.get(phone + "|" + type);
		if (sent == null || !sent[0].equals(code)) {
			return "505";
		}
		if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
			return "506";
		}
		return null;
	}

	private static JsonObject updatePwd(Map<String, String> form) {
		String tel = value(form, "tel");
		if (value(form, "password").isEmpty()) {
			return error("400");
		}
		String codeError = checkCode(tel, "BACKPASSWORD", form.get("code"));
		if (codeError != null) {
			return error(codeError);
		}
		JsonObject account = accountBy("phone", tel);
		if (account == null) {
			return error("505");
		}
		smsCodes.remove(tel + "|BACKPASSWORD");
		account.addProperty("password", value(form, "password"));
		return ok();
	}

	private static JsonObject updateTel(JsonObject account, Map<String, String> form) {
		String oldtel = value(form, "oldtel");
		String newtel = value(form, "newtel");
		if (!oldtel.equals(text(account, "phone"))) {
			return error("505");
		}
		String codeError = checkCode(oldtel, "REBDPHONE", form.get("oldcode"));
		if (codeError == null) {
			codeError = checkCode(newtel, "REBDPHONE", form.get("newcode"));
		}
		if (codeError != null) {
			return error(codeError);
		}
		if (accountBy("phone", newtel) != null) {
			return error("504");
		}
		smsCodes.remove(oldtel + "|REBDPHONE");
		smsCodes.remove(newtel + "|REBDPHONE");
		account.addProperty("phone", newtel);
		return ok();
	}

	private static JsonObject updateUser(JsonObject account, Map<String, String> form) {
		String email = value(form, "email");
		JsonObject owner = accountBy("email", email);
		if (owner != null && owner != account) {
			return error("503");
		}
		account.addProperty("email", email);
		account.addProperty("position", value(form, "position"));
		account.addProperty("contactname", value(form, "contactname"));
		return ok();
	}

	private static JsonObject realNameAuth(JsonObject account, Map<String, String> form) {
		String provinceCode = value(form, "provinceCode");
		String cityCode = value(form, "cityCode");
		String areaCode = value(form, "areaCode");
		JsonArray cities = children(data.getAsJsonArray("provinces"), "provinceCode", provinceCode, "cities");
		JsonArray areas = children(cities, "cityCode", cityCode, "areas");
		if (value(form, "realName").isEmpty() || !validIdCard(value(form, "idCard"))
				|| children(areas, "areaCode", areaCode, null) == null) {
			return error("511");
		}
		for (String key : new String[] {"realName", "idCard", "provinceCode", "cityCode", "areaCode"}) {
			account.addProperty(key, value(form, key));
		}
		account.addProperty("auditStatus", "1");
		JsonObject reply = ok();
		reply.addProperty("auditStatus", "1");
		return reply;
	}

	/** An 18-character resident ID number whose last character is its check digit. */
	private static boolean validIdCard(String id) {
		if (!id.matches("\\d{17}[0-9X]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == id.charAt(17);
	}

	/** rows of {cnName, codeKey} for a region list. */
	private static JsonObject regions(JsonArray list, String codeKey) {
		JsonArray rows = new JsonArray();
		if (list != null) {
			for (JsonElement element : list) {
				JsonObject row = new JsonObject();
				row.addProperty("cnName", text(element.getAsJsonObject(), "cnName"));
				row.addProperty(codeKey, text(element.getAsJsonObject(), codeKey));
				rows.add(row);
			}
		}
		JsonObject reply = ok();
		reply.add("rows", rows);
		return reply;
	}

	/** The childKey array of the entry of list whose codeKey is code (the entry itself when childKey is null). */
	private static JsonArray children(JsonArray list, String codeKey, String code, String childKey) {
		if (list != null) {
			for (JsonElement element : list) {
				JsonObject entry = element.getAsJsonObject();
				if (text(entry, codeKey).equals(code)) {
					JsonArray found = new JsonArray();
					found.add(entry);
					return childKey == null ? found : entry.getAsJsonArray(childKey);
				}
			}
		}
		return null;
	}

	private static JsonObject createConcern(JsonObject account, Map<String, String> form) {
		String dataType = value(form, "dataType");
		String dataJson = value(form, "dataJson");
		try {
			JsonParser.parseString(dataJson).getAsJsonObject();
		} catch (RuntimeException e) {
			return error("400");
		}
		if (dataType.isEmpty()) {
			return error("400");
		}
		JsonObject item = new JsonObject();
		item.addProperty("id", String.valueOf(nextConcernId++));
		item.addProperty("dataType", dataType);
		item.addProperty("dataJson", dataJson);
		concerns.computeIfAbsent(text(account, "userId"), k -> new ArrayList<>()).add(0, item);
		return ok();
	}

	private static JsonObject listConcerns(JsonObject account, Map<String, String> form) {
		List<JsonObject> list = concerns.getOrDefault(text(account, "userId"), new ArrayList<>());
		int page = number(form.containsKey("page") ? form.get("page") : form.get("pageNo"), 1);
		int size = number(form.containsKey("rows") ? form.get("rows") : form.get("pageSize"), 15);
		JsonArray rows = new JsonArray();
		for (int i = Math.max(0, (page - 1) * size); i < list.size() && i < page * size; i++) {
			rows.add(list.get(i).deepCopy());
		}
		JsonObject reply = ok();
		reply.add("rows", rows);
		return reply;
	}

	private static JsonObject deleteConcerns(JsonObject account, Map<String, String> form) {
		List<JsonObject> list = concerns.getOrDefault(text(account, "userId"), new ArrayList<>());
		int removed = 0;
		for (String id : value(form, "ids").split(",")) {
			for (int i = list.size() - 1; i >= 0; i--) {
				if (text(list.get(i), "id").equals(id.trim())) {
					list.remove(i);
					removed++;
				}
			}
		}
		return removed == 0 ? error("400") : ok();
	}

	private static JsonObject newestVersion() {
		JsonObject newest = null;
		for (JsonElement version : data.getAsJsonArray("versions")) {
			if (newest == null || version.getAsJsonObject().get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
				newest = version.getAsJsonObject();
			}
		}
		JsonObject reply = ok();
		reply.addProperty("versionCode", newest.get("versionCode").getAsInt());
		reply.addProperty("versionName", text(newest, "versionName"));
		reply.addProperty("description", text(newest, "description"));
		return reply;
	}

	/** A plain placeholder image, one solid colour, for the banner whose URL has this path. */
	private static byte[] banner(String path) throws IOException {
		for (JsonElement element : data.getAsJsonArray("banners")) {
			JsonObject banner = element.getAsJsonObject();
			if (URI.create(text(banner, "url")).getPath().equals("/" + path)) {
				BufferedImage image = new BufferedImage(640, 256, BufferedImage.TYPE_INT_RGB);
				int rgb = Color.decode(text(banner, "color")).getRGB();
				for (int y = 0; y < image.getHeight(); y++) {
					for (int x = 0; x < image.getWidth(); x++) {
						image.setRGB(x, y, rgb);
					}
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(image, "png", out);
				return out.toByteArray();
			}
		}
		return null;
	}

	private static JsonObject accountBy(String key, String value) {
		for (JsonObject account : accounts) {
			if (value != null && !value.isEmpty() && text(account, key).equals(value)) {
				return account;
			}
		}
		return null;
	}

	private static String text(JsonObject object, String key) {
		JsonElement element = object.get(key);
		return element == null || element.isJsonNull() ? "" : element.getAsString();
	}

	private static String value(Map<String, String> form, String key) {
		String value = form.get(key);
		return value == null ? "" : value;
	}

	private static int number(String text, int fallback) {
		try {
			return Math.max(1, Integer.parseInt(text.trim()));
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static String randomHex(int bytes) {
		byte[] random = new byte[bytes];
		RANDOM.nextBytes(random);
		StringBuilder hex = new StringBuilder();
		for (byte b : random) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private static JsonObject ok() {
		JsonObject reply = new JsonObject();
		reply.addProperty("success", "true");
		return reply;
	}

	private static JsonObject error(String code) {
		JsonObject reply = new JsonObject();
		reply.addProperty("success", "false");
		reply.addProperty("error", code);
		return reply;
	}
}
