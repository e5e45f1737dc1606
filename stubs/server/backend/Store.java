// Part of the backend replacement (see BackendServer): the in-memory store. Its tables are lists of JSON
// records, first loaded from the seed files beside this class (data that other programs, such as the parents'
// app, would have produced); each request reads and changes them.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
    private static final Pattern TODAY = Pattern.compile("@today([+-]\\d+)?");
    private static final String[] SEEDS = {"account", "home", "profile", "course", "class", "customer", "wallet"};

    private final Map<String, JSONArray> tables = new HashMap<>();
    /** Uploaded files by id, served back at /file/{id}. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The SMS codes sent, by phone number: tests read them as the teacher reads the SMS. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    public static Store seeded() throws IOException {
        Store store = new Store();
        for (String name : SEEDS) {
            InputStream in = Store.class.getResourceAsStream("seed-" + name + ".json");
            if (in == null) continue;
            JSONObject seed = JSON.parseObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
            for (String table : seed.keySet()) store.table(table).addAll((JSONArray) resolve(seed.getJSONArray(table)));
        }
        return store;
    }

    /** Seeds write dates relative to the day the server starts as "@today", "@today+1", "@today-3". */
    private static Object resolve(Object value) {
        if (value instanceof JSONArray) {
            JSONArray list = (JSONArray) value;
            for (int i = 0; i < list.size(); i++) list.set(i, resolve(list.get(i)));
        } else if (value instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) value).entrySet()) e.setValue(resolve(e.getValue()));
        } else if (value instanceof String && ((String) value).contains("@today")) {
            Matcher m = TODAY.matcher((String) value);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
                m.appendReplacement(out, LocalDate.now().plusDays(days).toString());
            }
            m.appendTail(out);
            return out.toString();
        }
        return value;
    }

    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    /** The first record of TABLE whose KEY equals VALUE (compared as text), or null. */
    public JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(r.getString(key))) return r;
        }
        return null;
    }

    /** Every record of TABLE whose KEY equals VALUE. */
    public JSONArray where(String table, String key, Object value) {
        JSONArray out = new JSONArray();
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(r.getString(key))) out.add(r);
        }
        return out;
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public JSONObject teacherByToken(String token) {
        return token == null ? null : find("teachers", "Token", token);
    }

    /** Page PAGE (counting from FIRST) of SIZE records of LIST. */
    public static JSONArray page(JSONArray list, int page, int size, int first) {
        JSONArray out = new JSONArray();
        int from = (page - first) * size;
        for (int i = Math.max(0, from); i < list.size() && i < from + size; i++) out.add(list.get(i));
        return out;
    }
}
