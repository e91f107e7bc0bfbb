/*
 * Concrete model for a search suggestion row, with chainable setters for the query, icon and click
 * listener, optional per-model lifecycle listeners, and value equality over those attributes. Each
 * setter calls onMutation first so Epoxy can check that a model already added to a controller is
 * not changed, then returns this. Lifecycle callbacks go to the listener fields and to
 * SearchModel, whose bind and unbind set and clear the row's views.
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
import com.norvera.android.norvera.R;

/**
 * Generated file (Epoxy 3.11.0 shape) for {@link SearchModel}.
 */
public class SearchModel_ extends SearchModel implements GeneratedModel<SearchModel.Holder> {
  /**
   * Optional after-bind callback; like the other three listener fields, it counts in equals and
   * hashCode only by being set.
   */
  private OnModelBoundListener<SearchModel_, SearchModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchModel_, SearchModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchModel_, SearchModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchModel_, SearchModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public SearchModel_() {
    super();
  }

  @Override
  public void handlePostBind(final SearchModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public void unbind(SearchModel.Holder object) {
    // SearchModel clears the row's click handler before the unbind listener runs.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchModel.Holder object) {
    // The listener hears the new visibility state before the superclass handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SearchModel_ query(CharSequence query) {
    onMutation();
    this.query = query;
    return this;
  }

  /**
   * Takes a string resource id whose text becomes the icon glyph; 0 leaves the icon view untouched
   * on bind.
   */
  public SearchModel_ iconResource(int iconResource) {
    onMutation();
    this.iconResource = iconResource;
    return this;
  }

  /**
   * Wraps the model listener so that a view click reaches it with this model, its holder, the view
   * and the position; null removes the handler.
   */
  public SearchModel_ clickListener(OnModelClickListener<SearchModel_, SearchModel.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public SearchModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Returns an empty holder; its binding is set when Epoxy passes the inflated row to bindView.
   */
  @Override
  protected SearchModel.Holder createNewHolder() {
    return new SearchModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, SearchModel.Holder object, int position) {
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.search_query_layout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchModel_)) return false;
    if (!super.equals(o)) return false;
    SearchModel_ that = (SearchModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // The query is a CharSequence, so this relies on its own equals; two Strings with the same
    // characters match.
    if (query != null ? !query.equals(that.query) : that.query != null) return false;
    if (iconResource != that.iconResource) return false;
    // Only the presence of a click listener counts, so swapping in a new listener alone leaves two
    // models equal.
    if ((clickListener == null) != (that.clickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same fields as equals with the factor 31; iconResource adds its raw id, and
    // each listener adds 1 when set.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (query != null ? query.hashCode() : 0);
    result = 31 * result + iconResource;
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchModel_{" +
        "query=" + query +
        ", iconResource=" + iconResource +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
