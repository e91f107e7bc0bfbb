/*
 * Pairs a typeahead suggestion with whether it came from stored search history. Equality compares
 * only the exact class and the typeaheads, so a history entry and a server entry with equal
 * typeaheads count as the same.
 */
package com.norvera.android.norvera.search;

import com.norvera.android.sdk.model.Typeahead;

class SearchListData {
    //database / netwrk
    boolean isFromDatabase;
    Typeahead typeahead;

    SearchListData(boolean isFromDatabase, Typeahead typeahead) {
        this.isFromDatabase = isFromDatabase;
        this.typeahead = typeahead;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        SearchListData other = (SearchListData) obj;

        return typeahead.equals(other.typeahead);
    }
}
