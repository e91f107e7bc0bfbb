/*
 * Binds one search query row, whose root LinearLayout is exposed as searchQueryModel, to its icon
 * and text children. bind requires both children and throws a NullPointerException naming the
 * first missing id.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.IconTextView;

public final class SearchQueryLayoutBinding {
  @NonNull
  public final IconTextView searchQueryIcon;

  @NonNull
  public final LinearLayout searchQueryModel;

  @NonNull
  public final TextView searchQueryText;

  private SearchQueryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView searchQueryIcon, @NonNull LinearLayout searchQueryModel,
      @NonNull TextView searchQueryText) {
    this.searchQueryIcon = searchQueryIcon;
    this.searchQueryModel = searchQueryModel;
    this.searchQueryText = searchQueryText;
  }

  @NonNull
  public static SearchQueryLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.search_query_icon;
      IconTextView searchQueryIcon = rootView.findViewById(id);
      if (searchQueryIcon == null) {
        break missingId;
      }

      // The root needs no lookup, so it is cast here between the two id checks. A root that is not
      // a LinearLayout throws ClassCastException before the text lookup runs, even if the text
      // view is also missing.
      LinearLayout searchQueryModel = (LinearLayout) rootView;

      id = R.id.search_query_text;
      TextView searchQueryText = rootView.findViewById(id);
      if (searchQueryText == null) {
        break missingId;
      }

      return new SearchQueryLayoutBinding((LinearLayout) rootView, searchQueryIcon,
          searchQueryModel, searchQueryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
