/*
 * Reads the optional Store navigation argument from a Bundle and exposes it through getStore, with
 * value equality over that single argument. A missing key is stored as null rather than left out,
 * so getStore returns null in both cases.
 */
package com.norvera.android.norvera.fragment.storedetail;

import android.os.Bundle;
import android.os.Parcelable;

import com.norvera.android.sdk.model.Store;

import java.io.Serializable;
import java.util.HashMap;

public class StoreDetailsFragmentArgs {
    private final HashMap arguments = new HashMap();

    private StoreDetailsFragmentArgs() {
    }

    public static StoreDetailsFragmentArgs fromBundle(Bundle bundle) {
        StoreDetailsFragmentArgs __result = new StoreDetailsFragmentArgs();
        // Sets the class loader so the Store can be rebuilt when it is read from the bundle.
        bundle.setClassLoader(StoreDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("store")) {
            // Store must be Parcelable or Serializable to be read from the bundle; otherwise the
            // method throws.
            if (Parcelable.class.isAssignableFrom(Store.class) || Serializable.class.isAssignableFrom(Store.class)) {
                Store store = (Store) bundle.get("store");
                __result.arguments.put("store", store);
            } else {
                throw new UnsupportedOperationException(Store.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.arguments.put("store", null);
        }
        return __result;
    }

    public Store getStore() {
        return (Store) arguments.get("store");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        StoreDetailsFragmentArgs that = (StoreDetailsFragmentArgs) object;
        if (arguments.containsKey("store") != that.arguments.containsKey("store")) {
            return false;
        }
        // Stores are compared with their own equals, and two null stores are equal.
        if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hash of the single argument; a null store gives 31 * 1 + 0 = 31.
        result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StoreDetailsFragmentArgs{"
                + "store=" + getStore()
                + "}";
    }
}
