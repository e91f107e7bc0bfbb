/*
 * Holds typed references to the views of a profile screen whose root is a LinearLayout. The static
 * bind method finds each required view under a given root by resource id, builds a nested
 * login-group binding from one of them, and passes everything to the private constructor, which
 * keeps a subset as public final fields. If any required id is missing, bind throws a
 * NullPointerException naming that id, so a caller gets either a fully populated binding or none.
 * The fields are assigned once and never change afterwards.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class ProfileLayoutBinding {
  @NonNull
  public final LinearLayout profileContactUs;

  @NonNull
  public final LinearLayout profileLocation;

  /**
   * Nested binding for the included login button group. bind builds it from the view found under
   * profile_login_group, so it is a binding object rather than a view.
   */
  @NonNull
  public final LoginButtonGroupBinding profileLoginGroup;

  @NonNull
  public final LinearLayout profilePrivacy;

  @NonNull
  public final LinearLayout profileReview;

  @NonNull
  public final LinearLayout profileSettings;

  @NonNull
  public final TextView profileUserEmail;

  @NonNull
  public final LinearLayout profileUserGroup;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final TextView profileVersion;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private ProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profileContactUs, @NonNull FrameLayout profileHeader,
      @NonNull LinearLayout profileList, @NonNull LinearLayout profileLocation,
      @NonNull LoginButtonGroupBinding profileLoginGroup, @NonNull LinearLayout profilePrivacy,
      @NonNull LinearLayout profileReview, @NonNull View profileSeparator,
      @NonNull LinearLayout profileSettings, @NonNull TextView profileUserEmail,
      @NonNull LinearLayout profileUserGroup, @NonNull TextView profileUserName,
      @NonNull TextView profileVersion) {
    this.profileContactUs = profileContactUs;
    this.profileLocation = profileLocation;
    this.profileLoginGroup = profileLoginGroup;
    this.profilePrivacy = profilePrivacy;
    this.profileReview = profileReview;
    this.profileSettings = profileSettings;
    this.profileUserEmail = profileUserEmail;
    this.profileUserGroup = profileUserGroup;
    this.profileUserName = profileUserName;
    this.profileVersion = profileVersion;
  }

  @NonNull
  public static ProfileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path below with a single break;
    // reaching the return inside it means every view was found.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found. For example, a missing profile_location leaves id equal to
      // R.id.profile_location.
      id = R.id.profile_contact_us;
      LinearLayout profileContactUs = rootView.findViewById(R.id.profile_contact_us);
      if (profileContactUs == null) {
        break missingId;
      }

      // The header, list and separator are not exposed as fields, yet they are required like the
      // others, so a layout without them still fails here.
      id = R.id.profile_header;
      FrameLayout profileHeader = rootView.findViewById(R.id.profile_header);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profile_list;
      LinearLayout profileList = rootView.findViewById(R.id.profile_list);
      if (profileList == null) {
        break missingId;
      }

      id = R.id.profile_location;
      LinearLayout profileLocation = rootView.findViewById(R.id.profile_location);
      if (profileLocation == null) {
        break missingId;
      }

      id = R.id.profile_login_group;
      // Looked up as a plain View because only its presence is checked here; typed access to its
      // children comes from the nested binding built next.
      View profileLoginGroup = rootView.findViewById(R.id.profile_login_group);
      if (profileLoginGroup == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null. Any exception it throws
      // for its own missing views passes straight out of this method.
      LoginButtonGroupBinding binding_profileLoginGroup = LoginButtonGroupBinding.bind(profileLoginGroup);

      id = R.id.profile_privacy;
      LinearLayout profilePrivacy = rootView.findViewById(R.id.profile_privacy);
      if (profilePrivacy == null) {
        break missingId;
      }

      id = R.id.profile_review;
      LinearLayout profileReview = rootView.findViewById(R.id.profile_review);
      if (profileReview == null) {
        break missingId;
      }

      id = R.id.profile_separator;
      View profileSeparator = rootView.findViewById(R.id.profile_separator);
      if (profileSeparator == null) {
        break missingId;
      }

      id = R.id.profile_settings;
      LinearLayout profileSettings = rootView.findViewById(R.id.profile_settings);
      if (profileSettings == null) {
        break missingId;
      }

      id = R.id.profile_user_email;
      TextView profileUserEmail = rootView.findViewById(R.id.profile_user_email);
      if (profileUserEmail == null) {
        break missingId;
      }

      id = R.id.profile_user_group;
      LinearLayout profileUserGroup = rootView.findViewById(R.id.profile_user_group);
      if (profileUserGroup == null) {
        break missingId;
      }

      id = R.id.profile_user_name;
      TextView profileUserName = rootView.findViewById(R.id.profile_user_name);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.profile_version;
      TextView profileVersion = rootView.findViewById(R.id.profile_version);
      if (profileVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even when every child was found.
      return new ProfileLayoutBinding((LinearLayout) rootView, profileContactUs, profileHeader,
          profileList, profileLocation, binding_profileLoginGroup, profilePrivacy, profileReview,
          profileSeparator, profileSettings, profileUserEmail, profileUserGroup, profileUserName,
          profileVersion);
    }
    // getResourceName turns the numeric id into its full name, of the form package:type/entry, so
    // the message says which view is missing. It throws Resources.NotFoundException if the root's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
