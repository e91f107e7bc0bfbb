/*
 * Builds the empty-list binding from a six-slot view array and forwards its binding work to the
 * included message stub, since this layout has no variables of its own. invalidateAll,
 * hasPendingBindings and executeBindings each extend to contactUsLayout, so marking, checking or
 * running this binding also covers the included one.
 */
package com.norvera.android.norvera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.R;

public class FragmentEmptyListBindingImpl extends FragmentEmptyListBinding {

    /**
     * Six slots: 0 is the root, 1 the RelativeLayout holding the include, 2 the included stub's
     * binding, and 3 to 5 the views found by ID below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 hosts one include of discovery_messageview_stub, whose binding goes into slot 2.
        sIncludes.setIncludes(1, new String[]{"discovery_messageview_stub"}, new int[]{2}, new int[]{R.layout.discovery_messageview_stub});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_mark, 3);
        sViewsWithIds.put(R.id.result, 4);
        sViewsWithIds.put(R.id.suggestion, 5);
    }

    private final RelativeLayout mboundView1;
    private long mDirtyFlags = -1L;

    public FragmentEmptyListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentEmptyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.norvera.android.norvera.databinding.DiscoveryMessageviewStubBinding) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.norvera.android.norvera.widgets.IconTextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.emptyLayout.setTag(null);
        this.mboundView1 = ((RelativeLayout) bindings[1]);
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the whole-binding bit. Invalidating the child as well makes its first pass
            // write all of its views.
            mDirtyFlags = 0x2L;
        }
        contactUsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contactUsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are only cleared, since there are no bound expressions here. executeBindingsOn
        // then runs the included stub's pending bindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(contactUsLayout);
    }
}
