/*
 * Wraps a pull-to-refresh by setting the loading state to true, then suspending until the meals
 * view model's refresh returns, and finally setting the loading state back to false.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

import androidx.compose.runtime.MutableState

internal class PullToRefreshCoroutine(private val planner: MealPlanner, private val loadingState: MutableState<Boolean>) {

    suspend fun refresh() {
        MealPlanner.setRefreshing(loadingState, true)
        planner.mealsViewModel.onPullToRefresh()
        MealPlanner.setRefreshing(loadingState, false)
    }

}
