/*
 * An abstract binding base for a store distance header that holds one String variable, mText.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StoreDistanceHeaderBinding extends ViewDataBinding {

    protected String mText;
    protected StoreDistanceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
