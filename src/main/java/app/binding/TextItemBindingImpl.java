/*
 * Concrete data binding of a one-text item: a ConstraintLayout root whose label shows a single
 * String variable. Changes are tracked in a bit mask, with 0x1 for text and 0x2 for a full
 * invalidation. setText and invalidateAll set bits and ask for a rebind. executeBindings later
 * clears the mask and writes the text to the label when either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dornelix.spartly.R;

public class TextItemBindingImpl extends TextItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts right_border in slot 2, which the private constructor hands to the superclass as a
        // plain View.
        sViewsWithIds.put(R.id.right_border, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout constraintLayout;

    // OnDirty Flags
    private long mDirtyFlags = -1;

    /**
     * The size 3 must cover every slot read below: 0 is the root, 1 is the label and 2 is
     * right_border.
     */
    public TextItemBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns the views indexed by slot; the private
        // constructor then splits that array into fields.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextItemBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0
            , (View) bindings[2]
            , (TextView) bindings[1]
            );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that the mapping relied on, so they don't linger on the views.
        this.constraintLayout.setTag(null);
        this.label.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Sets the all-dirty flag so that the first binding pass pushes text to the label even if
        // setText is never called; text is then null.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A setText that arrives during the pass
        // sets a new bit for the next pass, and that bit is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the check and the write below use the same value even if
        // setText runs meanwhile.
        String text = this.text;
        // Text changed or all bindings were invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }
    /**
     * @return is any binding dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask starts at -1 and the constructor resets it to 0x2, so a fresh binding
            // reports pending work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Marks bindings to rerun their bind methods.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags rather than OR-ing them. The all-bit already makes the next
            // pass apply everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.text = 6
        if (variableId == 6) {
            setText((String) variable);
            return true;
        }
        // False tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            // Sets the text bit after the field is written, so the next pass sees the new value.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's text property before scheduling the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
