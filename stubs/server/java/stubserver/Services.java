package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.*;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.Collectors;
import java.util.zip.*;

import static stubserver.Data.*;

/**
 * Stands in for the servers other than TMDB: OMDb (/?i=tt...&apikey=), OpenSubtitles REST
 * (/opensubtitles/: search, and zips holding an .srt made on request), the streaming API
 * (/streaming/: links to the embed pages, status reports), the embed hosts (/embed/{server}/{id}:
 * a page whose player requests /media/{id}/index.m3u8), the media host (/media/: a small HLS
 * playlist and MPEG-TS segments), the app backend's advertising-id allow-list (/backend/,
 * PostgREST style: an id exists only once registered), the image host (/images/: tiny PNGs) and
 * plain web pages (/page/{name}).
 */
final class Services {
    private static final List<String> SERVERS = List.of("alpha", "beta", "gamma", "delta", "omega");
    private static final Map<String, String> LANGUAGES = Map.of("eng", "English:en", "fre", "French:fr",
            "spa", "Spanish:es", "ger", "German:de", "por", "Portuguese:pt");
    private static final Pattern SUB_FILE = Pattern.compile("(\\d+)(?:_s(\\d+)e(\\d+))?_([a-z]{3})_(\\d)\\.(zip|gz)");
    private static final Pattern CONTENT = Pattern.compile("m(\\d+)|s(\\d+)-(\\d+)-(\\d+)");
    /** The OpenSubtitles fields that are the same for every stub subtitle. */
    private static final JsonObject SUB_FIXED = JsonParser.parseString("""
            {"QueryNumber": "0", "SubTSGroupHash": "", "QueryCached": 1, "SubFromTrusted": "1", "SubForeignPartsOnly": "0",
             "SubAutoTranslation": "0", "SubEncoding": "UTF-8", "UserRank": "trusted", "SubHearingImpaired": "0",
             "SubComments": "0", "SubTranslator": "", "UserNickName": "stubsubs", "SubFeatured": "0", "MovieFPS": "23.976",
             "SubSumVotes": "0", "SubRating": "0.0", "SubBad": "0", "SubAuthorComment": "", "SubSumCD": "1", "SubFormat": "srt",
             "UserID": "0", "InfoOther": "", "InfoReleaseGroup": "STUB", "SubTSGroup": "", "SubLastTS": "00:00:16",
             "SubActualCD": "1", "MovieTimeMS": "0", "MovieByteSize": "0", "MovieHash": "0", "IDSubMovieFile": "0",
             "MatchedBy": "imdbid"}""").getAsJsonObject();
    private static final byte[] SEGMENT = new byte[188 * 8]; // MPEG-TS null packets (PID 0x1FFF)

    static {
        Arrays.fill(SEGMENT, (byte) 0xFF);
        for (int i = 0; i < SEGMENT.length; i += 188) System.arraycopy(new byte[]{0x47, 0x1F, (byte) 0xFF, 0x10}, 0, SEGMENT, i, 4);
    }

    private final Data data;
    private final Function<String, String> url;
    private final Set<String> adverts = ConcurrentHashMap.newKeySet();  // registered advertising ids
    private final Set<String> reported = ConcurrentHashMap.newKeySet(); // content ids reported as not working

    Services(Data data, Function<String, String> url) {
        this.data = data;
        this.url = url;
    }

    private static Res notFound() { return Res.html(404, "Not found", "<h1>404 Not Found</h1>"); }
    /** A movie or series by IMDb id, with or without "tt" and leading zeros. */
    private JsonObject byImdb(String id) {
        String digits = id == null ? "" : id.replaceAll("\\D", "").replaceFirst("^0+", "");
        return data.all().stream().filter(t -> !digits.isEmpty() && digits.equals(str(t, "imdb_id").replaceAll("\\D", "")))
                .findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- OMDb

    Res omdb(Req r) {
        if (!r.seg.isEmpty()) return notFound();
        // Any non-empty apikey passes here, because only its presence is checked. Real OMDb also
        // checks that the key is valid and answers 401 with "Invalid API key!" for an unknown one.
        if (r.p("apikey") == null || r.p("apikey").isEmpty()) return Res.json(401, obj("Response", "False", "Error", "No API key provided."));
        // Only the i parameter is read. Real OMDb also looks a title up by t and searches with s,
        // but this stub ignores those, so such a request gets "Incorrect IMDb ID.".
        JsonObject t = byImdb(r.p("i"));
        if (t == null) return Res.json(200, obj("Response", "False", "Error", "Incorrect IMDb ID."));
        boolean movie = t.has("title");
        String date = str(t, movie ? "release_date" : "first_air_date"), genres = arr(t, "genres").asList().stream()
                .map(g -> data.tables.getAsJsonObject("genres").get(g.getAsString()).getAsString()).collect(Collectors.joining(", "));
        double va = num(t, "vote_average");
        JsonArray ratings = new JsonArray();
        if (num(t, "vote_count") > 0) { // invented but steady: derived from the TMDB vote average and id
            ratings.add(obj("Source", "Internet Movie Database", "Value", String.format(Locale.ROOT, "%.1f/10", va)));
            ratings.add(obj("Source", "Rotten Tomatoes", "Value", Math.min(100, Math.round(va * 10) + Data.id(t) % 9 + 8) + "%"));
            ratings.add(obj("Source", "Metacritic", "Value", Math.max(0, Math.round(va * 10) - 6 + Data.id(t) % 5) + "/100"));
        }
        // Every series gets the fixed rating "TV-14", whereas real OMDb reports each title's own
        // rating.
        return Res.json(200, obj("Title", t.get(movie ? "title" : "name"), "Year", year(t) + (movie ? "" : "–"), "Rated",
                movie ? str(t, "certification") : "TV-14", "Released", LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                "Runtime", str(t, "runtime") + " min", "Genre", genres, "Plot", t.get("overview"),
                "Poster", url.apply("/images/t/p/w300" + str(t, "poster_path")), "Ratings", ratings,
                "Metascore", ratings.size() > 2 ? str(ratings.get(2).getAsJsonObject(), "Value").replace("/100", "") : "N/A",
                "imdbRating", ratings.isEmpty() ? "N/A" : String.format(Locale.ROOT, "%.1f", va),
                "imdbVotes", ratings.isEmpty() ? "N/A" : String.format(Locale.US, "%,d", (long) num(t, "vote_count")),
                "imdbID", t.get("imdb_id"), "Type", movie ? "movie" : "series", "Response", "True"));
    }

    // ---------------------------------------------------------------- OpenSubtitles

    /** search/imdbid-{id}/sublanguageid-{lang} and search/episode-{e}/imdbid-{id}/season-{s}/sublanguageid-{lang}, in any order. */
    Res subtitles(Req r) throws IOException {
        if (r.seg(0).equals("download") && r.seg.size() == 2) return download(r.seg(1));
        if (!r.seg(0).equals("search")) return Res.json(404, obj("status", "404 Not Found"));
        Map<String, String> q = new HashMap<>();
        for (String s : r.seg.subList(1, r.seg.size())) if (s.indexOf('-') > 0) q.put(s.substring(0, s.indexOf('-')), s.substring(s.indexOf('-') + 1));
        JsonArray out = new JsonArray();
        JsonObject t = byImdb(q.get("imdbid"));
        String season = q.get("season"), episode = q.get("episode"), lang = q.getOrDefault("sublanguageid", "all");
        if (t != null && episodeName(t, season, episode) != null) {
            for (String code : lang.equals("all") ? LANGUAGES.keySet() : List.of(lang.split(","))) {
                for (int n = 1; LANGUAGES.containsKey(code) && n <= (code.equals("eng") ? 2 : 1); n++) out.add(subtitle(t, code, season, episode, n));
            }
        }
        return Res.json(200, out);
    }

    /** The episode's name, the title for a movie, or null when the season/episode pair doesn't fit the title. */
    private String episodeName(JsonObject t, String season, String episode) {
        if (season == null && episode == null) return t.has("title") ? str(t, "title") : null;
        if (t.has("title") || season == null || episode == null || !(season + episode).matches("\\d{1,6}")) return null;
        JsonObject s = data.season(t, Integer.parseInt(season));
        int e = Integer.parseInt(episode);
        return s == null || e < 1 || e > s.getAsJsonArray("episodes").size() ? null : str(s.getAsJsonArray("episodes").get(e - 1).getAsJsonObject(), "name");
    }

    private static String fileName(JsonObject t, String season, String episode, String code, int n) {
        String title = str(t, t.has("title") ? "title" : "name").replaceAll("[^A-Za-z0-9]+", ".");
        String ep = season == null ? "" : String.format(".S%02dE%02d", Integer.parseInt(season), Integer.parseInt(episode));
        return title + "." + year(t) + ep + (n == 1 ? ".720p.WEB" : ".1080p.BluRay") + "." + code + ".srt";
    }

    private static String year(JsonObject t) { return str(t, t.has("title") ? "release_date" : "first_air_date").substring(0, 4); }

    private JsonObject subtitle(JsonObject t, String code, String season, String episode, int n) {
        boolean movie = season == null;
        String imdb = str(t, "imdb_id").replaceAll("\\D", ""), ep = movie ? "" : "_s" + season + "e" + episode;
        String link = url.apply("/opensubtitles/download/" + imdb + ep + "_" + code + "_" + n), file = fileName(t, season, episode, code, n);
        String fileId = String.valueOf(Math.abs((imdb + ep + code + n).hashCode())), language[] = LANGUAGES.get(code).split(":");
        JsonObject o = SUB_FIXED.deepCopy();
        return put(o, "Score", 10.5 - n, "QueryParameters", movie ? obj("sublanguageid", code, "imdbid", imdb)
                        : obj("sublanguageid", code, "imdbid", imdb, "season", season, "episode", episode),
                "SubtitlesLink", url.apply("/page/subtitle-" + fileId), "ZipDownloadLink", link + ".zip", "SubDownloadLink", link + ".gz",
                "SeriesIMDBParent", movie ? "0" : imdb, "SubHD", n == 1 ? "0" : "1", "MovieKind", movie ? "movie" : "episode",
                "SeriesEpisode", movie ? "0" : episode, "SeriesSeason", movie ? "0" : season, "LanguageName", language[0],
                "ISO639", language[1], "MovieImdbRating", String.valueOf(num(t, "vote_average")), "MovieYear", year(t),
                "MovieName", episodeName(t, season, episode), "IDMovieImdb", imdb, "IDMovie", String.valueOf(Data.id(t)),
                "MovieReleaseName", file.replace(".srt", ""), "SubDownloadsCnt", String.valueOf(1200 / n),
                "SubAddDate", "2024-01-0" + n + " 12:00:00", "SubLanguageID", code, "IDSubtitle", fileId,
                "InfoFormat", n == 1 ? "WEB" : "BluRay", "SubHash", String.format("%032x", Math.abs(file.hashCode())),
                "SubSize", String.valueOf(srt(t, season, episode).length), "SubFileName", file, "IDSubtitleFile", fileId);
    }

    private byte[] srt(JsonObject t, String season, String episode) {
        String second = season == null ? str(t, "tagline") : episodeName(t, season, episode);
        return ("1\r\n00:00:01,000 --> 00:00:04,000\r\n" + str(t, t.has("title") ? "title" : "name") + "\r\n\r\n"
                + "2\r\n00:00:05,000 --> 00:00:08,500\r\n" + second + "\r\n\r\n"
                + "3\r\n00:00:09,000 --> 00:00:12,000\r\n- Are you ready?\r\n- I always am.\r\n\r\n"
                + "4\r\n00:00:13,000 --> 00:00:16,000\r\n[subtitles from the stub server]\r\n\r\n").getBytes(StandardCharsets.UTF_8);
    }

    /** download/{imdb}[_s{S}e{E}]_{lang}_{n}.zip (an .nfo and the .srt, as OpenSubtitles zips are) or .gz (the .srt alone). */
    private Res download(String name) throws IOException {
        Matcher m = SUB_FILE.matcher(name);
        JsonObject t = m.matches() ? byImdb(m.group(1)) : null;
        if (t == null || !LANGUAGES.containsKey(m.group(4)) || episodeName(t, m.group(2), m.group(3)) == null) return notFound();
        byte[] srt = srt(t, m.group(2), m.group(3));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (OutputStream gz = m.group(6).equals("gz") ? new GZIPOutputStream(out) : null; ZipOutputStream zip = gz == null ? new ZipOutputStream(out) : null) {
            if (gz != null) gz.write(srt);
            if (zip != null) {
                zip.putNextEntry(new ZipEntry("Subtitles from the stub server.nfo"));
                zip.write("Stand-in subtitles, made on request.\r\n".getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry(fileName(t, m.group(2), m.group(3), m.group(4), Integer.parseInt(m.group(5)))));
                zip.write(srt);
            }
        }
        return new Res(200, m.group(6).equals("gz") ? "application/x-gzip" : "application/zip", out.toByteArray())
                .header("Content-Disposition", "attachment; filename=\"" + name + "\"");
    }

    // ---------------------------------------------------------------- streaming API, embed pages, media

    /** The air date behind a content id (m{tmdbId} for a movie, s{tmdbId}-{season}-{episode} for an episode); null if none. */
    private String airDate(String id) {
        Matcher m = CONTENT.matcher(id);
        if (!m.matches()) return null;
        if (m.group(1) != null) return data.movies.containsKey(m.group(1)) ? str(data.movies.get(m.group(1)), "release_date") : null;
        JsonObject t = data.tv.get(m.group(2));
        if (t == null || episodeName(t, m.group(3), m.group(4)) == null) return null;
        return str(data.season(t, Integer.parseInt(m.group(3))).getAsJsonArray("episodes").get(Integer.parseInt(m.group(4)) - 1).getAsJsonObject(), "air_date");
    }

    /** {movie|series}/tmdb?id=&season=&episode= gives the links; POST {movie|series}/{content id}/update/status reports one. */
    Res streaming(Req r) {
        String kind = r.seg(0);
        if (!kind.matches("movie|series")) return Res.json(404, obj("success", false, "message", "Not found"));
        if (r.seg.size() == 4 && r.seg(2).equals("update") && r.seg(3).equals("status")) {
            if (!r.method.equals("POST") || airDate(r.seg(1)) == null) return Res.json(404, obj("success", false, "message", "Not found"));
            if ("false".equals(r.p("status"))) reported.add(r.seg(1));
            else reported.remove(r.seg(1));
            return Res.json(200, obj("success", true, "id", r.seg(1), "status", r.p("status")));
        }
        String id = kind.equals("movie") ? "m" + r.p("id") : "s" + r.p("id") + "-" + r.p("season") + "-" + r.p("episode");
        String date = r.seg.size() == 2 && r.seg(1).equals("tmdb") ? airDate(id) : null;
        if (date == null) return Res.json(200, obj("error", true, "message", obj("url", null, "spider", false, "available", false, "id", null)));
        if (date.compareTo(Data.today()) > 0) { // not out yet: the links are still being searched for
            return Res.json(200, obj("error", false, "message", obj("url", null, "spider", true, "available", false, "id", id)));
        }
        List<String> links = SERVERS.stream().map(s -> url.apply("/embed/" + s + "/" + id)).collect(Collectors.toList());
        links.add(url.apply("/media/" + id + "/index.m3u8"));
        return Res.json(200, obj("error", false, "message", obj("url", String.join(" ", links), "spider", false,
                "available", !reported.contains(id), "id", id)));
    }

    Res embed(Req r) {
        if (r.seg.size() != 2 || !SERVERS.contains(r.seg(0)) || airDate(r.seg(1)) == null) return notFound();
        String media = "/media/" + r.seg(1) + "/index.m3u8";
        return Res.html(200, r.seg(0) + " player", "<video id=\"player\" controls autoplay playsinline style=\"width:100%\" src=\""
                + media + "\"></video><script>fetch('" + media + "').catch(function () {});</script>");
    }

    Res media(Req r) {
        if (r.seg.size() != 2 || !r.seg(0).matches("[A-Za-z0-9_-]+")) return notFound();
        if (r.seg(1).equals("index.m3u8")) {
            StringBuilder p = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int i = 0; i < 3; i++) p.append("#EXTINF:4.000,\nseg").append(i).append(".ts\n");
            return new Res(200, "application/vnd.apple.mpegurl", p.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        return r.seg(1).matches("seg[0-2]\\.ts") ? new Res(200, "video/mp2t", SEGMENT) : notFound();
    }

    // ---------------------------------------------------------------- backend, images, pages

    /** POST rpc/check_advertisement (app_advert_id) -> {exists}; POST AdvertisementId (advert_id) registers it. */
    Res backend(Req r) {
        if (r.header("apikey") == null) return Res.json(401, obj("message", "No API key found in request", "hint", "No `apikey` request header or url param was found."));
        String path = String.join("/", r.seg), id = r.p(path.equals("AdvertisementId") ? "advert_id" : "app_advert_id");
        if (r.method.equals("POST") && path.equals("rpc/check_advertisement")) return Res.json(200, obj("exists", id != null && adverts.contains(id)));
        if (!r.method.equals("POST") || !path.equals("AdvertisementId")) {
            return Res.json(404, obj("code", "PGRST202", "details", null, "hint", null, "message", "Could not find " + path));
        }
        if (id == null || id.isEmpty()) {
            return Res.json(400, obj("code", "23502", "details", null, "hint", null,
                    "message", "null value in column \"advert_id\" of relation \"AdvertisementId\" violates not-null constraint"));
        }
        if (!adverts.add(id)) {
            return Res.json(409, obj("code", "23505", "details", "Key (advert_id)=(" + id + ") already exists.", "hint", null,
                    "message", "duplicate key value violates unique constraint \"AdvertisementId_pkey\""));
        }
        return Res.json(201, new JsonObject());
    }

    /**
     * Any path gives a 200 reply with a 4x6 PNG in one colour. The colour comes from the path's
     * hash, and neither the size segment (w300, original and so on) nor an unknown file name makes
     * any difference. The real TMDB image host serves the stored picture at the requested width
     * and answers 404 for a path it does not have.
     */
    Res image(Req r) throws IOException {
        BufferedImage img = new BufferedImage(4, 6, BufferedImage.TYPE_INT_RGB);
        int color = String.join("/", r.seg).hashCode() & 0xFFFFFF;
        for (int x = 0; x < 4; x++) for (int y = 0; y < 6; y++) img.setRGB(x, y, color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Res(200, "image/png", out.toByteArray()).header("Cache-Control", "max-age=86400");
    }

    Res page(Req r) {
        String name = String.join("/", r.seg).replaceAll("[^A-Za-z0-9._/-]", "");
        return Res.html(200, name, "<h1>" + name + "</h1><p>A stand-in web page served by the stub server.</p>");
    }
}
