/*
 * Hosts the SDK's recipe navigation as an Android view built with Compose. Callers ask for the
 * recipe detail or the item selector, and RouterOutletViewModel keeps which page is shown and
 * whether the dialog is open. goToDetail first registers a dialog route with the shared route
 * service. That route's back and close callbacks feed events back into the same view model, then
 * the detail page is requested. Content redraws from the view model's state and shows the dialog
 * only while isOpen is true.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.routerOutlet

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pelnelor.core.services.RouteService
import com.pelnelor.core.services.RouteServiceAction
import com.pelnelor.core.services.RouteServiceInstance
import com.pelnelor.core.viewModels.recipe.RecipeViewModel
import com.pelnelor.core.viewModels.router.RouterOutletContract
import com.pelnelor.core.viewModels.router.RouterOutletViewModel

/**
 * Shows a recipe's pages (detail, item selector, sponsor) in a full-screen dialog over the host.
 * While it is open, the route service holds a dialog route whose back goes to the previous page
 * and whose close shuts the dialog.
 */
class RouterOutlet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Shared service from RouteServiceInstance. The dialog route registered on it is how back and
     * close requests made elsewhere reach this outlet.
     */
    val routeService: RouteService = RouteServiceInstance.getInstance()
    private val vmRouter = RouterOutletViewModel()

    fun goToDetail(vmRecipe: RecipeViewModel) {
        // The route is set before the detail event, so the route service already holds the back
        // and close callbacks by the time the dialog opens.
        routeService.dispatch(
            RouteServiceAction.SetDialogRoute(
                title = "recipe",
                backToRoute = { vmRouter.setEvent(RouterOutletContract.Event.Previous) },
                closeDialog = { vmRouter.setEvent(RouterOutletContract.Event.CloseDialog) }
            )
        )
        vmRouter.setEvent(RouterOutletContract.Event.GoToDetail(vmRecipe))
    }

    fun goToReplaceItem() {
        vmRouter.setEvent(RouterOutletContract.Event.GoToItemSelector)
    }

    @Composable
    override fun Content() {
        val state = vmRouter.uiState.collectAsState().value
        if (state.isOpen) {
            // usePlatformDefaultWidth = false lets the dialog span the whole screen instead of the
            // platform's narrower default width. Dismissing it runs the same close action that the
            // content gets.
            Dialog(
                onDismissRequest = CloseDialogAction(this),
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                FullScreenContent(
                    CloseDialogAction(this),
                    PreviousAction(this),
                    ReplaceItemAction(this),
                    DetailAction(this),
                    state,
                    vmRouter
                )
            }
        }
    }
}
