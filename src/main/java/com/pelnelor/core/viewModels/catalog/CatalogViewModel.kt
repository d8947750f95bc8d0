/*
 * Keeps catalog navigation in step with the route service. Each page change dispatches a route
 * whose back action leads to the categories list. Each dialog dispatches a route whose back and
 * close actions return to the content shown when it opened. Construction launches the category
 * fetch and then sets the categories list as the initial route, so back there is left to the host.
 */
package com.pelnelor.core.viewModels.catalog

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.services.RouteServiceAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The recipe catalog: its categories (the supplier's packages), the page shown, and the filter,
 * search or preferences dialog. Every page and dialog is pushed to the route service, so back
 * returns to the categories list and closes dialogs.
 */
class CatalogViewModel : BaseViewModel<CatalogContract.Event, CatalogContract.State, CatalogContract.Effect>() {
    private val routeService = MiamDI.routeService
    /**
     * Title of the last page opened, reused when a dialog closes back onto that page.
     */
    private var pageTitle = ""

    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in catalog view $exception")
        // A failed fetch shows as an error state carrying the exception message.
        setState { copy(categories = BasicUiState.Error(exception.message)) }
    }

    init {
        fetchCategories()
        goToCategoriesList()
    }

    override fun createInitialState() = CatalogContract.State(
        categories = BasicUiState.Loading,
        content = CatalogContent.CATEGORIES_LIST,
        dialogIsOpen = false,
        dialogContent = DialogContent.FILTER,
    )

    override fun handleEvent(event: CatalogContract.Event) {
        when (event) {
            CatalogContract.Event.GoToFavorite -> goToPage(CatalogContent.FAVORITE, Localisation.Catalog.favoriteTitle.localised)
        }
    }

    private fun fetchCategories() {
        launch(coroutineHandler) {
            val packages = MiamDI.packageRepository.getActivePackageForRetailer(MiamDI.environment.supplierId)
            // An empty package list shows as Empty rather than as an empty Success.
            setState { copy(categories = if (packages.isEmpty()) BasicUiState.Empty else BasicUiState.Success(packages)) }
        }
    }

    private fun goToCategoriesList() {
        setState { copy(content = CatalogContent.CATEGORIES_LIST, dialogIsOpen = false) }
        // The back lambda does nothing; on the initial route the route service returns null from
        // previous instead.
        routeService.dispatch(RouteServiceAction.SetInitialPageRoute(Localisation.Catalog.title.localised) {})
    }

    private fun goToPage(content: CatalogContent, title: String) {
        pageTitle = title
        setState { copy(content = content, dialogIsOpen = false) }
        // Back from any page always returns to the categories list.
        routeService.dispatch(RouteServiceAction.SetPageRoute(title) { goToCategoriesList() })
    }

    fun goToCategory(id: String, title: String, subtitle: String? = null) {
        goToPage(CatalogContent.CATEGORY, title)
    }

    private fun openDialog(dialogContent: DialogContent, title: String) {
        // Read before the dialog opens; openDialog never changes content.
        val previousContent = currentState.content
        setState { copy(dialogIsOpen = true, dialogContent = dialogContent) }
        routeService.dispatch(
            RouteServiceAction.SetDialogRoute(title, { closeDialog(previousContent) }, { closeDialog(previousContent) })
        )
    }

    private fun closeDialog(previousContent: CatalogContent) {
        // For example, opening the filter from FAVORITE and then closing it calls
        // goToPage(FAVORITE, pageTitle). That clears dialogIsOpen and dispatches the favorites
        // page route again.
        if (previousContent == CatalogContent.CATEGORIES_LIST) goToCategoriesList()
        else goToPage(previousContent, pageTitle)
    }

    fun openFilter() = openDialog(DialogContent.FILTER, Localisation.Catalog.filtersTitle.localised)

    fun openSearch() = openDialog(DialogContent.SEARCH, Localisation.Catalog.searchTitle.localised)

    fun openPreferences() = openDialog(DialogContent.PREFERENCES, Localisation.Preferences.title.localised)

    /**
     * The search or filter dialog closes on the results page.
     */
    fun onSimpleSearch(content: CatalogContent) {
        // For example, WORD_SEARCH replaces the dialog with the results page, whose back action
        // leads to the categories list.
        goToPage(content, Localisation.Catalog.searchTitle.localised)
    }
}
