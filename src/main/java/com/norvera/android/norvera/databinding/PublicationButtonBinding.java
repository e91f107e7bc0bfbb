/*
 * Binds the three child views of a button layout whose root is a FrameLayout: an image icon, an
 * icon text view and a label. bind finds each one by id under the given root and throws a
 * NullPointerException naming the first one missing; otherwise it returns a binding whose fields
 * never change.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.widgets.IconTextView;

public final class PublicationButtonBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final TextView text;

  private PublicationButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull IconTextView iconText, @NonNull TextView text) {
    this.iconImage = iconImage;
    this.iconText = iconText;
    this.text = text;
  }

  @NonNull
  public static PublicationButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the first of
      // iconImage, iconText and text.
      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(R.id.iconImage);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iconText;
      IconTextView iconText = rootView.findViewById(R.id.iconText);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new PublicationButtonBinding((FrameLayout) rootView, iconImage, iconText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
