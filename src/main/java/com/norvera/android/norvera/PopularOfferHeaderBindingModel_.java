/*
 * Describes one popular-offer header row for an Epoxy adapter backed by a data-binding layout.
 * Fluent setters store a click listener, an extra-padding flag and optional listeners. Bind writes
 * the first two into the layout's binding variables: all of them, or only the changed ones when
 * the view's previous model is of this type. The listeners are called from the matching Epoxy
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
 * A {@link com.airbnb.epoxy.EpoxyModel} representation of @layout/popular_offer_header. Binds the click listener (5) and extra top padding (11).
 */
public class PopularOfferHeaderBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelBoundListener<PopularOfferHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PopularOfferHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PopularOfferHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PopularOfferHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private View.OnClickListener clickListener;
  private boolean extraPadding;

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Runs after Epoxy has bound the holder and receives the adapter position.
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

  public PopularOfferHeaderBindingModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PopularOfferHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> listener) {
    // onMutation lets Epoxy reject changes to a model already handed to the adapter.
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener hears of the change before the base class handles it.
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

  public PopularOfferHeaderBindingModel_ clickListener(OnModelClickListener<PopularOfferHeaderBindingModel_, DataBindingEpoxyModel.DataBindingHolder> clickListener) {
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

  public PopularOfferHeaderBindingModel_ extraPadding(boolean extraPadding) {
    onMutation();
    this.extraPadding = extraPadding;
    return this;
  }

  @Override
  public PopularOfferHeaderBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularOfferHeaderBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularOfferHeaderBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy inflates this layout, and setDataBindingVariables then fills its binding.
    return R.layout.popular_offer_header;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A full bind writes both variables whatever they held before.
    binding.setVariable(5, clickListener);
    binding.setVariable(11, extraPadding);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no earlier model of this type to compare against, every variable is written.
    if (!(previousModel instanceof PopularOfferHeaderBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    PopularOfferHeaderBindingModel_ that = (PopularOfferHeaderBindingModel_) previousModel;
    // The listener is rewritten only when it appears or disappears, which matches how equals
    // treats it.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(5, clickListener);
    }
    // If the previous model had extraPadding false and this one has true, only this variable is
    // written. With equal flags and the same listener presence, nothing is written.
    if (extraPadding != that.extraPadding) {
      binding.setVariable(11, extraPadding);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PopularOfferHeaderBindingModel_)) return false;
    if (!super.equals(o)) return false;
    PopularOfferHeaderBindingModel_ that = (PopularOfferHeaderBindingModel_) o;
    // Listeners count only by whether they are set, never by identity.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if (extraPadding != that.extraPadding) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds 1 for a set field. With no listeners except
    // clickListener and extraPadding false, the result is super × 31^6 + 31, wrapping on int
    // overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (extraPadding ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PopularOfferHeaderBindingModel_{"
        + "clickListener=" + clickListener
        + ", extraPadding=" + extraPadding
        + "}" + super.toString();
  }
}
