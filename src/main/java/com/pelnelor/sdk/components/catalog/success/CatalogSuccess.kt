/*
 * Renders the loaded state of a recipe catalog screen: a toolbar, then a body chosen by the
 * CatalogContent value, with a floating footer shown only on the categories list. Navigation goes
 * through the shared route service, where recipe-page back actions and dialog dismissal call
 * previous() and closing the modal calls onCloseDialog(). FilterAndPreferenceModal is composed on
 * every pass but draws nothing unless showFilterModal is true; when it is shown, the DialogContent
 * value picks the filter, preferences or search view. The tapped category's title and subtitle
 * live in remembered state, so a later CATEGORY render can read them.
 */
package com.pelnelor.sdk.components.catalog.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.Package
import com.pelnelor.core.services.RouteServiceInstance
import com.pelnelor.core.viewModels.catalog.CatalogContent
import com.pelnelor.core.viewModels.catalog.DialogContent
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.RoutableDialog
import com.pelnelor.sdk.components.baseComponent.filter.Filter
import com.pelnelor.sdk.components.baseComponent.recipesPage.RecipesPage
import com.pelnelor.sdk.components.catalog.success.categoriesPage.CatalogCategoriesPage
import com.pelnelor.sdk.components.catalog.success.floating.CatalogFloatingParameters
import com.pelnelor.sdk.components.catalog.success.search.CatalogSuccessSearchParameters
import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarParameters
import com.pelnelor.sdk.components.preferences.Preferences
import com.pelnelor.sdk.di.TemplateDI

@Composable
fun CatalogSuccess(
    categories: List<Package>,
    content: CatalogContent,
    showFilterModal: Boolean,
    dialogContent: DialogContent,
    currentSearchString: String,
    openFilter: () -> Unit,
    openSearch: () -> Unit,
    openPreferences: () -> Unit,
    getActiveFilterCount: () -> Int,
    onGoToFavorite: () -> Unit,
    onGoToCategoryPage: (String, String, String?) -> Unit,
    search: (CatalogContent) -> Unit,
    updateSearch: (String) -> Unit,
    onCategoriesPageBack: (() -> Unit)? = null,
    onFloatingClose: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null
) {
    // Read again on each recomposition; the toolbar, recipe-page and modal lambdas below all
    // capture this instance.
    val routeService = RouteServiceInstance.getInstance()

    // Holds the title and subtitle of the last category tapped in the list, so the CATEGORY page
    // can show them after navigation. Both stay null until a category is picked.
    var categoryTitle by remember { mutableStateOf<String?>(null) }
    var categorySubtitle by remember { mutableStateOf<String?>(null) }

    // Falls back to onBack when there is no previous route to return to
    val checkPreviousAndBackToCategories = {
        if (routeService.previous() == null) onBack?.invoke()
    }

    // Composed before the Box, so the dialog is declared whatever body is showing; showFilterModal
    // alone decides whether it appears.
    FilterAndPreferenceModal(
        showFilterModal,
        dialogContent,
        search,
        updateSearch,
        {
            routeService.onCloseDialog()
        },
        {
            routeService.previous()
        }
    )

    Box {
        Column(verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(bottom = 24.dp)) {

            // The toolbar's back action does nothing when a previous route exists; it calls onBack
            // only when previous() returns null.
            TemplateDI.catalog.success.toolbar.view.Content(
                CatalogSuccessToolbarParameters(
                    content = content,
                    openFilter = openFilter,
                    openSearch = openSearch,
                    goToFavorite = onGoToFavorite,
                    openPreferences = openPreferences,
                    getActiveFilterCount = getActiveFilterCount,
                    goToBack = {
                        checkPreviousAndBackToCategories()
                    }
                )
            )

            when (content) {
                CatalogContent.FAVORITE -> {
                    // remember is keyed on content, so a RecipesPage is built when this branch is
                    // entered and reused while content stays FAVORITE. apply runs on every
                    // recomposition, so bind receives fresh titles and lambdas each time.
                    LocalContext.current.let { remember(content) { RecipesPage(it) } }.apply {
                        bind(title = Localisation.Catalog.favoriteTitle.localised,
                            back = { routeService.previous() },
                            emptyTitle = Localisation.Favorites.noFavorites.localised,
                            emptySubtitle = "")
                    }.Content()
                }

                CatalogContent.CATEGORY -> {
                    LocalContext.current.let { remember(content) { RecipesPage(it) } }.apply {
                        // If no category has been tapped while this composable stayed in
                        // composition, categoryTitle is null and the generic search title is
                        // shown. categorySubtitle is then null as well.
                        bind(title = categoryTitle ?: Localisation.Catalog.searchTitle.localised,
                            back = { routeService.previous() },
                            emptyTitle = Localisation.Catalog.noRecipeFoundCategory.localised,
                            emptySubtitle = Localisation.Catalog.tryWithOtherFilterOrPreferences.localised,
                            subtitle = categorySubtitle
                        )
                    }.Content()
                }

                CatalogContent.WORD_SEARCH -> {
                    LocalContext.current.let { remember(content) { RecipesPage(it) } }.apply {
                        // For a search string of pasta the title is the localised prefix, a space
                        // and "pasta" in quotes. An empty string leaves empty quotes, and the
                        // empty title ends with a trailing space.
                        bind(
                            title = "${Localisation.Catalog.searchPrefix.localised} \"$currentSearchString\"",
                            back = { routeService.previous() },
                            emptyTitle = "${Localisation.Catalog.noRecipeFound.localised} $currentSearchString",
                            emptySubtitle = Localisation.Catalog.tryAnotherSearch.localised,
                        )
                    }.Content()
                }

                CatalogContent.FILTER_SEARCH -> {
                    LocalContext.current.let { remember(content) { RecipesPage(it) } }.apply {
                        bind(
                            title = Localisation.Catalog.searchTitle.localised,
                            back = { routeService.previous() },
                            emptyTitle = Localisation.Catalog.noRecipeFoundFilter.localised,
                            emptySubtitle = Localisation.Catalog.tryWithOtherFilter.localised
                        )
                    }.Content()
                }

                CatalogContent.CATEGORIES_LIST -> {
                    // The category callback receives an id, title and subtitle. It stores the
                    // title and subtitle in local state before forwarding all three to
                    // onGoToCategoryPage.
                    CatalogCategoriesPage(categories,
                        { categoryId, title, subtitle ->
                            categoryTitle = title
                            // Stored before navigating, so the CATEGORY branch reads the new title
                            // and subtitle when it recomposes.
                            categorySubtitle = subtitle
                            onGoToCategoryPage(categoryId, title, subtitle)
                        }, onCategoriesPageBack
                    )
                }

                else -> {}
            }

        }
        // The wrapper Box is always composed at the template's footer alignment; only its contents
        // depend on content.
        Box(modifier = Modifier.align(TemplateDI.catalog.success.floating.footerAlignment)) {
            // The floating view appears only on the categories list, and its click calls
            // onFloatingClose when that callback is provided.
            if (content == CatalogContent.CATEGORIES_LIST) {
                TemplateDI.catalog.success.floating.view.Content(
                    CatalogFloatingParameters(
                        onClickAction = { onFloatingClose?.invoke() }
                    )
                )
            }
        }

    }
}

/**
 * Shows one of three modal views inside a RoutableDialog, selected by the DialogContent value.
 * Dismissing the dialog calls previous, while the views' own close actions call close.
 */
@Composable
fun FilterAndPreferenceModal(
    showModal: Boolean,
    content: DialogContent,
    search: (CatalogContent) -> Unit,
    updateSearch: (String) -> Unit,
    close: () -> Unit,
    previous: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered without keys and outside the showModal check, so this Filter instance survives
    // while the dialog is hidden and reopened.
    val filterComponent = remember {
        // Applying the filter starts a search in FILTER_SEARCH mode, which the parent turns into
        // the filter results page.
        Filter(
            source = "Catalog",
            close = { close() },
            action = { search(CatalogContent.FILTER_SEARCH) }
        )
    }
    val preferencesComponent = remember {
        // Created once with the context from the first composition. Both callbacks given to bind
        // close the dialog.
        Preferences(context).apply { bind({ close() }, { close() }) }
    }

    if (showModal) {
        // Tapping outside or pressing back goes through previous, not close, so it uses route
        // navigation rather than onCloseDialog.
        RoutableDialog(
            onDismissRequest = { previous() }
        ) {
            when (content) {
                DialogContent.FILTER -> filterComponent.Content()
                DialogContent.PREFERENCES -> preferencesComponent.Content()
                // updateSearch is passed twice, once on its own and once as onTextChanged beside
                // search inside onApply.
                DialogContent.SEARCH -> TemplateDI.catalog.success.search.view.Content(
                    CatalogSuccessSearchParameters(
                        onClose = UnitCallbackLambda(
                            close
                        ),
                        updateSearch = StringCallbackLambda(
                            updateSearch
                        ),
                        onApply = SearchQueryLambda(
                            onTextChanged = updateSearch,
                            onSearch = search
                        ),
                    )
                )

                else -> {}
            }
        }
    }
}
