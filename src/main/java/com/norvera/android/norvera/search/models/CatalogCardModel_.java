/*
 * Concrete card model for a catalog in the search results, adding chainable setters, listener
 * dispatch and value equality on top of CatalogCardModel. Each setter calls onMutation before
 * assigning an inherited field and returns this, so a card can be built in one chain and Epoxy can
 * check that a model is not changed after it has been added to a controller. Bind, unbind and
 * visibility callbacks go to the optional per-model listeners held here and to the superclass.
 * equals and hashCode decide whether the list treats two cards as the same content, so they must
 * cover every attribute that affects the drawn card.
 */
package com.norvera.android.norvera.search.models;

import android.text.Spannable;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.utils.DurationState;
import com.norvera.android.sdk.utils.CatalogThumbBitmapTransformation;

/**
 * Generated file (Epoxy 3.11.0 shape) for {@link CatalogCardModel}.
 */
public class CatalogCardModel_ extends CatalogCardModel implements GeneratedModel<CatalogCardModel.CatalogHolder> {
  /**
   * Optional callback run after the model is bound; equals and hashCode look only at whether it is
   * set, not at which listener it is.
   */
  private OnModelBoundListener<CatalogCardModel_, CatalogCardModel.CatalogHolder> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Optional callback run after the superclass has done its own unbind work.
   */
  private OnModelUnboundListener<CatalogCardModel_, CatalogCardModel.CatalogHolder> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Optional visibility callbacks; each fires before the superclass handles the same event.
   */
  private OnModelVisibilityStateChangedListener<CatalogCardModel_, CatalogCardModel.CatalogHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CatalogCardModel_, CatalogCardModel.CatalogHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CatalogCardModel_() {
    super();
  }

  /**
   * Runs after Epoxy has bound the holder; position is the adapter position, passed on unchanged
   * to the bound listener.
   */
  @Override
  public void handlePostBind(final CatalogCardModel.CatalogHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public void unbind(CatalogCardModel.CatalogHolder object) {
    // The superclass unbinds first, so the listener runs after the card's own unbind work.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CatalogCardModel.CatalogHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CatalogCardModel.CatalogHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public CatalogCardModel_ isRead(boolean isRead) {
    onMutation();
    this.isRead = isRead;
    return this;
  }

  /**
   * A null argument clears the listener; otherwise it is wrapped so that a view click reaches the
   * given listener with this model, its holder, the view and the position.
   */
  public CatalogCardModel_ clickListener(OnModelClickListener<CatalogCardModel_, CatalogCardModel.CatalogHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public CatalogCardModel_ dealerName(String dealerName) {
    onMutation();
    this.dealerName = dealerName;
    return this;
  }

  public CatalogCardModel_ durationState(DurationState durationState) {
    onMutation();
    this.durationState = durationState;
    return this;
  }

  public CatalogCardModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public CatalogCardModel_ storeStreet(String storeStreet) {
    onMutation();
    this.storeStreet = storeStreet;
    return this;
  }

  public CatalogCardModel_ storeZipCode(String storeZipCode) {
    onMutation();
    this.storeZipCode = storeZipCode;
    return this;
  }

  public CatalogCardModel_ storeCity(String storeCity) {
    onMutation();
    this.storeCity = storeCity;
    return this;
  }

  public CatalogCardModel_ distance(Spannable distance) {
    onMutation();
    this.distance = distance;
    return this;
  }

  public CatalogCardModel_ bitmapTransformation(CatalogThumbBitmapTransformation bitmapTransformation) {
    onMutation();
    this.bitmapTransformation = bitmapTransformation;
    return this;
  }

  /**
   * Overridden only to narrow the return type, so id can sit in the same setter chain as the
   * attributes.
   */
  @Override
  public CatalogCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CatalogCardModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Returns an empty holder; Epoxy then passes it the inflated card view.
   */
  @Override
  protected CatalogCardModel.CatalogHolder createNewHolder() {
    return new CatalogCardModel.CatalogHolder();
  }

  /**
   * Nothing needs preparing before bind for this card.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, CatalogCardModel.CatalogHolder object, int position) {
  }

  @Override
  protected int getDefaultLayout() {
    // Layout inflated for the card unless the controller sets another one.
    return R.layout.search_catalog_layout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CatalogCardModel_)) return false;
    // The base model's own equality must hold first; the checks below then compare this card's
    // attributes one by one.
    if (!super.equals(o)) return false;
    CatalogCardModel_ that = (CatalogCardModel_) o;
    // Listeners count only by being set or not, so replacing one listener with another does not
    // make two cards unequal and does not by itself cause a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (isRead != that.isRead) return false;
    // The click listener is also compared only by presence, so a card rebuilt with a new lambda
    // still equals the old one.
    if ((clickListener == null) != (that.clickListener == null)) return false;
    // Null-safe comparison used for each object field: two nulls match, a null and a value do not.
    if (dealerName != null ? !dealerName.equals(that.dealerName) : that.dealerName != null) return false;
    if (durationState != null ? !durationState.equals(that.durationState) : that.durationState != null) return false;
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
    if (storeStreet != null ? !storeStreet.equals(that.storeStreet) : that.storeStreet != null) return false;
    if (storeZipCode != null ? !storeZipCode.equals(that.storeZipCode) : that.storeZipCode != null) return false;
    if (storeCity != null ? !storeCity.equals(that.storeCity) : that.storeCity != null) return false;
    if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
    if (bitmapTransformation != null ? !bitmapTransformation.equals(that.bitmapTransformation) : that.bitmapTransformation != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field, mirroring equals: listeners add 1 or 0
    // by presence, and isRead adds 1 when true, so equal cards always hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (isRead ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (dealerName != null ? dealerName.hashCode() : 0);
    result = 31 * result + (durationState != null ? durationState.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (storeStreet != null ? storeStreet.hashCode() : 0);
    result = 31 * result + (storeZipCode != null ? storeZipCode.hashCode() : 0);
    result = 31 * result + (storeCity != null ? storeCity.hashCode() : 0);
    result = 31 * result + (distance != null ? distance.hashCode() : 0);
    result = 31 * result + (bitmapTransformation != null ? bitmapTransformation.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the card attributes, then appends the base model's own text after the closing brace.
    return "CatalogCardModel_{" +
        "isRead=" + isRead +
        ", clickListener=" + clickListener +
        ", dealerName=" + dealerName +
        ", durationState=" + durationState +
        ", imageUrl=" + imageUrl +
        ", storeStreet=" + storeStreet +
        ", storeZipCode=" + storeZipCode +
        ", storeCity=" + storeCity +
        ", distance=" + distance +
        ", bitmapTransformation=" + bitmapTransformation +
        "}" + super.toString();
  }
}
