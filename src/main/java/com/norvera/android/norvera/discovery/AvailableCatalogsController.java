/*
 * Builds the Epoxy models for the available-catalogs dialog, one card per catalog. Each card has
 * validity text and a color from DurationState, a read flag, a cover image and a shared image
 * size. Tapping a card passes the catalog to the callbacks and then dismisses the owning dialog.
 */
package com.norvera.android.norvera.discovery;

import android.content.Context;

import com.norvera.android.sdk.model.Catalog;
import com.norvera.android.norvera.BaseEpoxyController;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.database.EtaDb;
import com.norvera.android.norvera.discovery.models.CatalogModel_;
import com.norvera.android.norvera.utils.DurationState;

import java.util.List;

public class AvailableCatalogsController extends BaseEpoxyController {

    public interface AvailableCatalogCallbacks {
        void openCatalog(Catalog catalog);
    }

    private AvailableCatalogCallbacks callbacks;

    private List<Catalog> catalogsList;
    private Context context;
    private AvailableCatalogsDialog dialogWindow;
    private int imageWidth;
    private int imageHeight;

    AvailableCatalogsController(Context context, List<Catalog> catalogsList, AvailableCatalogCallbacks callbacks, AvailableCatalogsDialog dialog) {
        this.catalogsList = catalogsList;
        this.context = context;
        this.callbacks = callbacks;
        this.dialogWindow = dialog;
        // Dimension resources are read in pixels and truncated to int once, so every card uses the
        // same size.
        imageWidth = (int) context.getResources().getDimension(R.dimen.discovery_available_dialog_image_w);
        imageHeight = (int) this.context.getResources().getDimension(R.dimen.discovery_available_dialog_image_h);
    }

    @Override
    protected void buildModels() {
        for (Catalog catalog : catalogsList) {
            DurationState durationState = new DurationState(catalog);

            new CatalogModel_()
                    .id(catalog.getId())
                    .validity(durationState.getFromToLabel())
                    .color(durationState.getColor(context))
                    .info(catalog.getLabel())
                    .isRead(EtaDb.getInstance().getCatalogPage(catalog.isOnlyIncito() ? catalog.getIncitoId() : catalog.getId()) != -1)
                    .imageUrl(catalog.getImages().getView())
                    .imageHeight(imageHeight)
                    .imageWidth(imageWidth)
                    .clickListener((model, parentView, clickedView, position) -> {
                        // The callback runs before the dialog is dismissed.
                        callbacks.openCatalog(catalog);
                        dialogWindow.dismiss();
                    })
                    .addTo(this);

        }

    }

    @Override
    public boolean isEmpty() {
        // Emptiness follows the catalog list itself rather than the built models.
        return catalogsList.isEmpty();
    }
}
