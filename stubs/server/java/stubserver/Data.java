/*
 * Answers with a fixed local catalogue in TMDB's response shapes, not TMDB's own records. The
 * constructor reads the files once and fills in missing original names, languages, countries and
 * image paths. Every later call builds its answer from those maps. What TMDB stores per record
 * (country release dates, episode ratings, image lists, person credits) is derived here from a few
 * fields and today's date.
 */
package stubserver;

import com.google.gson.*;

import java.io.IOException;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stands in for TMDB's catalogue. Reads the data set in stubs/data (tables, movies, tv, people,
 * lists, metadata), filling {{BASE}} with the server's address and {{DATE:n}} with today + n days,
 * and shapes titles, seasons, people and lists the way TMDB answers: summaries, details with
 * append_to_response parts, credits computed from the casts and crews, generated image lists.
 */
final class Data {
    private static final Pattern DATE = Pattern.compile("\\{\\{DATE:([+-]?\\d+)}}");
    private static final Set<String> COMPACT = Set.of("genres", "cast", "crew", "videos", "collection", "certification",
            "countries", "languages", "companies", "networks", "created_by", "seasons", "status", "runtime", "imdb_id");
    private static final String[] SUMMARY = {"id", "title", "original_title", "name", "original_name", "original_language",
            "overview", "poster_path", "backdrop_path", "release_date", "first_air_date", "popularity", "vote_average",
            "vote_count", "origin_country"};
    private static final String[] SOCIAL = {"facebook_id", "instagram_id", "twitter_id"};

    final Map<String, JsonObject> movies = new LinkedHashMap<>(), tv = new LinkedHashMap<>(), people = new LinkedHashMap<>(),
            collections = new LinkedHashMap<>(), lists = new LinkedHashMap<>();
    final JsonObject tables, owner, user, metadata;
    /** Titles a page: 20, as TMDB pages, unless the system property stubs.page.size says otherwise. */
    final int pageSize = Integer.getInteger("stubs.page.size", 20);

    /** One part a person plays in a title: cast (role = character) or crew (role = job). */
    record Credit(int person, String role, boolean cast, int order) {}

    Data(Path dir, String base) throws IOException {
        tables = read(dir, "tables.json", base);
        JsonObject m = read(dir, "movies.json", base), l = read(dir, "lists.json", base);
        index(m, "movies", movies);
        index(m, "collections", collections);
        index(read(dir, "tv.json", base), "tv", tv);
        index(read(dir, "people.json", base), "people", people);
        index(l, "lists", lists);
        owner = l.getAsJsonObject("owner");
        user = l.getAsJsonObject("user");
        metadata = read(dir, "metadata.json", base);
        metadata.remove("_about");
        movies.values().forEach(o -> def(o, "original_title", o.get("title")));
        tv.values().forEach(o -> def(o, "original_name", o.get("name")));
        tv.values().forEach(o -> def(o, "origin_country", o.get("countries")));
        for (JsonObject o : all()) {
            def(o, "original_language", arr(o, "languages").get(0));
            def(o, "poster_path", new JsonPrimitive("/poster_" + id(o) + ".jpg"));
            def(o, "backdrop_path", new JsonPrimitive("/backdrop_" + id(o) + ".jpg"));
        }
        people.values().forEach(o -> def(o, "profile_path", new JsonPrimitive("/profile_" + id(o) + ".jpg")));
    }

    private static JsonObject read(Path dir, String name, String base) throws IOException {
        String text = Files.readString(dir.resolve(name)).replace("{{BASE}}", base);
        // Dates written as {{DATE:n}} shift with the day the files are read, e.g. {{DATE:-3}}
        // becomes three days before today, so what counts as released or aired moves over time,
        // unlike TMDB's fixed dates.
        text = DATE.matcher(text).replaceAll(r -> LocalDate.now().plusDays(Long.parseLong(r.group(1))).toString());
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static void index(JsonObject file, String key, Map<String, JsonObject> into) {
        for (JsonElement e : file.getAsJsonArray(key)) into.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
    }

    private static void def(JsonObject o, String k, JsonElement v) {
        if (!o.has(k)) o.add(k, v.deepCopy());
    }

    // ---------------------------------------------------------------- small helpers

    static int id(JsonObject o) { return o.get("id").getAsInt(); }
    static String str(JsonObject o, String k) { return o.get(k) == null || o.get(k).isJsonNull() ? null : o.get(k).getAsString(); }
    static double num(JsonObject o, String k) { return o.get(k) == null || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble(); }
    static JsonArray arr(JsonObject o, String k) { return o.has(k) ? o.getAsJsonArray(k) : new JsonArray(); }
    static String today() { return LocalDate.now().toString(); }
    static String kindOf(JsonObject t) { return t.has("title") ? "movie" : "tv"; }
    Map<String, JsonObject> of(String kind) { return "movie".equals(kind) ? movies : "tv".equals(kind) ? tv : Map.of(); }
    /** A title by "movie:1001" / "tv:2001". */
    JsonObject find(String key) { return of(key.split(":")[0]).get(key.split(":")[1]); }

    List<JsonObject> all() {
        List<JsonObject> l = new ArrayList<>(movies.values());
        l.addAll(tv.values());
        return l;
    }

    static boolean released(JsonObject t) {
        String d = str(t, t.has("title") ? "release_date" : "first_air_date");
        return d != null && d.compareTo(today()) <= 0;
    }

    /** Descending order by a numeric or text field (ISO dates sort as text). */
    static Comparator<JsonObject> desc(String k) {
        return (a, b) -> a.get(k) != null && a.get(k).isJsonPrimitive() && a.getAsJsonPrimitive(k).isNumber()
                ? Double.compare(num(b, k), num(a, k)) : String.valueOf(str(b, k)).compareTo(String.valueOf(str(a, k)));
    }

    static JsonObject page(List<JsonObject> items, int page, int size) {
        JsonArray results = new JsonArray();
        items.stream().skip((long) (page - 1) * size).limit(size).forEach(results::add);
        return obj("page", page, "results", results, "total_pages", Math.max(1, (items.size() + size - 1) / size),
                "total_results", items.size());
    }

    /** A JSON object from key/value pairs (values: JsonElement, String, Number, Boolean or null). */
    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : v instanceof Number n
                    ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private JsonArray named(JsonArray codes, String table, String idKey, String nameKey) {
        JsonArray a = new JsonArray();
        for (JsonElement c : codes) {
            JsonElement n = tables.getAsJsonObject(table).get(c.getAsString());
            JsonObject o = obj(idKey, c, nameKey, n.isJsonArray() ? n.getAsJsonArray().get(table.equals("languages") ? 1 : 0) : n);
            if (table.equals("languages")) o.add("english_name", n.getAsJsonArray().get(0));
            if (table.matches("companies|networks")) {
                o.addProperty("logo_path", "/" + table + "_" + c + ".png");
                o.add("origin_country", n.getAsJsonArray().get(1));
            }
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- titles

    JsonObject summary(JsonObject t, boolean withType) {
        JsonObject o = obj("adult", false);
        for (String k : SUMMARY) if (t.has(k)) o.add(k, t.get(k).deepCopy());
        o.add("genre_ids", arr(t, "genres").deepCopy());
        if (t.has("title")) o.addProperty("video", false);
        if (withType) o.addProperty("media_type", kindOf(t));
        return o;
    }

    JsonObject detail(String kind, JsonObject t, String append) {
        JsonObject o = obj("adult", false);
        t.entrySet().forEach(e -> {
            if (!COMPACT.contains(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        });
        o.add("genres", named(arr(t, "genres"), "genres", "id", "name"));
        o.add("production_countries", named(arr(t, "countries"), "countries", "iso_3166_1", "name"));
        o.add("spoken_languages", named(arr(t, "languages"), "languages", "iso_639_1", "name"));
        o.add("production_companies", named(arr(t, "companies"), "companies", "id", "name"));
        if (kind.equals("movie")) {
            JsonObject c = collections.get(String.valueOf(str(t, "collection")));
            o.add("belongs_to_collection", c == null ? JsonNull.INSTANCE : obj("id", c.get("id"), "name", c.get("name"),
                    "poster_path", "/poster_c" + id(c) + ".jpg", "backdrop_path", "/backdrop_c" + id(c) + ".jpg"));
            o.add("imdb_id", t.get("imdb_id"));
            o.add("runtime", t.get("runtime"));
            // Only Released or Post Production here, chosen by comparing release_date with today;
            // TMDB also reports Rumored, Planned, In Production and Canceled.
            o.addProperty("status", released(t) ? "Released" : "Post Production");
            o.addProperty("video", false);
        } else {
            tvDetail(t, o);
        }
        if (append != null) for (String p : append.split(",")) {
            JsonElement v = part(kind, t, p.trim());
            if (v != null) o.add(p.trim(), v);
        }
        return o;
    }

    private void tvDetail(JsonObject t, JsonObject o) {
        JsonArray seasons = new JsonArray(), creators = new JsonArray();
        JsonElement last = JsonNull.INSTANCE, next = JsonNull.INSTANCE;
        int episodes = 0;
        for (int n = 1; n <= arr(t, "seasons").size(); n++) {
            JsonObject s = season(t, n);
            for (JsonElement e : s.remove("episodes").getAsJsonArray()) {
                episodes++;
                if (str(e.getAsJsonObject(), "air_date").compareTo(today()) <= 0) last = e;
                else if (next.isJsonNull()) next = e;
            }
            seasons.add(s);
        }
        for (JsonElement c : arr(t, "created_by")) {
            JsonObject p = people.get(c.getAsString());
            creators.add(obj("id", c, "credit_id", creditId(t, new Credit(id(p), "Creator", false, 0)), "name", p.get("name"),
                    "original_name", p.get("name"), "gender", p.get("gender"), "profile_path", p.get("profile_path")));
        }
        JsonArray runtime = new JsonArray();
        runtime.add(t.get("runtime"));
        // type is always Scripted here; TMDB also reports Reality, Documentary, Miniseries and
        // other types.
        put(o, "created_by", creators, "networks", named(arr(t, "networks"), "networks", "id", "name"), "seasons", seasons,
                "languages", arr(t, "languages").deepCopy(), "episode_run_time", runtime, "number_of_seasons", seasons.size(),
                "number_of_episodes", episodes, "last_episode_to_air", last, "next_episode_to_air", next, "last_air_date",
                last.isJsonNull() ? null : last.getAsJsonObject().get("air_date"), "status", t.get("status"),
                "in_production", !"Ended".equals(str(t, "status")), "type", "Scripted");
    }

    /** An append_to_response part (also served alone as {kind}/{id}/{name}); null if unknown. */
    JsonElement part(String kind, JsonObject t, String name) {
        return switch (name) {
            case "videos" -> {
                JsonArray v = new JsonArray();
                for (JsonElement e : arr(t, "videos")) {
                    JsonArray a = e.getAsJsonArray();
                    // Every video comes out as an official English YouTube clip at size 1080,
                    // published at 16:00 UTC on the title's first date, with an id formatted from
                    // the key's hash; TMDB returns each video's own stored values.
                    v.add(obj("iso_639_1", "en", "iso_3166_1", "US", "name", a.get(1), "key", a.get(0), "site", "YouTube",
                            "size", 1080, "type", a.get(2), "official", true, "published_at",
                            str(t, kind.equals("movie") ? "release_date" : "first_air_date") + "T16:00:00.000Z",
                            "id", String.format("%024x", Math.abs(a.get(0).getAsString().hashCode()))));
                }
                yield obj("id", t.get("id"), "results", v);
            }
            case "credits" -> {
                JsonArray cast = new JsonArray(), crew = new JsonArray();
                for (Credit c : roles(t)) {
                    JsonObject p = people.get(String.valueOf(c.person()));
                    (c.cast() ? cast : crew).add(role(obj("adult", false, "gender", p.get("gender"), "id", p.get("id"),
                            "known_for_department", p.get("known_for_department"), "name", p.get("name"), "original_name",
                            p.get("name"), "popularity", p.get("popularity"), "profile_path", p.get("profile_path")), c, t));
                }
                yield obj("id", t.get("id"), "cast", cast, "crew", crew);
            }
            case "similar", "recommendations" -> page(related(kind, t, name.equals("recommendations")), 1, 20);
            case "external_ids" -> externalIds(t);
            case "images" -> images(t);
            case "release_dates" -> kind.equals("movie") ? releaseDates(t) : null;
            default -> null;
        };
    }

    /** Same kind, sharing a genre; recommendations put the same collection first and rank by rating, similar by popularity. */
    private List<JsonObject> related(String kind, JsonObject t, boolean recommendations) {
        Set<JsonElement> genres = Set.copyOf(arr(t, "genres").asList());
        Comparator<JsonObject> order = Comparator.comparing((JsonObject o) -> recommendations && o.has("collection")
                && o.get("collection").equals(t.get("collection")) ? 0 : 1);
        order = order.thenComparing(o -> -arr(o, "genres").asList().stream().filter(genres::contains).count())
                .thenComparing(desc(recommendations ? "vote_average" : "popularity"));
        return of(kind).values().stream().filter(o -> o != t && arr(o, "genres").asList().stream().anyMatch(genres::contains))
                .sorted(order).map(o -> summary(o, recommendations)).collect(Collectors.toList());
    }

    /** US: premiere, theatrical (with the certification) and digital; other countries: theatrical a week later. */
    private JsonObject releaseDates(JsonObject t) {
        JsonArray results = new JsonArray();
        LocalDate d = LocalDate.parse(str(t, "release_date"));
        for (JsonElement c : arr(t, "countries")) {
            boolean us = c.getAsString().equals("US");
            JsonArray dates = new JsonArray();
            // These are offsets from release_date d, unlike TMDB's recorded per-country dates:
            // premiere d-10, US theatrical d, digital d+45, other theatrical d+7; the
            // certification is left empty outside the US.
            for (int type : us ? new int[]{1, 3, 4} : new int[]{3}) {
                dates.add(obj("certification", us ? str(t, "certification") : "", "descriptors", new JsonArray(), "iso_639_1", "",
                        "note", type == 1 ? "Los Angeles, California" : "", "release_date",
                        (type == 1 ? d.minusDays(10) : type == 4 ? d.plusDays(45) : us ? d : d.plusDays(7)) + "T00:00:00.000Z", "type", type));
            }
            results.add(obj("iso_3166_1", c, "release_dates", dates));
        }
        return obj("id", t.get("id"), "results", results);
    }

    JsonObject season(JsonObject t, int n) {
        if (n < 1 || n > arr(t, "seasons").size()) return null;
        JsonObject rs = arr(t, "seasons").get(n - 1).getAsJsonObject();
        JsonArray eps = new JsonArray();
        double sum = 0;
        int aired = 0;
        for (int e = 1; e <= arr(rs, "episodes").size(); e++) {
            JsonArray r = arr(rs, "episodes").get(e - 1).getAsJsonArray();
            int id = id(t) * 10000 + n * 100 + e;
            // Ratings are computed, not voted as on TMDB: an aired episode gets (65 + id*37 % 30)
            // / 10, so show 2001, season 1, episode 1 (id 20010101) rates (65 + 17) / 10 = 8.2
            // with vote_count 40 + 101 = 141; unaired ones get 0.
            double vote = r.get(0).getAsString().compareTo(today()) <= 0 ? (65 + id * 37 % 30) / 10.0 : 0;
            sum += vote;
            aired += vote > 0 ? 1 : 0;
            eps.add(obj("air_date", r.get(0), "episode_number", e, "episode_type", "standard", "id", id, "name", r.get(1),
                    "overview", r.get(2), "production_code", "", "runtime", t.get("runtime"), "season_number", n, "show_id",
                    t.get("id"), "still_path", "/still_" + id + ".jpg", "vote_average", vote, "vote_count", vote > 0 ? 40 + id % 200 : 0,
                    "crew", new JsonArray(), "guest_stars", new JsonArray()));
        }
        return obj("air_date", eps.isEmpty() ? null : eps.get(0).getAsJsonObject().get("air_date"), "episode_count", eps.size(),
                "episodes", eps, "id", id(t) * 100 + n, "name", "Season " + n, "overview", rs.get("overview"),
                "poster_path", "/poster_" + id(t) + "_s" + n + ".jpg", "season_number", n,
                "vote_average", aired == 0 ? 0 : Math.round(sum / aired * 10) / 10.0);
    }

    JsonObject collection(JsonObject c) {
        JsonArray parts = new JsonArray();
        arr(c, "parts").asList().stream().map(e -> movies.get(e.getAsString())).sorted(desc("release_date").reversed())
                .forEach(m -> parts.add(summary(m, true)));
        return obj("id", c.get("id"), "name", c.get("name"), "overview", c.get("overview"), "poster_path",
                "/poster_c" + id(c) + ".jpg", "backdrop_path", "/backdrop_c" + id(c) + ".jpg", "parts", parts);
    }

    /** Generated image lists: profiles for a person, backdrops/posters/logos for a title. */
    static JsonObject images(JsonObject o) {
        if (o.has("profile_path")) return obj("id", o.get("id"), "profiles", imgs(str(o, "profile_path"), 3, 500, 750));
        return obj("id", o.get("id"), "backdrops", imgs(str(o, "backdrop_path"), 3, 1280, 720),
                "posters", imgs(str(o, "poster_path"), 2, 500, 750), "logos", new JsonArray());
    }

    private static JsonArray imgs(String first, int n, int w, int h) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < n; i++) {
            // TMDB lists the images actually uploaded; here all n share one size, the first keeps
            // the record's path, later ones insert _2, _3 before .jpg, votes run 5.4, 5.3 and so
            // on, and 1280x720 gives aspect_ratio 1.778.
            a.add(obj("aspect_ratio", Math.round(1000.0 * w / h) / 1000.0, "height", h, "iso_639_1", null, "file_path",
                    i == 0 ? first : first.replace(".jpg", "_" + (i + 1) + ".jpg"), "vote_average", (54 - i) / 10.0,
                    "vote_count", 8 - i, "width", w));
        }
        return a;
    }

    static JsonObject externalIds(JsonObject o) {
        JsonObject r = obj("id", o.get("id"), "imdb_id", o.get("imdb_id"), "freebase_mid", null, "freebase_id", null,
                "tvrage_id", null, "wikidata_id", null);
        for (String k : SOCIAL) r.add(k, o.has(k) ? o.get(k) : JsonNull.INSTANCE);
        // tvdb_id is a fixed offset plus the id, not TMDB's stored TVDB id, and is given only to
        // records with neither title nor profile_path.
        if (!o.has("title") && !o.has("profile_path")) r.addProperty("tvdb_id", 400000 + id(o));
        return r;
    }

    // ---------------------------------------------------------------- people and credits

    List<Credit> roles(JsonObject t) {
        List<Credit> l = new ArrayList<>();
        for (String k : new String[]{"cast", "crew", "created_by"}) for (JsonElement e : arr(t, k)) {
            l.add(e.isJsonArray() ? new Credit(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsString(),
                    k.equals("cast"), l.size()) : new Credit(e.getAsInt(), "Creator", false, l.size()));
        }
        return l;
    }

    private JsonObject role(JsonObject r, Credit c, JsonObject t) {
        if (c.cast()) r.addProperty("character", c.role());
        if (c.cast() && t.has("title")) r.addProperty("order", c.order());
        // Only Director and Producer get their own departments here; every other job falls under
        // Writing, while TMDB files each job under its real department, such as Composer under
        // Sound.
        if (!c.cast()) r.addProperty("department", Map.of("Director", "Directing", "Producer", "Production").getOrDefault(c.role(), "Writing"));
        if (!c.cast()) r.addProperty("job", c.role());
        r.addProperty("credit_id", creditId(t, c));
        return r;
    }

    private static String creditId(JsonObject t, Credit c) {
        return String.format("%08x%08x%08x", id(t), c.person(), c.role().hashCode());
    }

    /** person/{id}/movie_credits or tv_credits, computed from the titles' casts and crews. */
    JsonObject personCredits(JsonObject p, String kind) {
        JsonArray cast = new JsonArray(), crew = new JsonArray();
        for (JsonObject t : of(kind).values()) for (Credit c : roles(t)) {
            if (c.person() != id(p)) continue;
            JsonObject r = role(summary(t, false), c, t);
            if (!t.has("title")) r.addProperty("episode_count", arr(t, "seasons").asList().stream()
                    .mapToInt(s -> arr(s.getAsJsonObject(), "episodes").size()).sum());
            (c.cast() ? cast : crew).add(r);
        }
        return obj("cast", cast, "crew", crew, "id", p.get("id"));
    }

    JsonObject personSummary(JsonObject p) {
        JsonArray known = new JsonArray();
        all().stream().filter(t -> roles(t).stream().anyMatch(c -> c.person() == id(p))).sorted(desc("popularity"))
                .limit(3).forEach(t -> known.add(summary(t, true)));
        return obj("adult", false, "gender", p.get("gender"), "id", p.get("id"), "known_for_department",
                p.get("known_for_department"), "name", p.get("name"), "original_name", p.get("name"),
                "popularity", p.get("popularity"), "profile_path", p.get("profile_path"), "known_for", known);
    }

    static JsonObject personDetail(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("adult", false);
        for (String k : SOCIAL) o.remove(k);
        return o;
    }

    // ---------------------------------------------------------------- v4 lists

    List<JsonObject> listItems(JsonObject l) {
        return arr(l, "items").asList().stream().map(e -> find(e.getAsString())).collect(Collectors.toList());
    }

    /** The list's own fields, with rating, runtime and revenue summed over its items as TMDB does. */
    private JsonObject listFacts(JsonObject l) {
        List<JsonObject> items = listItems(l);
        double avg = items.stream().filter(t -> num(t, "vote_count") > 0).mapToDouble(t -> num(t, "vote_average")).average().orElse(0);
        return obj("id", l.get("id"), "name", l.get("name"), "description", l.get("description"), "iso_639_1", "en",
                "iso_3166_1", "US", "average_rating", Math.round(avg * 1000) / 1000.0,
                "runtime", (long) items.stream().mapToDouble(t -> t.has("title") ? num(t, "runtime") : 0).sum(),
                "revenue", String.valueOf((long) items.stream().mapToDouble(t -> num(t, "revenue")).sum()),
                "backdrop_path", items.isEmpty() ? null : str(items.get(0), "backdrop_path"),
                "poster_path", items.isEmpty() ? null : str(items.get(0), "poster_path"));
    }

    JsonObject listSummary(JsonObject l) {
        return put(listFacts(l), "account_object_id", l.get("owner"), "created_at", l.get("created_at"), "updated_at",
                l.get("updated_at"), "number_of_items", arr(l, "items").size(), "adult", 0, "featured", 0, "public", 1, "sort_by", 1);
    }

    JsonObject listDetail(JsonObject l, int page) {
        JsonObject o = page(listItems(l).stream().map(t -> summary(t, true)).collect(Collectors.toList()), page, pageSize);
        JsonObject by = owner.get("account_object_id").equals(l.get("owner")) ? owner : user, comments = new JsonObject();
        arr(l, "items").forEach(e -> comments.add(e.getAsString(), JsonNull.INSTANCE));
        listFacts(l).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return put(o, "created_by", obj("avatar_path", null, "gravatar_hash", by.get("gravatar_hash"), "id", by.get("account_object_id"),
                "name", by.get("name"), "username", by.get("username")), "comments", comments, "object_ids", new JsonObject(),
                "public", true, "sort_by", "original_order.asc");
    }
}
