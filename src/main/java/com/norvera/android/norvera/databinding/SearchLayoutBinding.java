/*
 * Binds the search screen layout, rooted at a ConstraintLayout. It covers the address row, the
 * range label, the animated search bar with its input, clear and cancel controls, and a floating
 * button. bind resolves eleven ids one after another and builds the holder only when all of them
 * are present. The first absent id ends the lookup and is reported by resource name in a
 * NullPointerException. Eight of those views become public fields, while the address icon, the
 * content frame and the toolbar layout must exist but are not exposed as fields.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.search.SearchInputView;
import com.norvera.android.norvera.widgets.IconTextView;

public final class SearchLayoutBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView range;

  @NonNull
  public final LinearLayout searchAnimatedLinearLayout;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final IconTextView searchClear;

  @NonNull
  public final SearchInputView searchInput;

  @NonNull
  public final FloatingActionButton searchStores;

  /**
   * Parameter order must match the call in bind. Three LinearLayout, three TextView and two
   * IconTextView parameters share types, so swapping two of them would still compile but wire the
   * wrong view.
   */
  private SearchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull IconTextView addressIcon, @NonNull LinearLayout addressLayout,
      @NonNull TextView range, @NonNull LinearLayout searchAnimatedLinearLayout,
      @NonNull TextView searchCancel, @NonNull IconTextView searchClear,
      @NonNull FrameLayout searchContent, @NonNull SearchInputView searchInput,
      @NonNull FloatingActionButton searchStores, @NonNull LinearLayout toolbarLayout) {
    this.address = address;
    this.addressLayout = addressLayout;
    this.range = range;
    this.searchAnimatedLinearLayout = searchAnimatedLinearLayout;
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.searchInput = searchInput;
    this.searchStores = searchStores;
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_icon;
      IconTextView addressIcon = rootView.findViewById(id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = rootView.findViewById(id);
      if (range == null) {
        break missingId;
      }

      id = R.id.search_animatedLinearLayout;
      LinearLayout searchAnimatedLinearLayout = rootView.findViewById(id);
      if (searchAnimatedLinearLayout == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = rootView.findViewById(id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_clear;
      IconTextView searchClear = rootView.findViewById(id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_content;
      FrameLayout searchContent = rootView.findViewById(id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_input;
      SearchInputView searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_stores;
      FloatingActionButton searchStores = rootView.findViewById(id);
      if (searchStores == null) {
        break missingId;
      }

      // Last lookup: if only the toolbar layout is missing, every earlier view was found but the
      // method still throws, reporting R.id.toolbar_layout.
      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new SearchLayoutBinding((ConstraintLayout) rootView, address, addressIcon,
          addressLayout, range, searchAnimatedLinearLayout, searchCancel, searchClear, searchContent,
          searchInput, searchStores, toolbarLayout);
    }
    // getResourceName turns the numeric id into a package:type/name string, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
