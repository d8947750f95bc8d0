/*
 * A function object that forwards each call to the openFilter callback held by the toolbar
 * parameters.
 */
package tech.pelnelor.franprixui.template.catalog.toolbar

import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarParameters

class CatalogToolbarOpenFilterAction(
    private val parameters: CatalogSuccessToolbarParameters
) : () -> Unit {
    override fun invoke() {
        parameters.openFilter.invoke()
    }
}
