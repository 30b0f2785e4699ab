/*
 * Stand-in for the app's server (the real one can't be had here), query side: ship names and schedules, port
 * collection, foreign-trade and domestic bill and container traces, the clearance lookups and the watched-bill
 * screens. PortServer hands it every path that is not its own. Each reply is computed from the request's fields
 * and the tables of stubs/server/port-data.json: rows are picked by the bill, container, ship or other fields
 * sent, and completed from their container and bill (see the "about" text of that file).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PortQueries {

	/** Lookups answered with the rows of one table: path, reply key, table, and the bill types shown (none: all). */
	private static final String[][] LOOKUPS = {
			{"logistics/hgcy/queryHGCY", "hgcy", "hgcy"},
			{"logistics/wxpk/queryWXPK", "wxpk", "wxpk"},
			{"logistics/dgcw/queryDGCW", "dgcw", "dgcw"},
			{"logistics/qqctdzgd/query", "qqctdzgd", "qqctdzgd"},
			{"logistics/wmzxd/query", "rows", "zxd"},
			{"logistics/bgdfx/queryJKBGDFX", "jkbgdfx", "bgdfx", "JK"},
			{"logistics/bgdfx/queryCKBGDFX", "ckbgdfx", "bgdfx", "CK"},
			{"logistics/hgckzzfx/queryHGCKZZFX", "hgckzzfx", "zzfx"},
			{"logistics/xcdydbg/queryXCDYDBG", "xcdydbg", "ydbg"},
			{"logistics/wmdp/query/mtxxJk", "rows", "mtxx", "JK", "ZZ"},
			{"logistics/wmdp/query/mtxxCk", "rows", "mtxx", "CK"},
			{"logistics/wmdp/query/zxd", "rows", "zxd"},
			{"logistics/wmdp/query/wlshfx", "rows", "wlsh"},
	};

	/** The lists of each hub reply, by query and branch, as the hub screens parse them. */
	private static final Map<String, String[]> BRANCHES = new HashMap<>();

	static {
		String[] importLists = {"mtxxList", "yscdList", "wllhList", "sgflList", "fbflfxList", "fbflydList", "bgdfxList", "gjfxList"};
		String[] exportLists = {"mtxxList", "zxdList", "ydbgList", "bgdfxList", "wlshList", "wllhList", "zzfxList"};
		String[] transitLists = {"mtxxList", "yscdList", "wllhList", "sgflList", "fbflfxList", "fbflydList", "zzfxList"};
		BRANCHES.put("wmdp/JK", importLists);
		BRANCHES.put("wmdp/CK", exportLists);
		BRANCHES.put("wmdp/ZZ", transitLists);
		BRANCHES.put("wmdx/JK", join(importLists, "xgzList", "hgcyList", "czxxList"));
		BRANCHES.put("wmdx/CK", join(exportLists, "xgzList", "hgcyList", "czxxList"));
		BRANCHES.put("wmdx/ZZ", join(transitLists, "czxxList"));
		BRANCHES.put("nmdp/JK", new String[] {"mtxxList"});
		BRANCHES.put("nmdp/NMCK", new String[] {"xhzList", "eirList", "rhxxList", "bxxxList", "fcxxList", "rmtzcList", "zxdList", "zqzhList"});
		BRANCHES.put("nmdp/CK", new String[] {"mtxxList", "zxdList", "wlshList"});
		BRANCHES.put("nmdx/NM", new String[] {"mtxxList", "czxxxList", "xgzxxList", "zqzhList"});
		BRANCHES.put("nmdx/CK", new String[] {"mtxxList", "zxdList", "wlshList", "czxxList"});
		BRANCHES.put("nmdx/JK", new String[] {"mtxxList", "czxxList"});
		BRANCHES.put("nmdx/ZZ", new String[] {"mtxxList", "czxxList"});
	}

	private static JsonObject data;
	private static List<String> billFields;
	private static List<String> boxFields;
	/** Split bill number to its main bill number. */
	private static final Map<String, String> splitMain = new HashMap<>();

	private PortQueries() {
	}

	/** The reply for one of the query paths, or null when the path is not one of them. */
	public static JsonObject answer(String path, Map<String, String> form) {
		load();
		switch (path) {
			case "logistics/sxjh/query/tips":
				return voyages(form);
			case "logistics/sxjh/query":
				return shipRows("sxjh", form, true);
			case "logistics/singleship/query/mtcqxx":
				return shipRows("cqxx", form, false);
			case "logistics/wmdp/queryWmdp":
				return foreignHub("wmdp", form);
			case "logistics/wmdx/queryWmdx":
				return foreignHub("wmdx", form);
			case "logistics/nmdp/query/queryNmdp":
				return domesticBill(form);
			case "logistics/nmdx/queryNmdx":
				return domesticBox(form);
			case "logistics/wmdp/query/jcktypeTdhXh":
				return tradeType(form);
			case "logistics/gjjkfx/queryGJJKFX":
				return declaration(form);
		}
		for (String[] lookup : LOOKUPS) {
			if (lookup[0].equals(path)) {
				JsonObject reply = success();
				reply.add(lookup[1], array(select(lookup[2], form, Arrays.copyOfRange(lookup, 3, lookup.length))));
				return reply;
			}
		}
		return null;
	}

	/** Distinct ship names and voyages whose Chinese name is like ZWCM ("%" matches anything). */
	private static JsonObject voyages(Map<String, String> form) {
		Map<String, JsonObject> voyages = new LinkedHashMap<>();
		for (String table : new String[] {"cqxx", "sxjh"}) {
			for (JsonElement element : table(table).getAsJsonArray("rows")) {
				JsonObject row = element.getAsJsonObject();
				if (!like(text(row, "ZWCM"), form.get("ZWCM"))) {
					continue;
				}
				JsonObject voyage = new JsonObject();
				for (String field : new String[] {"ZWCM", "YWCM", "JKHC", "CKHC"}) {
					voyage.addProperty(field, text(row, field));
				}
				voyages.putIfAbsent(voyage.toString(), voyage);
			}
		}
		JsonObject reply = success();
		reply.add("rows", array(new ArrayList<>(voyages.values())));
		return reply;
	}

	/**
	 * Schedule or port-collection rows of the ships like the names and voyages sent; for port collection also of
	 * the terminal MTDM, with the collection start SXKSSJ between the dates SXKSSJQS and SXKSSJZZ (yyyy-MM-dd).
	 */
	private static JsonObject shipRows(String table, Map<String, String> form, boolean collection) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement element : table(table).getAsJsonArray("rows")) {
			JsonObject row = element.getAsJsonObject();
			boolean match = true;
			for (String field : new String[] {"ZWCM", "YWCM", "JKHC", "CKHC"}) {
				match &= like(text(row, field), form.get(field));
			}
			if (collection) {
				String day = text(row, "SXKSSJ").substring(0, 10);
				String terminal = filled(form.get("MTDM"));
				String from = filled(form.get("SXKSSJQS"));
				String to = filled(form.get("SXKSSJZZ"));
				match &= (terminal == null || terminal.equals(text(row, "MTDM")))
						&& (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
			}
			if (match) {
				rows.add(complete(row, columns(table), null, null));
			}
		}
		JsonObject reply = success();
		reply.add("rows", array(rows));
		return reply;
	}

	/**
	 * Foreign-trade bill (wmdp: tdhType ZTDH or FTDH, value) or container (wmdx: value) trace. jckType NONE takes
	 * the bill's own type; the lists are those of the asked type, with rows only when the bill is of that type.
	 */
	private static JsonObject foreignHub(String query, Map<String, String> form) {
		String number = number(form.get("value"));
		boolean byBox = query.equals("wmdx");
		String bill = byBox ? boxBill(number) : namedBill(form.get("tdhType"), number);
		if (!"WM".equals(system(bill))) {
			bill = null;
		}
		String own = type(bill);
		String asked = form.get("jckType") == null || form.get("jckType").equals("NONE") ? own : form.get("jckType");
		JsonObject reply = success();
		reply.addProperty("jckType", asked == null ? "NONE" : asked);
		boolean found = addLists(reply, query + "/" + asked, own != null && own.equals(asked), byBox ? "XH" : "TDH", number);
		reply.addProperty("hasResult", String.valueOf(found));
		return reply;
	}

	/** Domestic bill trace: jckType JK for an import bill, CK for an export bill (NMCK or CK lists). */
	private static JsonObject domesticBill(Map<String, String> form) {
		String number = number(form.get("value"));
		String bill = namedBill(form.get("tdhType"), number);
		if (!"NM".equals(system(bill))) {
			bill = null;
		}
		String own = type(bill);
		String branch;
		boolean matches;
		if ("JK".equals(form.get("jckType"))) {
			branch = "JK";
			matches = "JK".equals(own);
		} else {
			branch = "NMCK".equals(own) ? "NMCK" : "CK";
			matches = "NMCK".equals(own) || "CK".equals(own);
		}
		JsonObject reply = success();
		reply.addProperty("jckType", branch);
		reply.addProperty("hasResult", String.valueOf(addLists(reply, "nmdp/" + branch, matches, "TDH", number)));
		return reply;
	}

	/** Domestic container trace (XH): NM for a domestic bill's container, else the type of its bill; unknown: error. */
	private static JsonObject domesticBox(Map<String, String> form) {
		String number = number(form.get("XH"));
		String bill = boxBill(number);
		if (bill == null) {
			JsonObject reply = new JsonObject();
			reply.addProperty("success", "false");
			reply.addProperty("error", "404");
			return reply;
		}
		String branch = type(bill);
		if ("NM".equals(system(bill)) && !branch.equals("CK")) {
			branch = "NM";
		}
		JsonObject reply = success();
		reply.addProperty("jckType", branch);
		addLists(reply, "nmdx/" + branch, true, "XH", number);
		return reply;
	}

	/** The foreign-trade type of a bill or container sent as TDH, in lower case; "" when it is not known. */
	private static JsonObject tradeType(Map<String, String> form) {
		String number = number(form.get("TDH"));
		String bill = mainBill(number);
		if (bill == null) {
			bill = boxBill(number);
		}
		JsonObject reply = success();
		reply.addProperty("jckType", "WM".equals(system(bill)) ? type(bill).toLowerCase(Locale.ROOT) : "");
		return reply;
	}

	/** An inspection declaration (DECL_NO) of a bill (BILL_NO), with its containers; {} when there is none. */
	private static JsonObject declaration(Map<String, String> form) {
		List<JsonObject> rows = select("gjfx", form);
		JsonObject item = new JsonObject();
		if (!rows.isEmpty()) {
			item = rows.get(0).deepCopy();
			JsonArray containers = new JsonArray();
			for (JsonObject row : rows) {
				containers.add(text(row, "CONTAINER_NO"));
			}
			item.add("XHLIST", containers);
		}
		JsonObject reply = success();
		reply.add("gjfxxx", item);
		return reply;
	}

	/** Adds every list of a branch ([] when empty, or when the bill is not of the branch's type); true if any has rows. */
	private static boolean addLists(JsonObject reply, String branch, boolean matches, String key, String number) {
		String[] lists = BRANCHES.get(branch);
		if (lists == null) {
			return false;
		}
		boolean found = false;
		for (String list : lists) {
			List<JsonObject> rows = new ArrayList<>();
			if (matches) {
				rows = select(list.replace("List", "").replace("czxxx", "czxx").replace("xgzxx", "xgz"),
						Collections.singletonMap(key, number));
			}
			found |= !rows.isEmpty();
			reply.add(list, array(rows));
		}
		return found;
	}

	/**
	 * The completed rows of a table that match every field sent: a bill number field (TDH, BILL_NO...) matches the
	 * rows of that bill, or of that split bill's containers; a container field (XH...) the rows of that container
	 * and its bill's rows that name no container; any other column its value. No key sent, no rows.
	 */
	private static List<JsonObject> select(String table, Map<String, String> form, String... types) {
		List<String> columns = columns(table);
		List<JsonObject> rows = new ArrayList<>();
		boolean keyed = false;
		for (Map.Entry<String, String> field : form.entrySet()) {
			String key = field.getKey();
			keyed |= filled(field.getValue()) != null && (billFields.contains(key) || boxFields.contains(key) || columns.contains(key));
		}
		if (!keyed) {
			return rows;
		}
		for (JsonElement element : table(table).getAsJsonArray("rows")) {
			JsonObject row = element.getAsJsonObject();
			String box = rowBox(row);
			String bill = rowBill(row, box);
			if (types.length > 0 && !Arrays.asList(types).contains(type(bill))) {
				continue;
			}
			JsonObject full = complete(row, columns, box, bill);
			boolean match = true;
			for (Map.Entry<String, String> field : form.entrySet()) {
				String key = field.getKey();
				String value = filled(field.getValue());
				if (value == null) {
					continue;
				}
				if (billFields.contains(key)) {
					match &= ofBill(row, box, bill, number(value));
				} else if (boxFields.contains(key)) {
					match &= ofBox(box, bill, number(value));
				} else if (columns.contains(key)) {
					match &= value.equals(text(full, key));
				}
			}
			if (match) {
				rows.add(full);
			}
		}
		return rows;
	}

	private static boolean ofBill(JsonObject row, String box, String bill, String number) {
		String main = mainBill(number);
		if (main == null || !main.equals(bill)) {
			return false;
		}
		if (number.equals(main)) {
			return true;
		}
		if (box != null) {
			return splitBoxes(number).contains(box);
		}
		for (String field : billFields) {
			String named = text(row, field);
			if (named != null && !named.equals(number) && !named.equals(main) && main.equals(mainBill(named))) {
				return false;
			}
		}
		return true;
	}

	private static boolean ofBox(String box, String bill, String number) {
		if (box != null) {
			return box.equals(number);
		}
		return bill != null && bill.equals(boxBill(number));
	}

	/** The row with every column: its own value, else its container's, its bill's, its alias's, the default or "". */
	private static JsonObject complete(JsonObject row, List<String> columns, String box, String bill) {
		JsonObject full = new JsonObject();
		for (String column : columns) {
			String value = value(row, column, box, bill, 0);
			full.addProperty(column, value == null ? "" : value);
		}
		return full;
	}

	private static String value(JsonObject row, String column, String box, String bill, int depth) {
		String value = text(row, column);
		if (value == null && box != null && boxFields.contains(column)) {
			value = box;
		}
		if (value == null && box != null) {
			value = text(data.getAsJsonObject("boxes").getAsJsonObject(box), column);
		}
		if (value == null && bill != null && billFields.contains(column)) {
			value = bill;
		}
		if (value == null && bill != null) {
			value = text(bill(bill).getAsJsonObject("fields"), column);
		}
		String alias = text(data.getAsJsonObject("aliases"), column);
		if (value == null && alias != null && depth < 3) {
			value = value(row, alias, box, bill, depth + 1);
		}
		return value == null ? text(data.getAsJsonObject("defaults"), column) : value;
	}

	/** The known container a row names, or null. */
	private static String rowBox(JsonObject row) {
		for (String field : boxFields) {
			String box = text(row, field);
			if (box != null && boxBill(box) != null) {
				return box;
			}
		}
		return null;
	}

	/** The main bill a row belongs to: the first known bill it names, else its container's. */
	private static String rowBill(JsonObject row, String box) {
		for (String field : billFields) {
			String main = mainBill(text(row, field));
			if (main != null) {
				return main;
			}
		}
		return boxBill(box);
	}

	/** The main bill of a main or split bill number, or null. */
	private static String mainBill(String number) {
		if (number == null) {
			return null;
		}
		return bill(number) != null ? number : splitMain.get(number);
	}

	/** The bill of the given kind (ZTDH main, FTDH split) under that number, as its main bill number, or null. */
	private static String namedBill(String kind, String number) {
		if ("FTDH".equals(kind)) {
			return number == null ? null : splitMain.get(number);
		}
		return number != null && bill(number) != null ? number : null;
	}

	private static String boxBill(String box) {
		JsonObject boxes = data.getAsJsonObject("boxes");
		return box != null && boxes.has(box) ? text(boxes.getAsJsonObject(box), "TDH") : null;
	}

	private static List<String> splitBoxes(String split) {
		List<String> boxes = new ArrayList<>();
		for (JsonElement box : bill(splitMain.get(split)).getAsJsonObject("split").getAsJsonArray(split)) {
			boxes.add(box.getAsString());
		}
		return boxes;
	}

	private static JsonObject bill(String number) {
		JsonObject bills = data.getAsJsonObject("bills");
		return number != null && bills.has(number) ? bills.getAsJsonObject(number) : null;
	}

	private static String system(String bill) {
		return bill == null ? null : text(bill(bill), "system");
	}

	private static String type(String bill) {
		return bill == null ? null : text(bill(bill), "type");
	}

	private static JsonObject table(String name) {
		return data.getAsJsonObject("tables").getAsJsonObject(name);
	}

	private static List<String> columns(String table) {
		return Arrays.asList(text(table(table), "columns").split(" "));
	}

	/** SQL-like match: the value contains the pattern, "%" standing for any text; an empty pattern matches all. */
	private static boolean like(String value, String pattern) {
		if (filled(pattern) == null) {
			return true;
		}
		StringBuilder regex = new StringBuilder("(?i).*");
		for (String part : pattern.trim().split("%", -1)) {
			regex.append(Pattern.quote(part)).append(".*");
		}
		return value != null && value.matches(regex.toString());
	}

	private static String filled(String value) {
		return value == null || value.trim().isEmpty() ? null : value.trim();
	}

	/** A bill or container number as sent, trimmed and in upper case. */
	private static String number(String value) {
		return filled(value) == null ? null : value.trim().toUpperCase(Locale.ROOT);
	}

	private static String text(JsonObject object, String key) {
		JsonElement value = object == null ? null : object.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static JsonObject success() {
		JsonObject reply = new JsonObject();
		reply.addProperty("success", "true");
		return reply;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		rows.forEach(array::add);
		return array;
	}

	private static String[] join(String[] first, String... more) {
		String[] all = Arrays.copyOf(first, first.length + more.length);
		System.arraycopy(more, 0, all, first.length, more.length);
		return all;
	}

	/** Reads port-data.json (classpath, else stubs/server/), writing its "{d-2}" dates as days from today. */
	private static synchronized void load() {
		if (data != null) {
			return;
		}
		String text;
		try (InputStream in = open()) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Matcher day = Pattern.compile("\\{d([+-]\\d+)\\}").matcher(text);
		StringBuffer dated = new StringBuffer();
		while (day.find()) {
			day.appendReplacement(dated, LocalDate.now().plusDays(Long.parseLong(day.group(1))).toString());
		}
		day.appendTail(dated);
		JsonObject loaded = JsonParser.parseString(dated.toString()).getAsJsonObject();
		billFields = strings(loaded.getAsJsonArray("billFields"));
		boxFields = strings(loaded.getAsJsonArray("boxFields"));
		for (Map.Entry<String, JsonElement> bill : loaded.getAsJsonObject("bills").entrySet()) {
			for (String split : bill.getValue().getAsJsonObject().getAsJsonObject("split").keySet()) {
				splitMain.put(split, bill.getKey());
			}
		}
		data = loaded;
	}

	private static InputStream open() throws IOException {
		InputStream in = PortQueries.class.getResourceAsStream("/port-data.json");
		return in != null ? in : new FileInputStream("stubs/server/port-data.json");
	}

	private static List<String> strings(JsonArray array) {
		List<String> strings = new ArrayList<>();
		array.forEach(element -> strings.add(element.getAsString()));
		return strings;
	}
}
