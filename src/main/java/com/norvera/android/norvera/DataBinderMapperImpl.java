/*
 * Turns a layout resource id and the tag on an inflated root view into the matching binding object
 * for sixteen layouts, and answers the reverse lookups from tag to layout id and from variable
 * index to variable name. The static blocks fill two lookup tables when the class loads, and every
 * method after that only reads them. A single-view request maps the layout id to a small local id,
 * checks the view's tag against the exact string each layout expects, and builds that layout's
 * binding class. Unknown layout ids give null so that another mapper can answer.
 */
package com.norvera.android.norvera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvera.android.norvera.databinding.AnnouncementViewBindingImpl;
import com.norvera.android.norvera.databinding.DealerfrontHeaderBindingImpl;
import com.norvera.android.norvera.databinding.DiscoveryMessageviewStubBindingImpl;
import com.norvera.android.norvera.databinding.FragmentEmptyListBindingImpl;
import com.norvera.android.norvera.databinding.IncitoSearchTitleLayoutBindingImpl;
import com.norvera.android.norvera.databinding.LoaderBindingImpl;
import com.norvera.android.norvera.databinding.PopularOfferHeaderBindingImpl;
import com.norvera.android.norvera.databinding.QuantityItemLayoutBindingImpl;
import com.norvera.android.norvera.databinding.ShoppinglistEmptyBindingImpl;
import com.norvera.android.norvera.databinding.ShoppinglistFooterBindingImpl;
import com.norvera.android.norvera.databinding.ShoppinglistListLayoutBindingImpl;
import com.norvera.android.norvera.databinding.ShoppinglistListLayoutBindingSw600dpImpl;
import com.norvera.android.norvera.databinding.ShoppinglistSeparatorBindingImpl;
import com.norvera.android.norvera.databinding.ShoppinglistTopAnchorBindingImpl;
import com.norvera.android.norvera.databinding.StoreDetailsEmptyLayoutBindingImpl;
import com.norvera.android.norvera.databinding.StoreDistanceHeaderBindingImpl;
import com.norvera.android.norvera.databinding.SubscriptionHeaderBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 so that 0, which SparseIntArray.get returns for an absent key, can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ANNOUNCEMENTVIEW = 1;

  private static final int LAYOUT_DEALERFRONTHEADER = 2;

  private static final int LAYOUT_DISCOVERYMESSAGEVIEWSTUB = 3;

  private static final int LAYOUT_FRAGMENTEMPTYLIST = 4;

  private static final int LAYOUT_INCITOSEARCHTITLELAYOUT = 5;

  private static final int LAYOUT_LOADER = 6;

  private static final int LAYOUT_POPULAROFFERHEADER = 7;

  private static final int LAYOUT_QUANTITYITEMLAYOUT = 8;

  private static final int LAYOUT_SHOPPINGLISTEMPTY = 9;

  private static final int LAYOUT_SHOPPINGLISTFOOTER = 10;

  private static final int LAYOUT_SHOPPINGLISTLISTLAYOUT = 11;

  private static final int LAYOUT_SHOPPINGLISTSEPARATOR = 12;

  private static final int LAYOUT_SHOPPINGLISTTOPANCHOR = 13;

  private static final int LAYOUT_STOREDETAILSEMPTYLAYOUT = 14;

  private static final int LAYOUT_STOREDISTANCEHEADER = 15;

  private static final int LAYOUT_SUBSCRIPTIONHEADER = 16;

  /**
   * Maps each resource id to its local id; the capacity of 16 is one slot per layout listed below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each layout appears once, and no two share a local id, so the switch in getDataBinder
    // reaches exactly one case per known layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_view, LAYOUT_ANNOUNCEMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dealerfront_header, LAYOUT_DEALERFRONTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discovery_messageview_stub, LAYOUT_DISCOVERYMESSAGEVIEWSTUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_empty_list, LAYOUT_FRAGMENTEMPTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incito_search_title_layout, LAYOUT_INCITOSEARCHTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loader, LAYOUT_LOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_offer_header, LAYOUT_POPULAROFFERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quantity_item_layout, LAYOUT_QUANTITYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shoppinglist_empty, LAYOUT_SHOPPINGLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shoppinglist_footer, LAYOUT_SHOPPINGLISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shoppinglist_list_layout, LAYOUT_SHOPPINGLISTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shoppinglist_separator, LAYOUT_SHOPPINGLISTSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shoppinglist_top_anchor, LAYOUT_SHOPPINGLISTTOPANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_details_empty_layout, LAYOUT_STOREDETAILSEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_distance_header, LAYOUT_STOREDISTANCEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_header, LAYOUT_SUBSCRIPTIONHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id not in the table, get returns 0, the > 0 test fails, and the method falls
    // through to return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout variant inflated the view; a known layout whose root has no
      // tag is treated as an error rather than as "not mine".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ANNOUNCEMENTVIEW: {
          // The tag must match exactly: "layout/announcement_view_0" is accepted, while any other
          // string for this layout throws IllegalArgumentException naming the received tag.
          if ("layout/announcement_view_0".equals(tag)) {
            return new AnnouncementViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for announcement_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DEALERFRONTHEADER: {
          if ("layout/dealerfront_header_0".equals(tag)) {
            return new DealerfrontHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dealerfront_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERYMESSAGEVIEWSTUB: {
          if ("layout/discovery_messageview_stub_0".equals(tag)) {
            return new DiscoveryMessageviewStubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discovery_messageview_stub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPTYLIST: {
          if ("layout/fragment_empty_list_0".equals(tag)) {
            return new FragmentEmptyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty_list is invalid. Received: " + tag);
        }
        case  LAYOUT_INCITOSEARCHTITLELAYOUT: {
          if ("layout/incito_search_title_layout_0".equals(tag)) {
            return new IncitoSearchTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for incito_search_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADER: {
          if ("layout/loader_0".equals(tag)) {
            return new LoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loader is invalid. Received: " + tag);
        }
        case  LAYOUT_POPULAROFFERHEADER: {
          if ("layout/popular_offer_header_0".equals(tag)) {
            return new PopularOfferHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popular_offer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_QUANTITYITEMLAYOUT: {
          if ("layout/quantity_item_layout_0".equals(tag)) {
            return new QuantityItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quantity_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTEMPTY: {
          if ("layout/shoppinglist_empty_0".equals(tag)) {
            return new ShoppinglistEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shoppinglist_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTFOOTER: {
          if ("layout/shoppinglist_footer_0".equals(tag)) {
            return new ShoppinglistFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shoppinglist_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTLISTLAYOUT: {
          // Both shoppinglist_list_layout variants share one resource id and one local id, so the
          // tag alone chooses the class: "layout-sw600dp/shoppinglist_list_layout_0" gives the
          // Sw600dp binding and "layout/shoppinglist_list_layout_0" gives the default one.
          if ("layout-sw600dp/shoppinglist_list_layout_0".equals(tag)) {
            return new ShoppinglistListLayoutBindingSw600dpImpl(component, view);
          }
          if ("layout/shoppinglist_list_layout_0".equals(tag)) {
            return new ShoppinglistListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shoppinglist_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTSEPARATOR: {
          if ("layout/shoppinglist_separator_0".equals(tag)) {
            return new ShoppinglistSeparatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shoppinglist_separator is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTTOPANCHOR: {
          if ("layout/shoppinglist_top_anchor_0".equals(tag)) {
            return new ShoppinglistTopAnchorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shoppinglist_top_anchor is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREDETAILSEMPTYLAYOUT: {
          if ("layout/store_details_empty_layout_0".equals(tag)) {
            return new StoreDetailsEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_details_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREDISTANCEHEADER: {
          if ("layout/store_distance_header_0".equals(tag)) {
            return new StoreDistanceHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_distance_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIPTIONHEADER: {
          if ("layout/subscription_header_0".equals(tag)) {
            return new SubscriptionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, since every known case either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. No branch builds a binding, so any input that does
      // not throw returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call holding one fresh instance of each of the two library
    // mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Sized 17 for the sixteen layouts plus the second tag of shoppinglist_list_layout.
   */
  private static final java.util.HashMap<String, Integer> TAG_LOOKUP = new java.util.HashMap<>(17);

  /** Variable names by BR id, as the binding classes number them. */
  private static final String[] BR_NAMES = {"_all", "action", "actionText", "additionalBottomSpace", "buttonIsVisible", "clickListener", "count", "description", "dismiss", "dismissIsVisible", "editorListener", "extraPadding", "message", "number", "selected", "showRemoveButton", "showTotal", "text", "title", "totalStr"};

  static {
    TAG_LOOKUP.put("layout/announcement_view_0", R.layout.announcement_view);
    TAG_LOOKUP.put("layout/dealerfront_header_0", R.layout.dealerfront_header);
    TAG_LOOKUP.put("layout/discovery_messageview_stub_0", R.layout.discovery_messageview_stub);
    TAG_LOOKUP.put("layout/fragment_empty_list_0", R.layout.fragment_empty_list);
    TAG_LOOKUP.put("layout/incito_search_title_layout_0", R.layout.incito_search_title_layout);
    TAG_LOOKUP.put("layout/loader_0", R.layout.loader);
    TAG_LOOKUP.put("layout/popular_offer_header_0", R.layout.popular_offer_header);
    TAG_LOOKUP.put("layout/quantity_item_layout_0", R.layout.quantity_item_layout);
    TAG_LOOKUP.put("layout/shoppinglist_empty_0", R.layout.shoppinglist_empty);
    TAG_LOOKUP.put("layout/shoppinglist_footer_0", R.layout.shoppinglist_footer);
    TAG_LOOKUP.put("layout/shoppinglist_list_layout_0", R.layout.shoppinglist_list_layout);
    TAG_LOOKUP.put("layout/shoppinglist_separator_0", R.layout.shoppinglist_separator);
    TAG_LOOKUP.put("layout/shoppinglist_top_anchor_0", R.layout.shoppinglist_top_anchor);
    TAG_LOOKUP.put("layout/store_details_empty_layout_0", R.layout.store_details_empty_layout);
    TAG_LOOKUP.put("layout/store_distance_header_0", R.layout.store_distance_header);
    TAG_LOOKUP.put("layout/subscription_header_0", R.layout.subscription_header);
    // Both shoppinglist_list_layout tags map to the same resource id, so getLayoutId cannot tell
    // the variants apart.
    TAG_LOOKUP.put("layout-sw600dp/shoppinglist_list_layout_0", R.layout.shoppinglist_list_layout);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the map lookup, and both null and unknown tags end up as 0.
    Integer id = tag == null ? null : TAG_LOOKUP.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Indexes outside 0 to 19 give null; for example, 17 gives "text" and 20 gives null, since the
    // array holds 20 names.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
