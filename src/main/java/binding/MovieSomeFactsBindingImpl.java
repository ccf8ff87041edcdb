/*
 * Binds the movie facts panel. The setters store movie, omdb or viewModel, set a dirty bit and
 * request a rebind; executeBindings then fills the original title and the original language name
 * from the movie. The binding has no includes and observes no fields, so its only pending state is
 * mDirtyFlags. The six views with ids are passed to the superclass and are not filled here.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.moviedetail.OMDB;
import com.dornelix.spartly.pojo.moviedetail.newpojo.Movie;

import app.binding.MovieSomeFactsBinding;
import app.common.LanguageNames;
import app.viewmodels.MovieDetailViewModel;

/**
 * Binding of movie_some_facts (tag layout/movie_some_facts_0): slot 0 the root, slots 1 and 2 the
 * original title and original language (tags binding_1, binding_2), slots 3-8 the views with ids.
 * Only movie is read by the layout; omdb and viewModel are kept for the activity's use.
 */
public class MovieSomeFactsBindingImpl extends MovieSomeFactsBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3-8 are found by id; slots 1 and 2 are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.director_txt, 3);
        sViewsWithIds.put(R.id.writer_txt, 4);
        sViewsWithIds.put(R.id.languages_txt, 5);
        sViewsWithIds.put(R.id.companies_txt, 6);
        sViewsWithIds.put(R.id.countries_txt, 7);
        sViewsWithIds.put(R.id.release_dates_rv, 8);
    }

    @NonNull
    private final TextView originalTitleText;
    @NonNull
    private final TextView originalLanguageText;
    // 0x1 movie, 0x2 omdb, 0x4 viewModel, 0x8 a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Nine slots: the root, two tagged texts and six views with ids. No include table is passed.
     */
    public MovieSomeFactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MovieSomeFactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (RecyclerView) bindings[8]);
        this.originalTitleText = (TextView) bindings[1];
        this.originalTitleText.setTag(null);
        this.originalLanguageText = (TextView) bindings[2];
        this.originalLanguageText.setTag(null);
        // infoLayout is the root passed in slot 0, and its tag is cleared like those of the tagged
        // texts.
        this.infoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit and lies inside the 0x9 mask that executeBindings tests.
            mDirtyFlags = 0x8L;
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
        // BR ids: movie 2, omdb 5, viewModel 7
        if (variableId == 2) {
            setMovie((Movie) variable);
        } else if (variableId == 5) {
            setOmdb((OMDB) variable);
        } else if (variableId == 7) {
            setViewModel((MovieDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMovie(@Nullable Movie movie) {
        this.mMovie = movie;
        markDirty(0x1L, 2);
    }

    @Override
    public void setOmdb(@Nullable OMDB omdb) {
        this.mOmdb = omdb;
        markDirty(0x2L, 5);
    }

    @Override
    public void setViewModel(@Nullable MovieDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        markDirty(0x4L, 7);
    }

    /**
     * Sets the bit under the lock, then notifies listeners of the BR id and schedules a rebind
     * outside it.
     */
    private void markDirty(long flag, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together, so a change made during this pass triggers
        // another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both texts use the same movie even if setMovie runs
        // meanwhile.
        Movie movie = mMovie;
        // 0x9 means the movie changed or a full rebind is due; setOmdb or setViewModel alone (0x2
        // or 0x4) changes nothing here.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(originalTitleText, movie != null ? movie.getOriginalTitle() : null);
            // The code is passed to LanguageNames.languageName only when present; a null movie or
            // code clears the text.
            String language = movie != null && movie.getOriginalLanguage() != null
                    ? LanguageNames.languageName(movie.getOriginalLanguage()) : null;
            TextViewBindingAdapter.setText(originalLanguageText, language);
        }
    }
}
