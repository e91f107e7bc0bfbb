/*
 * Declares the three bindable variables of a quantity item layout: a click listener, a number and
 * a selected flag. The implementation class stores them, marks them dirty and applies them to
 * views.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class QuantityItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected int mNumber;

  @Bindable
  protected boolean mSelected;

  protected QuantityItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
