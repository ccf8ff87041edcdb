package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.*;

import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Data.obj;

/**
 * Stands in for TMDB: API v3 (/3/: lists, trending, discover, search, details, seasons, people,
 * request tokens, sessions, account states, ratings, favourite/watchlist lists), API v4 (/4/:
 * lists, account lists, recommendations, request/access tokens) and the two approval web pages
 * (/authenticate/{token} for v3, /auth/access?request_token= for v4). Request tokens are approved
 * only through those pages; ratings and lists are kept per session, in memory.
 */
final class Tmdb {
    private static final Map<String, List<String>> CATEGORIES = Map.of(
            "movie", List.of("popular", "top_rated", "now_playing", "upcoming"),
            "tv", List.of("popular", "top_rated", "on_the_air", "airing_today"));
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Data data;
    private final Map<String, String> tokens = new HashMap<>(); // request token -> pending|approved|denied|used
    /**
     * Sessions, ratings and lists live only in these in-memory maps and are lost when the server
     * stops. Each new session also starts with no ratings or lists. On real TMDB, ratings,
     * favourites and the watchlist belong to the account, so every session of that user sees them
     * and they persist.
     */
    private final Map<String, State> sessions = new ConcurrentHashMap<>();

    /** What one session rated ("movie:1001" -> value) and put on its favourite and watchlist lists. */
    static final class State {
        final Map<String, Double> rated = new LinkedHashMap<>();
        final Map<String, Set<String>> lists = Map.of("favorite", new LinkedHashSet<>(), "watchlist", new LinkedHashSet<>());
    }

    Tmdb(Data data) {
        this.data = data;
    }

    static Fail fail(int http, int code, String message) {
        return new Fail(Res.json(http, obj("success", false, "status_code", code, "status_message", message)));
    }

    static Fail notFound() { return fail(404, 34, "The resource you requested could not be found."); }
    private static Res ok(JsonElement e) { return Res.json(200, e); }

    private static Res status(int http, int code, String message) {
        return Res.json(http, obj("success", true, "status_code", code, "status_message", message));
    }

    private static boolean bearer(Req r) {
        String h = r.header("Authorization");
        return h != null && h.startsWith("Bearer ") && h.length() > 7;
    }

    private static int page(Req r) {
        try {
            int p = r.p("page") == null || r.p("page").isEmpty() ? 1 : Integer.parseInt(r.p("page"));
            if (p >= 1 && p <= 500) return p;
        } catch (NumberFormatException ignored) {
        }
        throw fail(400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.");
    }

    private Res list(Req r, List<JsonObject> items) { return ok(Data.page(items, page(r), data.pageSize)); }

    private List<JsonObject> summaries(Collection<JsonObject> titles, Predicate<JsonObject> keep, Comparator<JsonObject> order, boolean withType) {
        return titles.stream().filter(keep).sorted(order).map(t -> data.summary(t, withType)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- v3

    Res v3(Req r) throws InterruptedException {
        // Any api_key value, or any Bearer header with text after it, is accepted. Real TMDB
        // validates the key or token and answers this 401 with status_code 7 when it is invalid,
        // not only when it is missing.
        if (r.p("api_key") == null && !bearer(r)) throw fail(401, 7, "Invalid API key: You must be granted a valid key.");
        String kind = r.seg(1);
        return switch (r.seg(0)) {
            case "movie", "tv" -> title(r, r.seg(0));
            case "trending" -> {
                if (!r.seg(2).matches("day|week") || !kind.matches("movie|tv|all")) throw notFound();
                yield list(r, summaries(kind.equals("all") ? data.all() : data.of(kind).values(), t -> true,
                        Data.desc(r.seg(2).equals("day") ? "popularity" : "vote_count"), true));
            }
            case "discover" -> discover(r, kind);
            case "search" -> search(r, kind);
            case "collection" -> {
                if (r.seg.size() != 2 || !data.collections.containsKey(kind)) throw notFound();
                yield ok(data.collection(data.collections.get(kind)));
            }
            case "person" -> person(r);
            case "authentication" -> authentication(r);
            case "account" -> account(r);
            default -> throw notFound();
        };
    }

    private Res title(Req r, String kind) {
        String id = r.seg(1), sub = r.seg(2), key = kind + ":" + id;
        if (r.seg.size() == 2 && CATEGORIES.get(kind).contains(id)) return list(r, category(kind, id));
        JsonObject t = data.of(kind).get(id);
        if (t == null) throw notFound();
        if (r.seg.size() == 2) return ok(data.detail(kind, t, r.p("append_to_response")));
        if (r.seg.size() == 4 && kind.equals("tv") && sub.equals("season") && r.seg(3).matches("\\d{1,3}")) {
            JsonObject s = data.season(t, Integer.parseInt(r.seg(3)));
            if (s == null) throw notFound();
            return ok(s);
        }
        if (r.seg.size() == 3 && sub.equals("account_states")) {
            State s = session(r);
            synchronized (s) {
                return ok(obj("id", t.get("id"), "favorite", s.lists.get("favorite").contains(key), "rated",
                        s.rated.containsKey(key) ? obj("value", s.rated.get(key)) : false, "watchlist", s.lists.get("watchlist").contains(key)));
            }
        }
        if (r.seg.size() == 3 && sub.equals("rating") && r.method.equals("POST")) return rate(r, key);
        JsonElement part = r.seg.size() == 3 ? data.part(kind, t, sub) : null;
        if (part == null) throw notFound();
        return ok(part);
    }

    private List<JsonObject> category(String kind, String name) {
        LocalDate now = LocalDate.now();
        Collection<JsonObject> titles = data.of(kind).values();
        return switch (name) {
            case "top_rated" -> summaries(titles, t -> Data.num(t, "vote_count") >= 100, Data.desc("vote_average"), false);
            case "now_playing" -> summaries(titles, t -> Data.released(t) && Data.str(t, "release_date").compareTo(now.minusDays(45).toString()) >= 0,
                    Data.desc("release_date"), false);
            case "upcoming" -> summaries(titles, t -> !Data.released(t), Data.desc("release_date").reversed(), false);
            case "on_the_air" -> summaries(titles, t -> airs(t, now.minusDays(7), now.plusDays(7)), Data.desc("popularity"), false);
            case "airing_today" -> summaries(titles, t -> airs(t, now, now), Data.desc("popularity"), false);
            default -> summaries(titles, t -> true, Data.desc("popularity"), false);
        };
    }

    private static boolean airs(JsonObject t, LocalDate from, LocalDate to) {
        return Data.arr(t, "seasons").asList().stream().flatMap(s -> Data.arr(s.getAsJsonObject(), "episodes").asList().stream())
                .map(e -> LocalDate.parse(e.getAsJsonArray().get(0).getAsString())).anyMatch(d -> !d.isBefore(from) && !d.isAfter(to));
    }

    /** discover/{kind}: with_genres "a,b" = all of them, "a|b" = any; sort_by field.asc|desc (popularity.desc by default). */
    private Res discover(Req r, String kind) {
        if (!CATEGORIES.containsKey(kind)) throw notFound();
        String g = r.p("with_genres") == null ? "" : r.p("with_genres");
        List<String> wanted = Arrays.stream(g.split("[,|]")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        Predicate<JsonObject> keep = t -> {
            List<String> has = Data.arr(t, "genres").asList().stream().map(JsonElement::getAsString).collect(Collectors.toList());
            return wanted.isEmpty() || (g.contains("|") ? wanted.stream().anyMatch(has::contains) : has.containsAll(wanted));
        };
        String[] sort = (r.p("sort_by") == null ? "popularity.desc" : r.p("sort_by")).replace("primary_", "").split("\\.");
        Comparator<JsonObject> order = sort.length > 1 && sort[1].equals("asc") ? Data.desc(sort[0]).reversed() : Data.desc(sort[0]);
        return list(r, summaries(data.of(kind).values(), keep, order, false));
    }

    /** search/{movie|tv|person}: the query text anywhere in the title, original title, name or other names. */
    private Res search(Req r, String kind) {
        String q = r.p("query") == null ? "" : r.p("query").trim().toLowerCase(Locale.ROOT);
        Predicate<JsonObject> match = o -> !q.isEmpty() && ("" + o.get("title") + o.get("original_title") + o.get("name")
                + o.get("original_name") + o.get("also_known_as")).toLowerCase(Locale.ROOT).contains(q);
        if (kind.equals("person")) {
            return list(r, data.people.values().stream().filter(match).sorted(Data.desc("popularity")).map(data::personSummary)
                    .collect(Collectors.toList()));
        }
        if (!CATEGORIES.containsKey(kind)) throw notFound();
        return list(r, summaries(data.of(kind).values(), match, Data.desc("popularity"), false));
    }

    private Res person(Req r) {
        if (r.seg.size() == 2 && r.seg(1).equals("popular")) {
            return list(r, data.people.values().stream().sorted(Data.desc("popularity")).map(data::personSummary).collect(Collectors.toList()));
        }
        JsonObject p = data.people.get(r.seg(1));
        if (p == null || r.seg.size() > 3) throw notFound();
        return ok(switch (r.seg(2)) {
            case "" -> Data.personDetail(p);
            case "images" -> Data.images(p);
            case "external_ids" -> Data.externalIds(p);
            case "movie_credits", "tv_credits" -> data.personCredits(p, r.seg(2).replace("_credits", ""));
            default -> throw notFound();
        });
    }

    // ---------------------------------------------------------------- tokens, sessions, account

    private Res authentication(Req r) throws InterruptedException {
        String path = String.join("/", r.seg);
        if (path.equals("authentication/token/new")) {
            String expires = ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(60).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            return ok(obj("success", true, "expires_at", expires + " UTC", "request_token", newToken()));
        }
        if (!path.equals("authentication/session/new")) throw notFound();
        redeem(r.p("request_token"));
        String id = hex(20);
        sessions.put(id, new State());
        return ok(obj("success", true, "session_id", id));
    }

    private State session(Req r) {
        State s = r.p("session_id") == null ? null : sessions.get(r.p("session_id"));
        if (s == null) throw fail(401, 3, "Authentication failed: You do not have permissions to access the service.");
        return s;
    }

    /** account; account/{any id}/{favorite|watchlist} (POST, form or JSON); account/{any id}/{favorite|watchlist|rated}/{movies|tv}. */
    private Res account(Req r) {
        State s = session(r);
        String type = r.seg(2), kind = r.seg(3).equals("movies") ? "movie" : r.seg(3);
        JsonObject u = data.user;
        if (r.seg.size() == 1) {
            return ok(obj("avatar", obj("gravatar", obj("hash", u.get("gravatar_hash")), "tmdb", obj("avatar_path", null)), "id",
                    u.get("id"), "iso_639_1", "en", "iso_3166_1", "US", "name", u.get("name"), "include_adult", false, "username", u.get("username")));
        }
        if (r.seg.size() == 3 && s.lists.containsKey(type) && r.method.equals("POST")) {
            String mediaType = r.p("media_type"), mediaId = r.p("media_id"), flag = String.valueOf(r.p(type));
            if (mediaType == null || mediaId == null || !flag.matches("true|false")) throw fail(400, 5, "Invalid parameters: Your request parameters are incorrect.");
            if (data.of(mediaType).get(mediaId) == null) throw notFound();
            synchronized (s) {
                if (flag.equals("false")) {
                    s.lists.get(type).remove(mediaType + ":" + mediaId);
                    return status(200, 13, "The item/record was deleted successfully.");
                }
                return s.lists.get(type).add(mediaType + ":" + mediaId) ? status(201, 1, "Success.")
                        : status(201, 12, "The item/record was updated successfully.");
            }
        }
        if (r.seg.size() != 4 || !(s.lists.containsKey(type) || type.equals("rated")) || !CATEGORIES.containsKey(kind)) throw notFound();
        List<JsonObject> items = new ArrayList<>();
        synchronized (s) {
            for (String key : type.equals("rated") ? s.rated.keySet() : s.lists.get(type)) {
                if (!key.startsWith(kind + ":")) continue;
                JsonObject o = data.summary(data.find(key), false);
                if (type.equals("rated")) o.addProperty("rating", s.rated.get(key));
                items.add(o);
            }
        }
        if ("created_at.desc".equals(r.p("sort_by"))) Collections.reverse(items);
        return list(r, items);
    }

    private Res rate(Req r, String key) {
        State s = session(r);
        double v;
        try {
            v = Double.parseDouble(String.valueOf(r.p("value")));
        } catch (NumberFormatException e) {
            v = -1;
        }
        if (v < 0.5 || v > 10 || v * 2 != Math.floor(v * 2)) throw fail(400, 18, "Value invalid: Values must be a multiple of 0.50.");
        synchronized (s) {
            return s.rated.put(key, v) == null ? status(201, 1, "Success.") : status(201, 12, "The item/record was updated successfully.");
        }
    }

    private String newToken() {
        String t = hex(20);
        synchronized (tokens) {
            tokens.put(t, "pending");
        }
        return t;
    }

    /**
     * Uses up an approved request token. A token still pending gets a second to be decided: the
     * app's WebView loads the approve link and asks for the session at the same moment.
     */
    private void redeem(String token) throws InterruptedException {
        // Real TMDB answers at once with status_code 17 when a token has not been approved yet.
        // Here a pending token may wait up to one second, woken by decide through notifyAll,
        // before the same reply.
        synchronized (tokens) {
            long end = System.currentTimeMillis() + 1000;
            while ("pending".equals(tokens.get(token)) && System.currentTimeMillis() < end) tokens.wait(Math.max(1, end - System.currentTimeMillis()));
            String state = tokens.get(token);
            if (state == null || state.equals("used")) throw fail(401, 33, "Invalid request token: The request token is either expired or invalid.");
            if (!state.equals("approved")) throw fail(401, 17, "Session denied.");
            tokens.put(token, "used");
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---------------------------------------------------------------- approval pages

    /** /authenticate/{token} (v3): Approve -> /authenticate/{token}/allow, Deny -> /authenticate/{token}/deny. */
    Res approvalPageV3(Req r) {
        String t = r.seg(0);
        // The allow and deny pages only show a static result page, and a redirect_to parameter is
        // ignored. Real TMDB can send the browser on to the redirect_to address after approval.
        return r.seg.size() == 1 ? approvalPage(t, "/authenticate/" + t + "/allow", "/authenticate/" + t + "/deny")
                : decide(t, r.seg(1).equals("allow") ? "approved" : r.seg(1).equals("deny") ? "denied" : null);
    }

    /** /auth/access?request_token= (v4): Approve -> /auth/access/approve?request_token=, Deny -> /auth/access/deny?request_token=. */
    Res approvalPageV4(Req r) {
        String t = r.p("request_token"), q = "?request_token=" + t;
        if (!r.seg(0).equals("access")) throw notFound();
        return r.seg.size() == 1 ? approvalPage(t, "/auth/access/approve" + q, "/auth/access/deny" + q)
                : decide(t, r.seg(1).equals("approve") ? "approved" : r.seg(1).equals("deny") ? "denied" : null);
    }

    /**
     * Approve and Deny are plain links that need no sign-in. The real TMDB approval page makes the
     * user log in before the token can be approved.
     */
    private Res approvalPage(String token, String approve, String deny) {
        synchronized (tokens) {
            if (!"pending".equals(tokens.get(token))) return Res.html(404, "Invalid token", "<h1>This request token is invalid or was already used.</h1>");
        }
        return Res.html(200, "Approve access", "<h1>Stub TMDB</h1><p>An application asks to use your account <b>" + Data.str(data.user, "username")
                + "</b>.</p><p><a id=\"approve\" href=\"" + approve + "\">Approve</a> &nbsp; <a id=\"deny\" href=\"" + deny + "\">Deny</a></p>");
    }

    private Res decide(String token, String state) {
        if (state == null) throw notFound();
        synchronized (tokens) {
            if (!"pending".equals(tokens.get(token))) return Res.html(404, "Invalid token", "<h1>This request token is invalid or was already used.</h1>");
            tokens.put(token, state);
            tokens.notifyAll();
        }
        return Res.html(200, "Access " + state, "<h1>Access " + state + "</h1><p>You can close this page.</p>");
    }

    // ---------------------------------------------------------------- v4

    Res v4(Req r) throws InterruptedException {
        // Any non-empty Bearer token passes. Real TMDB v4 accepts only a valid read access token
        // or user access token here.
        if (!bearer(r)) throw fail(401, 7, "Invalid API key: You must be granted a valid key.");
        String account = r.seg(1), kind = r.seg(2);
        if (r.seg(0).equals("list") && r.seg.size() == 2 && data.lists.containsKey(account)) {
            return ok(data.listDetail(data.lists.get(account), page(r)));
        }
        if (r.seg(0).equals("auth") && r.method.equals("POST") && account.equals("request_token")) {
            // Any redirect_to in the request body is ignored. Real v4 uses it to send the user
            // back after approving the token.
            return ok(obj("success", true, "status_code", 1, "status_message", "Success.", "request_token", newToken()));
        }
        if (r.seg(0).equals("auth") && r.method.equals("POST") && account.equals("access_token")) {
            redeem(r.p("request_token"));
            // hex(32) gives a random 64-character hex string. Real v4 access tokens are JWTs made
            // of three dot-separated base64url parts, so code that decodes the token as a JWT
            // cannot read this one.
            return ok(obj("success", true, "status_code", 1, "status_message", "Success.", "access_token", hex(32),
                    "account_id", data.user.get("account_object_id")));
        }
        boolean known = r.seg(0).equals("account") && (account.equals(Data.str(data.owner, "account_object_id"))
                || account.equals(Data.str(data.user, "account_object_id")));
        if (known && r.seg.size() == 3 && kind.equals("lists")) {
            return list(r, data.lists.values().stream().filter(l -> account.equals(Data.str(l, "owner"))).map(data::listSummary)
                    .collect(Collectors.toList()));
        }
        if (known && r.seg.size() == 4 && r.seg(3).equals("recommendations") && CATEGORIES.containsKey(kind)) {
            // The user is chosen by a session_id parameter, and the Bearer token is checked only
            // for presence. Real v4 ties these recommendations to the user access token in the
            // Authorization header.
            return list(r, recommendations(r.p("session_id") == null ? null : sessions.get(r.p("session_id")), kind));
        }
        throw notFound();
    }

    /** Titles sharing genres with what the session rated well or listed; the most popular when it has nothing yet. */
    private List<JsonObject> recommendations(State s, String kind) {
        Set<String> mine = new HashSet<>();
        if (s != null) synchronized (s) {
            s.rated.forEach((k, v) -> {
                if (v >= 6) mine.add(k);
            });
            s.lists.values().forEach(mine::addAll);
        }
        List<JsonElement> genres = new ArrayList<>();
        mine.stream().filter(k -> k.startsWith(kind + ":")).forEach(k -> genres.addAll(Data.arr(data.find(k), "genres").asList()));
        Comparator<JsonObject> order = Comparator.comparing((JsonObject t) -> -Data.arr(t, "genres").asList().stream()
                .filter(genres::contains).count()).thenComparing(Data.desc("popularity"));
        return summaries(data.of(kind).values(), t -> !mine.contains(kind + ":" + Data.id(t)), order, true);
    }
}
