/*
 * Describes one snapping horizontal carousel row for an Epoxy adapter. It builds the view in code
 * instead of inflating a layout. Each bind pushes padding, the number of items on screen and the
 * child models into that view. The fluent setters store state that bind reads later. equals and
 * hashCode compare that same state so Epoxy can tell whether the row changed, and unbind clears
 * the carousel before the view is reused.
 */
package com.norvera.android.norvera;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.List;

/**
 * Generated-shape Epoxy model for {@link BaseEpoxySnappyHorizontalCarousel}: a snapping row of models. It builds its view in code, spans the
 * full row and keeps the view's scroll state.
 */
public class BaseEpoxySnappyHorizontalCarouselModel_ extends EpoxyModel<BaseEpoxySnappyHorizontalCarousel> implements GeneratedModel<BaseEpoxySnappyHorizontalCarousel> {
  private Carousel.Padding padding_Padding;
  /**
   * Stays 0 until numViewsToShowOnScreen is called, and bind passes whatever value is held
   * straight to the view.
   */
  private float numViewsToShowOnScreen_Float = 0f;
  private List<? extends EpoxyModel<?>> models_List;

  @Override
  public BaseEpoxySnappyHorizontalCarousel buildView(ViewGroup parent) {
    BaseEpoxySnappyHorizontalCarousel v = new BaseEpoxySnappyHorizontalCarousel(parent.getContext());
    // Match-parent width with wrap-content height lets the carousel fill its row while its height
    // follows its children.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BaseEpoxySnappyHorizontalCarousel object, int position) {
  }

  @Override
  public void bind(BaseEpoxySnappyHorizontalCarousel object) {
    super.bind(object);
    object.setPadding(padding_Padding);
    object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    object.setModels(models_List);
  }

  @Override
  public void handlePostBind(final BaseEpoxySnappyHorizontalCarousel object, int position) {
  }

  @Override
  public void unbind(BaseEpoxySnappyHorizontalCarousel object) {
    super.unbind(object);
    // Clearing drops the child models, so a recycled carousel holds none of this row's items until
    // the next bind.
    object.clear();
  }

  public BaseEpoxySnappyHorizontalCarouselModel_ padding(Carousel.Padding padding) {
    // onMutation lets Epoxy reject changes to a model already handed to the adapter, so every
    // setter calls it before writing.
    onMutation();
    this.padding_Padding = padding;
    return this;
  }

  public BaseEpoxySnappyHorizontalCarouselModel_ numViewsToShowOnScreen(float numViewsToShowOnScreen) {
    onMutation();
    this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
    return this;
  }

  public BaseEpoxySnappyHorizontalCarouselModel_ models(List<? extends EpoxyModel<?>> models) {
    // Unlike padding, null is refused here, so once models() has been called bind always has a
    // list to pass.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    onMutation();
    this.models_List = models;
    return this;
  }

  @Override
  public BaseEpoxySnappyHorizontalCarouselModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BaseEpoxySnappyHorizontalCarouselModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes only from buildView, so any request for a layout resource fails at once.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the row take a full line of a grid: with 3 spans it
    // returns 3.
    return totalSpanCount;
  }

  @Override
  public boolean shouldSaveViewState() {
    return true;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BaseEpoxySnappyHorizontalCarouselModel_)) return false;
    if (!super.equals(o)) return false;
    BaseEpoxySnappyHorizontalCarouselModel_ that = (BaseEpoxySnappyHorizontalCarouselModel_) o;
    if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) return false;
    // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0. floatToIntBits in hashCode
    // follows the same rules, so equal models hash alike.
    if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) return false;
    return models_List != null ? models_List.equals(that.models_List) : that.models_List == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
    result = 31 * result + Float.floatToIntBits(numViewsToShowOnScreen_Float);
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BaseEpoxySnappyHorizontalCarouselModel_{padding_Padding=" + padding_Padding
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
        + ", models_List=" + models_List + "}" + super.toString();
  }
}
