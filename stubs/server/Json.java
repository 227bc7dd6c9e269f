// Replacement server (stands in for the shop's backend, which can't be had): the shapes of its
// answers ("code" "1" = success, "0" = failure, with a "msg") and small builders.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = map("code", "1", "msg", "ok");
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    public static Map<String, Object> ok() {
        return ok(null);
    }

    public static Map<String, Object> fail(String msg) {
        return map("code", "0", "msg", msg);
    }

    /** Page number page (1-based) of pageSize items; empty past the end. */
    public static <T> List<T> page(List<T> list, int page, int pageSize) {
        if (pageSize <= 0) {
            return new ArrayList<T>(list);
        }
        int from = (Math.max(page, 1) - 1) * pageSize;
        if (from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, Math.min(from + pageSize, list.size())));
    }

    /** map("k1", v1, "k2", v2, ...), in that order. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    /** The same as map(...), as a JsonObject record for the Store. */
    public static JsonObject obj(Object... keysAndValues) {
        return GSON.toJsonTree(map(keysAndValues)).getAsJsonObject();
    }
}
