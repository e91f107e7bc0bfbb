/*
 * Static factories for the three navigation actions that leave the profile screen: to settings, to
 * the debug screen and to the location map. Each wraps one action id in an
 * ActionOnlyNavDirections, which carries no arguments, so NavController.navigate needs nothing
 * more.
 */
package com.norvera.android.norvera.profile;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norvera.android.norvera.R;

public class ProfileFragmentDirections {
  @NonNull
  public static NavDirections actionProfileFragmentToSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToDebugFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_debugFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToLocationMapFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_locationMapFragment);
  }
}
