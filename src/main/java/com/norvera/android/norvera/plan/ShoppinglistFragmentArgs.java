/*
 * Reads the required shoppinglist navigation argument from a Bundle into a map and exposes it,
 * with equality, hash and string forms based on that single value. fromBundle throws if the key is
 * missing, if the value is null, or if the type is neither Parcelable nor Serializable.
 */
package com.norvera.android.norvera.plan;

import android.os.Bundle;
import android.os.Parcelable;

import com.norvera.android.sdk.model.Shoppinglist;

import java.io.Serializable;
import java.util.HashMap;

public class ShoppinglistFragmentArgs {
  private final HashMap arguments = new HashMap();

  private ShoppinglistFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ShoppinglistFragmentArgs fromBundle(Bundle bundle) {
    ShoppinglistFragmentArgs __result = new ShoppinglistFragmentArgs();
    // Sets the class loader so the stored Shoppinglist can be unmarshalled with the app's classes.
    bundle.setClassLoader(ShoppinglistFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("shoppinglist")) {
      // Only Parcelable or Serializable types pass, since those are the types read back here with
      // bundle.get and a cast.
      if (Parcelable.class.isAssignableFrom(Shoppinglist.class) || Serializable.class.isAssignableFrom(Shoppinglist.class)) {
        Shoppinglist shoppinglist = (Shoppinglist) bundle.get("shoppinglist");
        if (shoppinglist == null) {
          throw new IllegalArgumentException("Argument \"shoppinglist\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("shoppinglist", shoppinglist);
      } else {
        throw new UnsupportedOperationException(Shoppinglist.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"shoppinglist\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Shoppinglist getShoppinglist() {
    return (Shoppinglist) arguments.get("shoppinglist");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ShoppinglistFragmentArgs that = (ShoppinglistFragmentArgs) object;
    // Two instances are equal only when both hold the argument, or both lack it, and the stored
    // lists are equal or both null.
    if (arguments.containsKey("shoppinglist") != that.arguments.containsKey("shoppinglist")) {
      return false;
    }
    if (getShoppinglist() != null ? !getShoppinglist().equals(that.getShoppinglist()) : that.getShoppinglist() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a stored list whose hash is h the result is 31 + h; with no list it is 31.
    result = 31 * result + (getShoppinglist() != null ? getShoppinglist().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShoppinglistFragmentArgs{"
        + "shoppinglist=" + getShoppinglist()
        + "}";
  }
}
