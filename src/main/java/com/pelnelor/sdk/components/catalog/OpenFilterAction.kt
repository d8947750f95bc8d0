/*
 * Action that asks vmCatalog to open the filter when invoked.
 */
package com.pelnelor.sdk.components.catalog

internal class OpenFilterAction(private val catalog: Catalog) : () -> Unit {

    override fun invoke() {
        catalog.vmCatalog.openFilter()
    }

}
