/*
 * Concrete Epoxy model for the catalog tile. Its chained setters fill the base class's validity,
 * image URL, info, color, image size, read flag and click listener. createNewHolder and
 * getDefaultLayout hand Epoxy a CatalogHolder and the discovery_catalog_layout, and the bind,
 * unbind and visibility hooks pass through to optional listeners. equals and hashCode let Epoxy's
 * diffing decide whether a tile's content changed enough to rebind it.
 */
package com.norvera.android.norvera.discovery.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.norvera.android.norvera.R;

public class CatalogModel_ extends CatalogModel
    implements GeneratedModel<CatalogModel.CatalogHolder> {
  /**
   * Optional callbacks; each hook calls its listener only when the field is not null.
   */
  private OnModelBoundListener<CatalogModel_, CatalogModel.CatalogHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CatalogModel_, CatalogModel.CatalogHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CatalogModel_, CatalogModel.CatalogHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CatalogModel_, CatalogModel.CatalogHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * No work is done before bind for this model.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final CatalogModel.CatalogHolder object, final int position) {
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePostBind(final CatalogModel.CatalogHolder object, int position) {
    // Called after bind with the adapter position, and only when a bound listener is set.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void unbind(CatalogModel.CatalogHolder object) {
    // Base cleanup comes first, so the listener sees a holder with its click listener and image
    // load already cleared.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityStateChanged(int visibilityState, CatalogHolder object) {
    // The listener is told before the base class reacts to the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, CatalogHolder object) {
    // As with the state hook, the listener runs before the base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, object);
  }

  public CatalogModel_ validity(String validity) {
    // Each setter runs onMutation before the write so Epoxy's mutation check sees the change, and
    // returns this for chaining.
    onMutation();
    this.validity = validity;
    return this;
  }

  public CatalogModel_ imageUrl(String imageUrl) {
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public CatalogModel_ info(String info) {
    onMutation();
    this.info = info;
    return this;
  }

  /**
   * bind passes color straight to setTextColor, so it must be a color value, not a resource id.
   */
  public CatalogModel_ color(int color) {
    onMutation();
    this.color = color;
    return this;
  }

  /**
   * imageWidth and imageHeight are the crop size handed to CropTransformation in bind.
   */
  public CatalogModel_ imageWidth(int imageWidth) {
    onMutation();
    this.imageWidth = imageWidth;
    return this;
  }

  public CatalogModel_ imageHeight(int imageHeight) {
    onMutation();
    this.imageHeight = imageHeight;
    return this;
  }

  /**
   * isRead drives the faded look and the tick in bind.
   */
  public CatalogModel_ isRead(boolean isRead) {
    onMutation();
    this.isRead = isRead;
    return this;
  }

  /**
   * A non-null model click listener is wrapped into a View.OnClickListener for the tile layout;
   * null clears it instead.
   */
  public CatalogModel_ clickListener(OnModelClickListener<CatalogModel_, CatalogModel.CatalogHolder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Both id overloads only narrow the return type so they fit in a setter chain.
   */
  @Override
  public CatalogModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CatalogModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected CatalogModel.CatalogHolder createNewHolder() {
    return new CatalogModel.CatalogHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CatalogModel_)) return false;
    if (!super.equals(o)) return false;
    CatalogModel_ that = (CatalogModel_) o;
    // Listeners matter only by being set or not; data fields are compared by value. For example,
    // flipping isRead from false to true makes two otherwise equal tiles unequal, so the tile is
    // rebound with the faded look.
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
    // A different but non-null click listener on each side still counts as equal.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // Multiplies by 31 and adds each field in the same order as equals; listeners and isRead add 1
    // or 0. With base hash h and no listeners, the first four steps give 31h, 961h, 29791h and
    // 923521h.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (validity != null ? validity.hashCode() : 0);
    _result = 31 * _result + (imageUrl != null ? imageUrl.hashCode() : 0);
    _result = 31 * _result + (info != null ? info.hashCode() : 0);
    _result = 31 * _result + color;
    _result = 31 * _result + imageWidth;
    _result = 31 * _result + imageHeight;
    _result = 31 * _result + (isRead ? 1 : 0);
    _result = 31 * _result + (clickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Data fields first, then the base model's own text appended.
    return "CatalogModel_{" +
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

  @Override
  protected int getDefaultLayout() {
    // Layout Epoxy inflates for a CatalogHolder.
    return R.layout.discovery_catalog_layout;
  }
}
