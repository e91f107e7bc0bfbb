/*
 * Binds the initial search screen, whose root is a FrameLayout, to two children: a text view for
 * the empty state and an Epoxy recycler list for history. bind checks both ids in order and throws
 * a NullPointerException naming the first one absent; otherwise it returns the holder.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.norvera.android.norvera.R;

public final class SearchInitialFragmentBinding {
  @NonNull
  public final TextView searchEmpty;

  @NonNull
  public final EpoxyRecyclerView searchHistoryList;

  private SearchInitialFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchEmpty, @NonNull EpoxyRecyclerView searchHistoryList) {
    this.searchEmpty = searchEmpty;
    this.searchHistoryList = searchHistoryList;
  }

  @NonNull
  public static SearchInitialFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.search_empty;
      TextView searchEmpty = rootView.findViewById(id);
      if (searchEmpty == null) {
        break missingId;
      }

      id = R.id.search_history_list;
      EpoxyRecyclerView searchHistoryList = rootView.findViewById(id);
      if (searchHistoryList == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root, so a different root type throws
      // ClassCastException even when both children were found.
      return new SearchInitialFragmentBinding((FrameLayout) rootView, searchEmpty,
          searchHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
