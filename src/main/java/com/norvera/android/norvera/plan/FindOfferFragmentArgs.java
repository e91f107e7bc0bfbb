/*
 * Reads the offer search screen's arguments from a navigation Bundle: a required, non-null query
 * and an optional canEdit flag. fromBundle checks both and stores them in a map. The getters cast
 * from that map, and equals, hashCode and toString are built from the same two values.
 */
package com.norvera.android.norvera.plan;

import android.os.Bundle;

import java.util.HashMap;

public class FindOfferFragmentArgs {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so fromBundle is the only way to get an instance, and every instance has both keys.
     */
    private FindOfferFragmentArgs() {
    }

    public static FindOfferFragmentArgs fromBundle(Bundle bundle) {
        FindOfferFragmentArgs __result = new FindOfferFragmentArgs();
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader(FindOfferFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("query")) {
            String query;
            query = bundle.getString("query");
            // A missing or null query throws IllegalArgumentException, so getQuery never returns
            // null for an instance built here.
            if (query == null) {
                throw new IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("query", query);
        } else {
            throw new IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("canEdit")) {
            boolean canEdit;
            canEdit = bundle.getBoolean("canEdit");
            __result.arguments.put("canEdit", canEdit);
        } else {
            // When canEdit is absent it defaults to true.
            __result.arguments.put("canEdit", true);
        }
        return __result;
    }

    public String getQuery() {
        return (String) arguments.get("query");
    }

    public boolean getCanEdit() {
        // The unboxing cannot meet null because fromBundle always stores canEdit.
        return (boolean) arguments.get("canEdit");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FindOfferFragmentArgs that = (FindOfferFragmentArgs) object;
        if (arguments.containsKey("query") != that.arguments.containsKey("query")) {
            return false;
        }
        if (getQuery() != null ? !getQuery().equals(that.getQuery()) : that.getQuery() != null) {
            return false;
        }
        if (arguments.containsKey("canEdit") != that.arguments.containsKey("canEdit")) {
            return false;
        }
        if (getCanEdit() != that.getCanEdit()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getQuery() != null ? getQuery().hashCode() : 0);
        // For example, query "milk" with canEdit true gives 31 * (31 + "milk".hashCode()) + 1.
        result = 31 * result + (getCanEdit() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FindOfferFragmentArgs{"
                + "query=" + getQuery()
                + ", canEdit=" + getCanEdit()
                + "}";
    }
}
