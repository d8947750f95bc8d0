/*
 * Action that asks vmCatalog to open search when invoked.
 */
package com.pelnelor.sdk.components.catalog

internal class OpenSearchAction(private val catalog: Catalog) : () -> Unit {

    override fun invoke() {
        catalog.vmCatalog.openSearch()
    }

}
