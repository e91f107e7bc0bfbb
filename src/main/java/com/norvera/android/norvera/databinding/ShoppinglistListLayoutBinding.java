/*
 * Abstract data-binding base for the shopping-list header. It exposes the count, edit and name
 * views and holds the four bound values that a concrete subclass stores and applies to those
 * views.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShoppinglistListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView shoppinglistHeaderCount;
    @NonNull
    public final com.norvera.android.norvera.widgets.IconTextView shopppinglistHeaderEdit;
    @NonNull
    public final android.widget.TextView shopppinglistHeaderName;

    /**
     * Protected so the subclass setters can store into them; each holds the last value set and is
     * null until then.
     */
    protected android.view.View.OnClickListener mEditorListener;
    protected android.view.View.OnClickListener mClickListener;
    protected java.lang.String mTitle;
    protected java.lang.String mCount;

    /**
     * Receives views that the subclass has already unpacked from its bindings array;
     * _localFieldCount goes to ViewDataBinding for observed-field tracking.
     */
    protected ShoppinglistListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView shoppinglistHeaderCount
        , android.widget.LinearLayout shoppinglistHeaderLL
        , com.norvera.android.norvera.widgets.IconTextView shopppinglistHeaderEdit
        , android.widget.TextView shopppinglistHeaderName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shoppinglistHeaderCount = shoppinglistHeaderCount;
        this.shopppinglistHeaderEdit = shopppinglistHeaderEdit;
        this.shopppinglistHeaderName = shopppinglistHeaderName;
    }
}
