/*
 * Static helpers that push model data into Android views: one shows a view when recommendations
 * hold a usable movie and hides it when there are none, and the other renders a minute count as
 * hours and minutes.
 */
package app.common;

import android.view.View;
import android.widget.TextView;

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Recommendations;

import java.util.ArrayList;
import java.util.List;

public class BindingAdapters {
    public static void setRecommendationsVisibility(View view, Recommendations recommendations) {
        DebugLog.logWarn("binding adapter calls", (recommendations != null) ? "data available" : "data not available");
        if (recommendations != null) {
            List<Movie> validEntries = new ArrayList<>();
            for(Movie movie:recommendations.getResults()){
                if(movie.getId()!=null && movie.getPosterPath()!=null)validEntries.add(movie);
            }
            // A movie counts only with both an id and a poster path; if a non-null object has
            // none, visibility is left as it was.
            if (validEntries.size() > 0)
                view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
    }

    public static void setRuntimeText(TextView view, String runtime) {
        String runText = "N/A";
        if(!(runtime == null || runtime.equalsIgnoreCase("0"))){
            try{
                // Example: "135" gives 135 / 60 = 2 and 135 % 60 = 15, so "2 hrs 15 mins"; null,
                // "0" or non-numeric text shows "N/A".
                int hours = Integer.parseInt(runtime) / 60;
                int minutes = Integer.parseInt(runtime) % 60;
                runText = hours+" hrs "+minutes+" mins";
            }catch (NumberFormatException e){
                runText = "N/A";
            }
        }
        view.setText(runText);
    }
}
