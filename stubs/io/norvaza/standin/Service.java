/*
 * Part of the stand-in web service (see WebServiceStandIn): the endpoints and what they keep per account
 * and profile (tokens, devices, profiles, favourites, positions and recent lists, watched marks, ratings,
 * reminders, search history, viewed news, code logins). Paths and JSON follow the apps' Retrofit interfaces.
 */
package io.norvaza.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.norvaza.standin.Catalogue.Kind;
import io.norvaza.standin.WebServiceStandIn.Call;
import io.norvaza.standin.WebServiceStandIn.Reply;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static io.norvaza.standin.Catalogue.str;

final class Service {
    private static final String DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String[] SEARCH_TYPES = {"general", "movie", "tvshow", "event", "livetv"};

    static final class Position {
        int seconds;
        boolean watched;
        boolean looksWatched;
        int season;
        int episode;
        long time;
    }

    static final class Profile {
        int number;
        String name;
        int avatarId;
        String type;
        String dateOfBirth;
        String createdAt;
        JsonObject settings = new JsonObject();
        final Map<Kind, LinkedHashMap<String, Long>> favourites = new EnumMap<>(Kind.class);
        final Map<Kind, LinkedHashMap<String, Long>> recent = new EnumMap<>(Kind.class);
        final Map<String, Position> positions = new HashMap<>();
        final Map<String, Integer> ratings = new HashMap<>();
        final List<JsonObject> reminders = new ArrayList<>();
        final List<JsonObject> searches = new ArrayList<>();

        Profile() {
            clear();
        }

        void clear() {
            for (Kind k : Kind.values()) {
                favourites.put(k, new LinkedHashMap<>());
                recent.put(k, new LinkedHashMap<>());
            }
            positions.clear();
            ratings.clear();
            reminders.clear();
            searches.clear();
        }
    }

    static final class Account {
        JsonObject def;
        final List<Profile> profiles = new ArrayList<>();
        final List<JsonObject> devices = new ArrayList<>();
        final Set<String> viewedNews = new HashSet<>();
        int nextDevice = 1;
        String pushToken;

        int id() {
            return def.get("id").getAsInt();
        }
    }

    static final class Pairing {
        String code;
        String token;
        String deviceName;
        String deviceIdentifier;
        String link;
        long created;
    }

    private final Catalogue catalogue;
    private final WebServiceStandIn standIn;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Long> sessionExpiry = new HashMap<>();
    private final List<Pairing> pairings = new ArrayList<>();
    private int searchIds = 1;
    private long clock;

    Service(Catalogue catalogue, WebServiceStandIn standIn) {
        this.catalogue = catalogue;
        this.standIn = standIn;
        for (JsonElement e : catalogue.array("accounts")) {
            Account a = new Account();
            a.def = e.getAsJsonObject();
            for (JsonElement pe : a.def.getAsJsonArray("profiles")) {
                JsonObject pd = pe.getAsJsonObject();
                Profile p = new Profile();
                p.number = pd.get("profile_number").getAsInt();
                p.name = str(pd, "name");
                p.avatarId = pd.get("avatar_id").getAsInt();
                p.type = pd.has("type") ? str(pd, "type") : "regular";
                p.dateOfBirth = str(pd, "date_of_birth");
                p.createdAt = str(a.def, "registered_date").substring(0, 10);
                p.settings = pd.has("settings") ? pd.getAsJsonObject("settings") : catalogue.object("default_profile_settings").deepCopy();
                a.profiles.add(p);
            }
            accounts.put(str(a.def, "username"), a);
        }
    }

    // ---------------------------------------------------------------- routing

    Reply answer(Call c) {
        List<String> p = c.path;
        if (!p.isEmpty() && p.get(0).equals("api")) {
            c.path = p.subList(1, p.size());
            return api(c);
        }
        String joined = String.join("/", p);
        JsonObject mediaFiles = catalogue.object("media_files");
        if (mediaFiles.has(joined)) return file("img", str(mediaFiles, joined));
        if (joined.equals("version.json")) {
            JsonObject result = new JsonObject();
            JsonObject version = catalogue.object("app_version");
            result.addProperty("version", str(version, "version"));
            JsonObject packs = new JsonObject();
            version.getAsJsonObject("packs").entrySet().forEach(en -> packs.addProperty(en.getKey(), url(en.getValue().getAsString())));
            result.add("packs", packs);
            return Reply.json(wrap("result", result));
        }
        if (joined.equals("json")) return Reply.json(catalogue.object("network"));
        if (p.size() >= 2 && Catalogue.strings(catalogue.root, "application_ids").contains(p.get(p.size() - 1))) return domain(c);
        if (joined.endsWith(".json")) return changelog(p);
        throw new Reply(404, "Not found: " + joined);
    }

    private Reply api(Call c) {
        String[] m;
        // login and the account
        if (c.match("POST", "login") != null) return login(c);
        if (c.match("GET", "user") != null) return user(c);
        if (c.match("GET", "user/devices") != null) {
            return Reply.json(wrap("data", WebServiceStandIn.array(auth(c).devices)));
        }
        if ((m = c.match("DELETE", "user/devices/*")) != null) {
            Account a = auth(c);
            String id = m[0];
            if (!a.devices.removeIf(d -> d.get("id").getAsString().equals(id))) throw new Reply(404, "No device " + id);
            return ok("Device removed");
        }
        // code / QR login (cross-platform host) and the proxy server
        if (c.match("POST", "code") != null) return newPairing(c);
        if (c.match("PUT", "code") != null) return codeFromPhone(c);
        if (c.match("POST", "auth") != null) return authOnTv(c);
        if ((m = c.match("POST", "mark/notification/as/viewed/*")) != null) {
            checkTimestampSignature(c.query.get("signature_timestamp"), c.query.get("signature"), "proxy_key");
            Account a = accounts.get(str(c.json(), "username"));
            if (a == null) throw new Reply(404, "No such user");
            a.viewedNews.add(m[0]);
            return ok("Marked as viewed");
        }
        if (c.match("GET", "v4/projects/*/feature_flags") != null) return Reply.json(catalogue.array("feature_flags"));
        // profiles
        if (c.match("GET", "profiles/avatars") != null) return avatars(c);
        if (c.match("GET", "profiles") != null) return profiles(auth(c));
        if (c.match("POST", "profiles") != null) return createProfile(auth(c), c.json());
        if ((m = c.match("PUT", "profiles/*")) != null) {
            Profile p = profile(auth(c), m[0]);
            readProfile(p, c.json());
            return ok("Profile updated");
        }
        if ((m = c.match("PUT", "profiles/*/settings")) != null) {
            Profile p = profile(auth(c), m[0]);
            c.json().entrySet().forEach(e -> p.settings.add(e.getKey(), e.getValue()));
            return ok("Settings updated");
        }
        if ((m = c.match("DELETE", "profiles/*")) != null) {
            Account a = auth(c);
            a.profiles.remove(profile(a, m[0]));
            return ok("Profile deleted");
        }
        if ((m = c.match("DELETE", "profiles/*/info")) != null) {
            profile(auth(c), m[0]).clear();
            return ok("Profile info deleted");
        }
        if (c.match("GET", "languages") != null) {
            auth(c);
            return Reply.json(wrap("data", catalogue.array("languages")));
        }
        Account account = auth(c);
        // news
        if (c.match("GET", "notifications") != null) return news(account, c);
        if ((m = c.match("PUT", "notifications/*/mark-viewed")) != null) {
            newsItem(m[0]);
            account.viewedNews.add(m[0]);
            return ok("Marked as viewed");
        }
        // everything below is per profile
        Profile pr = profile(account, c.header("X-API-PROFILE") == null ? "1" : c.header("X-API-PROFILE"));
        // categories
        for (Kind k : Kind.values()) {
            String base = k == Kind.EVENT ? "event" : "info/" + k.name;
            if (c.match("GET", base + "/categories") != null) return list(categories(k, catalogue.categories(k)));
            if ((m = c.match("GET", "popular/" + k.name + "/categories/*/*")) != null) {
                List<JsonObject> popular = new ArrayList<>();
                for (JsonObject cat : catalogue.categories(k)) if (cat.has("popular") && cat.get("popular").getAsBoolean()) popular.add(cat);
                return list(page(categories(k, popular), m[0], m[1]));
            }
        }
        if ((m = c.match("GET", "info/movie/items/*/*/*")) != null) {
            return Reply.json(wrap("data", wrap("infos", WebServiceStandIn.array(page(items(Kind.MOVIE, langLimited(c, pr, catalogue.inCategory(Kind.MOVIE, num(m[0]))), pr), m[1], m[2])))));
        }
        if ((m = c.match("GET", "info/tvshow/items/*/*/*")) != null) {
            return Reply.json(wrap("data", wrap("infos", WebServiceStandIn.array(page(items(Kind.TVSHOW, langLimited(c, pr, catalogue.inCategory(Kind.TVSHOW, num(m[0]))), pr), m[1], m[2])))));
        }
        if ((m = c.match("GET", "info/livetv/categories/*/*/*/*")) != null) {
            List<JsonObject> channels = catalogue.inCategory(Kind.LIVETV, num(m[0]));
            channels.sort(Comparator.comparingInt(ch -> ch.get("number").getAsInt()));
            if (m[3].equals("desc")) java.util.Collections.reverse(channels);
            return list(page(channels(channels, pr, "1".equals(c.query.get("include_full_tv_guide"))), m[1], m[2]));
        }
        if ((m = c.match("GET", "event/files/*/*/*")) != null) {
            return list(page(items(Kind.EVENT, catalogue.inCategory(Kind.EVENT, num(m[0])), pr), m[1], m[2]));
        }
        // search (records the history; the ranged form, the hints, does not)
        if ((m = c.match("GET", "general-search/*")) != null) {
            JsonObject all = new JsonObject();
            for (Kind k : Kind.values()) all.add(k.name, WebServiceStandIn.array(items(k, langLimited(c, pr, catalogue.search(k, m[0])), pr)));
            remember(pr, "general", m[0]);
            return Reply.json(wrap("data", all));
        }
        for (Kind k : Kind.values()) {
            String base = k == Kind.EVENT ? "event/search/" : "info/" + k.name + "/search/";
            if ((m = c.match("GET", base + "*")) != null) {
                remember(pr, k.name, m[0]);
                return list(items(k, langLimited(c, pr, catalogue.search(k, m[0])), pr));
            }
            if ((m = c.match("GET", base + "*/*")) != null) {
                return list(page(items(k, langLimited(c, pr, catalogue.search(k, m[0])), pr), "0", m[1]));
            }
        }
        // items by ids
        if ((m = c.match("GET", "info/movie/*")) != null) return list(items(Kind.MOVIE, catalogue.byIds(Kind.MOVIE, m[0]), pr));
        if ((m = c.match("GET", "info/tvshows/*")) != null) return list(items(Kind.TVSHOW, catalogue.byIds(Kind.TVSHOW, m[0]), pr));
        if ((m = c.match("GET", "info/livetv/epg/*")) != null) return list(channels(catalogue.byIds(Kind.LIVETV, m[0]), pr, false));
        if ((m = c.match("GET", "event/*")) != null) return list(items(Kind.EVENT, catalogue.byIds(Kind.EVENT, m[0]), pr));
        if ((m = c.match("GET", "epg/*")) != null) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ch : catalogue.byIds(Kind.LIVETV, m[0])) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(ch, "id"));
                o.add("full", WebServiceStandIn.array(catalogue.programmes(ch)));
                out.add(o);
            }
            return list(out);
        }
        // search history
        if ((m = c.match("GET", "history/search/*/*/*")) != null) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject s : pr.searches) if (str(s, "type").equals(m[0])) found.add(s);
            return list(page(found, m[1], m[2]));
        }
        if ((m = c.match("DELETE", "history/search/*")) != null) {
            String x = m[0];
            boolean type = java.util.Arrays.asList(SEARCH_TYPES).contains(x);
            if (!pr.searches.removeIf(s -> str(s, type ? "type" : "id").equals(x)) && !type) throw new Reply(404, "No search " + x);
            return ok("Search history deleted");
        }
        if (c.match("DELETE", "history/search") != null) {
            pr.searches.clear();
            return ok("Search history deleted");
        }
        // play and subtitles
        if ((m = c.match("GET", "play/movie/*")) != null) return play(Kind.MOVIE, catalogue.get(Kind.MOVIE, m[0]));
        if ((m = c.match("GET", "play/tvshow/*/*/episodes")) != null) {
            JsonArray links = new JsonArray();
            for (JsonElement e : season(catalogue.get(Kind.TVSHOW, m[0]), num(m[1])).getAsJsonArray("episodes")) {
                JsonObject link = new JsonObject();
                link.addProperty("episode", e.getAsJsonObject().get("episode").getAsInt());
                link.addProperty("link", signed("media/" + mediaFile(e.getAsJsonObject())));
                links.add(link);
            }
            return Reply.json(wrap("data", wrap("secure_links", links)));
        }
        if ((m = c.match("GET", "play/tvshow/*/*/*")) != null) {
            return play(Kind.TVSHOW, episode(catalogue.get(Kind.TVSHOW, m[0]), num(m[1]), num(m[2])));
        }
        if ((m = c.match("GET", "play/livetv.epg/*")) != null) {
            String id = m[0].contains(".") ? m[0].substring(0, m[0].lastIndexOf('.')) : m[0];
            return play(Kind.LIVETV, catalogue.get(Kind.LIVETV, id));
        }
        if ((m = c.match("GET", "play/event/*")) != null) return play(Kind.EVENT, catalogue.get(Kind.EVENT, m[0]));
        if ((m = c.match("GET", "subtitles/movie/*")) != null) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject movie : catalogue.byIds(Kind.MOVIE, m[0])) out.add(subtitles(movie, "movie/" + str(movie, "imdb_id"), 0, 0));
            return Reply.json(wrap("data", WebServiceStandIn.array(out)));
        }
        if ((m = c.match("GET", "subtitles/tvshow/*/*/*")) != null) {
            JsonObject show = catalogue.get(Kind.TVSHOW, m[0]);
            List<JsonObject> out = new ArrayList<>();
            for (String e : m[2].split(",")) {
                episode(show, num(m[1]), num(e));
                out.add(subtitles(show, "tvshow/" + m[0] + "/" + m[1] + "/" + e.trim(), num(m[1]), num(e)));
            }
            return Reply.json(wrap("data", WebServiceStandIn.array(out)));
        }
        // positions, watched marks, recent lists
        if ((m = c.match("PUT", "history/movie/position/*/*")) != null) {
            JsonObject movie = catalogue.get(Kind.MOVIE, m[0]);
            return position(pr, Kind.MOVIE, "movie/" + m[0], m[0], num(m[1]), minutes(movie.getAsJsonObject("meta"), "runtime"), null);
        }
        if ((m = c.match("PUT", "event/history/position/*/*")) != null) {
            JsonObject event = catalogue.get(Kind.EVENT, m[0]);
            return position(pr, Kind.EVENT, "event/" + m[0], m[0], num(m[1]), minutes(event, "duration"), null);
        }
        if ((m = c.match("PUT", "history/tvshow/position/*/*/*/*/*")) != null) {
            JsonObject ep = episode(catalogue.get(Kind.TVSHOW, m[0]), num(m[1]), num(m[2]));
            Reply r = position(pr, Kind.TVSHOW, "tvshow/" + m[0] + "/" + m[1] + "/" + m[2], m[0], num(m[3]), minutes(ep, "duration"), num(m[4]) == 1);
            Position pos = pr.positions.get("tvshow/" + m[0] + "/" + m[1] + "/" + m[2]);
            pos.season = num(m[1]);
            pos.episode = num(m[2]);
            return r;
        }
        if ((m = c.match("PUT", "history/tvshow/markSeasonAsWatched/*/*/*")) != null) {
            boolean watched = num(m[2]) == 1;
            for (JsonElement e : season(catalogue.get(Kind.TVSHOW, m[0]), num(m[1])).getAsJsonArray("episodes")) {
                JsonObject ep = e.getAsJsonObject();
                Position pos = pr.positions.computeIfAbsent("tvshow/" + m[0] + "/" + m[1] + "/" + ep.get("episode").getAsInt(), k -> new Position());
                pos.season = num(m[1]);
                pos.episode = ep.get("episode").getAsInt();
                pos.watched = watched;
                pos.looksWatched = watched;
                pos.seconds = watched ? minutes(ep, "duration") * 60 : 0;
                pos.time = tick();
            }
            return ok("Season marked");
        }
        if ((m = c.match("PUT", "history/livetv/position/*/*")) != null) {
            catalogue.get(Kind.LIVETV, m[0]);
            pr.recent.get(Kind.LIVETV).remove(m[0]);
            pr.recent.get(Kind.LIVETV).put(m[0], tick());
            return ok("Added to recent");
        }
        if (c.match("DELETE", "history/recent") != null) {
            pr.recent.values().forEach(Map::clear);
            return ok("Recent cleared");
        }
        for (Kind k : Kind.values()) {
            String base = "history/" + (k == Kind.MOVIE || k == Kind.TVSHOW ? k.list : k.name) + "/recent";
            if (c.match("GET", base) != null) {
                List<Map.Entry<String, Long>> entries = new ArrayList<>(pr.recent.get(k).entrySet());
                entries.sort(Map.Entry.<String, Long>comparingByValue().reversed());
                List<JsonObject> found = new ArrayList<>();
                for (Map.Entry<String, Long> en : entries) if (catalogue.find(k, en.getKey()) != null) found.add(catalogue.find(k, en.getKey()));
                return list(k == Kind.LIVETV ? channels(found, pr, false) : items(k, found, pr));
            }
            if (c.match("DELETE", base) != null) {
                pr.recent.get(k).clear();
                return ok("Recent cleared");
            }
            if ((m = c.match("DELETE", base + "/*")) != null) {
                if (pr.recent.get(k).remove(m[0]) == null) throw new Reply(404, "Not in recent: " + m[0]);
                return ok("Removed from recent");
            }
        }
        // favourites
        for (Kind k : Kind.values()) {
            String base = k == Kind.EVENT ? "event/favorite/" : "favorite/" + k.name + "/";
            if ((m = c.match("POST", base + "*")) != null) {
                catalogue.get(k, m[0]);
                pr.favourites.get(k).putIfAbsent(m[0], tick());
                return ok("Added to favourites");
            }
            if ((m = c.match("DELETE", base + "*")) != null) {
                if (pr.favourites.get(k).remove(m[0]) == null) throw new Reply(404, "Not a favourite: " + m[0]);
                return ok("Removed from favourites");
            }
            String[] range = k == Kind.LIVETV ? c.match("GET", base + "list/*/*/*/*") : c.match("GET", base + "list/*/*/*");
            if (range != null) {
                List<JsonObject> found = new ArrayList<>();
                for (String id : pr.favourites.get(k).keySet()) if (catalogue.find(k, id) != null) found.add(catalogue.find(k, id));
                found.sort(Catalogue.order(k, range[2], pr.favourites.get(k)));
                if (k == Kind.LIVETV && range[3].equals("desc")) java.util.Collections.reverse(found);
                List<JsonObject> out = k == Kind.LIVETV ? channels(found, pr, "1".equals(c.query.get("include_full_tv_guide"))) : items(k, found, pr);
                return list(page(out, range[0], range[1]));
            }
        }
        if ((m = c.match("GET", "favorite/episodes/*/*")) != null) return list(page(latestEpisodes(pr), m[0], m[1]));
        // ratings
        if ((m = c.match("POST", "rating/*")) != null) {
            if (catalogue.find(Kind.MOVIE, m[0]) == null) catalogue.get(Kind.TVSHOW, m[0]);
            JsonObject body = c.json();
            if (!body.has("rating")) throw new Reply(422, "No rating");
            pr.ratings.put(m[0], body.get("rating").getAsInt());
            return ok("Rated");
        }
        if ((m = c.match("DELETE", "rating/*")) != null) {
            if (pr.ratings.remove(m[0]) == null) throw new Reply(404, "Not rated: " + m[0]);
            return ok("Rating removed");
        }
        // reminders: "items/{offset}/{limit}" like every other range
        if ((m = c.match("GET", "reminders/items/*/*")) != null) {
            List<JsonObject> sorted = new ArrayList<>(pr.reminders);
            sorted.sort(Comparator.comparing(r -> String.valueOf(str(r, "start_time"))));
            return list(page(sorted, m[0], m[1]));
        }
        if (c.match("POST", "reminders") != null) return addReminder(account, pr, c.json());
        if (c.match("DELETE", "reminders/all") != null) {
            pr.reminders.clear();
            return ok("Reminders cleared");
        }
        if ((m = c.match("GET", "reminders/*")) != null) return Reply.json(wrap("data", reminder(pr, m[0])));
        if ((m = c.match("DELETE", "reminders/*")) != null) {
            pr.reminders.remove(reminder(pr, m[0]));
            return ok("Reminder deleted");
        }
        throw new Reply(404, "No endpoint " + c.method + " /api/" + String.join("/", c.path));
    }

    // ---------------------------------------------------------------- login, tokens, user, devices

    private Reply login(Call c) {
        JsonObject body = c.json();
        String redirect = c.host == null ? null : str(catalogue.object("redirects"), c.host);
        if (redirect != null) {
            // A redirecting provider host: the app follows Location and takes its host as the service.
            Reply r = new Reply(307, null, new byte[0]);
            r.headers.put("Location", "https://" + redirect + "/api/login");
            return r;
        }
        String name = null;
        for (String key : new String[]{"username", "name", "login", "email"}) if (name == null) name = str(body, key);
        Account a = name == null ? null : accounts.get(name);
        if (a == null || !str(a.def, "password").equals(str(body, "password"))) throw new Reply(400, "Wrong username or password");
        checkSubscription(a);
        String uuid = c.header("X-DEVICE-UUID");
        if (uuid != null) {
            JsonObject device = null;
            for (JsonObject d : a.devices) if (uuid.equals(str(d, "device_id"))) device = d;
            String now = Catalogue.format(DATE_TIME, System.currentTimeMillis());
            if (device == null) {
                if (a.def.has("max_devices") && a.devices.size() >= a.def.get("max_devices").getAsInt()) {
                    throw new Reply(403, "Device limit reached: remove a device to log in on this one");
                }
                device = new JsonObject();
                device.addProperty("id", a.nextDevice++);
                device.addProperty("user_id", a.id());
                device.addProperty("device_id", uuid);
                device.addProperty("created_at", now);
                a.devices.add(device);
            }
            device.addProperty("name", c.header("X-DEVICE-NAME"));
            device.addProperty("model", c.header("X-DEVICE-MODEL"));
            device.addProperty("model_id", c.header("X-DEVICE-MODEL"));
            device.addProperty("app_version", c.header("X-APP-VERSION"));
            device.addProperty("app_name", c.header("X-APK-NAME"));
            device.addProperty("updated_at", now);
        }
        String token = hex(20);
        sessions.put(token, a);
        sessionExpiry.put(token, System.currentTimeMillis() + catalogue.root.get("token_lifetime_seconds").getAsLong() * 1000);
        JsonObject svc = catalogue.object("service");
        JsonObject service = new JsonObject();
        service.addProperty("name", str(svc, "name"));
        service.addProperty("color", str(svc, "color"));
        service.addProperty("logo_large", url(str(svc, "logo_large")));
        service.addProperty("logo_small", url(str(svc, "logo_small")));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("token_type", "Bearer");
        data.add("service", service);
        data.addProperty("reseller", str(a.def, "reseller"));
        JsonObject o = wrap("data", data);
        o.addProperty("success", true);
        o.addProperty("message", "Logged in");
        return Reply.json(o);
    }

    private void checkSubscription(Account a) {
        boolean expired = System.currentTimeMillis() >= Catalogue.parse(DATE_TIME, str(a.def, "expiration_date"));
        if (expired || !a.def.get("active").getAsBoolean()) {
            throw new Reply(402, "Your subscription has expired", str(a.def, "retail_website"));
        }
    }

    /** The account of the Authorization token: 401 for an unknown or expired token, 402 for an expired subscription. */
    private Account auth(Call c) {
        String header = c.header("Authorization");
        String token = header == null ? "" : header.trim().substring(header.trim().lastIndexOf(' ') + 1);
        Account a = sessions.get(token);
        if (a == null || System.currentTimeMillis() > sessionExpiry.get(token)) {
            sessions.remove(token);
            throw new Reply(401, "Token expired");
        }
        checkSubscription(a);
        return a;
    }

    private Reply user(Call c) {
        Account a = auth(c);
        if (c.query.containsKey("device_token")) a.pushToken = c.query.get("device_token");
        JsonObject d = a.def;
        JsonObject net = catalogue.object("network");
        String ip = c.exchange.getRemoteAddress().getAddress().getHostAddress();
        JsonObject geo = new JsonObject();
        geo.addProperty("ip", ip);
        geo.addProperty("as", str(net, "isp"));
        geo.addProperty("country", str(net, "countryCode"));
        geo.addProperty("country_name", str(net, "country"));
        geo.addProperty("city_name", str(net, "city"));
        geo.addProperty("timezone", str(net, "timezone"));
        geo.addProperty("latitude", str(net, "latitude"));
        geo.addProperty("longitude", str(net, "longitude"));
        JsonObject display = new JsonObject();
        display.addProperty("Username", str(d, "username"));
        display.addProperty("Registered Date", str(d, "registered_date").substring(0, 10));
        display.addProperty("Expiration Date", str(d, "expiration_date").substring(0, 10));
        display.addProperty("Reseller", str(d, "reseller"));
        display.addProperty("Reseller Website", str(d, "retail_website"));
        display.addProperty("Account type", str(d, "account_name"));
        display.addProperty("IP", ip);
        display.addProperty("Country", str(net, "country"));
        JsonObject data = new JsonObject();
        data.addProperty("id", a.id());
        data.add("free_access", d.get("free_access"));
        data.add("display", display);
        data.addProperty("username", str(d, "username"));
        data.add("active", d.get("active"));
        data.addProperty("owner", a.id());
        data.add("account_type", d.get("account_type"));
        data.addProperty("account_name", str(d, "account_name"));
        data.addProperty("ip", ip);
        data.add("geo", geo);
        data.addProperty("registered_date", str(d, "registered_date"));
        data.addProperty("expiration_date", str(d, "expiration_date"));
        // Unix seconds, as the phone's MainActivity reads them (it scales them to milliseconds).
        data.addProperty("registered_date_timestamp", Catalogue.parse(DATE_TIME, str(d, "registered_date")) / 1000);
        data.addProperty("expiration_date_timestamp", Catalogue.parse(DATE_TIME, str(d, "expiration_date")) / 1000);
        data.add("allow_download", d.get("allow_download"));
        data.add("on_vip_servers", d.get("on_vip_servers"));
        JsonObject o = wrap("data", data);
        o.addProperty("success", true);
        o.addProperty("message", "OK");
        return Reply.json(o);
    }

    /** Domain lookup: GET gives the service host; POST (the user, after login) gives that account's service host. */
    private Reply domain(Call c) {
        String host = str(catalogue.object("service"), "host");
        if (c.method.equals("POST")) {
            Account a = accounts.get(str(c.json(), "username"));
            if (a == null) throw new Reply(404, "Unknown user");
            if (a.def.has("service_host")) host = str(a.def, "service_host");
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", host);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- code / QR login

    private Reply newPairing(Call c) {
        checkBodySignature(c);
        JsonObject body = c.json();
        if (str(body, "device_identifier") == null) throw new Reply(422, "No device_identifier");
        Pairing p = new Pairing();
        p.code = String.format("%06d", random.nextInt(1_000_000));
        p.token = hex(20);
        p.deviceName = str(body, "device_name");
        p.deviceIdentifier = str(body, "device_identifier");
        p.created = System.currentTimeMillis();
        pairings.add(p);
        JsonObject o = new JsonObject();
        o.addProperty("code", p.code);
        o.addProperty("token", p.token);
        return Reply.json(o);
    }

    private Reply codeFromPhone(Call c) {
        checkTimestampSignature(c.header("x-signature-timestamp"), c.header("x-signature"), "signature_secret");
        JsonObject body = c.json();
        Pairing p = pairing(str(body, "code"), null);
        if (str(body, "m3u_link") == null) throw new Reply(422, "No m3u_link");
        p.link = str(body, "m3u_link");
        return ok("Code accepted");
    }

    private Reply authOnTv(Call c) {
        checkBodySignature(c);
        Pairing p = pairing(null, c.header("X-AUTH-TOKEN"));
        if (p.link == null) throw new Reply(404, "Not authorised yet");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(p.token.substring(0, 32).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(new byte[16]));
            JsonObject o = new JsonObject();
            o.addProperty("encrypted_link", Base64.getEncoder().encodeToString(cipher.doFinal(p.link.getBytes(StandardCharsets.UTF_8))));
            pairings.remove(p);
            return Reply.json(o);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Pairing pairing(String code, String token) {
        long lifetime = catalogue.root.get("code_lifetime_seconds").getAsLong() * 1000;
        pairings.removeIf(p -> System.currentTimeMillis() - p.created > lifetime);
        for (Pairing p : pairings) if (p.code.equals(code) || p.token.equals(token)) return p;
        throw new Reply(404, code != null ? "Wrong or expired code" : "Unknown token");
    }

    /** POST signature: HMAC of the MD5 hex of the body with ,"signature_timestamp":ts put before its last '}'. */
    private void checkBodySignature(Call c) {
        String ts = c.header("x-signature-timestamp");
        if (ts == null) throw new Reply(403, "Missing signature");
        String body = c.body.isBlank() ? "{\"signature_timestamp\":" + ts + "}"
                : c.body.substring(0, c.body.length() - 1) + ",\"signature_timestamp\":" + ts + "}";
        try {
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body.getBytes(StandardCharsets.UTF_8))));
            if (!hmac(md5, str(catalogue.root, "signature_secret")).equals(c.header("x-signature"))) throw new Reply(403, "Bad signature");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkTimestampSignature(String ts, String signature, String keyName) {
        if (ts == null || signature == null || !hmac(ts, str(catalogue.root, keyName)).equals(signature)) throw new Reply(403, "Bad signature");
    }

    // ---------------------------------------------------------------- profiles

    private Profile profile(Account a, String number) {
        for (Profile p : a.profiles) if (String.valueOf(p.number).equals(number.trim())) return p;
        throw new Reply(404, "No profile " + number);
    }

    private Reply profiles(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (Profile p : a.profiles) out.add(profileJson(a, p));
        JsonObject o = wrap("data", WebServiceStandIn.array(out));
        o.addProperty("message", "OK");
        return Reply.json(o);
    }

    private Reply createProfile(Account a, JsonObject body) {
        if (a.profiles.size() >= catalogue.root.get("max_profiles").getAsInt()) throw new Reply(422, "No more profiles can be made");
        Profile p = new Profile();
        for (Profile q : a.profiles) p.number = Math.max(p.number, q.number);
        p.number++;
        p.type = "regular";
        p.settings = catalogue.object("default_profile_settings").deepCopy();
        p.createdAt = Catalogue.format("yyyy-MM-dd", System.currentTimeMillis());
        readProfile(p, body);
        a.profiles.add(p);
        JsonObject o = wrap("data", profileJson(a, p));
        o.addProperty("message", "Profile created");
        return Reply.json(o);
    }

    private void readProfile(Profile p, JsonObject body) {
        if (str(body, "name") == null || str(body, "name").isBlank()) throw new Reply(422, "A profile needs a name");
        avatar(body.get("avatar_id").getAsInt());
        p.name = str(body, "name");
        p.avatarId = body.get("avatar_id").getAsInt();
        if (body.has("type")) p.type = str(body, "type");
        if (body.has("date_of_birth")) p.dateOfBirth = birthDate(str(body, "date_of_birth"));
    }

    /** A date of birth as the service keeps and answers it (yyyy-MM-dd), from that form or Java's Date.toString(). */
    private static String birthDate(String sent) {
        if (sent == null || sent.matches("\\d{4}-\\d{2}-\\d{2}")) return sent;
        return LocalDate.parse(sent, DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)).toString();
    }

    private JsonObject profileJson(Account a, Profile p) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", a.id());
        o.addProperty("profile_number", p.number);
        o.addProperty("name", p.name);
        JsonObject avatar = avatar(p.avatarId);
        o.addProperty("avatar", str(avatar, "url"));
        o.add("new_avatar", avatar);
        o.addProperty("type", p.type);
        o.addProperty("created_at", p.createdAt);
        o.addProperty("date_of_birth", p.dateOfBirth);
        JsonObject settings = p.settings.deepCopy();
        settings.addProperty("profile_id", a.id() * 100 + p.number);
        o.add("settings", settings);
        return o;
    }

    private JsonObject avatar(int id) {
        for (JsonElement g : catalogue.array("avatars")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("avatars")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.addProperty("url", url(str(e.getAsJsonObject(), "image")));
                    return o;
                }
            }
        }
        throw new Reply(422, "No avatar " + id);
    }

    private Reply avatars(Call c) {
        auth(c);
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement g : catalogue.array("avatars")) {
            JsonObject group = new JsonObject();
            group.add("id", g.getAsJsonObject().get("id"));
            group.add("name", g.getAsJsonObject().get("name"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("avatars")) list.add(avatar(e.getAsJsonObject().get("id").getAsInt()));
            group.add("avatars", wrap("data", WebServiceStandIn.array(list)));
            groups.add(group);
        }
        return Reply.json(wrap("data", WebServiceStandIn.array(page(groups, c.query.getOrDefault("offset", "0"), c.query.getOrDefault("limit", "100")))));
    }

    // ---------------------------------------------------------------- items as the apps read them

    private List<JsonObject> items(Kind kind, List<JsonObject> list, Profile pr) {
        if (kind == Kind.LIVETV) return channels(list, pr, false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : list) out.add(item(kind, item, pr));
        return out;
    }

    private JsonObject item(Kind kind, JsonObject item, Profile pr) {
        String id = str(item, kind.idKey);
        JsonObject o = new JsonObject();
        o.addProperty(kind.idKey, id);
        o.addProperty("title", str(item, "title"));
        o.addProperty("is_favorite", pr.favourites.get(kind).containsKey(id));
        if (kind == Kind.EVENT) {
            o.add("event_date", item.get("event_date"));
            o.add("duration", item.get("duration"));
            o.add("category", category(Kind.EVENT, catalogue.category(Kind.EVENT, item.get("category").getAsInt()), 0));
            o.addProperty("poster", url(str(item, "poster")));
            Position pos = pr.positions.get("event/" + id);
            if (pos != null) o.add("history", history("id", id, pos));
            return o;
        }
        o.addProperty("type", kind.name);
        JsonObject meta = item.getAsJsonObject("meta").deepCopy();
        for (String key : new String[]{"banner", "fanart", "poster"}) if (meta.has(key)) meta.addProperty(key, url(str(meta, key)));
        o.add("meta", meta);
        if (pr.ratings.containsKey(id)) o.addProperty("rating", pr.ratings.get(id));
        o.add("languages", item.get("languages"));
        if (kind == Kind.MOVIE) {
            Position pos = pr.positions.get("movie/" + id);
            if (pos != null) o.add("history", history("imdb_id", id, pos));
            return o;
        }
        JsonArray seasonNumbers = new JsonArray();
        JsonArray perSeason = new JsonArray();
        JsonArray seasons = new JsonArray();
        for (JsonElement se : item.getAsJsonArray("seasons")) {
            int number = se.getAsJsonObject().get("season").getAsInt();
            JsonArray episodes = new JsonArray();
            for (JsonElement ee : se.getAsJsonObject().getAsJsonArray("episodes")) episodes.add(episodeJson(number, ee.getAsJsonObject()));
            seasonNumbers.add(number);
            perSeason.add(episodes.size());
            JsonObject season = new JsonObject();
            season.addProperty("seasonNumber", number);
            season.add("episodes", episodes);
            seasons.add(season);
        }
        meta.add("seasons", seasonNumbers);
        meta.add("episodesPerSeason", perSeason);
        o.add("meta_episodes", seasons);
        JsonObject data = new JsonObject();
        Position latest = null;
        for (Map.Entry<String, Position> en : pr.positions.entrySet()) {
            if (!en.getKey().startsWith("tvshow/" + id + "/")) continue;
            Position pos = en.getValue();
            data.add("S" + pos.season + "E" + pos.episode, episodeHistory(pos));
            if (latest == null || pos.time > latest.time) latest = pos;
        }
        if (latest != null) {
            JsonObject history = new JsonObject();
            history.addProperty("imdb_id", id);
            history.add("data", data);
            history.add("recent", episodeHistory(latest));
            o.add("history", history);
        }
        return o;
    }

    private JsonObject episodeJson(int season, JsonObject e) {
        JsonObject o = new JsonObject();
        o.addProperty("season", season);
        o.add("episode", e.get("episode"));
        o.add("title", e.get("title"));
        o.add("plot", e.get("plot"));
        o.add("duration", e.get("duration"));
        o.add("released", e.get("released"));
        o.addProperty("screenshot", url(str(e, "screenshot")));
        return o;
    }

    private static JsonObject episodeHistory(Position pos) {
        JsonObject o = new JsonObject();
        o.addProperty("season", pos.season);
        o.addProperty("episode", pos.episode);
        o.addProperty("seconds", pos.seconds);
        o.addProperty("watched", pos.watched);
        o.addProperty("looks_watched", pos.looksWatched);
        return o;
    }

    private static JsonObject history(String idKey, String id, Position pos) {
        JsonObject data = new JsonObject();
        data.addProperty("seconds", pos.seconds);
        data.addProperty("watched", pos.watched);
        JsonObject o = new JsonObject();
        o.addProperty(idKey, id);
        o.add("data", data);
        return o;
    }

    private List<JsonObject> channels(List<JsonObject> list, Profile pr, boolean fullGuide) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(ch, "id"));
            o.addProperty("name", str(ch, "name"));
            o.addProperty("logo", url(str(ch, "logo")));
            o.addProperty("is_favorite", pr.favourites.get(Kind.LIVETV).containsKey(str(ch, "id")));
            if (fullGuide) o.add("full", WebServiceStandIn.array(catalogue.programmes(ch)));
            else o.add("now", catalogue.nowNext(ch));
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> categories(Kind kind, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) out.add(category(kind, c, catalogue.categories(kind).indexOf(c)));
        return out;
    }

    private JsonObject category(Kind kind, JsonObject c, int index) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.addProperty("index", index);
        o.addProperty("logo_url", url(str(c, "logo")));
        o.addProperty("banner_url", url(str(c, "banner")));
        o.addProperty("is_genre", !c.has("is_genre") || c.get("is_genre").getAsBoolean());
        o.addProperty("has_accessible_infos", !catalogue.inCategory(kind, c.get("id").getAsInt()).isEmpty());
        o.add("trial_access_type", c.get("trial_access_type"));
        return o;
    }

    /** With use_lang_limits=1, only items in one of the profile's enabled languages. */
    private List<JsonObject> langLimited(Call c, Profile pr, List<JsonObject> list) {
        List<String> langs = Catalogue.strings(pr.settings, "enabled_langs");
        if (!"1".equals(c.query.get("use_lang_limits")) || langs.isEmpty()) return list;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : list) {
            if (Catalogue.strings(item, "languages").stream().anyMatch(langs::contains)) out.add(item);
        }
        return out;
    }

    /** For each favourite show, its latest released episode, newest first. */
    private List<JsonObject> latestEpisodes(Profile pr) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : pr.favourites.get(Kind.TVSHOW).keySet()) {
            JsonObject show = catalogue.find(Kind.TVSHOW, id);
            if (show == null) continue;
            JsonObject latest = null;
            int latestSeason = 0;
            for (JsonElement se : show.getAsJsonArray("seasons")) {
                for (JsonElement ee : se.getAsJsonObject().getAsJsonArray("episodes")) {
                    if (latest == null || str(ee.getAsJsonObject(), "released").compareTo(str(latest, "released")) > 0) {
                        latest = ee.getAsJsonObject();
                        latestSeason = se.getAsJsonObject().get("season").getAsInt();
                    }
                }
            }
            if (latest == null) continue;
            JsonObject full = item(Kind.TVSHOW, show, pr);
            JsonObject meta = new JsonObject();
            meta.add("title", full.get("title"));
            meta.add("poster", full.getAsJsonObject("meta").get("poster"));
            meta.add("fanart", full.getAsJsonObject("meta").get("fanart"));
            meta.add("episode", episodeJson(latestSeason, latest));
            JsonObject o = new JsonObject();
            o.addProperty("imdb_id", id);
            o.add("meta", meta);
            if (full.has("history")) o.add("history", full.get("history"));
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o.getAsJsonObject("meta").getAsJsonObject("episode"), "released")).reversed());
        return out;
    }

    private static JsonObject season(JsonObject show, int season) {
        for (JsonElement se : show.getAsJsonArray("seasons")) if (se.getAsJsonObject().get("season").getAsInt() == season) return se.getAsJsonObject();
        throw new Reply(404, "No season " + season);
    }

    private static JsonObject episode(JsonObject show, int season, int episode) {
        for (JsonElement e : season(show, season).getAsJsonArray("episodes")) if (e.getAsJsonObject().get("episode").getAsInt() == episode) return e.getAsJsonObject();
        throw new Reply(404, "No episode " + season + "x" + episode);
    }

    // ---------------------------------------------------------------- history

    /** Keeps the position; watched when told so, or (movies, events) past nine tenths of the running time. */
    private Reply position(Profile pr, Kind kind, String key, String id, int seconds, int minutes, Boolean finished) {
        Position pos = pr.positions.computeIfAbsent(key, k -> new Position());
        boolean nearEnd = minutes > 0 && seconds >= minutes * 60 * 9 / 10;
        pos.seconds = seconds;
        pos.watched = finished != null ? finished : nearEnd;
        pos.looksWatched = pos.watched || nearEnd;
        pos.time = tick();
        pr.recent.get(kind).remove(id);
        pr.recent.get(kind).put(id, pos.time);
        return ok("Position saved");
    }

    private void remember(Profile pr, String type, String keyword) {
        if (keyword.isBlank()) return;
        pr.searches.removeIf(s -> str(s, "type").equals(type) && str(s, "search_string").equalsIgnoreCase(keyword.trim()));
        JsonObject s = new JsonObject();
        s.addProperty("id", String.valueOf(searchIds++));
        s.addProperty("type", type);
        s.addProperty("search_string", keyword.trim());
        s.addProperty("created_at", Catalogue.format(DATE_TIME, System.currentTimeMillis()));
        pr.searches.add(0, s);
    }

    // ---------------------------------------------------------------- reminders

    private Reply addReminder(Account a, Profile pr, JsonObject body) {
        if (str(body, "epg_id") == null || str(body, "epg_title") == null) throw new Reply(422, "epg_id and epg_title are required");
        for (JsonObject r : pr.reminders) {
            if (str(r, "epg_id").equals(str(body, "epg_id")) && String.valueOf(str(r, "start_time")).equals(iso(str(body, "start_time")))) {
                throw new Reply(409, "Reminder already set");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", UUID.randomUUID().toString());
        r.addProperty("user_id", String.valueOf(a.id()));
        r.addProperty("profile_number", pr.number);
        for (String key : new String[]{"epg_id", "epg_title", "epg_image_url", "program_description", "program_title"}) r.addProperty(key, str(body, key));
        r.addProperty("start_time", iso(str(body, "start_time")));
        r.addProperty("stop_time", iso(str(body, "stop_time")));
        pr.reminders.add(r);
        JsonObject o = wrap("data", wrap("id", new com.google.gson.JsonPrimitive(str(r, "id"))));
        o.addProperty("success", true);
        o.addProperty("message", "Reminder added");
        return Reply.json(o);
    }

    private static String iso(String gmt) {
        return gmt == null ? null : Catalogue.format(DATE_TIME, Catalogue.parse(DATE_TIME, gmt)) + "Z";
    }

    private static JsonObject reminder(Profile pr, String id) {
        for (JsonObject r : pr.reminders) if (str(r, "id").equals(id)) return r;
        throw new Reply(404, "No reminder " + id);
    }

    // ---------------------------------------------------------------- news

    private Reply news(Account a, Call c) {
        String today = Catalogue.format("yyyy-MM-dd", System.currentTimeMillis());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue.array("news")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            if (a.viewedNews.contains(str(n, "id")) || today.compareTo(str(n, "date_from")) < 0 || today.compareTo(str(n, "date_to")) > 0) continue;
            if (n.has("image_url")) n.addProperty("image_url", url(str(n, "image_url")));
            JsonObject payload = new JsonObject();
            if ("auth_qr_code".equals(str(n, "type"))) payload.addProperty("qr_code_url", standIn.baseUrl() + "/files/qr/" + a.id() + "/" + str(n, "id"));
            n.add("payload", payload);
            out.add(n);
        }
        return list(page(out, c.query.getOrDefault("offset", "0"), c.query.getOrDefault("limit", "100")));
    }

    private JsonObject newsItem(String id) {
        for (JsonElement e : catalogue.array("news")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Reply(404, "No news " + id);
    }

    /** The QR news' proxy answer: a one-time activation address for the account, to be shown as a QR code. */
    Reply qrCode(String accountId, String newsId, Call c) {
        synchronized (this) {
            checkTimestampSignature(c.query.get("signature_timestamp"), c.query.get("signature"), "proxy_key");
            newsItem(newsId);
            Account account = null;
            for (Account a : accounts.values()) if (String.valueOf(a.id()).equals(accountId)) account = a;
            if (account == null) throw new Reply(404, "No such account");
            String host = account.def.has("service_host") ? str(account.def, "service_host") : str(catalogue.object("service"), "host");
            return Reply.json(wrap("data", wrap("url", new com.google.gson.JsonPrimitive("https://" + host + "/activate/" + hex(8)))));
        }
    }

    // ---------------------------------------------------------------- changelogs

    private Reply changelog(List<String> path) {
        JsonArray all = catalogue.array("changelogs");
        String last = path.get(path.size() - 1);
        if (last.equals("output.json")) {
            JsonArray versions = new JsonArray();
            for (JsonElement e : all) versions.add(str(e.getAsJsonObject().getAsJsonObject("all_features_description"), "version_number"));
            return Reply.json(wrap("versions", versions));
        }
        for (String segment : path) {
            for (JsonElement e : all) {
                String version = str(e.getAsJsonObject().getAsJsonObject("all_features_description"), "version_number");
                if (segment.equals(version.replace(".", "-"))) return Reply.json(withImages(e.getAsJsonObject()));
            }
        }
        if (path.size() >= 4) throw new Reply(404, "No changelog for " + path.get(path.size() - 2));
        List<JsonObject> recent = new ArrayList<>();
        for (JsonElement e : all) recent.add(withImages(e.getAsJsonObject()));
        return list(recent);
    }

    private JsonObject withImages(JsonObject changelog) {
        JsonObject o = changelog.deepCopy();
        o.getAsJsonObject("main_screen").addProperty("imageURL", url(str(o.getAsJsonObject("main_screen"), "imageURL")));
        for (JsonElement e : o.getAsJsonArray("description_screens")) e.getAsJsonObject().addProperty("imageURL", url(str(e.getAsJsonObject(), "imageURL")));
        return o;
    }

    // ---------------------------------------------------------------- media, subtitles, playlists

    private Reply play(Kind kind, JsonObject item) {
        String file = kind == Kind.LIVETV ? "live/" + str(item, "id") + ".m3u8" : "media/" + mediaFile(item);
        JsonObject info = new JsonObject();
        info.addProperty("format_name", kind == Kind.LIVETV ? "hls" : file.endsWith(".avi") ? "avi" : "mov,mp4,m4a,3gp,3g2,mj2");
        JsonObject data = new JsonObject();
        data.addProperty("link", standIn.baseUrl() + "/files/" + file);
        data.addProperty("secure_link", signed(file));
        data.add("info", info);
        JsonObject o = wrap("data", data);
        o.addProperty("message", "OK");
        return Reply.json(o);
    }

    private static String mediaFile(JsonObject item) {
        return item.has("media") ? str(item, "media") : "clip.mp4";
    }

    /**
     * A link that holds for a few hours: expires and an HMAC of the file and the expiry, in its path before the file's
     * name (files/media/<expires>/<sig>/clip.mp4), so that it ends in the file's extension as the apps read it (the
     * TV player picks HLS by .m3u8, the downloads name their file by it).
     */
    private String signed(String file) {
        long expires = System.currentTimeMillis() / 1000 + 6 * 3600;
        String sig = hmac(file + "|" + expires, str(catalogue.root, "link_secret"));
        return standIn.baseUrl() + "/files/" + file.replaceFirst("/", "/" + expires + "/" + sig + "/");
    }

    void checkSignature(String file, Call c) {
        String expires = c.query.get("expires");
        if (expires == null || !hmac(file + "|" + expires, str(catalogue.root, "link_secret")).equals(c.query.get("sig"))) {
            throw new Reply(403, "Bad link");
        }
        if (Long.parseLong(expires) < System.currentTimeMillis() / 1000) throw new Reply(410, "Link expired");
    }

    /** A live HLS playlist: a sliding window of two-second segments, each a new discontinuity. */
    String livePlaylist(String channelId, Call c) {
        catalogue.get(Kind.LIVETV, channelId);
        long first = System.currentTimeMillis() / 2000 - 2;
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n");
        b.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        b.append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(first).append('\n');
        for (int i = 0; i < 3; i++) {
            if (i > 0) b.append("#EXT-X-DISCONTINUITY\n");
            b.append("#EXTINF:2.000,\n").append(signed("media/clip.ts")).append("?n=").append(first + i).append('\n');
        }
        return b.toString();
    }

    String m3uPlaylist() {
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        for (JsonObject ch : catalogue.all(Kind.LIVETV)) {
            String group = str(catalogue.category(Kind.LIVETV, Catalogue.ints(ch, "categories").get(0)), "name");
            b.append("#EXTINF:-1 tvg-id=\"").append(str(ch, "id")).append("\" tvg-name=\"").append(str(ch, "name"))
                    .append("\" tvg-logo=\"").append(url(str(ch, "logo"))).append("\" group-title=\"").append(group).append("\",")
                    .append(str(ch, "name")).append('\n').append(signed("live/" + str(ch, "id") + ".m3u8"))
                    .append('\n');
        }
        // Films as a playlist gives them: plain video files, which can also be downloaded.
        for (JsonObject film : catalogue.all(Kind.MOVIE)) {
            b.append("#EXTINF:-1 tvg-logo=\"").append(url("poster.png")).append("\" group-title=\"Films\",").append(str(film, "title"))
                    .append('\n').append(signed("media/" + mediaFile(film))).append('\n');
        }
        return b.toString();
    }

    private JsonObject subtitles(JsonObject item, String path, int season, int episode) {
        JsonObject data = new JsonObject();
        JsonObject formats = item.has("subtitles") ? item.getAsJsonObject("subtitles") : new JsonObject();
        formats.entrySet().forEach(e -> data.addProperty(e.getKey(),
                standIn.baseUrl() + "/files/subtitles/" + path + "/" + e.getKey() + "." + e.getValue().getAsString()));
        JsonObject o = new JsonObject();
        o.addProperty("imdb_id", str(item, "imdb_id"));
        o.addProperty("type", season == 0 ? "movie" : "tvshow");
        if (season != 0) {
            o.addProperty("season", season);
            o.addProperty("episode", episode);
        }
        o.add("data", data);
        return o;
    }

    /** subtitles/movie/ID/LANG.EXT or subtitles/tvshow/ID/S/E/LANG.EXT: cues made from the title and plot. */
    Reply subtitleFile(List<String> p) {
        String file = p.get(p.size() - 1);
        String lang = file.substring(0, file.indexOf('.'));
        String ext = file.substring(file.indexOf('.') + 1);
        JsonObject item;
        String first;
        String second;
        synchronized (this) {
            if (p.size() == 3 && p.get(0).equals("movie")) {
                item = catalogue.get(Kind.MOVIE, p.get(1));
                first = str(item, "title");
                second = str(item.getAsJsonObject("meta"), "plot");
            } else if (p.size() == 5 && p.get(0).equals("tvshow")) {
                item = catalogue.get(Kind.TVSHOW, p.get(1));
                JsonObject ep = episode(item, num(p.get(2)), num(p.get(3)));
                first = str(item, "title") + " " + p.get(2) + "x" + p.get(3);
                second = str(ep, "title");
            } else {
                throw new Reply(404, "No such subtitles");
            }
        }
        JsonObject formats = item.has("subtitles") ? item.getAsJsonObject("subtitles") : new JsonObject();
        if (!ext.equals(str(formats, lang))) throw new Reply(404, "No " + lang + " subtitles as " + ext);
        String[] text = {"[" + lang + "] " + first, second == null ? "" : second};
        StringBuilder b = new StringBuilder(ext.equals("vtt") ? "WEBVTT\n\n" : "");
        for (int i = 0; i < 2; i++) {
            String sep = ext.equals("vtt") ? "." : ",";
            if (!ext.equals("vtt")) b.append(i + 1).append('\n');
            b.append("00:00:0").append(i).append(sep).append("000 --> 00:00:0").append(i + 1).append(sep).append("000\n").append(text[i]).append("\n\n");
        }
        return Reply.text(ext.equals("vtt") ? "text/vtt; charset=utf-8" : "application/x-subrip; charset=utf-8", b.toString());
    }

    // ---------------------------------------------------------------- helpers

    private Reply file(String dir, String name) {
        try {
            return new Reply(200, "image/png", java.nio.file.Files.readAllBytes(standIn.file(dir, name)));
        } catch (java.io.IOException e) {
            throw new Reply(404, "No such file");
        }
    }

    /** A catalogue image name as an address on this server; absolute addresses stay. */
    private String url(String name) {
        if (name == null) return null;
        return name.contains("://") ? name : standIn.baseUrl() + "/files/" + (name.contains("/") ? name : "img/" + name);
    }

    private static <T> List<T> page(List<T> list, String offset, String limit) {
        int from = Math.min(num(offset), list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(0, num(limit)))));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Reply(422, "Not a number: " + s);
        }
    }

    private static int minutes(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : (int) Double.parseDouble(o.get(key).getAsString());
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? JsonNull.INSTANCE : value);
        return o;
    }

    private static Reply list(List<JsonObject> items) {
        return Reply.json(wrap("data", WebServiceStandIn.array(items)));
    }

    private static Reply ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        return Reply.json(o);
    }

    /** The time for ordering what is kept (add_date, recent lists): always later than the last one. */
    private long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    private static String hmac(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder b = new StringBuilder();
            for (byte x : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) b.append(String.format(Locale.ROOT, "%02x", x));
            return b.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
