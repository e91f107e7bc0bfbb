/*
 * Holds the search screen's input and selected text as LiveData and exposes all stored search
 * queries from the Room database, which are loaded once in the constructor. insert hands the
 * insert-or-update of a query to the app's executor instead of running it on the caller.
 */
package com.norvera.android.norvera.search;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norvera.android.norvera.App;
import com.norvera.android.norvera.database.EtaRoomDb;
import com.norvera.android.norvera.database.search.SearchCommonTasks;

import java.util.List;

public class SearchViewModel extends AndroidViewModel {

    MutableLiveData<String> input = new MutableLiveData<>();
    MutableLiveData<String> selected = new MutableLiveData<>();
    private LiveData<List<String>> queries;

    public SearchViewModel(Application application) {
        super(application);
        EtaRoomDb db = EtaRoomDb.getDatabase(application);
        queries = db.searchQueryDao().getAll();
    }

    LiveData<List<String>> getAllQueries() {
        return queries;
    }

    public void insert(String q) {
        App.getInstance().getExecutor().execute(SearchCommonTasks.InsertOrUpdateSearch(q));
    }
}
