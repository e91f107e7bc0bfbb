/*
 * An Epoxy model for the store-detail catalog item that adds chainable setters, optional bind,
 * unbind and visibility listeners, the layout and holder factory, and value equality. Every setter
 * calls Epoxy's onMutation before writing its field, so a model changed after it has been added to
 * a controller can be caught. The lifecycle hooks pass the model, holder and event values on to
 * whichever listeners are set. equals and hashCode compare field values but record only whether
 * each listener and the click listener are set, so replacing one non-null listener with another
 * does not count as a change.
 */
package com.norvera.android.norvera.fragment.storedetail;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.discovery.models.CatalogModel;

public class StoreDetailCatalogModel_ extends StoreDetailCatalogModel implements GeneratedModel<CatalogModel.CatalogHolder> {
  private OnModelBoundListener<StoreDetailCatalogModel_, CatalogModel.CatalogHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StoreDetailCatalogModel_, CatalogModel.CatalogHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<StoreDetailCatalogModel_, CatalogModel.CatalogHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<StoreDetailCatalogModel_, CatalogModel.CatalogHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public StoreDetailCatalogModel_() {
    super();
  }

  /**
   * The override must return the base model type, so it delegates to id_2, which sets the same id
   * but returns this class for chaining.
   */
  @Override
  public EpoxyModel<CatalogModel.CatalogHolder> id(long id) {
    id_2(id);
    return this;
  }

  @Override
  public void handlePostBind(final CatalogModel.CatalogHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public void unbind(CatalogModel.CatalogHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CatalogModel.CatalogHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener runs before the superclass handling, and the same order is used for
    // onVisibilityChanged below.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CatalogModel.CatalogHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public StoreDetailCatalogModel_ validity(CharSequence validity) {
    onMutation();
    this.validity = validity;
    return this;
  }

  public StoreDetailCatalogModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public StoreDetailCatalogModel_ info(String info) {
    onMutation();
    this.info = info;
    return this;
  }

  public StoreDetailCatalogModel_ color(int color) {
    onMutation();
    this.color = color;
    return this;
  }

  public StoreDetailCatalogModel_ imageWidth(int imageWidth) {
    onMutation();
    this.imageWidth = imageWidth;
    return this;
  }

  public StoreDetailCatalogModel_ imageHeight(int imageHeight) {
    onMutation();
    this.imageHeight = imageHeight;
    return this;
  }

  public StoreDetailCatalogModel_ isRead(boolean isRead) {
    onMutation();
    this.isRead = isRead;
    return this;
  }

  /**
   * The typed listener is wrapped so it can be stored in the base class's clickListener field.
   * Passing null clears any existing listener.
   */
  public StoreDetailCatalogModel_ clickListener(
      OnModelClickListener<StoreDetailCatalogModel_, CatalogModel.CatalogHolder> clickListener_) {
    onMutation();
    if (clickListener_ == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener_);
    }
    return this;
  }

  public StoreDetailCatalogModel_ id_2(long id) {
    super.id(id);
    return this;
  }

  @Override public StoreDetailCatalogModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected CatalogModel.CatalogHolder createNewHolder() {
    // Creates a CatalogHolder, the view-holder type that bind in StoreDetailCatalogModel expects.
    return new CatalogHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // The default layout is the store-details catalog layout, whose binding must include the
    // catalogValidity view used by bind.
    return R.layout.store_details_catalog_layout;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CatalogModel.CatalogHolder object,
      int position) {
  }

  // region generated equals, hashcode and toString

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreDetailCatalogModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreDetailCatalogModel_ that = (StoreDetailCatalogModel_) o;
    // Listeners are compared only by whether they are null, matching hashCode, so two models with
    // different non-null listeners are still equal.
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
    // Nullable reference fields are equal when both are null or when equals matches; primitive
    // fields are compared directly.
    if (validity != null ? !validity.equals(that.validity) : that.validity != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (color != that.color) {
      return false;
    }
    if (imageWidth != that.imageWidth) {
      return false;
    }
    if (imageHeight != that.imageHeight) {
      return false;
    }
    if (isRead != that.isRead) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, with each listener adding 1 or 0, so models that are equal
    // also have equal hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (validity != null ? validity.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + color;
    result = 31 * result + imageWidth;
    result = 31 * result + imageHeight;
    result = 31 * result + (isRead ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists this class's field values first, then appends the superclass string.
    return "StoreDetailCatalogModel_{" +
        "validity=" + validity +
        ", imageUrl=" + imageUrl +
        ", info=" + info +
        ", color=" + color +
        ", imageWidth=" + imageWidth +
        ", imageHeight=" + imageHeight +
        ", isRead=" + isRead +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
  // endregion
}
