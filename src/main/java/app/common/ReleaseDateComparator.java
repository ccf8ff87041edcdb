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
    public int compare(Movie movie1, Movie movie2) {
        try {
            firstDate = dateFormat.parse(movie1.getReleaseDate());
            secondDate = dateFormat.parse(movie2.getReleaseDate());
        } catch (ParseException e) {
            e.printStackTrace();
            // A date that does not parse is compared as text, newest first too, so an empty one
            // goes last.
            return movie2.getReleaseDate().compareTo(movie1.getReleaseDate());
        }
        // The operands are reversed to give descending order.
        return secondDate.compareTo(firstDate);
    }
}
