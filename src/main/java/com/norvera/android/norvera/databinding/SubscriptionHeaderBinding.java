/*
 * An abstract ViewDataBinding base holding a subscription header's two variables, a click listener
 * and a boolean for the button's visibility; it maps no views itself.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionHeaderBinding extends ViewDataBinding {

    protected View.OnClickListener mClickListener;
    protected boolean mButtonIsVisible;
    protected SubscriptionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
