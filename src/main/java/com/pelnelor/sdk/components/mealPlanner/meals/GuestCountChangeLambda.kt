/*
 * Passes each new guest count, unchanged, to the planner's form view model.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

internal class GuestCountChangeLambda(private val planner: MealPlanner) : (Int) -> Unit {
    override fun invoke(numberOfGuests: Int) =
        planner.formViewModel.setNumberOfGuests(numberOfGuests)

}
