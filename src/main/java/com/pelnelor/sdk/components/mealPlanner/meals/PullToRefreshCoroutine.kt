package com.pelnelor.sdk.components.mealPlanner.meals

import androidx.compose.runtime.MutableState

internal class PullToRefreshCoroutine(planner: MealPlanner, loadingState: MutableState<Boolean>) {
    private val planner = planner
    private val loadingState = loadingState

    /**
     * Shows the refreshing state while onPullToRefresh suspends, then clears it.
     */
    suspend fun refresh() {
        MealPlanner.setRefreshing(loadingState, true)
        planner.mealsViewModel.onPullToRefresh()
        MealPlanner.setRefreshing(loadingState, false)
    }

}
