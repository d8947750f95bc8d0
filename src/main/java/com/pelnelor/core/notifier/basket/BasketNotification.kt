/*
 * Defines a closed set of basket change events, each carrying only what its change needs: a whole
 * Basket, one BasketEntry, a recipe count or nothing. Because the class is sealed, a when over it
 * can be exhaustive.
 */
package com.pelnelor.core.notifier.basket

import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.BasketEntry

/**
 * basketEntry defaults to null; only the four Entry variants override it with a non-null value, so
 * reading it from the base type gives null for every other notification.
 */
sealed class BasketNotification(open val basketEntry: BasketEntry? = null) {

    data class BasketInit(val basket: Basket) : BasketNotification()

    data class BasketUpdated(val basket: Basket) : BasketNotification()

    data class BasketReset(val basket: Basket) : BasketNotification()

    /**
     * Payload-free objects are singletons, so every use refers to one shared instance.
     */
    object BasketUpdating : BasketNotification()

    object ComparatorIsReady : BasketNotification()

    object ComparatorIsReset : BasketNotification()

    data class EntryAdded(override val basketEntry: BasketEntry) : BasketNotification()

    data class EntryRemoved(override val basketEntry: BasketEntry) : BasketNotification()

    data class EntryItemReplaced(override val basketEntry: BasketEntry) : BasketNotification()

    data class EntryQuantityUpdated(override val basketEntry: BasketEntry) : BasketNotification()

    /**
     * Carries only the new count, not the basket.
     */
    data class RecipeCountChanged(val recipeCount: Int) : BasketNotification()

    object EntriesAltered : BasketNotification()

    data class BasketReloaded(val basket: Basket) : BasketNotification()

    object BasketConfirmed : BasketNotification()

    data class RecipesAdded(val basket: Basket) : BasketNotification()

    data class RecipesRemoved(val basket: Basket) : BasketNotification()

    data class RecipesUpdated(val basket: Basket) : BasketNotification()
}
