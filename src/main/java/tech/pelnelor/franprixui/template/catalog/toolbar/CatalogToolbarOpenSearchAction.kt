/*
 * A function object that forwards each call to the openSearch callback held by the toolbar
 * parameters.
 */
package tech.pelnelor.franprixui.template.catalog.toolbar

import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarParameters

class CatalogToolbarOpenSearchAction(
    private val parameters: CatalogSuccessToolbarParameters
) : () -> Unit {
    override fun invoke() {
        parameters.openSearch.invoke()
    }
}
