/*
 * A dialog for adding items to a shopping list by typing a name, with an optional expanded section
 * holding a comment field and a quantity carousel. Suggestion chips come from the local suggestion
 * DAO, read by background tasks that skip names already on the list, and from a remote GraphQL
 * query sent once typing pauses. Both sources feed one PlanningSuggestionController, which calls
 * suggestionSelected when a chip is tapped. Adding an item hands the name, comment and quantity to
 * the fragment callback, records the name as a suggestion and resets the fields. The expanded
 * state is read from settings in onCreate and saved back in onPause.
 */
package com.norvera.android.norvera.plan.dialog;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.log.SgnLog;
import com.norvera.android.norvera.App;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.EtaRoomDb;
import com.norvera.android.norvera.database.shoppinglist.CommonTasks;
import com.norvera.android.norvera.database.shoppinglist.ShoppinglistSuggestionDao;
import com.norvera.android.norvera.databinding.AddItemToSlLayoutBinding;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.norvera.typefaces.FontAwesome;
import com.norvera.android.norvera.utils.LocaleUtils;
import com.norvera.android.norvera.widgets.quantitycarousel.QuantityCarouselController;
import com.norvera.android.utils.DeviceUtils;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import norvera.android.graphql.PlanningSuggestionsQuery;
import norvera.android.graphql.PlanningSuggestionsQuery.Data;

public class AddItemDialog extends EtaDialogFragment implements PlanningSuggestionController.SuggestionCallbacks, TextView.OnEditorActionListener {

    public static final String TAG = AddItemDialog.class.getSimpleName();
    private ShoppinglistSuggestionDao suggestionDao;
    private QuantityCarouselController carouselController;
    private IShoppinglistItemAddDialog fragmentCallback;
    private LinearLayoutManager quantityLayoutManager;
    private int quantityCarouselScrollPosition;
    private boolean extraFieldsVisible;
    private PlanningSuggestionController controller;
    private AddItemToSlLayoutBinding layoutBinding;
    /**
     * These are names already on the list: suggestion loads pass them as exclusions, and remote
     * phrases matching them are dropped. The list grows as items are added in this dialog.
     */
    private List<String> shoppingListItems = new ArrayList<>(0);
    private ApolloClient apolloClient;
    private String locale;

    public static AddItemDialog newInstance() {
        return new AddItemDialog();
    }

    public void setCallback(IShoppinglistItemAddDialog callback) {
        this.fragmentCallback = callback;
    }

    public void setShoppingListItems(List<String> shoppingListItems) {
        // This appends rather than replaces. It has to be called before onCreate for the first
        // suggestion load to skip these names.
        this.shoppingListItems.addAll(shoppingListItems);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int viewId = view.getId();
        boolean handled = false;
        // event is null for plain IME actions, so any editor action other than NEXT also lands
        // here. The key-up branch below is reached only with a non-null event, because of the null
        // test here.
        if (actionId == EditorInfo.IME_ACTION_NEXT || event == null || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // When collapsed, Enter in the name field adds the item. When expanded, only the
            // comment field adds; Enter in a filled name field lets focus move on, and an empty
            // one is swallowed.
            if (!extraFieldsVisible || viewId == R.id.addItem_comment) {
                addItem(layoutBinding.text.getText().toString());
                handled = true;
            } else if (layoutBinding.text.getText().length() == 0) {
                handled = true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            handled = true;
            layoutBinding.text.requestFocus();
        }
        return handled;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        suggestionDao = EtaRoomDb.getDatabase(getContext()).shoppinglistSuggestionDao();
        extraFieldsVisible = App.getInstance().getSettings().isAddItemViewExpanded();
        controller = new PlanningSuggestionController(this);
        // Starts the first local suggestion load as soon as the controller exists, before any view
        // is built.
        getSuggestion();
        carouselController = new QuantityCarouselController();
        // This language-country string is sent with every remote suggestion query.
        locale = LocaleUtils.ll_CC(getContext());
        apolloClient = NorveRa.getInstance().getApolloClient();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.add_item_to_sl_layout, container);
        layoutBinding = AddItemToSlLayoutBinding.bind(rootView);
        Window window = requireDialog().getWindow();

        if (window != null) {
            // requestFeature only takes effect before the dialog content is installed, so it is
            // done while the view is still being created.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            layoutBinding.text.setHint(R.string.new_item_w_dots);
            layoutBinding.text.requestFocus();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            layoutBinding.text.setOnEditorActionListener(this);
            layoutBinding.text.addTextChangedListener(new TextWatcher() {

                Runnable runnable;
                Handler handler = new Handler();

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Cancels the remote lookup queued by the previous keystroke, so only text
                    // left unchanged for 250 ms is sent; local filtering still runs on every
                    // change.
                    handler.removeCallbacks(runnable);
                    getFilteredSuggestions(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    layoutBinding.addItemArrow.setEnabled(s.length() > 0);

                    // Debounce the remote suggestion lookup while the user is typing
                    if (s.length() > 0 && controller.getSuggestionCount() <= 10) {
                        // The term is captured now, and the callback compares it to the field text
                        // when the answer arrives. Remote lookups are skipped once the controller
                        // already holds more than 10 suggestions.
                        runnable = () -> {
                            PlanningSuggestionsQuery.Builder builder = PlanningSuggestionsQuery.builder();
                            builder.locale(locale);
                            builder.term(s.toString());
                            apolloClient.query(builder.build()).enqueue(new PlanningSuggestionQueryCallback(controller, s.toString()));
                        };

                        handler.postDelayed(runnable, 250);
                    }
                }
            });

            // Tapping the outer layout closes the dialog.
            layoutBinding.addItemLayout.setOnClickListener(v -> dismiss());
            extraFieldViewSetup();

            layoutBinding.addItemMore.setOnClickListener(view -> {
                // Expanding rebuilds the carousel and restores the saved scroll position.
                // Collapsing saves the first visible position before clearing, so the carousel
                // reopens near the same quantity.
                extraFieldsVisible = !extraFieldsVisible;
                extraFieldViewSetup();
                if (extraFieldsVisible) {
                    if (layoutBinding.text.getText().length() > 0) {
                        layoutBinding.addItemComment.requestFocus();
                    }
                    layoutBinding.quantityCarousel.setControllerAndBuildModels(carouselController);
                    // quantityLayoutManager is assigned further down in this block; this listener
                    // runs only on a click, by which time it is set.
                    quantityLayoutManager.scrollToPosition(quantityCarouselScrollPosition);
                } else {
                    layoutBinding.text.requestFocus();
                    quantityCarouselScrollPosition = quantityLayoutManager.findFirstVisibleItemPosition();
                    layoutBinding.quantityCarousel.clear();
                }
            });

            layoutBinding.addItemComment.setOnEditorActionListener(this);
            layoutBinding.addItemGo.setOnClickListener(view -> {
                if (layoutBinding.text.getText().length() > 0) {
                    addItem(layoutBinding.text.getText().toString());
                    layoutBinding.text.requestFocus();
                }
            });
            // Sets the arrow's initial enabled state, since afterTextChanged has not fired yet.
            this.layoutBinding.addItemArrow.setEnabled(layoutBinding.text.getText().length() > 0);

            LinearLayoutManager suggestionsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            layoutBinding.suggestionRV.setLayoutManager(suggestionsLayoutManager);
            layoutBinding.suggestionRV.setItemSpacingDp(5);
            layoutBinding.suggestionRV.setController(controller);


            quantityLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            layoutBinding.quantityCarousel.setLayoutManager(quantityLayoutManager);
            // The carousel's side padding is the extra-fields margin minus the carousel padding
            // dimension, e.g. 16 px − 4 px = 12 px on each side.
            int padding = (int) (getResources().getDimension(R.dimen.add_item_extra_fields_margin) - getResources().getDimension(R.dimen.quantity_carousel_padding));
            layoutBinding.quantityCarousel.setPadding(padding, 0, padding, 0);

            layoutBinding.quantityCarousel.setControllerAndBuildModels(carouselController);
            // Seeds the saved scroll position so that the first collapse has a value to compare
            // against and restore.
            quantityCarouselScrollPosition = quantityLayoutManager.findFirstVisibleItemPosition();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared so the remote callback, which checks layoutBinding for null, can
        // tell that the view is gone.
        layoutBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            // The dialog goes full width on phones and when there is no context; tablets keep the
            // default dialog width.
            if (getContext() == null || !DeviceUtils.isTablet(getContext())) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved so the next dialog opens expanded or collapsed, as this one was left.
        App.getInstance().getSettings().setAddItemViewStatus(extraFieldsVisible);
    }

    @SuppressLint("SetTextI18n")
    private void extraFieldViewSetup() {
        // The extra fields are hidden by zero height, not by visibility. The toggle label shows a
        // minus icon when open and "123" when closed.
        if (extraFieldsVisible) {
            layoutBinding.addItemMoreText.setText(R.string.fa_minus);
            layoutBinding.addItemMoreText.setTypeface(FontAwesome.getTypeface());
            ViewGroup.LayoutParams layoutParams = layoutBinding.addItemExtra.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutBinding.addItemExtra.setLayoutParams(layoutParams);
        } else {
            layoutBinding.addItemMoreText.setText("123");
            ViewGroup.LayoutParams layoutParams = layoutBinding.addItemExtra.getLayoutParams();
            layoutParams.height = 0;
            layoutBinding.addItemExtra.setLayoutParams(layoutParams);
        }
    }

    private void addItem(String name) {
        // Null names and names of only spaces are ignored.
        name = name != null ? name.trim() : null;
        if (name != null && !name.isEmpty()) {

            // Without a callback the item is not delivered anywhere, but suggestions and fields
            // are still updated.
            if (fragmentCallback != null) {
                String comment = layoutBinding.addItemComment.getText().length() > 0 ? layoutBinding.addItemComment.getText().toString() : "";
                fragmentCallback.addShoppinglistItem(name, comment, carouselController.getSelectedQuantity());
            }

            insertOrUpdateSuggestion(name);
            // The name joins the exclusion list before the field is cleared below. setText("")
            // fires the TextWatcher, which reloads getMostFrequent with this list, so the new item
            // does not come back as a chip.
            shoppingListItems.add(name);
            // The chips are rebuilt only when the name was among those shown.
            if (controller.removeItemFromList(name)) {
                controller.requestModelBuild();
            }

            layoutBinding.text.setText("");
            layoutBinding.addItemComment.setText("");
            // Quantity returns to 1 after each add; the carousel is rebuilt and scrolled back only
            // when the value had changed.
            if (carouselController.getSelectedQuantity() != 1) {
                carouselController.setSelectedQuantity(1);
                carouselController.requestModelBuild();
                layoutBinding.quantityCarousel.scrollToPosition(0);
            }
        }
    }

    @Override
    public void suggestionSelected(String name) {
        // When expanded, the chip fills the name field with a trailing space and puts the cursor
        // at the end, so a comment or quantity can be set first. When collapsed, the item is added
        // at once.
        if (extraFieldsVisible) {
            layoutBinding.text.setText(String.format("%s ", name));
            layoutBinding.text.setSelection(layoutBinding.text.getText().length());
        } else {
            addItem(name);
        }
    }

    private void getFilteredSuggestions(String start) {
        // Empty text falls back to getMostFrequent; any other text uses getStartingWith with the
        // typed prefix.
        if (start.isEmpty()) {
            getSuggestion();
        } else {
            new GetFilteredSuggestionAsyncTask(suggestionDao, controller, start).execute(shoppingListItems.toArray(new String[0]));
        }
    }

    private void insertOrUpdateSuggestion(String name) {
        App.getInstance().getExecutor().execute(CommonTasks.InsertOrUpdateSuggestion(name));
    }

    private void getSuggestion() {
        // Both task types use execute(), which runs AsyncTasks one after another, so results are
        // applied in the order they were requested.
        new GetSuggestionAsyncTask(suggestionDao, controller).execute(shoppingListItems.toArray(new String[0]));
    }

    /**
     * The class is static and holds only a weak controller reference, so a pending task does not
     * keep the dialog alive. onPostExecute runs on the main thread and does nothing if the
     * controller has been collected.
     */
    private static class GetSuggestionAsyncTask extends AsyncTask<String, Void, List<String>> {

        private ShoppinglistSuggestionDao mAsyncTaskDao;
        private WeakReference<PlanningSuggestionController> controllerReference;

        GetSuggestionAsyncTask(ShoppinglistSuggestionDao suggestionDao, PlanningSuggestionController controller) {
            mAsyncTaskDao = suggestionDao;
            controllerReference = new WeakReference<>(controller);
        }

        @Override
        protected List<String> doInBackground(final String... notIn) {
            List<String> result;
            try {
                result = mAsyncTaskDao.getMostFrequent(notIn);
                return result;
            } catch (RuntimeException e) {
                SgnLog.e(TAG, e.toString());
                result = new ArrayList<>();
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            PlanningSuggestionController controller = controllerReference.get();
            if (controller != null) {
                controller.setList(result);
                controller.requestModelBuild();
            }
        }
    }

    /**
     * This works like GetSuggestionAsyncTask, but it narrows results to names starting with start.
     */
    private static class GetFilteredSuggestionAsyncTask extends AsyncTask<String, Void, List<String>> {

        private ShoppinglistSuggestionDao mAsyncTaskDao;
        private WeakReference<PlanningSuggestionController> controllerReference;
        private String start;

        GetFilteredSuggestionAsyncTask(ShoppinglistSuggestionDao suggestionDao, PlanningSuggestionController controller, String start) {
            mAsyncTaskDao = suggestionDao;
            controllerReference = new WeakReference<>(controller);
            this.start = start;
        }

        @Override
        protected List<String> doInBackground(final String... notIn) {
            List<String> result;
            try {
                result = mAsyncTaskDao.getStartingWith(notIn, start);
                return result;
            } catch (RuntimeException e) {
                SgnLog.e(TAG, e.toString());
                result = new ArrayList<>();
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            PlanningSuggestionController controller = controllerReference.get();
            if (controller != null) {
                controller.setList(result);
                controller.requestModelBuild();
            }
        }
    }

    public interface IShoppinglistItemAddDialog {
        void addShoppinglistItem(String name, String note, int quantity);
    }

    /**
     * This class is an inner class because it reads the dialog's layoutBinding and
     * shoppingListItems.
     */
    private class PlanningSuggestionQueryCallback extends ApolloCall.Callback<Data> {

        private WeakReference<PlanningSuggestionController> controllerReference;
        private String query;

        PlanningSuggestionQueryCallback(PlanningSuggestionController controller, String query) {
            controllerReference = new WeakReference<>(controller);

            this.query = query;
        }

        @Override
        public void onResponse(@NotNull Response<Data> response) {
            // Apollo answers on its own thread, so the response is handled on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> showResponse(response));
        }

        private void showResponse(Response<Data> response) {

            // Ignore responses for a term the user has already changed
            if (layoutBinding != null && layoutBinding.text.getText().toString().equals(query)) {

                Data data = response.data();
                if (data == null) {
                    return;
                }
                // A null data or planningSuggestions ends handling with nothing added.
                PlanningSuggestionsQuery.PlanningSuggestions suggestions = data.planningSuggestions();
                if (suggestions == null) {
                    return;
                }
                List<PlanningSuggestionsQuery.Phrase> phrases = suggestions.phrases();
                PlanningSuggestionController controller = controllerReference.get();

                // Remote phrases are used only while the controller holds at most 10 suggestions,
                // and names already on the list are skipped. They go through addToList, while the
                // local tasks call setList.
                if (controller != null && controller.getSuggestionCount() <= 10 && !phrases.isEmpty()) {
                    List<String> names = new ArrayList<>(phrases.size());
                    for (PlanningSuggestionsQuery.Phrase p : phrases) {
                        if (!shoppingListItems.contains(p.name())) {
                            names.add(p.name());
                        }
                    }
                    controller.addToList(names);
                    controller.requestModelBuild();
                }
            }

        }

        @Override
        public void onFailure(@NotNull ApolloException e) {

        }
    }
}
