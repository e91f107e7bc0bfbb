/*
 * Concrete binding for the dealer-front header that tracks which inputs changed in a dirty bitmask
 * and applies only those in executeBindings. Bit 0x1 marks the click listener, 0x2 the text and
 * 0x4 a full invalidation. Each setter sets its bit, notifies observers and requests a rebind.
 * executeBindings takes and clears the mask under the lock, then sets the text and attaches the
 * listener to both views as the bits require.
 */
package com.norvera.android.norvera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DealerfrontHeaderBindingImpl extends DealerfrontHeaderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DealerfrontHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 slots: 0 is the LinearLayout root, 1 is orderCriteria and 2 is the
        // chevron, as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DealerfrontHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.norvera.android.norvera.widgets.IconTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on all three views after mapping, and then setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.orderCriteria.setTag(null);
        this.orderCriteriaChevron.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full refresh, because executeBindings tests 0x6 and
                // 0x5, and both include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 selects the click listener and id 17 the text. Any other id returns false so the
        // caller knows it was not handled.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Marks only the listener bit and notifies with the same id 5 that setVariable uses.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            // Marks only the text bit, so the next pass leaves the listeners untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so a setter that runs during this pass
            // sets its bit on the fresh mask and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals. A later change is picked up by the next pass,
        // because its setter sets the bit again.
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String text = mText;

        // For example, after only setText the mask is 0x2. 0x2 & 0x6 is 2, so the text is applied,
        // while 0x2 & 0x5 is 0, so the listeners stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCriteria, text);
        }
        // The same listener goes on the text and the chevron, so tapping either one calls it. A
        // null listener clears it on both.
        if ((dirtyFlags & 0x5L) != 0) {
            this.orderCriteria.setOnClickListener(clickListener);
            this.orderCriteriaChevron.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
