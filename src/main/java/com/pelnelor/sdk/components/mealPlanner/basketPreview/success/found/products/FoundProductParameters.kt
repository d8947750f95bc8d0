/*
 * Bundles the data and callbacks that one found-product view needs: ingredient and product
 * details, quantity, price, reload state, and the delete, replace and quantity-change actions.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products

class FoundProductParameters internal constructor(
    val ingredientId: String,
    val ingredientName: String,
    val productName: String,
    val productCapacityUnit: String,
    val productPicture: String,
    val quantity: Int,
    val shareInRecipeCount: Int,
    val price: Double,
    val isReloading: Boolean,
    val ean: String,
    val delete: () -> Unit,
    val replace: () -> Unit,
    val onQuantityChanged: (Int) -> Unit
)
