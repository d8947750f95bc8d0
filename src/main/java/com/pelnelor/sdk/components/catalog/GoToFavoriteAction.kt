/*
 * Opens favourites: sets the favourite filter on filterVM, then sends the GoToFavorite event to
 * vmCatalog.
 */
package com.pelnelor.sdk.components.catalog

import com.pelnelor.core.viewModels.catalog.CatalogContract

internal class GoToFavoriteAction(private val catalog: Catalog) : () -> Unit {
    override fun invoke() {
        catalog.filterVM.setFavorite()
        catalog.vmCatalog.setEvent(CatalogContract.Event.GoToFavorite)
    }
}
