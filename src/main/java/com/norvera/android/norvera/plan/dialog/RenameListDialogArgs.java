/*
 * Reads the dialog's one required navigation argument, currentName, from a Bundle and exposes it
 * as a String. fromBundle throws IllegalArgumentException when the key is missing or holds null,
 * so any instance it returns carries a non-null name. Equality, hash and string form all rest on
 * that single value.
 */
package com.norvera.android.norvera.plan.dialog;

import android.os.Bundle;

import java.util.HashMap;

public class RenameListDialogArgs {
  /**
   * Raw map from argument name to value; getCurrentName casts the stored value back to String.
   */
  private final HashMap arguments = new HashMap();

  private RenameListDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  public static RenameListDialogArgs fromBundle(Bundle bundle) {
    RenameListDialogArgs __result = new RenameListDialogArgs();
    // Sets the bundle's class loader to this class's loader, so values it holds are unpacked with
    // the app's classes.
    bundle.setClassLoader(RenameListDialogArgs.class.getClassLoader());
    if (bundle.containsKey("currentName")) {
      String currentName;
      currentName = bundle.getString("currentName");
      if (currentName == null) {
        throw new IllegalArgumentException("Argument \"currentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("currentName", currentName);
    } else {
      throw new IllegalArgumentException("Required argument \"currentName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCurrentName() {
    return (String) arguments.get("currentName");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RenameListDialogArgs that = (RenameListDialogArgs) object;
    if (arguments.containsKey("currentName") != that.arguments.containsKey("currentName")) {
      return false;
    }
    if (getCurrentName() != null ? !getCurrentName().equals(that.getCurrentName()) : that.getCurrentName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: for the name "Weekly", the hash is 31 * 1 + "Weekly".hashCode().
    result = 31 * result + (getCurrentName() != null ? getCurrentName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RenameListDialogArgs{"
        + "currentName=" + getCurrentName()
        + "}";
  }
}
