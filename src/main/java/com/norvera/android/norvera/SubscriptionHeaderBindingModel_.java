/*
 * Describes one subscription header row for an Epoxy adapter backed by a data-binding layout.
 * Fluent setters store a click listener, a button-visibility flag and optional listeners. Bind
 * writes the first two into the layout's binding variables: all of them, or only the changed ones
 * when the view's previous model is of this type. The listeners are called from the matching Epoxy
 * callbacks. equals and hashCode count listeners by presence only, so adding or removing a
 * listener changes the row but swapping one for another does not.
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
 * A {@link com.airbnb.epoxy.EpoxyModel} representation of @layout/subscription_header. Binds the click listener (5) and the button visibility (4).
 */
public class SubscriptionHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<SubscriptionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SubscriptionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SubscriptionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SubscriptionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private View.OnClickListener clickListener;
  private boolean buttonIsVisible;

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Runs after Epoxy has bound the holder and receives the adapter position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs first, and the listener is called after it.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener hears of the change before the base class handles it.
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

  public SubscriptionHeaderBindingModel_ clickListener(OnModelClickListener<SubscriptionHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
    // onMutation lets Epoxy reject changes to a model already handed to the adapter.
    onMutation();
    // Null clears the listener. Otherwise it is wrapped so a click reaches the given listener
    // together with this model, its holder, the view and the position.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public SubscriptionHeaderBindingModel_ buttonIsVisible(boolean buttonIsVisible) {
    // Defaults to false, so the bound flag is false until this is called.
    onMutation();
    this.buttonIsVisible = buttonIsVisible;
    return this;
  }

  @Override
  public SubscriptionHeaderBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubscriptionHeaderBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SubscriptionHeaderBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy inflates this layout, and setDataBindingVariables then fills its binding.
    return R.layout.subscription_header;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A full bind writes both variables whatever they held before.
    binding.setVariable(5, clickListener);
    binding.setVariable(4, buttonIsVisible);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no earlier model of this type to compare against, every variable is written.
    if (!(previousModel instanceof SubscriptionHeaderBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    SubscriptionHeaderBindingModel_ that = (SubscriptionHeaderBindingModel_) previousModel;
    // The listener is rewritten only when it appears or disappears, which matches how equals
    // treats it.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(5, clickListener);
    }
    // If the previous model had buttonIsVisible true and this one has false, only this variable is
    // written. With equal flags and the same listener presence, nothing is written.
    if (buttonIsVisible != that.buttonIsVisible) {
      binding.setVariable(4, buttonIsVisible);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubscriptionHeaderBindingModel_)) return false;
    if (!super.equals(o)) return false;
    SubscriptionHeaderBindingModel_ that = (SubscriptionHeaderBindingModel_) o;
    // Listeners count only by whether they are set, never by identity.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if (buttonIsVisible != that.buttonIsVisible) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds 1 for a set field. With only buttonIsVisible true, the
    // result is super × 31^6 + 1, wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (buttonIsVisible ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubscriptionHeaderBindingModel_{"
        + "clickListener=" + clickListener
        + ", buttonIsVisible=" + buttonIsVisible
        + "}" + super.toString();
  }
}
