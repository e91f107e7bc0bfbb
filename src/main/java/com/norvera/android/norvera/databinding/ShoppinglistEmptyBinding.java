/*
 * Abstract data-binding base for the empty shopping list row, exposing its single info text view.
 * A subclass supplies that view and the binding logic through the protected constructor.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShoppinglistEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvShoppinglistRowInfo;

  protected ShoppinglistEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvShoppinglistRowInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvShoppinglistRowInfo = tvShoppinglistRowInfo;
  }
}
