// Replacement server (stands in for the shop's backend, which can't be had): the in-memory data,
// seeded from one JSON file (stubs/server/seed.json): each
// top-level key is a collection, an array of records kept as JsonObjects with the beans' keys.
// Also the stand-in for the SMS gateway: the code is printed to System.out and kept for the check.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {
    private final Map<String, List<JsonObject>> collections = new HashMap<String, List<JsonObject>>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Random random = new Random();

    Store() {
        File seed = new File("stubs/server/seed.json");
        try (Reader reader = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                List<JsonObject> records = all(entry.getKey());
                for (JsonElement record : entry.getValue().getAsJsonArray()) {
                    records.add(record.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + seed.getAbsolutePath(), e);
        }
    }

    /** The live list of a collection (made empty if missing); synchronise on the store to walk it. */
    public synchronized List<JsonObject> all(String collection) {
        List<JsonObject> records = collections.get(collection);
        if (records == null) {
            records = new ArrayList<JsonObject>();
            collections.put(collection, records);
        }
        return records;
    }

    public synchronized JsonObject find(String collection, String key, String value) {
        for (JsonObject record : all(collection)) {
            if (matches(record, key, value)) {
                return record;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> where(String collection, String key, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject record : all(collection)) {
            if (matches(record, key, value)) {
                found.add(record);
            }
        }
        return found;
    }

    public synchronized JsonObject add(String collection, JsonObject record) {
        all(collection).add(record);
        return record;
    }

    /** Removes every record whose key has that value; true if any went. */
    public synchronized boolean remove(String collection, String key, String value) {
        return all(collection).removeIf(record -> matches(record, key, value));
    }

    /** One more than the largest numeric idKey in the collection (1 when there is none). */
    public synchronized int nextId(String collection, String idKey) {
        int max = 0;
        for (JsonObject record : all(collection)) {
            try {
                max = Math.max(max, Integer.parseInt(text(record, idKey)));
            } catch (NumberFormatException e) {
                // no number here
            }
        }
        return max + 1;
    }

    /** The record's value for key as a string (numbers as written), null when absent or null. */
    public static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static boolean matches(JsonObject record, String key, String value) {
        String text = text(record, key);
        return text != null && text.equals(value);
    }

    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    public synchronized boolean checkSms(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    public synchronized String lastSms(String phone) {
        return smsCodes.get(phone);
    }
}
