/*
 * Binds the views of a map screen rooted in a RelativeLayout: a controller row with a sensor
 * toggle and a done text, an overlay and a progress bar, and a radius section with a seek bar and
 * a label. bind looks up eleven child ids in a fixed order and throws NullPointerException naming
 * the first id that is absent, so the layout must contain all eleven. Only seven of the views it
 * finds become public fields; the address frame, the map container, the radius layout and the
 * separator must still be present for bind to succeed.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class MapFragmentBinding {
  @NonNull
  public final LinearLayout mapController;

  @NonNull
  public final ImageView mapControllerSensorToggle;

  @NonNull
  public final TextView mapDone;

  @NonNull
  public final FrameLayout mapOverlay;

  @NonNull
  public final ProgressBar mapProgressBar;

  @NonNull
  public final SeekBar mapRadiusSeekbar;

  @NonNull
  public final TextView mapRadiusText;

  private MapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mapAddressFrame, @NonNull FrameLayout mapContainer,
      @NonNull LinearLayout mapController, @NonNull ImageView mapControllerSensorToggle,
      @NonNull TextView mapDone, @NonNull FrameLayout mapOverlay,
      @NonNull ProgressBar mapProgressBar, @NonNull RelativeLayout mapRadiusLayout,
      @NonNull SeekBar mapRadiusSeekbar, @NonNull TextView mapRadiusText,
      @NonNull View mapRadiusTopSeparator) {
    this.mapController = mapController;
    this.mapControllerSensorToggle = mapControllerSensorToggle;
    this.mapDone = mapDone;
    this.mapOverlay = mapOverlay;
    this.mapProgressBar = mapProgressBar;
    this.mapRadiusSeekbar = mapRadiusSeekbar;
    this.mapRadiusText = mapRadiusText;
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // The checks run in this fixed order, so if both mapAddressFrame and mapDone are missing, only
    // mapAddressFrame is reported.
    missingId: {
      id = R.id.mapAddressFrame;
      LinearLayout mapAddressFrame = rootView.findViewById(R.id.mapAddressFrame);
      if (mapAddressFrame == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = rootView.findViewById(R.id.map_container);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapController;
      LinearLayout mapController = rootView.findViewById(R.id.mapController);
      if (mapController == null) {
        break missingId;
      }

      id = R.id.mapControllerSensorToggle;
      ImageView mapControllerSensorToggle = rootView.findViewById(R.id.mapControllerSensorToggle);
      if (mapControllerSensorToggle == null) {
        break missingId;
      }

      id = R.id.mapDone;
      TextView mapDone = rootView.findViewById(R.id.mapDone);
      if (mapDone == null) {
        break missingId;
      }

      id = R.id.mapOverlay;
      FrameLayout mapOverlay = rootView.findViewById(R.id.mapOverlay);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.map_progressBar;
      ProgressBar mapProgressBar = rootView.findViewById(R.id.map_progressBar);
      if (mapProgressBar == null) {
        break missingId;
      }

      id = R.id.mapRadiusLayout;
      RelativeLayout mapRadiusLayout = rootView.findViewById(R.id.mapRadiusLayout);
      if (mapRadiusLayout == null) {
        break missingId;
      }

      id = R.id.mapRadiusSeekbar;
      SeekBar mapRadiusSeekbar = rootView.findViewById(R.id.mapRadiusSeekbar);
      if (mapRadiusSeekbar == null) {
        break missingId;
      }

      id = R.id.mapRadiusText;
      TextView mapRadiusText = rootView.findViewById(R.id.mapRadiusText);
      if (mapRadiusText == null) {
        break missingId;
      }

      id = R.id.mapRadiusTopSeparator;
      // Typed as a plain View, so a view of any class with this id satisfies the lookup.
      View mapRadiusTopSeparator = rootView.findViewById(R.id.mapRadiusTopSeparator);
      if (mapRadiusTopSeparator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException after
      // every child was found.
      return new MapFragmentBinding((RelativeLayout) rootView, mapAddressFrame, mapContainer,
          mapController, mapControllerSensorToggle, mapDone, mapOverlay, mapProgressBar,
          mapRadiusLayout, mapRadiusSeekbar, mapRadiusText, mapRadiusTopSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
