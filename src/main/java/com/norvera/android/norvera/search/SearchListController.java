/*
 * Holds the suggestion rows shown under the search box and turns each one into a clickable row
 * model whenever a build runs. Callers replace, append to or clear the list and then request a
 * build, and a click hands the row's query text back through the callbacks.
 */
package com.norvera.android.norvera.search;

import com.norvera.android.norvera.BaseEpoxyController;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.search.models.SearchModel_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchListController extends BaseEpoxyController {

    private SearchQueryCallbacks callbacks;

    /**
     * Synchronized so that buildModels can lock it while iterating. setList swaps in a new
     * wrapper, and each build locks whichever list is current when it starts.
     */
    private List<SearchListData> list = Collections.synchronizedList(new ArrayList<SearchListData>());

    SearchListController(SearchQueryCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    void setList(List<SearchListData> l) {
        list = Collections.synchronizedList(l);
    }

    /**
     * Appends only entries not already present, compared by SearchListData equality on the
     * typeahead, and stops once an add brings the size to 10. With 8 rows and 5 new entries, only
     * the first 2 new ones are kept.
     */
    void addToList(List<SearchListData> l) {
        for (int i = 0; i < l.size(); i++) {
            if (!list.contains(l.get(i))) {
                list.add(l.get(i));
                if(list.size() >= 10) {
                    return;
                }
            }
        }
    }

    void clearList() {
        list.clear();
    }

    @Override
    protected void buildModels() {
        if(list!=null) {
            synchronized(list) {
                for (SearchListData item : list) {
                    SearchModel_ modelBinding = new SearchModel_();
                    // The row id comes from the typeahead's hash, and rows from the database get
                    // fa_history while the others get fa_lightbulb.
                    modelBinding.id(item.typeahead.hashCode())
                            .query(item.typeahead.getHtml())
                            .iconResource(item.isFromDatabase ? R.string.fa_history : R.string.fa_lightbulb)
                            .clickListener((model, parentView, clickedView, position) -> {
                                callbacks.suggestionSelected(model.query.toString());
                            })
                            .addTo(this);
                }
            }
        }
    }

    int getSuggestionCount() {
        return list.size();
    }

    public interface SearchQueryCallbacks {
        void suggestionSelected(String suggestion);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }
}
