package com.norvera.android.norvera.fragment.helper;

/**
 * Lets a fragment consume a back press; the return value says whether it did.
 */
public interface OnBackPressed {

    /**
     * A callback that allows fragments to handle back command
     * @return true if you have handled the click, otherwise false
     */
    public boolean onBackPressed();

}
