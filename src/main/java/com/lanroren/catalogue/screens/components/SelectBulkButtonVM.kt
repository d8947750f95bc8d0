/*
 * Defines the bulk-select button kinds and one process-wide mutable ButtonState whose fields every
 * caller shares.
 */
package com.lanroren.catalogue.screens.components

interface SelectBulkButtonVM {

    sealed class ButtonType {
        object DetailType : ButtonType()
        object CatalogType : ButtonType()
    }

    object ButtonState {
        var quantity: Int = 0
        var price: Double? = null
        var type: ButtonType? = null
    }
}
