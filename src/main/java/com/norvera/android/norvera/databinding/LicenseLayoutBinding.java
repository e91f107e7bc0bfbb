/*
 * Binds a license screen rooted at a LinearLayout and exposes one TextView per library license.
 * bind requires six license views. The butternife view is looked up without a check, so its
 * absence does not fail the bind. The first required view that is missing ends the bind with an
 * exception naming it.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class LicenseLayoutBinding {
  @NonNull
  public final TextView licenseAndroid;

  @NonNull
  public final TextView licenseApollo;

  @NonNull
  public final TextView licenseEpoxy;

  @NonNull
  public final TextView licenseEventbus;

  @NonNull
  public final TextView licenseGlide;

  @NonNull
  public final TextView licenseOkhttp;

  private LicenseLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView licenseAndroid,
      @NonNull TextView licenseApollo, TextView licenseButternife,
      @NonNull TextView licenseEpoxy, @NonNull TextView licenseEventbus,
      @NonNull TextView licenseGlide, @NonNull TextView licenseOkhttp) {
    this.licenseAndroid = licenseAndroid;
    this.licenseApollo = licenseApollo;
    this.licenseEpoxy = licenseEpoxy;
    this.licenseEventbus = licenseEventbus;
    this.licenseGlide = licenseGlide;
    this.licenseOkhttp = licenseOkhttp;
  }

  @NonNull
  public static LicenseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.license_android;
      TextView licenseAndroid = rootView.findViewById(id);
      if (licenseAndroid == null) {
        break missingId;
      }

      id = R.id.license_apollo;
      TextView licenseApollo = rootView.findViewById(id);
      if (licenseApollo == null) {
        break missingId;
      }

      // Optional view, may be absent from the layout
      TextView licenseButternife = rootView.findViewById(R.id.license_butternife);

      // The optional lookup above never set id, and no break follows it, so the value that reaches
      // the throw always names a required view.
      id = R.id.license_epoxy;
      TextView licenseEpoxy = rootView.findViewById(id);
      if (licenseEpoxy == null) {
        break missingId;
      }

      id = R.id.license_eventbus;
      TextView licenseEventbus = rootView.findViewById(id);
      if (licenseEventbus == null) {
        break missingId;
      }

      id = R.id.license_glide;
      TextView licenseGlide = rootView.findViewById(id);
      if (licenseGlide == null) {
        break missingId;
      }

      id = R.id.license_okhttp;
      TextView licenseOkhttp = rootView.findViewById(id);
      if (licenseOkhttp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all the required lookups pass.
      // licenseButternife may be null at this call.
      return new LicenseLayoutBinding((LinearLayout) rootView, licenseAndroid, licenseApollo,
          licenseButternife, licenseEpoxy, licenseEventbus, licenseGlide, licenseOkhttp);
    }
    // For example, if license_glide is absent, id is R.id.license_glide and the message ends with
    // ":id/license_glide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
