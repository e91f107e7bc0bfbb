/*
 * Abstract data-binding base for the shopping list footer. It holds the remove-button row, the
 * total row and the total text view, plus protected slots for the values a subclass binds: a click
 * listener, two booleans for showing the remove button and the total, and the total string.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.widgets.IconTextView;

public abstract class ShoppinglistFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listRemoveBtn;

  @NonNull
  public final LinearLayout listTotal;

  @NonNull
  public final TextView total;

  protected View.OnClickListener mClickListener;

  protected boolean mShowRemoveButton;

  protected boolean mShowTotal;

  protected String mTotalStr;

  protected ShoppinglistFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listRemoveBtn, IconTextView listRemoveIcon, LinearLayout listTotal,
      TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRemoveBtn = listRemoveBtn;
    this.listTotal = listTotal;
    this.total = total;
  }
}
