/*
 * Abstract binding base for the separator row; it declares no views or variables and only forwards
 * construction to ViewDataBinding.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShoppinglistSeparatorBinding extends ViewDataBinding {

    protected ShoppinglistSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
