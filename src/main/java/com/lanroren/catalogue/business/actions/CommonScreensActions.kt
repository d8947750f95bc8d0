/*
 * Interface for actions that screens share: sending a sensefuelAddEvent for a product at a named
 * location, refreshing order widgets and opening the address slot selector.
 */
package com.lanroren.catalogue.business.actions

import android.content.Context
import com.lanroren.catalogue.datamodel.product.Product

interface CommonScreensActions {
    companion object {
        const val PRODUCT_SHEET_LOCATION_NAME = "product_sheet"
    }

    fun sensefuelAddEvent(
            product: Product,
            locationName: String,
            expression: String? = null
    )

    fun updateOrderWidgets(context: Context)
    fun openAddressSlotSelector(applicationContext: Context)
}
