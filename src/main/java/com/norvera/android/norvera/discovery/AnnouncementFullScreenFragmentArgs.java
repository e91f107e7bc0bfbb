/*
 * Copies the five string navigation arguments of the full-screen announcement out of a Bundle into
 * a map keyed by argument name. fromBundle is the only way to get an instance, because the
 * constructor is private. The getters cast map values back to String, and equals, hashCode and
 * toString all work over the same five keys.
 */
package com.norvera.android.norvera.discovery;

import android.os.Bundle;

import java.util.HashMap;

public class AnnouncementFullScreenFragmentArgs {
    /**
     * fromBundle puts all five keys, storing missing ones as null, so every key is present in
     * every instance.
     */
    private final HashMap arguments = new HashMap();

    private AnnouncementFullScreenFragmentArgs() {
    }

    /**
     * The bundle must be non-null. For a bundle holding only "id" = "7", getId() returns "7" and
     * the other four getters return null.
     */
    public static AnnouncementFullScreenFragmentArgs fromBundle(Bundle bundle) {
        AnnouncementFullScreenFragmentArgs result = new AnnouncementFullScreenFragmentArgs();
        // The class loader is set before any value is read, so unparcelling resolves classes from
        // this app.
        bundle.setClassLoader(AnnouncementFullScreenFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("id")) {
            String id;
            id = bundle.getString("id");
            result.arguments.put("id", id);
        } else {
            result.arguments.put("id", null);
        }
        if (bundle.containsKey("header")) {
            String header;
            header = bundle.getString("header");
            result.arguments.put("header", header);
        } else {
            result.arguments.put("header", null);
        }
        if (bundle.containsKey("description")) {
            String description;
            description = bundle.getString("description");
            result.arguments.put("description", description);
        } else {
            result.arguments.put("description", null);
        }
        if (bundle.containsKey("button")) {
            String button;
            button = bundle.getString("button");
            result.arguments.put("button", button);
        } else {
            result.arguments.put("button", null);
        }
        if (bundle.containsKey("link")) {
            String link;
            link = bundle.getString("link");
            result.arguments.put("link", link);
        } else {
            result.arguments.put("link", null);
        }
        return result;
    }

    public String getId() {
        return (String) arguments.get("id");
    }

    public String getHeader() {
        return (String) arguments.get("header");
    }

    public String getDescription() {
        return (String) arguments.get("description");
    }

    public String getButton() {
        return (String) arguments.get("button");
    }

    public String getLink() {
        return (String) arguments.get("link");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AnnouncementFullScreenFragmentArgs that = (AnnouncementFullScreenFragmentArgs) object;
        // Every instance comes from fromBundle with all five keys present, so these presence
        // checks always agree. The null-aware value comparisons decide equality.
        if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }
        if (arguments.containsKey("header") != that.arguments.containsKey("header")) {
            return false;
        }
        if (getHeader() != null ? !getHeader().equals(that.getHeader()) : that.getHeader() != null) {
            return false;
        }
        if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
            return false;
        }
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
            return false;
        }
        if (arguments.containsKey("button") != that.arguments.containsKey("button")) {
            return false;
        }
        if (getButton() != null ? !getButton().equals(that.getButton()) : that.getButton() != null) {
            return false;
        }
        if (arguments.containsKey("link") != that.arguments.containsKey("link")) {
            return false;
        }
        if (getLink() != null ? !getLink().equals(that.getLink()) : that.getLink() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five values in a fixed order with the multiplier 31, counting null as 0. Equal
        // objects therefore get equal hashes, since equals compares the same values.
        int result = 1;
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        result = 31 * result + (getHeader() != null ? getHeader().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getButton() != null ? getButton().hashCode() : 0);
        result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Null values appear literally as "null".
        return "AnnouncementFullScreenFragmentArgs{"
                + "id=" + getId()
                + ", header=" + getHeader()
                + ", description=" + getDescription()
                + ", button=" + getButton()
                + ", link=" + getLink()
                + "}";
    }
}
