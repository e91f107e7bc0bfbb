/*
 * Holds the empty-list fragment's root RelativeLayout and the binding of its included message
 * stub, and leaves all binding work to a generated subclass.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.widgets.IconTextView;

public abstract class FragmentEmptyListBinding extends ViewDataBinding {

    public final DiscoveryMessageviewStubBinding contactUsLayout;

    public final RelativeLayout emptyLayout;

    protected FragmentEmptyListBinding(Object bindingComponent, View root, int localFieldCount, DiscoveryMessageviewStubBinding contactUsLayout, RelativeLayout emptyLayout, IconTextView questionMark, TextView result, TextView suggestion) {
        super(bindingComponent, root, localFieldCount);
        this.contactUsLayout = contactUsLayout;
        // Sets this binding as the container of the included one, so rebind requests from the
        // message stub are routed through this binding.
        setContainedBinding(this.contactUsLayout);
        this.emptyLayout = emptyLayout;
    }
}
