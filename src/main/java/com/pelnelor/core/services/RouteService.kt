package com.pelnelor.core.services

import com.pelnelor.core.base.executor.ExecutorHelper
import com.pelnelor.core.base.mvi.Store
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the SDK page or dialog on screen, so that the host's back button can go back within it.
 */
class RouteService : Store<RouteServiceState, RouteServiceAction> {
    override val state = MutableStateFlow(RouteServiceState(route = null))
    private var onInitialPage = false

    override fun dispatch(action: RouteServiceAction): Job {
        onInitialPage = action is RouteServiceAction.SetInitialPageRoute
        state.value = RouteServiceState(
            when (action) {
                is RouteServiceAction.SetDialogRoute -> Route(action.title, action.backToRoute, action.closeDialog)
                is RouteServiceAction.SetPageRoute -> Route(action.title, action.backToRoute)
                is RouteServiceAction.SetInitialPageRoute -> Route(action.title, action.backToRoute)
            }
        )
        return ExecutorHelper.emptyJob()
    }

    /**
     * Goes back from the current route; null on the first page or without a route, so the host
     * handles back itself.
     */
    fun previous(): Unit? = if (onInitialPage) null else state.value.route?.backToRoute?.invoke()

    fun onCloseDialog() {
        state.value.route?.closeDialog?.invoke()
    }
}
