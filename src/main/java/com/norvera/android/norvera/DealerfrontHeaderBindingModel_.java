/*
 * Describes one item of the dealerfront header layout: a text string and an optional click
 * handler, which are written into the layout's binding as variables 17 and 5 when the item is
 * bound. When a previous model for the same view is supplied, only variables whose values differ
 * are written again. equals and hashCode compare the text by value but compare each listener only
 * by whether it is null, so two items with different non-null handlers count as equal. The
 * optional bound, unbound and visibility hooks are called only when they are non-null. Each setter
 * calls onMutation before changing its field and returns this, so calls can be chained.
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

/**
 * A {@link com.airbnb.epoxy.EpoxyModel} representation of @layout/dealerfront_header
 */
public class DealerfrontHeaderBindingModel_ extends DataBindingEpoxyModel
implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * The four hooks below are read only by the callback methods and by equals, hashCode and
   * toString; a null hook is skipped.
   */
  private OnModelBoundListener<DealerfrontHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DealerfrontHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DealerfrontHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DealerfrontHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private String text;
  private View.OnClickListener clickListener;

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs first, so the hook sees the holder after its own cleanup.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The hook is told before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * A null text is stored as is; equals and the diff below treat two nulls as equal.
   */
  public DealerfrontHeaderBindingModel_ text(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  public DealerfrontHeaderBindingModel_ clickListener(
      OnModelClickListener<DealerfrontHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    // A null listener clears the handler. A non-null one is wrapped so it can be stored as a plain
    // View.OnClickListener, and that wrapper is what the binding receives.
    onMutation();    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.dealerfront_header;
  }

  @Override
  @SuppressWarnings({"MethodDoesntCallSuperMethod", "deprecation"})
  public void handlePreBind(EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    
  }

  // 17 and 5 are the generated binding variable ids for text and clickListener
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // In BR_NAMES, index 17 is "text" and index 5 is "clickListener", so the numbers here must
    // stay in step with that table.
    binding.setVariable(17, text);
    binding.setVariable(5, clickListener);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, 
      EpoxyModel previousModel) {
    // With no previous model, or one of another type, every variable is written.
    if (!(previousModel instanceof DealerfrontHeaderBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    DealerfrontHeaderBindingModel_ that = (DealerfrontHeaderBindingModel_) previousModel;
    // Text is written only when it differs. For example, "Deals" followed by "Deals" writes
    // nothing, while "Deals" followed by null writes null.
    if (text != null ? !text.equals(that.text) : that.text != null) {
      binding.setVariable(17, text);
    }
    // The listener is compared only by nullness, the same test equals uses. A change from one
    // non-null listener to another therefore does not write variable 5.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(5, clickListener);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DealerfrontHeaderBindingModel_)) return false;
    // The base class comparison must pass first, so models that differ in base state are unequal
    // even when text and listeners match.
    if (!super.equals(o)) return false;
    DealerfrontHeaderBindingModel_ that = (DealerfrontHeaderBindingModel_) o;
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
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each hook adds 1 when set and 0 when absent. This keeps hashCode consistent with equals,
    // which also looks only at whether a hook is null.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DealerfrontHeaderBindingModel_{"
        + "text=" + text
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public DealerfrontHeaderBindingModel_ id(long id) {
    // Overridden only to return this type, so chained calls keep the model's own setters.
    super.id(id);
    return this;
  }

  public DealerfrontHeaderBindingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
