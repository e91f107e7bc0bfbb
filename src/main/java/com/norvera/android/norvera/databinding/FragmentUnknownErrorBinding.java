/*
 * Binds an error screen rooted at a RelativeLayout. It checks that the icon, the two text views
 * and the retry button are all present, but exposes only the retry button and the root. Other
 * bindings can call bind on an included copy of this layout, so the same checks apply there.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.IconTextView;

public final class FragmentUnknownErrorBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed so the owner can attach the retry action.
   */
  @NonNull
  public final Button unknownRetry;

  private FragmentUnknownErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull IconTextView exclamationMark, @NonNull TextView unknown,
      @NonNull TextView unknownMessage, @NonNull Button unknownRetry) {
    this.rootView = rootView;
    this.unknownRetry = unknownRetry;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnknownErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class throws ClassCastException
      // here, ahead of any missing-view report.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.exclamation_mark;
      IconTextView exclamationMark = rootView.findViewById(id);
      if (exclamationMark == null) {
        break missingId;
      }

      id = R.id.unknown;
      TextView unknown = rootView.findViewById(id);
      if (unknown == null) {
        break missingId;
      }

      id = R.id.unknown_message;
      TextView unknownMessage = rootView.findViewById(id);
      if (unknownMessage == null) {
        break missingId;
      }

      id = R.id.unknown_retry;
      Button unknownRetry = rootView.findViewById(id);
      if (unknownRetry == null) {
        break missingId;
      }

      // rootView and root are the same object, passed twice because the constructor takes both.
      return new FragmentUnknownErrorBinding((RelativeLayout) rootView, root, exclamationMark,
          unknown, unknownMessage, unknownRetry);
    }
    // Reports the first missing ID, in the order of the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
