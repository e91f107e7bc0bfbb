/*
 * Describes the footer row of a shopping list. It holds a total text, a click listener and two
 * flags, and passes them to the shoppinglist_footer layout's data binding. Callers set values
 * through chained setters, each of which calls onMutation before writing. Epoxy then binds the
 * model in full through setDataBindingVariables(ViewDataBinding). When a previous model of this
 * type was bound to the same view, it writes only the variables that differ. equals and hashCode
 * cover the same values that this comparison checks, and four optional lifecycle listeners receive
 * the bind, unbind and visibility callbacks.
 */
package com.norvera.android.norvera;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class ShoppinglistFooterBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional lifecycle callbacks; each may be null and is checked before it is called.
   */
  private OnModelBoundListener<ShoppinglistFooterBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ShoppinglistFooterBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ShoppinglistFooterBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ShoppinglistFooterBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Passed to the binding as is; null is allowed, and equals, hashCode and the diff all handle it.
   */
  private String totalStr;
  /**
   * Holds the caller's model listener wrapped as a plain view listener, or null when none was
   * given.
   */
  private View.OnClickListener clickListener;
  /**
   * Both flags default to false until their setters are called.
   */
  private boolean showTotal;
  private boolean showRemoveButton;

  /**
   * Nothing to prepare before the base binding writes the variables.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position_epoxyGeneratedModel) {
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      final int position) {
    // Called after the variables are bound, so the listener sees the updated view.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The base unbind runs first, then the listener is told.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener hears the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  public ShoppinglistFooterBindingModel_ totalStr(String totalStr) {
    // Called before the write, as in every setter here, so the base model can react to the change.
    onMutation();
    this.totalStr = totalStr;
    return this;
  }

  public ShoppinglistFooterBindingModel_ clickListener(
      OnModelClickListener<ShoppinglistFooterBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    onMutation();
    // A null argument clears the listener. Otherwise the listener is wrapped so the layout
    // receives a View.OnClickListener.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);}
    return this;
  }

  public ShoppinglistFooterBindingModel_ showTotal(boolean showTotal) {
    onMutation();
    this.showTotal = showTotal;
    return this;
  }

  public ShoppinglistFooterBindingModel_ showRemoveButton(boolean showRemoveButton) {
    onMutation();
    this.showRemoveButton = showRemoveButton;
    return this;
  }

  /**
   * Overridden only to return this type for chaining.
   */
  @Override
  public ShoppinglistFooterBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Full bind writes all four values. Each goes to the variable id paired with it here, the same
    // ids the diff below uses.
    dataBinding.setVariable(19, totalStr);
    dataBinding.setVariable(5, clickListener);
    dataBinding.setVariable(16, showTotal);
    dataBinding.setVariable(15, showRemoveButton);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // A model of another type gives no basis for a diff, so every variable is written.
    if (!(previousModel instanceof ShoppinglistFooterBindingModel_)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ShoppinglistFooterBindingModel_ that = (ShoppinglistFooterBindingModel_) previousModel;
    // Null-safe string comparison. For example, a previous null and a current "12.50" differ, so
    // the text is written again, while two nulls count as equal and the write is skipped.
    if ((totalStr != null ? !totalStr.equals(that.totalStr) : that.totalStr != null)) {
      dataBinding.setVariable(19, totalStr);
    }
    // Only a change between having and not having a listener causes a write. Two different
    // non-null listeners count as unchanged, the same rule equals uses.
    if ((clickListener == null) != (that.clickListener == null)) {
      dataBinding.setVariable(5, clickListener);
    }
    // Each flag is written only when it differs from the previous model.
    if (showTotal != that.showTotal) {
      dataBinding.setVariable(16, showTotal);
    }
    if (showRemoveButton != that.showRemoveButton) {
      dataBinding.setVariable(15, showRemoveButton);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShoppinglistFooterBindingModel_)) return false;
    // The base model decides first, and then the four lifecycle listeners are compared only by
    // whether they are set.
    if (!super.equals(o)) return false;
    ShoppinglistFooterBindingModel_ that = (ShoppinglistFooterBindingModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The remaining checks mirror the diff in setDataBindingVariables, so equal models never need
    // a variable written.
    if (totalStr != null ? !totalStr.equals(that.totalStr) : that.totalStr != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if (showTotal != that.showTotal) {
      return false;
    }
    if (showRemoveButton != that.showRemoveButton) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null total adds 0. For example, with a running result r, showTotal true and
    // showRemoveButton false, the last two steps give 31r+1 and then 961r+31, with int overflow
    // wrapping.
    result = 31 * result + (totalStr != null ? totalStr.hashCode() : 0);
    result = 31 * result + (clickListener == null ? 0 : 1);
    result = 31 * result + (showTotal ? 1 : 0);
    result = 31 * result + (showRemoveButton ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the wrapped listener object rather than the caller's one, and adds the base model's
    // text after the closing brace.
    return "ShoppinglistFooterBindingModel_{"
        + "totalStr=" + totalStr
        + ", clickListener=" + clickListener
        + ", showTotal=" + showTotal
        + ", showRemoveButton=" + showRemoveButton
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // The layout this model inflates unless another layout is set on it.
    return R.layout.shoppinglist_footer;
  }
}
