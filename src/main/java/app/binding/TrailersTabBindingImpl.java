/*
 * Implements the trailers tab binding. mapBindings walks the root using the include and id tables
 * from the static block, and the private constructor casts the results into fields. Each rebind
 * writes the trailers string into the included sub-title. State is one dirty-flag word guarded by
 * synchronized(this): invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornelix.spartly.R;

public class TrailersTabBindingImpl extends TrailersTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root, 1 the included sub_title layout, and 2 the
        // RecyclerView registered under trailer_rv.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"sub_title"}, new int[]{1}, new int[]{R.layout.sub_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trailer_rv, 2);
    }
    private long mDirtyFlags = -1L;

    public TrailersTabBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TrailersTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextItemBinding) bindings[1]
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        setContainedBinding(subTitle);
        // Clearing the root's tag and then calling setRootTag replaces the layout's tag with this
        // binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so this forces the sub-title text
                // to be set on the next pass.
                mDirtyFlags = 2L;
        }
        subTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables; the sub-title text is a resource.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a concurrent invalidateAll is not
            // lost; its bit stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            subTitle.setText(getRoot().getResources().getString(R.string.trailers));
        }
        // Runs the included binding's pending work after its text is set.
        ViewDataBinding.executeBindingsOn(subTitle);
    }
}
