/*
 * Shows the available catalogs in a dialog without a title, as a two-column Epoxy grid. Its
 * controller receives this dialog, so a tapped card can dismiss it.
 */
package com.norvera.android.norvera.discovery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.norvera.R;

import java.util.List;

public class AvailableCatalogsDialog extends Dialog {

    private List<Catalog> catalogList;
    private AvailableCatalogsController.AvailableCatalogCallbacks callbacks;

    AvailableCatalogsDialog(Context context, List<Catalog> catalogList, AvailableCatalogsController.AvailableCatalogCallbacks callbacks) {
        super(context);
        this.catalogList = catalogList;
        this.callbacks = callbacks;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which comes after it
        // here.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AvailableCatalogsController controller = new AvailableCatalogsController(getContext(), catalogList, callbacks, this);
        setContentView(R.layout.discovery_available_catalogs_dialog_layout);
        EpoxyRecyclerView recyclerView = findViewById(R.id.available_catalogs_recyclerView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        // The spacing comes from an integer resource and is applied in dp.
        recyclerView.setItemSpacingDp(getContext().getResources().getInteger(R.integer.discovery_available_dialog_item_spacing));
        // Attaches the controller and builds its models at once, so the grid is filled as soon as
        // the dialog is created.
        recyclerView.setControllerAndBuildModels(controller);
    }
}
