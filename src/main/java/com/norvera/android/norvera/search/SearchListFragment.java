/*
 * Shows search suggestions while the user types, driven by the activity-scoped view model. With no
 * text it lists every stored query. With text it replaces the rows with matching stored queries
 * from a background database lookup and, 250 ms later, appends server suggestions from a GraphQL
 * query, capped at 10 rows. The controller is made in onCreate and attached to the list in
 * onCreateView. A left swipe deletes a stored query, and clicking a row posts its text as the view
 * model's selection.
 */
package com.norvera.android.norvera.search;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.epoxy.EpoxyTouchHelper;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.Typeahead;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.EtaRoomDb;
import com.norvera.android.norvera.database.search.SearchCommonTasks;
import com.norvera.android.norvera.database.search.SearchQueryDao;
import com.norvera.android.norvera.databinding.SearchInitialFragmentBinding;
import com.norvera.android.norvera.fragment.HelperFragment;
import com.norvera.android.norvera.search.models.SearchModel;
import com.norvera.android.norvera.utils.LocaleUtils;
import com.norvera.android.utils.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import norvera.android.graphql.PlanningSuggestionsQuery;

public class SearchListFragment extends HelperFragment implements SearchListController.SearchQueryCallbacks {

    public static final String TAG = SearchListFragment.class.getSimpleName();
    private SearchViewModel searchViewModel;
    private SearchQueryDao queryDao;
    private String locale;
    private ApolloClient apolloClient;
    private SearchListController controller;
    private SearchInitialFragmentBinding layoutBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_initial_fragment, container, false);
        layoutBinding = SearchInitialFragmentBinding.bind(view);
        layoutBinding.searchHistoryList.setController(controller);
        initTouch();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the binding of the destroyed view, and the next onCreateView binds a new one.
        layoutBinding = null;
        super.onDestroyView();
    }

    private void initTouch() {
        // A left swipe on a suggestion row deletes the stored query with that text, and the
        // deletion runs on the app's executor rather than on the main thread.
        EpoxyTouchHelper.initSwiping(layoutBinding.searchHistoryList)
                .left()
                .withTarget(SearchModel.class)
                .andCallbacks(new EpoxyTouchHelper.SwipeCallbacks<SearchModel>() {
                    @Override
                    public void onSwipeCompleted(SearchModel model, View itemView, int position, int direction) {
                        String search = model.query.toString();
                        App.getInstance().getExecutor().execute(SearchCommonTasks.DeleteSearch(search));
                    }
                });
    }

    /**
     * Receives every stored query from the view model. With no text typed it shows them all as
     * history rows, or it shows the empty view when there are none.
     */
    private Observer<List<String>> allQueryObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> list) {
            // With text typed, the filtered lookup for that text runs again instead.
            String input = searchViewModel.input.getValue();
            if (input != null && !input.isEmpty()) {
                searchViewModel.input.setValue(input);
                return;
            }
            // Each stored string becomes a history entry, with an all-uppercase subject turned
            // into camel case, and the new list replaces the rows wholesale.
            if (list != null && list.size() > 0) {
                layoutBinding.searchEmpty.setVisibility(View.GONE);
                List<SearchListData> l = new ArrayList<>();
                for (String item : list) {
                    Typeahead t = new Typeahead(item);
                    t.setSubject(TextUtils.toCamelCaseIfAllUppercase(t.getSubject(), " "));
                    l.add(new SearchListData(true, t));
                }
                controller.setList(l);
                controller.requestModelBuild();
            } else {
                controller.clearList();
                controller.requestModelBuild();
                layoutBinding.searchEmpty.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryDao = EtaRoomDb.getDatabase(getContext()).searchQueryDao();
        controller = new SearchListController(this);
        locale = LocaleUtils.ll_CC(getContext());
        apolloClient = NorveRa.getInstance().getApolloClient();
        // Scoped to the activity, so the input, the stored queries and the selection are shared
        // with anything else in that activity that uses this view model.
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        searchViewModel.getAllQueries().observe(this, allQueryObserver);
        searchViewModel.input.observe(this, new Observer<String>() {
            // The handler, pending runnable and running task live in this observer and carry over
            // between input changes. The handler is created on the main thread, so its runnables
            // run there.
            Handler handler = new Handler();
            private Runnable runnable;
            private GetFilteredSuggestionAsyncTask task;

            @Override
            public void onChanged(final String input) {
                // Every change starts from an empty list. cancel(false) lets a running lookup
                // finish but keeps its onPostExecute from running, so rows for older text are not
                // shown.
                controller.clearList();
                controller.requestModelBuild();
                if (task != null) {
                    task.cancel(false);
                }
                // Empty input drops the pending server query and redraws the full history by
                // calling the other observer directly with the current stored queries.
                if (input.isEmpty()) {
                    handler.removeCallbacks(runnable);
                    allQueryObserver.onChanged(searchViewModel.getAllQueries().getValue());
                } else {
                    // History matches load in the background and replace the rows when done.
                    // Server suggestions follow 250 ms later and are appended to them.
                    task = new GetFilteredSuggestionAsyncTask(queryDao, controller, input);
                    task.execute();
                    if (controller.getSuggestionCount() <= 10) {
                        // Each runnable captures the text typed at that moment. Runnables posted
                        // for earlier text stay queued, and their responses are later dropped
                        // because their text no longer matches the input.
                        runnable = () -> {
                            PlanningSuggestionsQuery.Builder builder = PlanningSuggestionsQuery.builder();
                            builder.locale(locale);
                            builder.term(input);
                            apolloClient.query(builder.build())
                                    .enqueue(new PlanningSuggestionQueryCallback(controller, searchViewModel, input));

                        };

                        handler.postDelayed(runnable, 250);
                    }
                    layoutBinding.searchEmpty.setVisibility(View.GONE);

                }
            }
        });

    }

    @Override
    public void suggestionSelected(String suggestion) {
        // postValue hands the selection to the view model's observers on the main thread, whatever
        // thread calls it.
        searchViewModel.selected.postValue(suggestion);
    }

    /**
     * Looks up stored queries matching the typed text off the main thread. Holding the controller
     * only weakly means a pending task does not keep it alive.
     */
    private static class GetFilteredSuggestionAsyncTask extends AsyncTask<Void, Void, List<String>> {
        private SearchQueryDao mAsyncTaskDao;
        private WeakReference<SearchListController> controllerReference;
        private String start;

        GetFilteredSuggestionAsyncTask(SearchQueryDao searchQueryDao, SearchListController controller, String start) {
            mAsyncTaskDao = searchQueryDao;
            controllerReference = new WeakReference<>(controller);
            this.start = start;
        }

        @Override
        protected List<String> doInBackground(Void... voids) {
            List<String> list;
            try {
                list = mAsyncTaskDao.getStartingWith(start);
            } catch (RuntimeException e) {
                // A database failure yields an empty list, so the rows end up cleared rather than
                // the app failing.
                list = new ArrayList<>();
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            SearchListController controller = controllerReference.get();
            if (controller != null) {
                List<SearchListData> l = new ArrayList<>();
                for (String item : list) {
                    Typeahead t = new Typeahead(item);
                    // Offset and length mark where the typed text sits in the suggestion. For item
                    // "oat milk" and text "milk" the offset is 4 and the length is 4, and text
                    // that is not found gives offset -1.
                    t.setOffset(item.indexOf(start));
                    t.setLength(start.length());
                    t.setSubject(TextUtils.toCamelCaseIfAllUppercase(t.getSubject(), " "));
                    l.add(new SearchListData(true, t));
                }
                // Replaces the whole list, so only history matches remain, and server suggestions
                // arriving later are appended after them.
                controller.setList(l);
                controller.requestModelBuild();
            }
        }
    }

    /**
     * Receives server suggestions for one typed text and appends them to the controller's rows,
     * holding the controller only weakly.
     */
    private static class PlanningSuggestionQueryCallback extends ApolloCall.Callback<PlanningSuggestionsQuery.Data> {
        private WeakReference<SearchListController> controllerReference;
        private SearchViewModel searchViewModel;
        private String start;

        PlanningSuggestionQueryCallback(SearchListController controller, SearchViewModel searchViewModel, String start) {
            controllerReference = new WeakReference<>(controller);
            this.start = start;
            this.searchViewModel = searchViewModel;
        }

        @Override
        public void onResponse(Response<PlanningSuggestionsQuery.Data> response) {
            // Apollo answers on its own thread, so the response is handled on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> showResponse(response));
        }

        private void showResponse(Response<PlanningSuggestionsQuery.Data> response) {
            // Only the response for the text still in the input is shown, and answers for text
            // typed earlier are ignored.
            if (start.equals(searchViewModel.input.getValue())) {
                PlanningSuggestionsQuery.Data data = response.data();
                if (data == null) {
                    return;
                }
                PlanningSuggestionsQuery.PlanningSuggestions planningSuggestions = data.planningSuggestions();
                if (planningSuggestions == null) {
                    return;
                }
                List<PlanningSuggestionsQuery.Phrase> list = planningSuggestions.phrases();
                SearchListController controller = controllerReference.get();
                // Nothing is added once the controller is gone, the list has more than 10 rows, or
                // the server sent no phrases. addToList then skips entries equal to history rows
                // and caps the list at 10.
                if (controller != null && controller.getSuggestionCount() <= 10 && !list.isEmpty()) {
                    List<SearchListData> searchListData = new ArrayList<>();
                    for (PlanningSuggestionsQuery.Phrase item : list) {
                        String name = item.name();
                        Typeahead t = new Typeahead(name);
                        t.setOffset(name.indexOf(start));
                        t.setLength(start.length());
                        t.setSubject(TextUtils.toCamelCaseIfAllUppercase(t.getSubject(), " "));
                        // false marks these as server suggestions, so they are drawn with
                        // fa_lightbulb rather than fa_history.
                        searchListData.add(new SearchListData(false, t));
                    }
                    controller.addToList(searchListData);
                    controller.requestModelBuild();
                }
            }
        }

        /**
         * A failed request is ignored, and the rows keep whatever history matches were shown.
         */
        @Override
        public void onFailure(ApolloException e) {
        }
    }

}
