/*
 * Abstract binding base for the top anchor layout, with no views or variables of its own; it only
 * forwards construction to ViewDataBinding.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShoppinglistTopAnchorBinding extends ViewDataBinding {

    protected ShoppinglistTopAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
