/*
 * Abstract data-binding base for the series facts block, holding its four fact TextViews as final
 * fields and one nullable movie slot. The concrete binding passes the views into the constructor
 * and implements setMovie, through which callers push the series record before the binding pass
 * fills the texts.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

/**
 * Data-binding base of the series facts block (series_some_facts): the texts the series screen
 * fills (runtime, created by, languages, production) and the variable movie.
 */
public abstract class SeriesSomeFactsBinding extends ViewDataBinding {
    @NonNull
    public final TextView runtimeText;
    @NonNull
    public final TextView createdByText;
    @NonNull
    public final TextView languagesText;
    @NonNull
    public final TextView productionText;
    @Nullable
    protected Movie movie;

    protected SeriesSomeFactsBinding(Object bindingComponent, View root, int localFieldCount,
            TextView runtimeText, TextView createdByText,
            TextView languagesText, TextView productionText) {
        // localFieldCount tells ViewDataBinding how many observable fields to track for change
        // callbacks.
        super(bindingComponent, root, localFieldCount);
        this.runtimeText = runtimeText;
        this.createdByText = createdByText;
        this.languagesText = languagesText;
        this.productionText = productionText;
    }

    public abstract void setMovie(@Nullable Movie movie);
}
