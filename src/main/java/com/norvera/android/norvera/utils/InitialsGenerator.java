/*
 * Contract for turning a name into its initials string.
 */
package com.norvera.android.norvera.utils;

public interface InitialsGenerator {
    public String toInitials(String name);
}
