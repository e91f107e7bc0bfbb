/*
 * Describes one store card in an Epoxy list: distance, dealer branding, street, zip code and a
 * click listener, set through chained setters that each call onMutation before writing the field.
 * Epoxy uses createNewHolder and getDefaultLayout to build the view, and hands bind, unbind and
 * visibility callbacks to the optional listeners held here. equals and hashCode compare the data
 * fields by value but the listeners only by whether they are set, so Epoxy's diffing treats
 * swapping one non-null listener for another as no change.
 */
package com.norvera.android.norvera.search.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.norvera.android.sdk.model.Branding;
import com.norvera.android.norvera.R;

/**
 * Generated file. Do not modify! 
 */
public class StoreCardModel_ extends StoreCardModel
    implements GeneratedModel<StoreCardModel.CatalogHolder> {
  /**
   * These four listeners are compared and hashed only by whether they are null, never by identity.
   */
  private OnModelBoundListener<StoreCardModel_, StoreCardModel.CatalogHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StoreCardModel_, StoreCardModel.CatalogHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<StoreCardModel_, StoreCardModel.CatalogHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<StoreCardModel_, StoreCardModel.CatalogHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public StoreCardModel_() {
    super();
  }

  @Override
  public void handlePostBind(final StoreCardModel.CatalogHolder object, int position) {
    // Runs after binding. Nothing is reported when no bound listener is set.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public void unbind(StoreCardModel.CatalogHolder object) {
    // The base unbind runs before the listener is told, the reverse of the visibility callbacks
    // below, where the listener runs before the base method.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      StoreCardModel.CatalogHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      StoreCardModel.CatalogHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public StoreCardModel_ distance(String distance) {
    // Epoxy's guard runs before the field changes, so it can reject a change to a model that has
    // already been handed to a controller.
    onMutation();
    this.distance = distance;
    return this;
  }

  public StoreCardModel_ dealerBranding(Branding dealerBranding) {
    onMutation();
    this.dealerBranding = dealerBranding;
    return this;
  }

  public StoreCardModel_ street(String street) {
    onMutation();
    this.street = street;
    return this;
  }

  public StoreCardModel_ zipCode(String zipCode) {
    onMutation();
    this.zipCode = zipCode;
    return this;
  }

  public StoreCardModel_ clickListener(
      OnModelClickListener<StoreCardModel_, StoreCardModel.CatalogHolder> clickListener) {
    onMutation();
    // Passing null clears the listener. Otherwise the typed callback is wrapped so it can be
    // installed on the view as an ordinary click handler.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public StoreCardModel_ id(long id) {
    // Overridden only to return this subtype, so id calls can sit inside a setter chain.
    super.id(id);
    return this;
  }

  @Override
  public StoreCardModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected StoreCardModel.CatalogHolder createNewHolder() {
    return new StoreCardModel.CatalogHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, StoreCardModel.CatalogHolder object,
      int position) {
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.search_store_layout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof StoreCardModel_)) return false;
    // The base model's own comparison must pass before the fields here are checked.
    if (!super.equals(o)) return false;

    StoreCardModel_ that = (StoreCardModel_) o;

    // Two models whose bound listeners are different non-null objects still count as equal here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
    if (dealerBranding != null ? !dealerBranding.equals(that.dealerBranding) : that.dealerBranding != null) return false;
    if (street != null ? !street.equals(that.street) : that.street != null) return false;
    if (zipCode != null ? !zipCode.equals(that.zipCode) : that.zipCode != null) return false;
    // The click listener is also compared by presence only, so replacing it alone does not mark
    // the model as changed.
    if ((clickListener == null) != (that.clickListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0 and each data field adds its hash or 0, which
    // keeps equal models at equal hashes. With every field null and no listeners, the result is
    // super.hashCode() multiplied by 31 nine times.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (distance != null ? distance.hashCode() : 0);
    result = 31 * result + (dealerBranding != null ? dealerBranding.hashCode() : 0);
    result = 31 * result + (street != null ? street.hashCode() : 0);
    result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Leaves out the four callback listeners, although it prints the click listener.
    return "StoreCardModel_{" +
        "distance=" + distance +
        ", dealerBranding=" + dealerBranding +
        ", street=" + street +
        ", zipCode=" + zipCode +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
