/*
 * Stores the message stub's six variables and copies them onto a LinearLayout root, a message
 * TextView, two Buttons and a Space. Each setter records a bit in mDirtyFlags, reports the
 * property change and asks for a rebind. executeBindings later takes and clears the accumulated
 * bits and updates only the views whose inputs changed. Bit 0x40 marks everything stale, and
 * invalidateAll sets it so the first pass writes all views.
 */
package com.norvera.android.norvera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DiscoveryMessageviewStubBindingImpl extends DiscoveryMessageviewStubBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final Button mboundView2;
    private final Button mboundView3;
    private final Space mboundView4;
    /**
     * Bit map of stale inputs: 0x1 bottom space, 0x2 dismiss visibility, 0x4 action listener, 0x8
     * dismiss listener, 0x10 message, 0x20 action text, 0x40 all. The starting value of all ones
     * is replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DiscoveryMessageviewStubBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings yields an array of five views, which the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DiscoveryMessageviewStubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((Button) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((Button) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((Space) bindings[4]);
        this.mboundView4.setTag(null);
        // invalidateAll must come after all view fields are set, because the pass it queues writes
        // to every one of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The IDs match those each setter passes to notifyPropertyChanged. An unknown ID returns
        // false and changes nothing. A null for either boolean variable fails when unboxed, and a
        // value of the wrong type throws ClassCastException.
        if (3 == variableId) {
            setAdditionalBottomSpace((boolean) variable);
        } else if (9 == variableId) {
            setDismissIsVisible((boolean) variable);
        } else if (1 == variableId) {
            setAction((android.view.View.OnClickListener) variable);
        } else if (8 == variableId) {
            setDismiss((android.view.View.OnClickListener) variable);
        } else if (12 == variableId) {
            setMessage((java.lang.String) variable);
        } else if (2 == variableId) {
            setActionText((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdditionalBottomSpace(boolean AdditionalBottomSpace) {
        this.mAdditionalBottomSpace = AdditionalBottomSpace;
        synchronized (this) {
            // Marking a bit rather than writing the view at once lets several setter calls
            // collapse into one executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setDismissIsVisible(boolean DismissIsVisible) {
        this.mDismissIsVisible = DismissIsVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setAction(android.view.View.OnClickListener Action) {
        this.mAction = Action;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setDismiss(android.view.View.OnClickListener Dismiss) {
        this.mDismiss = Dismiss;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setActionText(String ActionText) {
        this.mActionText = ActionText;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of zero, so no observable fields are
        // registered and there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped to zero under the lock. A setter running during this pass sets
            // fresh bits and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean additionalBottomSpace = mAdditionalBottomSpace;
        boolean dismissIsVisible = mDismissIsVisible;
        android.view.View.OnClickListener action = mAction;
        android.view.View.OnClickListener dismiss = mDismiss;
        String message = mMessage;
        String actionText = mActionText;

        int dismissIsVisibleViewVISIBLEViewGONE = 0;
        int androidDatabindingViewDataBindingSafeUnboxAdditionalBottomSpaceViewVISIBLEViewGONE = 0;

        // Each mask pairs one input bit with 0x40. For example, after only setMessage the flags
        // are 0x10, so just the 0x50 test passes and only the message text is rewritten. After
        // invalidateAll, every test passes.
        if ((dirtyFlags & 0x41L) != 0) {
            if (additionalBottomSpace) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            // read additionalBottomSpace ? VISIBLE : GONE
            androidDatabindingViewDataBindingSafeUnboxAdditionalBottomSpaceViewVISIBLEViewGONE =
                    (additionalBottomSpace) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x42L) != 0) {
            if (dismissIsVisible) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
            // read dismissIsVisible ? VISIBLE : GONE
            dismissIsVisibleViewVISIBLEViewGONE = (dismissIsVisible) ? View.VISIBLE : View.GONE;
        }
        // mboundView2 is the dismiss button: it takes the dismiss listener here and its visibility
        // from dismissIsVisible below, while mboundView3 takes the action listener and label.
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView2.setOnClickListener(dismiss);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView3.setOnClickListener(action);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView2.setVisibility(dismissIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, message);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, actionText);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // GONE rather than INVISIBLE, so a false additionalBottomSpace removes the Space from
            // the layout entirely.
            this.mboundView4.setVisibility(androidDatabindingViewDataBindingSafeUnboxAdditionalBottomSpaceViewVISIBLEViewGONE);
        }
    }
}
