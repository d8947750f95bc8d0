/*
 * Backs the meal planner recap: each instance sends one pageview analytics event and builds its
 * state from the basket total and the basket recipes listed in the meal planner store.
 */
package com.pelnelor.core.viewModels.mealPlanner.recap

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.usecase.mealPlanner.basketPreview.GetTotalPriceUseCase

open class MealPlannerRecapViewModel :
    BaseViewModel<MealPlannerRecapContract.Event, MealPlannerRecapContract.State, MealPlannerRecapContract.Effect>() {

    init {
        MiamDI.analyticsService.sendEvent(
            "pageview",
            Analytics.PlausiblePaths.RECIPE_MEAL_PLANNER_CONFIRMATION.path,
            Analytics.PlausibleProps()
        )
    }

    /**
     * Both values are read once, at state creation; e.g. a basket of 3 recipes with 2 ids in
     * recipeIds gives numberOfMeals 2, and a null basket gives 0.
     */
    override fun createInitialState(): MealPlannerRecapContract.State = MealPlannerRecapContract.State(
        totalPrice = GetTotalPriceUseCase().invoke(),
        // counts only the basket recipes that belong to the meal planner
        numberOfMeals =  MiamDI.basketStore.basket?.recipes?.filter { MiamDI.mealPlannerStore.state.value.recipeIds.contains(it.id) }?.size ?: 0
    )

    override fun handleEvent(event: MealPlannerRecapContract.Event) {
        TODO("Not yet implemented")
    }
}
