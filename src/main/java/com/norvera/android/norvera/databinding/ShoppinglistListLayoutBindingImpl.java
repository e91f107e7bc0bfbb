/*
 * Binds the shopping-list header: a title and a count string go into the name and count text
 * views, one click listener goes on both of those views, and a separate listener goes on the edit
 * icon. Setters store the value, set one of bits 0x1 to 0x8, notify and request a rebind.
 * executeBindings takes and clears the flags under the lock and applies only the values whose
 * masks it meets; each mask also includes the catch-all 0x10. The constructor calls invalidateAll,
 * so the first pass applies all four values.
 */
package com.norvera.android.norvera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.R;

public class ShoppinglistListLayoutBindingImpl extends ShoppinglistListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4, the header row layout, is the one view found by id instead of by binding tag.
        sViewsWithIds.put(R.id.shoppinglist_header_LL, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ShoppinglistListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots after mapping are 0 for the root, 1 for the name, 2 for the count, 3 for the edit
        // icon and 4 for the header row, as the casts below read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShoppinglistListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.norvera.android.norvera.widgets.IconTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags drops the markers mapBindings read, now that each view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.shoppinglistHeaderCount.setTag(null);
        this.shopppinglistHeaderEdit.setTag(null);
        this.shopppinglistHeaderName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because bit 0x10 alone meets every mask in
                // executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 10, 5, 18 and 6 reach the four setters, and any other id returns false; all four
        // values are reference types, so null is accepted and clears the text or listener.
        boolean variableSet = true;
        if (10 == variableId) {
            setEditorListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (18 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setCount((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEditorListener(@Nullable android.view.View.OnClickListener EditorListener) {
        this.mEditorListener = EditorListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setCount(@Nullable java.lang.String Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one lock hold, so a setter racing this pass leaves its bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener editorListener = mEditorListener;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String title = mTitle;
        java.lang.String count = mCount;

        // Example: setTitle then setCount before the pass gives flags 0xC; 0xC meets 0x18 and
        // 0x14, so both texts update, but it misses 0x12 and 0x11, so neither listener is
        // reassigned.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shoppinglistHeaderCount, count);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // One listener serves both the name and the count, so a tap on either runs the same
            // handler.
            this.shoppinglistHeaderCount.setOnClickListener(clickListener);
            this.shopppinglistHeaderName.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.shopppinglistHeaderEdit.setOnClickListener(editorListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopppinglistHeaderName, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editorListener
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): title
        flag 3 (0x8L): count
        flag 4 (0x10L): all
    flag mapping end*/
}
