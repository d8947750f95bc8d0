/*
 * Hands the chosen CatalogContent to vmCatalog.onSimpleSearch each time the action is invoked.
 */
package com.pelnelor.sdk.components.catalog

import com.pelnelor.core.viewModels.catalog.CatalogContent

internal class SimpleSearchAction(private val catalog: Catalog) : (CatalogContent) -> Unit {

    override fun invoke(content: CatalogContent) {
        catalog.vmCatalog.onSimpleSearch(content)
    }

}
