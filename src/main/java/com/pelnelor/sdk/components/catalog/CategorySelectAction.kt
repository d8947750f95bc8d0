/*
 * Handles a category pick: sets the id on filterVM first, then sends vmCatalog to that category
 * with its title and subtitle.
 */
package com.pelnelor.sdk.components.catalog

internal class CategorySelectAction(private val catalog: Catalog) : (String, String, String?) -> Unit {
    override fun invoke(id: String, title: String, subtitle: String?) {
        catalog.filterVM.setCat(id)
        catalog.vmCatalog.goToCategory(
            id = id, title = title, subtitle = subtitle
        )
    }
}
