/*
 * Binds the series facts panel. setMovie stores the movie, sets bit 0x1 and requests a rebind;
 * executeBindings then writes the first air date into the tagged text. The four id texts go to the
 * superclass and are not touched here. In the series screen this binding is an include, so the
 * parent both sets its movie and runs its pending bindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import app.binding.SeriesSomeFactsBinding;

/**
 * Binding of series_some_facts (tag layout/series_some_facts_0): slot 0 the root, slot 1 the first
 * air date text (tag binding_1), slots 2-5 the texts with ids. The first air date follows movie.
 */
public class SeriesSomeFactsBindingImpl extends SeriesSomeFactsBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.series_runtime_txt, 2);
        sViewsWithIds.put(R.id.created_by_txt, 3);
        sViewsWithIds.put(R.id.series_languages_txt, 4);
        sViewsWithIds.put(R.id.production_txt, 5);
    }

    @NonNull
    private final TextView firstAirDateText;
    // 0x1 movie, 0x2 a full rebind
    private long mDirtyFlags = -1L;

    public SeriesSomeFactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the tagged date text and four texts with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SeriesSomeFactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]);
        this.firstAirDateText = (TextView) bindings[1];
        this.firstAirDateText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, covered by the 0x3 mask below.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.movie = 2
        if (variableId == 2) {
            setMovie((Movie) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMovie(@Nullable Movie movie) {
        // The movie is stored before the bit is set, so any pass this call triggers already sees
        // the new value.
        this.movie = movie;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs when the movie changes or a full rebind is due.
        if ((dirtyFlags & 0x3L) != 0) {
            String firstAirDate = movie != null ? movie.getFirstAirDate() : null;
            // A null or empty date shows a dash. Any other string is shown as given, without the
            // DateUtils formatting the parent screen applies.
            firstAirDateText.setText(firstAirDate == null || firstAirDate.isEmpty() ? "-" : firstAirDate);
        }
    }
}
