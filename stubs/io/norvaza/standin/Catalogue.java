/*
 * Part of the stand-in web service (see WebServiceStandIn): the catalogue file it loads, with lookups by
 * kind and id, categories, keyword search, ordering, and the EPG computed from each channel's daily schedule.
 */
package io.norvaza.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Catalogue {
    /** The four kinds of item, by the name the apps use in paths and the key that holds the id. */
    enum Kind {
        MOVIE("movie", "movies", "imdb_id"),
        TVSHOW("tvshow", "tvshows", "imdb_id"),
        LIVETV("livetv", "channels", "id"),
        EVENT("event", "events", "id");

        final String name;
        final String list;
        final String idKey;

        Kind(String name, String list, String idKey) {
            this.name = name;
            this.list = list;
            this.idKey = idKey;
        }

        static Kind of(String name) {
            for (Kind k : values()) if (k.name.equals(name) || k.list.equals(name)) return k;
            throw new WebServiceStandIn.Reply(404, "Unknown type " + name);
        }
    }

    final JsonObject root;
    private final Map<Kind, Map<String, JsonObject>> items = new LinkedHashMap<>();

    Catalogue(JsonObject root) {
        this.root = root;
        for (Kind kind : Kind.values()) {
            Map<String, JsonObject> byId = new LinkedHashMap<>();
            for (JsonElement e : array(kind.list)) byId.put(str(e.getAsJsonObject(), kind.idKey), e.getAsJsonObject());
            items.put(kind, byId);
        }
    }

    JsonArray array(String key) {
        return root.has(key) ? root.getAsJsonArray(key) : new JsonArray();
    }

    JsonObject object(String key) {
        return root.has(key) ? root.getAsJsonObject(key) : new JsonObject();
    }

    List<JsonObject> all(Kind kind) {
        return new ArrayList<>(items.get(kind).values());
    }

    JsonObject find(Kind kind, String id) {
        return items.get(kind).get(id);
    }

    JsonObject get(Kind kind, String id) {
        JsonObject item = find(kind, id);
        if (item == null) throw new WebServiceStandIn.Reply(404, "No " + kind.name + " " + id);
        return item;
    }

    /** Items of ids given comma-joined in one segment, unknown ids left out. */
    List<JsonObject> byIds(Kind kind, String ids) {
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject item = find(kind, id.trim());
            if (item != null) found.add(item);
        }
        return found;
    }

    List<JsonObject> categories(Kind kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : object("categories").has(kind.name) ? object("categories").getAsJsonArray(kind.name) : new JsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    JsonObject category(Kind kind, int id) {
        for (JsonObject c : categories(kind)) if (c.get("id").getAsInt() == id) return c;
        return null;
    }

    List<JsonObject> inCategory(Kind kind, int categoryId) {
        if (category(kind, categoryId) == null) throw new WebServiceStandIn.Reply(404, "No " + kind.name + " category " + categoryId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : all(kind)) {
            List<Integer> in = item.has("category") ? List.of(item.get("category").getAsInt()) : ints(item, "categories");
            if (in.contains(categoryId)) found.add(item);
        }
        return found;
    }

    /** Case-insensitive keyword match on the title (a channel's name). */
    List<JsonObject> search(Kind kind, String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : all(kind)) {
            if (!k.isEmpty() && title(kind, item).toLowerCase(Locale.ROOT).contains(k)) found.add(item);
        }
        return found;
    }

    static String title(Kind kind, JsonObject item) {
        return str(item, kind == Kind.LIVETV ? "name" : "title");
    }

    /** The order a list asks for: alphabetic, released_date (newest first) or add_date (given by addedAt, newest first). */
    static Comparator<JsonObject> order(Kind kind, String order, Map<String, Long> addedAt) {
        switch (order) {
            case "alphabetic":
                return Comparator.comparing(i -> title(kind, i).toLowerCase(Locale.ROOT));
            case "released_date":
                return Comparator.comparing((JsonObject i) -> released(kind, i)).reversed();
            case "add_date":
                return Comparator.comparing((JsonObject i) -> addedAt.getOrDefault(str(i, kind.idKey), 0L)).reversed();
            default:
                throw new WebServiceStandIn.Reply(422, "Unknown order " + order);
        }
    }

    private static String released(Kind kind, JsonObject item) {
        if (kind == Kind.EVENT) return str(item, "event_date");
        if (kind == Kind.LIVETV) return String.format("%06d", item.get("number").getAsInt());
        JsonObject meta = item.getAsJsonObject("meta");
        return meta != null && meta.has("year") ? meta.get("year").getAsString() : "";
    }

    // EPG: each channel has a daily schedule ("start" HH:mm UTC, "minutes"); programmes are laid out
    // from yesterday to tomorrow around the current time.

    static final String EPG_TIME = "yyyyMMddHHmmss";

    List<JsonObject> programmes(JsonObject channel) {
        List<JsonObject> out = new ArrayList<>();
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -1);
        for (int d = 0; d < 3; d++) {
            for (JsonElement e : channel.getAsJsonArray("schedule")) {
                JsonObject slot = e.getAsJsonObject();
                String[] hm = str(slot, "start").split(":");
                long start = day.getTimeInMillis() + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60_000L;
                JsonObject p = new JsonObject();
                p.addProperty("title", str(slot, "title"));
                p.addProperty("desc", str(slot, "desc"));
                p.addProperty("start", format(EPG_TIME, start));
                p.addProperty("stop", format(EPG_TIME, start + slot.get("minutes").getAsLong() * 60_000L));
                out.add(p);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    /** {"now": the programme on air, "next": the one after}. */
    JsonObject nowNext(JsonObject channel) {
        String now = format(EPG_TIME, System.currentTimeMillis());
        List<JsonObject> list = programmes(channel);
        JsonObject result = new JsonObject();
        for (int i = 0; i < list.size(); i++) {
            JsonObject p = list.get(i);
            if (str(p, "start").compareTo(now) <= 0 && now.compareTo(str(p, "stop")) < 0) {
                result.add("now", p);
                if (i + 1 < list.size()) result.add("next", list.get(i + 1));
                break;
            }
        }
        return result;
    }

    static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long parse(String pattern, String value) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(value).getTime();
        } catch (java.text.ParseException | NullPointerException e) {
            throw new WebServiceStandIn.Reply(422, "Bad date " + value);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsInt());
        return list;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsString());
        return list;
    }
}
