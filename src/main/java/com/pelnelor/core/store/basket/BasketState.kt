/*
 * Store state holding an optional basket and a mutable loading flag.
 */
package com.pelnelor.core.store.basket

import com.pelnelor.core.base.mvi.State
import com.pelnelor.core.model.Basket

data class BasketState(
        val basket: Basket?,
        var isLoading: Boolean = false
) : State {

    fun getRecipeCount(): Int {
        // Yields 0 when the basket, its attributes or its recipe list is null.
        return basket?.attributes?.recipesInfos?.size ?: 0
    }

}
