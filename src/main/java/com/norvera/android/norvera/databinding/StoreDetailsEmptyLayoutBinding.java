/*
 * An abstract ViewDataBinding base for the empty store details layout. It exposes only its
 * RelativeLayout root as emptyLayout, and the subclass constructor passes the mapped views in.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.widgets.IconTextView;

public abstract class StoreDetailsEmptyLayoutBinding extends ViewDataBinding {

    public final RelativeLayout emptyLayout;
    protected StoreDetailsEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout emptyLayout, IconTextView questionMark, TextView result
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.emptyLayout = emptyLayout;
    }
}
