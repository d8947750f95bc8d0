/*
 * Mutable settings, starting at the same defaults as CatalogFloatingConfig, that build copies into
 * a new CatalogFloatingConfig.
 */
package com.pelnelor.sdk.components.catalog.success.floating

import androidx.compose.ui.Alignment

class CatalogFloatingConfigBuilder {

    var view: CatalogFloating = CatalogFloatingImp()
    var footerAlignment: Alignment = Alignment.BottomEnd

    @PublishedApi
    internal fun build() = CatalogFloatingConfig(
        view = this.view,
        footerAlignment = footerAlignment,
    )
}
