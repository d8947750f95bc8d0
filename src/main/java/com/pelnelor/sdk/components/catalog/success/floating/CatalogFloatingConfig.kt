package com.pelnelor.sdk.components.catalog.success.floating

import androidx.compose.ui.Alignment

/**
 * @param view Allow to modify the floating button view.
 * @param footerAlignment Enables us to modify the alignment of the My Meal Floating Button.
 */
class CatalogFloatingConfig(
    val view: CatalogFloating = CatalogFloatingImp(),
    val footerAlignment: Alignment = Alignment.BottomEnd,
)
