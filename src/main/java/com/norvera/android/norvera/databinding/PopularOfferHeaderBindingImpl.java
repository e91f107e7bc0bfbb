/*
 * Applies two bound variables to a header: the root LinearLayout gets a top padding and the
 * TextView gets a click listener. Each setter stores its value, sets its own dirty bit (0x1 for
 * the listener, 0x2 for the padding), notifies observers and requests a rebind. executeBindings
 * later reads and clears the bits under the lock and updates only the views whose inputs changed.
 * invalidateAll sets bit 0x4, which forces both updates, and the constructor calls it so the first
 * pass applies both variables.
 */
package com.norvera.android.norvera.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.norvera.android.norvera.R;

public class PopularOfferHeaderBindingImpl extends PopularOfferHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * -1 marks every bit dirty; invalidateAll in the constructor then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

        @SuppressLint("RestrictedApi")
    public PopularOfferHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at index 0 and the TextView at index 1. sViewsWithIds
        // is null, so neither view is found by a plain id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PopularOfferHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-invalid bit; the masks 0x6 and 0x5 used in executeBindings both
                // include it, so every view is refreshed.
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
        // 5 and 11 are the variable ids matched to the listener and the padding flag; any other id
        // returns false so the caller knows it was not handled.
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            // The cast unboxes to a primitive boolean, so a null variable throws
            // NullPointerException and a non-Boolean variable throws ClassCastException.
            setExtraPadding((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setExtraPadding(boolean ExtraPadding) {
        this.mExtraPadding = ExtraPadding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float androidxDatabindingViewDataBindingSafeUnboxMExtraPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingNull = 0f;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxMExtraPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingNullAndroidxDatabindingViewDataBindingSafeUnboxMExtraPadding = false;
        boolean extraPadding = mExtraPadding;

        // 0x6 covers bit 0x2 (padding set) and bit 0x4 (invalidateAll); a listener-only change,
        // 0x1, skips the padding work.
        if ((dirtyFlags & 0x6L) != 0) {

                    androidxDatabindingViewDataBindingSafeUnboxMExtraPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingNullAndroidxDatabindingViewDataBindingSafeUnboxMExtraPadding = androidx.databinding.ViewDataBinding.safeUnbox(extraPadding);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMExtraPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingNullAndroidxDatabindingViewDataBindingSafeUnboxMExtraPadding) {
                        // Records the chosen branch only in the local copy of the flags, 0x10 for
                        // extra padding and 0x8 for none; mDirtyFlags itself was already cleared.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // Top padding: the larger header dimension when extra padding is on, otherwise the null one
                    androidxDatabindingViewDataBindingSafeUnboxMExtraPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingNull = ((androidxDatabindingViewDataBindingSafeUnboxMExtraPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingNullAndroidxDatabindingViewDataBindingSafeUnboxMExtraPadding) ? (mboundView0.getResources().getDimension(R.dimen.discovery_header_top_padding)) : (mboundView0.getResources().getDimension(R.dimen.discovery_header_top_padding_null)));

        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setExtraPadding(true) the flags are 0x2, which passes the 0x6 mask,
            // so the discovery_header_top_padding dimension is applied to the root; the listener
            // is left alone because 0x2 & 0x5 is 0.
            ViewBindingAdapter.setPaddingTop(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxMExtraPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingMboundView0AndroidDimenDiscoveryHeaderTopPaddingNull);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs when the listener changed or everything was invalidated; a null listener is
            // passed through and removes any click listener from the text view.
            this.mboundView1.setOnClickListener(clickListener);
        }
    }
}
