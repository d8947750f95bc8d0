/*
 * Defines a closed set of recipe-detail events, each carrying a basket entry, so a when over them
 * can be exhaustive.
 */
package com.pelnelor.core.notifier.dynamicRecipeDetail

import com.pelnelor.core.model.BasketEntry

sealed class DynamicRecipeDetailNotification {

    /**
     * Every subtype must supply this entry, so a handler can read it before matching the case.
     */
    abstract val basketEntry: BasketEntry
    data class ProductQtyUpdated(override val basketEntry: BasketEntry) : DynamicRecipeDetailNotification()
    data class ProductAdded(override val basketEntry: BasketEntry) : DynamicRecipeDetailNotification()
    data class ProductRemoved(override val basketEntry: BasketEntry) : DynamicRecipeDetailNotification()
    data class ChildReady(override val basketEntry: BasketEntry) : DynamicRecipeDetailNotification()
    /**
     * Unlike the other events, this one also carries an ingredient id.
     */
    data class GoToItemSelector(override val basketEntry: BasketEntry, val ingredientId: String) : DynamicRecipeDetailNotification()
    data class ProductReplaced(override val basketEntry: BasketEntry) : DynamicRecipeDetailNotification()
}
