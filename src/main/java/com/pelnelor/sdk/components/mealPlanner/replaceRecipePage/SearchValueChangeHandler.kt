/*
 * Passes each new search text unchanged to the page view model's search.
 */
package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

internal class SearchValueChangeHandler(
    private val page: MealPlannerReplaceRecipePage
) : (String) -> Unit {
    override fun invoke(newSearchValue: String) {
        page.mealPlannerReplaceRecipePageVM.search(newSearchValue)
    }
}
