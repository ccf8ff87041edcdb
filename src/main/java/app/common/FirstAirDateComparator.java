package app.common;

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Sorts by first air date with the latest first. Dates must be yyyy-MM-dd.
 */
public class FirstAirDateComparator implements Comparator<Movie> {
    Date firstDate, secondDate;
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int compare(Movie movie1, Movie movie2) {
        try {
            firstDate = dateFormat.parse(movie1.getFirstAirDate());
            secondDate = dateFormat.parse(movie2.getFirstAirDate());
        } catch (ParseException e) {
            e.printStackTrace();
            // A date that does not parse is compared as text, newest first too, so an empty one
            // goes last.
            return movie2.getFirstAirDate().compareTo(movie1.getFirstAirDate());
        }
        // Comparing second to first makes the order descending.
        return secondDate.compareTo(firstDate);
    }
}
