/*
 * Gives OfferModel fluent setters, lifecycle callbacks and value-based equality, so the list can
 * tell when an offer row needs rebinding. Each setter calls onMutation before writing its field,
 * then returns the same instance so calls can be chained. The bind, unbind and visibility hooks
 * pass the event to an optional listener, and each one does nothing while its listener is null.
 * equals and hashCode compare the data fields by value but compare every listener only by whether
 * it is set. Two models built from the same offer data therefore count as equal even if they hold
 * new listener objects.
 */
package com.norvera.android.norvera.discovery.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.utils.DurationState;

/**
 * Generated file. Do not modify!
 */
public class OfferModel_ extends OfferModel
    implements GeneratedModel<OfferModel.OfferHolder> {
  /**
   * These optional callbacks start as null, and every hook below checks for null before using one.
   */
  private OnModelBoundListener<OfferModel_, OfferModel.OfferHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<OfferModel_, OfferModel.OfferHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<OfferModel_, OfferModel.OfferHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<OfferModel_, OfferModel.OfferHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void handlePostBind(final OfferModel.OfferHolder object, int position) {
    // The listener runs after the bind has finished, so it sees the holder already filled in.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public void unbind(OfferModel.OfferHolder object) {
    // The superclass teardown runs first, so the listener gets a holder that OfferModel has
    // already unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OfferModel.OfferHolder object) {
    // The listener is notified before the superclass handler, and the same order is used in
    // onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OfferModel.OfferHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public OfferModel_ size(int size) {
    // onMutation runs before each field write so Epoxy can check that the model is not changed
    // after it was handed to a controller; every setter below follows this pattern.
    onMutation();
    this.size = size;
    return this;
  }

  public OfferModel_ brandName(String brandName) {
    onMutation();
    this.brandName = brandName;
    return this;
  }

  public OfferModel_ brandColor(MaterialColor brandColor) {
    onMutation();
    this.brandColor = brandColor;
    return this;
  }

  public OfferModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public OfferModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public OfferModel_ price(String price) {
    onMutation();
    this.price = price;
    return this;
  }

  public OfferModel_ quantityAndUnitPrice(String quantityAndUnitPrice) {
    onMutation();
    this.quantityAndUnitPrice = quantityAndUnitPrice;
    return this;
  }

  public OfferModel_ durationState(DurationState durationState) {
    onMutation();
    this.durationState = durationState;
    return this;
  }

  public OfferModel_ showBottomSeparator(boolean showBottomSeparator) {
    onMutation();
    this.showBottomSeparator = showBottomSeparator;
    return this;
  }

  public OfferModel_ headingTypefaceStyle(int headingTypefaceStyle) {
    onMutation();
    this.headingTypefaceStyle = headingTypefaceStyle;
    return this;
  }

  public OfferModel_ showAddShortcut(boolean showAddShortcut) {
    onMutation();
    this.showAddShortcut = showAddShortcut;
    return this;
  }

  public OfferModel_ clickListener(OnModelClickListener<OfferModel_, OfferModel.OfferHolder> clickListener) {
    onMutation();
    // Null clears the listener. A non-null listener is wrapped so that the click callback gets
    // this model and its holder, not just the view.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public OfferModel_ longClickListener(OnModelLongClickListener<OfferModel_, OfferModel.OfferHolder> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      // Long clicks get the same wrapping as clicks, so the same null rule applies.
      this.longClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  public OfferModel_ addListener(OnModelClickListener<OfferModel_, OfferModel.OfferHolder> addListener) {
    onMutation();
    if (addListener == null) {
      this.addListener = null;
    } else {
      // The add-shortcut callback uses the same wrapper and null rule as clickListener.
      this.addListener = new WrappedEpoxyModelClickListener<>(addListener);
    }
    return this;
  }

  /**
   * These overrides only narrow the return type to OfferModel_, so a chain such as
   * id(5).title("x") still compiles.
   */
  @Override
  public OfferModel_ id(long id) {
    super.id(id);
    return this;
  }

  public OfferModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is inflated for the row unless another layout is set on the model.
    return R.layout.offer_layout;
  }

  @Override
  protected OfferModel.OfferHolder createNewHolder() {
    return new OfferModel.OfferHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OfferModel.OfferHolder object,
      int position) {

  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OfferModel_)) {
      return false;
    }
    // The state held by the superclass must match before any OfferModel field is checked.
    if (!super.equals(o)) {
      return false;
    }
    OfferModel_ that = (OfferModel_) o;
    // Listeners are compared only by presence, never by identity. A model rebuilt with a new
    // lambda but the same data still equals the old one, so the row is not rebound just because a
    // callback object changed.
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
    // Data fields are compared by value, and each object field is null-safe: null equals only
    // null.
    if (size != that.size) {
      return false;
    }
    if (brandName != null ? !brandName.equals(that.brandName) : that.brandName != null) {
      return false;
    }
    if (brandColor != null ? !brandColor.equals(that.brandColor) : that.brandColor != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (price != null ? !price.equals(that.price) : that.price != null) {
      return false;
    }
    if (quantityAndUnitPrice != null ? !quantityAndUnitPrice.equals(that.quantityAndUnitPrice) : that.quantityAndUnitPrice != null) {
      return false;
    }
    if (durationState != null ? !durationState.equals(that.durationState) : that.durationState != null) {
      return false;
    }
    if (showBottomSeparator != that.showBottomSeparator) {
      return false;
    }
    if (headingTypefaceStyle != that.headingTypefaceStyle) {
      return false;
    }
    if (showAddShortcut != that.showAddShortcut) {
      return false;
    }
    // The three click callbacks follow the presence-only rule too, so replacing one non-null
    // listener with another does not count as a change.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    if ((addListener == null) != (that.addListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash mirrors equals field by field: a listener adds 1 if set and 0 if not, and a null
    // object field adds 0. Two models that differ only in which clickListener object they hold
    // therefore get the same hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + size;
    result = 31 * result + (brandName != null ? brandName.hashCode() : 0);
    result = 31 * result + (brandColor != null ? brandColor.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (quantityAndUnitPrice != null ? quantityAndUnitPrice.hashCode() : 0);
    result = 31 * result + (durationState != null ? durationState.hashCode() : 0);
    result = 31 * result + (showBottomSeparator ? 1 : 0);
    result = 31 * result + headingTypefaceStyle;
    result = 31 * result + (showAddShortcut ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    result = 31 * result + (addListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Data fields and wrapped listeners are printed first, then the superclass string is appended.
    return "OfferModel_{" +
        "size=" + size +
        ", brandName=" + brandName +
        ", brandColor=" + brandColor +
        ", imageUrl=" + imageUrl +
        ", title=" + title +
        ", price=" + price +
        ", quantityAndUnitPrice=" + quantityAndUnitPrice +
        ", durationState=" + durationState +
        ", showBottomSeparator=" + showBottomSeparator +
        ", headingTypefaceStyle=" + headingTypefaceStyle +
        ", showAddShortcut=" + showAddShortcut +
        ", clickListener=" + clickListener +
        ", longClickListener=" + longClickListener +
        ", addListener=" + addListener +
        "}" + super.toString();
  }
}
