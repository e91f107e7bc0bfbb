/*
 * Full-screen dialog that searches the offers held in the IncitoViewModel scoped to the incito
 * navigation graph. onStart attaches to that view model once and shows each offer map it emits;
 * typing in the input filters those offers by title or description. Picking a row writes its id to
 * the view model's selected offer and dismisses, so any other observer of the same view model
 * receives the choice.
 */
package com.norvera.android.norvera.incito;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;

import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.IncitoSearchDialogLayoutBinding;
import com.norvera.android.norvera.fragment.dialog.EtaDialogFragment;
import com.norvera.android.norvera.search.SgnTextWatcher;

import java.util.LinkedHashMap;
import java.util.Map;

public class IncitoSearchDialog extends EtaDialogFragment implements IncitoSearchController.IncitoSearchCallback {

    private IncitoSearchDialogLayoutBinding binding;
    /**
     * Insertion order is kept so rows appear in emission order; putAll only adds or overwrites
     * entries with the same key, so offers from earlier emissions stay listed.
     */
    private Map<String, IncitoOffer> map = new LinkedHashMap<>();
    private IncitoSearchController controller;
    private IncitoViewModel incitoViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme while removing the frame.
        setStyle(STYLE_NO_FRAME, 0);
        controller = new IncitoSearchController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.incito_search_dialog_layout, container);
        binding = IncitoSearchDialogLayoutBinding.bind(view);

        Window dialogWindow = requireDialog().getWindow();
        if (dialogWindow == null) {
            return view;
        }

        // Window features must be requested before the window's content is set, which is why this
        // happens while the view is still being created.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = requireDialog().getWindow();
        if (dialogWindow != null) {
            // Stretches the dialog window to the full screen in both directions each time the
            // dialog starts.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The view model lookup and observer registration happen once; later onStart calls keep
        // the existing observer.
        if (incitoViewModel != null) {
            return;
        }

        // Scoping to the incito_graph back stack entry shares the view model with the other
        // destinations of that graph; the graph must be on the back stack or this call throws.
        ViewModelStoreOwner owner = NavHostFragment.findNavController(this).getViewModelStoreOwner(R.id.incito_graph);

        ViewModelProvider provider = new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory());
        incitoViewModel = provider.get(IncitoViewModel.class);
        // Each emission shows the full accumulated map, replacing whatever filtered list is
        // currently on screen.
        incitoViewModel.getOffers().observe(this, incitoOfferMap -> {
            map.putAll(incitoOfferMap);
            controller.setData(map);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.incitoSearchRv.setController(controller);

        binding.incitoSearchInput.addTextChangedListener(new SgnTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Map<String, IncitoOffer> newMap = new LinkedHashMap<>();
                // Example: typing "  Milk " becomes "milk", which matches a title "Fresh Milk"; an
                // empty query matches every entry because contains("") is true.
                String query = editable.toString().toLowerCase().trim();
                for (Map.Entry<String, IncitoOffer> entry : map.entrySet()) {
                    String description = entry.getValue().description();
                    if (entry.getValue().title().toLowerCase().contains(query) ||
                            description != null && description.toLowerCase().contains(query)) {
                        newMap.put(entry.getKey(), entry.getValue());
                    }
                }
                // A new filtered map is built on every change, leaving map itself untouched for
                // the next query.
                controller.setData(newMap);
            }
        });
    }

    @Override
    public void offerClicked(String offerId) {
        // incitoViewModel is set in onStart, before any row can be clicked.
        incitoViewModel.setSelectedOffer(offerId);
        dismiss();
    }
}
