/*
 * Typed wrapper around the dialog's navigation arguments. fromBundle copies the required boolean
 * isOwner out of a Bundle into a private map, and getIsOwner, equals, hashCode and toString all
 * read it back from there.
 */
package com.norvera.android.norvera.plan.dialog;

import android.os.Bundle;

import java.util.HashMap;

public class DeleteListDialogArgs {
    private final HashMap arguments = new HashMap();

    private DeleteListDialogArgs() {
    }

    @SuppressWarnings("unchecked")
    public static DeleteListDialogArgs fromBundle(Bundle bundle) {
        DeleteListDialogArgs __result = new DeleteListDialogArgs();
        bundle.setClassLoader(DeleteListDialogArgs.class.getClassLoader());
        if (bundle.containsKey("isOwner")) {
            boolean isOwner;
            isOwner = bundle.getBoolean("isOwner");
            __result.arguments.put("isOwner", isOwner);
        } else {
            // A missing key fails at once here rather than falling back to a default, because the
            // argument has no default value.
            throw new IllegalArgumentException("Required argument \"isOwner\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean getIsOwner() {
        // The map holds a boxed Boolean, which this cast unboxes.
        return (boolean) arguments.get("isOwner");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DeleteListDialogArgs that = (DeleteListDialogArgs) object;
        if (arguments.containsKey("isOwner") != that.arguments.containsKey("isOwner")) {
            return false;
        }
        return getIsOwner() == that.getIsOwner();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, the result is 31 + 1 = 32 when isOwner is true and 31 when it is false.
        result = 31 * result + (getIsOwner() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DeleteListDialogArgs{"
                + "isOwner=" + getIsOwner()
                + "}";
    }
}
