/*
 * Models quantity-control callbacks as a sealed choice: a plus/minus stepper or a bulk variant.
 * Both expose onAddClick.
 */
package com.lanroren.catalogue.datamodel.product

sealed class ProductQuantityController {
    abstract val onAddClick: () -> Unit

    /**
     * Data-class equality compares the lambda objects, so controllers built with fresh lambdas are
     * unequal.
     */
    data class QuantityController(
        override val onAddClick: () -> Unit,
        val onMinusClick: () -> Unit
    ) : ProductQuantityController()

    data class BulkController(
        override val onAddClick: () -> Unit,
        val onClick: () -> Unit,
        val onBulkDeleteClick: () -> Unit
    ) : ProductQuantityController()
}
