/*
 * Abstract data binding for a dealer-front header row holding an order-criteria TextView and a
 * chevron IconTextView. It also holds the click listener and text variables, which its subclass
 * stores and pushes to those views.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.widgets.IconTextView;

public abstract class DealerfrontHeaderBinding extends ViewDataBinding {
  /**
   * Both variables are written only by the subclass setters and may be null.
   */
  protected View.OnClickListener mClickListener;

  protected String mText;

  @NonNull
  public final TextView orderCriteria;

  @NonNull
  public final IconTextView orderCriteriaChevron;

  protected DealerfrontHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderCriteria, IconTextView orderCriteriaChevron) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderCriteria = orderCriteria;
    this.orderCriteriaChevron = orderCriteriaChevron;
  }
}
