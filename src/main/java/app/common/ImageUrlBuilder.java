package app.common;

public class ImageUrlBuilder {
    public static String buildImageUrl(String path, String type) {
        // The type is matched ignoring case, and the path is appended as given. An unknown type
        // returns null, and a null type throws. The "images.url" system property, when set, stands
        // in for both image hosts.
        if (type.equalsIgnoreCase("poster"))
            return System.getProperty("images.url", "https://image.tmdb.org/") + "t/p/w300_and_h450_bestv2" + path;
        else if (type.equalsIgnoreCase("backdrop"))
            return System.getProperty("images.url", "https://image.tmdb.org/") + "t/p/w780" + path;
        else if (type.equalsIgnoreCase("movie-list"))
            return System.getProperty("images.url", "https://image.tmdb.org/") + "t/p/w500" + path;
        else if (type.equalsIgnoreCase("cast"))
            return System.getProperty("images.url", "https://image.tmdb.org/") + "t/p/w276_and_h350_bestv2" + path;
        else if (type.equalsIgnoreCase("youtube"))
            return System.getProperty("images.url", "https://i1.ytimg.com/") + "vi/" + path + "/hqdefault.jpg";
        return null;
    }
}
