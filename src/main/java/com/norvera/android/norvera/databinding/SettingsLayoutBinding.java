/*
 * Binds the settings screen, rooted at a LinearLayout, to its license row and the two history
 * entries for searches and suggestions. bind checks the three ids in order and throws a
 * NullPointerException naming the first absent one. Otherwise it returns the holder with each view
 * in a public final field.
 */
package com.norvera.android.norvera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvera.android.norvera.R;

public final class SettingsLayoutBinding {
  @NonNull
  public final LinearLayout settingsLicense;

  @NonNull
  public final TextView settingsSearchHistory;

  @NonNull
  public final TextView settingsSuggestionHistory;

  private SettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsLicense, @NonNull TextView settingsSearchHistory,
      @NonNull TextView settingsSuggestionHistory) {
    this.settingsLicense = settingsLicense;
    this.settingsSearchHistory = settingsSearchHistory;
    this.settingsSuggestionHistory = settingsSuggestionHistory;
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.settings_license;
      LinearLayout settingsLicense = rootView.findViewById(id);
      if (settingsLicense == null) {
        break missingId;
      }

      id = R.id.settings_search_history;
      TextView settingsSearchHistory = rootView.findViewById(id);
      if (settingsSearchHistory == null) {
        break missingId;
      }

      id = R.id.settings_suggestion_history;
      TextView settingsSuggestionHistory = rootView.findViewById(id);
      if (settingsSuggestionHistory == null) {
        break missingId;
      }

      return new SettingsLayoutBinding((LinearLayout) rootView, settingsLicense,
          settingsSearchHistory, settingsSuggestionHistory);
    }
    // For example, if settings_search_history is missing, the first check has passed and id has
    // been reassigned to R.id.settings_search_history, so the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
