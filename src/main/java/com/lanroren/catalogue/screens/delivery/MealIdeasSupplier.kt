/*
 * Exposes the idea list inside a MealIdeas value as a no-argument supplier, reading the property
 * again on each call.
 */
package com.lanroren.catalogue.screens.delivery

internal class MealIdeasSupplier(
    private val ideas: DeliveryFragmentViewModel.MealIdeas,
) : () -> List<DeliveryFragmentViewModel.MealIdeaItem> {
    override fun invoke(): List<DeliveryFragmentViewModel.MealIdeaItem> = ideas.ideas
}
