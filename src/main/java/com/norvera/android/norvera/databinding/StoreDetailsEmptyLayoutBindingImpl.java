/*
 * A concrete binding for the empty store details layout, which has no variables. Construction maps
 * three views (the root plus the two ids in sViewsWithIds), clears the root's tag, tags the root
 * and marks the binding dirty. executeBindings only zeroes the flags, so a rebind changes no view.
 */
package com.norvera.android.norvera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.IconTextView;

public class StoreDetailsEmptyLayoutBindingImpl extends StoreDetailsEmptyLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: question_mark to 1 and result to 2, with slot
     * 0 left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.question_mark, 1);
        sViewsWithIds.put(R.id.result, 2);
    }

    public StoreDetailsEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 3 slots, one for the root and one per entry in sViewsWithIds, matching the
        // indexes the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StoreDetailsEmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (IconTextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.emptyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
