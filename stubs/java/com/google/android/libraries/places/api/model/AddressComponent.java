// Stand-in for the Places SDK 2.x (only 6.x is served, with another API; it needs Google's servers): written from the app's call sites.
package com.google.android.libraries.places.api.model;

import java.util.List;

public final class AddressComponent {

    private final String mName;
    private final String mShortName;
    private final List<String> mTypes;

    public AddressComponent(String name, String shortName, List<String> types) {
        mName = name;
        mShortName = shortName;
        mTypes = types;
    }

    public String getName() {
        return mName;
    }

    public String getShortName() {
        return mShortName;
    }

    public List<String> getTypes() {
        return mTypes;
    }
}
