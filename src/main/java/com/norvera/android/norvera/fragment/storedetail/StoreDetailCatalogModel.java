/*
 * A store-detail catalog item that runs the base CatalogModel binding and then writes the validity
 * text into the holder's catalogValidity view.
 */
package com.norvera.android.norvera.fragment.storedetail;

import com.norvera.android.norvera.discovery.models.CatalogModel;

public abstract class StoreDetailCatalogModel extends CatalogModel {

    CharSequence validity;

    @Override
    public void bind(CatalogHolder holder) {
        super.bind(holder);
        holder.binding.catalogValidity.setText(validity);
    }
}
