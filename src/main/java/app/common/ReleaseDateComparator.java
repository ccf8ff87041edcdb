package app.common;

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Sorts newest release first, so a later release date comes before an earlier one. Both dates must
 * be in yyyy-MM-dd form.
 */
public class ReleaseDateComparator implements Comparator<Movie> {
    private Date firstDate, secondDate;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    public int compare(Movie movie, Movie t1) {
        try {
            firstDate = dateFormat.parse(movie.getReleaseDate());
            secondDate = dateFormat.parse(t1.getReleaseDate());
        } catch (ParseException e) {
            e.printStackTrace();
            // A date that does not parse is compared as text, newest first too, so an empty one
            // goes last.
            return t1.getReleaseDate().compareTo(movie.getReleaseDate());
        }
        // The operands are reversed to give descending order.
        return secondDate.compareTo(firstDate);
    }
}
