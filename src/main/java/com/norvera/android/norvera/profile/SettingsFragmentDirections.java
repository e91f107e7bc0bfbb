/*
 * Single factory for the one action from settings to the license screen, wrapping its action id in
 * an argument-less ActionOnlyNavDirections.
 */
package com.norvera.android.norvera.profile;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norvera.android.norvera.R;

public class SettingsFragmentDirections {
  @NonNull
  public static NavDirections actionSettingsFragmentToLicenseFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_licenseFragment);
  }
}
