/*
 * Binds the recommended-list include, which has no variables. It only captures the root layout and
 * the list by slot for the superclass, and its dirty flag exists just to report one pending pass
 * and clear it. setVariable rejects every id, so a parent's variables never reach it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;

import app.binding.RecyclerRootBinding;

/**
 * Binding of recommended_body (tag layout/recommended_body_0): slot 0 the root LinearLayout, slot 1
 * the list. The layout has no variables; the detail screens fill the list.
 */
public class RecommendedBodyBindingImpl extends RecyclerRootBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list is found by id; the root comes from slot 0 of mapBindings.
        sViewsWithIds.put(R.id.recommended_rv, 1);
    }

    private long mDirtyFlags = -1L;

    public RecommendedBodyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RecommendedBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RecyclerView) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A lone bit: the first executeBindings clears it, and only another invalidateAll sets
            // it again.
            mDirtyFlags = 0x1L;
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
        // Always false, because the layout declares no variables, so callers learn that nothing
        // was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag is what makes hasPendingBindings return
        // false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
