package com.caldanor.vista.ah.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's records: resource name → list of JSON objects, seeded from data/<resource>.json (a JSON array).
 * "{server}" in a seed file becomes the stand-in's own base URL, so image links point at its /files/ path, and
 * "{day-N}" the date N days before today (yyyy-MM-dd), for records that belong to the current week.
 */
final class Store {

    private final File dir;
    private final String base;
    private final Map<String, List<JsonObject>> data = new HashMap<>();

    Store(File dir, String base) {
        this.dir = dir;
        this.base = base;
        reload();
    }

    synchronized void reload() {
        data.clear();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            System.out.println("[stand-in] no seed folder at " + dir.getAbsolutePath());
            return;
        }
        for (File f : files) {
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{server}", base);
                Matcher day = Pattern.compile("\\{day-(\\d+)}").matcher(text);
                StringBuffer dated = new StringBuffer();
                while (day.find()) {
                    day.appendReplacement(dated, LocalDate.now().minusDays(Long.parseLong(day.group(1))).toString());
                }
                text = day.appendTail(dated).toString();
                JsonArray arr = JsonParser.parseString(text).getAsJsonArray();
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : arr) {
                    list.add(e.getAsJsonObject());
                }
                data.put(f.getName().substring(0, f.getName().length() - 5), list);
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("bad seed file " + f + ": " + e.getMessage(), e);
            }
        }
    }

    /** The live list of a resource (created empty when there are no seeds). */
    synchronized List<JsonObject> all(String resource) {
        List<JsonObject> list = data.get(resource);
        if (list == null) {
            list = new ArrayList<>();
            data.put(resource, list);
        }
        return list;
    }

    synchronized List<JsonObject> copyAll(String resource) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(resource)) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** The first record whose field equals the value (compared as text). */
    JsonObject find(String resource, String field, String value) {
        for (JsonObject o : all(resource)) {
            if (o.has(field) && StandInServer.text(o.get(field)).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Adds a record at the top of its list, giving it the next id (a number where the seeds' ids are numbers). */
    JsonObject add(String resource, JsonObject record) {
        List<JsonObject> list = all(resource);
        if (!record.has("id") || StandInServer.text(record.get("id")).isEmpty()) {
            record.add("id", nextId(list));
        }
        list.add(0, record);
        return record;
    }

    static JsonElement nextId(List<JsonObject> list) {
        long max = 0;
        boolean numeric = false;
        for (JsonObject o : list) {
            JsonElement id = o.get("id");
            if (id == null || id.isJsonNull()) {
                continue;
            }
            if (id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()) {
                numeric = true;
            }
            try {
                max = Math.max(max, Long.parseLong(StandInServer.text(id)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids are skipped
            }
        }
        return numeric ? new JsonPrimitive(max + 1) : new JsonPrimitive(String.valueOf(max + 1));
    }
}
