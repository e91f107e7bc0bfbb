/*
 * Binds a header layout, a LinearLayout root holding one TextView, to two variables: a click
 * listener and a visibility flag. Each setter stores its value, sets a dirty bit under the
 * object's lock and requests a rebind. executeBindings then takes and clears the bits, and touches
 * only the view properties whose bits are set. invalidateAll marks the whole layout dirty, so the
 * first pass applies both values. setVariable routes variable ids 5 and 4 to the same two setters.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SubscriptionHeaderBindingImpl extends SubscriptionHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SubscriptionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 views of the layout from root into an array: index 0 is the
        // root LinearLayout and index 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SubscriptionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are captured, so the views keep no lookup tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit; both masks in executeBindings (0x5 and 0x6) include
                // it, so this bit alone re-applies the listener and the visibility.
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
        // Any id other than 5 or 4 returns false, which tells the caller that this binding has no
        // such variable.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setButtonIsVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told with the same id (5) that setVariable accepts for this variable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setButtonIsVisible(boolean ButtonIsVisible) {
        this.mButtonIsVisible = ButtonIsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            // Reading and clearing the flags under one lock means a setter running during binding
            // sets fresh bits and a new rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // buttonIsVisible
        boolean buttonIsVisible = mButtonIsVisible;
        int buttonIsVisibleViewVISIBLEViewGONE = 0;

        // Example: after only setButtonIsVisible(false), the flags are 0x2; 0x2 & 0x6 is non-zero,
        // so GONE is computed and applied, while 0x2 & 0x5 is 0, so the listener is left as it
        // was.
        if ((dirtyFlags & 0x6L) != 0) {
        if((dirtyFlags & 0x6L) != 0) {
            if(buttonIsVisible) {
                    // Bits 0x10 and 0x8 record which branch of the visibility choice was taken;
                    // nothing below reads them.
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
            // read buttonIsVisible ? View.VISIBLE : View.GONE
            buttonIsVisibleViewVISIBLEViewGONE = ((buttonIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(buttonIsVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): buttonIsVisible
        flag 2 (0x4L): null
        flag 3 (0x8L): buttonIsVisible ? View.VISIBLE : View.GONE
        flag 4 (0x10L): buttonIsVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
