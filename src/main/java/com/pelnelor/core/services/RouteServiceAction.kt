/*
 * Actions for the route service: register a dialog, a page or the first page, each with a title
 * and back callback.
 */
package com.pelnelor.core.services

import com.pelnelor.core.base.mvi.Action

sealed class RouteServiceAction : Action {
    /**
     * Only dialogs also carry a close callback.
     */
    data class SetDialogRoute(val title: String, val backToRoute: () -> Unit, val closeDialog: () -> Unit) : RouteServiceAction()
    data class SetPageRoute(val title: String, val backToRoute: () -> Unit) : RouteServiceAction()
    data class SetInitialPageRoute(val title: String, val backToRoute: () -> Unit) : RouteServiceAction()
}
