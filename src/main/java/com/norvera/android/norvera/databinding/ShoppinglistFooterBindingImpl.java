/*
 * Binds four values to the shopping-list footer: a total string, a click listener, and two flags
 * that show or hide the total row and the remove button. Each setter stores its value, ORs in one
 * dirty bit, notifies listeners and requests a rebind. executeBindings later takes and clears the
 * bits under the object lock, then updates only the views whose masks meet them. invalidateAll
 * sets the catch-all bit 0x10, which every mask contains, so the first pass writes all four
 * values.
 */
package com.norvera.android.norvera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.R;

public class ShoppinglistFooterBindingImpl extends ShoppinglistFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the icon is found through this id table, and it goes into slot 4; the other slots are
     * filled from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_remove_btn_icon, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShoppinglistFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShoppinglistFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false; slots 1 to 4 go to the superclass fields, and slot 0, the root, is kept here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.norvera.android.norvera.widgets.IconTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.listRemoveBtn.setTag(null);
        this.listTotal.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.total.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Runs after all fields are assigned, so the first pass has every view to write even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Unknown ids return false and change nothing; a value of the wrong type throws
     * ClassCastException, and null for either boolean id throws NullPointerException on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setTotalStr((String) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (16 == variableId) {
            setShowTotal((boolean) variable);
        }
        else if (15 == variableId) {
            setShowRemoveButton((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTotalStr(@Nullable String TotalStr) {
        // The value is written before the bit is set inside the lock, so a pass that later sees
        // the bit under the same lock also sees the value.
        this.mTotalStr = TotalStr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        // The rebind is posted rather than run now, so several setters in a row are applied by one
        // pass.
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setShowTotal(boolean ShowTotal) {
        this.mShowTotal = ShowTotal;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setShowRemoveButton(boolean ShowRemoveButton) {
        this.mShowRemoveButton = ShowRemoveButton;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter that runs during this pass sets a
        // fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String totalStr = mTotalStr;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean showTotal = mShowTotal;
        boolean showRemoveButton = mShowRemoveButton;
        int showTotalViewVISIBLEViewINVISIBLE = 0;
        int showRemoveButtonViewVISIBLEViewINVISIBLE = 0;

        // Example: after only setShowTotal(false) the flags are 0x4; 0x4 & 0x14 is nonzero, so
        // listTotal turns INVISIBLE, while the masks 0x11, 0x12 and 0x18 miss and the text,
        // listener and button are left as they were.
        if ((dirtyFlags & 0x14L) != 0) {
        	// ShowTotal bind flags
            if ((dirtyFlags & 0x14L) != 0) {
                    if (showTotal) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }

                // INVISIBLE, not GONE, so a hidden row keeps its space in the layout.
                showTotalViewVISIBLEViewINVISIBLE = ((showTotal) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
        	// ShowRemoveButton bind flags
            if ((dirtyFlags & 0x18L) != 0) {
                    if (showRemoveButton) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }

                showRemoveButtonViewVISIBLEViewINVISIBLE = ((showRemoveButton) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The listener goes on the remove-button layout in slot 3, not on its icon.
            this.listRemoveBtn.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.listRemoveBtn.setVisibility(showRemoveButtonViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.listTotal.setVisibility(showTotalViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The adapter skips the write when the new text equals what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.total, totalStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totalStr
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): showTotal
        flag 3 (0x8L): showRemoveButton
        flag 4 (0x10L): all
        flag 5 (0x20L): showTotal ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): showTotal ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): showRemoveButton ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): showRemoveButton ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
