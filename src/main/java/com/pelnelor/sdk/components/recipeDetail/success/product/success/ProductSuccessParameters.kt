/*
 * Bundles what a product-success view needs to show one product matched to a recipe ingredient and
 * let the user act on it. Only guestsCount can change after construction, as an observable flow;
 * the lambdas pass replace, ignore, add and quantity changes back to the caller.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.success

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * As a data class, copy keeps the same guestsCount flow and the same callbacks.
 */
data class ProductSuccessParameters(
    val productName: String,
    val productBrand: String,
    val productQuantity: Int,
    val combinedCapacity: String,
    val productCapacityVolume: String,
    val productUnit: String,
    val unitPrice: Double,
    val formattedUnitPrice: String,
    val productImage: String,
    val ingredientName: String,
    val ingredientQuantity: String,
    val ingredientUnit: String,
    val guestsCount: MutableStateFlow<Int>,
    val defaultRecipeGuest: Int,
    val numberOfRecipeConcernsByProduct: Int,
    val isLocked: Boolean,
    val isSponsored: Boolean,
    val isInBasket: Boolean,
    val ean: String,
    val replaceProduct: () -> Unit,
    val ignoreProduct: () -> Unit,
    val addProduct: () -> Unit,
    val updateProductQuantity: (newQty: Int) -> Unit,
)
