/*
 * Action that asks vmCatalog to open preferences when invoked.
 */
package com.pelnelor.sdk.components.catalog

internal class OpenPreferencesAction(private val catalog: Catalog) : () -> Unit {

    override fun invoke() {
        catalog.vmCatalog.openPreferences()
    }

}
