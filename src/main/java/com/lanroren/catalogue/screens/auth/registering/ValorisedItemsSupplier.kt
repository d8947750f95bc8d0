/*
 * Adapts a fixed list of drawable items to the () -> List function type, returning that same list
 * on every invocation.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.graphics.drawable.Drawable
import com.lanroren.catalogue.utils.G2ValorisedItem

class ValorisedItemsSupplier(private val valorisedItems: List<G2ValorisedItem<Drawable>>) : () -> List<G2ValorisedItem<Drawable>> {
    override fun invoke(): List<G2ValorisedItem<Drawable>> = valorisedItems
}
