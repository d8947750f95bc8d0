/*
 * Displays the user's favourite recipes as an Android view built with Compose and driven by
 * FavoritePageViewModel. Content collects the view model's state, asks for the first page on entry
 * and lets ManagementResourceState choose between the list, a loader and the empty page. Each
 * further page is requested by the list itself when its last card is composed. The view model is
 * disposed when the page leaves composition, and the host supplies navigation to the catalog
 * through bind.
 */
package com.pelnelor.sdk.components.favoritePage

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.favoritePage.FavoritePageViewModel
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters
import com.pelnelor.sdk.components.baseComponent.lazyListLoader.LazyListLoaderParameters
import com.pelnelor.sdk.components.baseComponent.loader.LoaderParameters
import com.pelnelor.sdk.components.recipeJourney.RecipeJourney
import com.pelnelor.sdk.di.TemplateDI

/**
 * The user's liked recipes, one card per recipe, loaded page by page as the list is scrolled to
 * its end. With no liked recipe, the empty page offers to visit the catalog.
 */
class FavoritePage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * One view model per view, created with it. Content's DisposableEffect is where it is
     * released.
     */
    val vmFavoritePage: FavoritePageViewModel = FavoritePageViewModel()

    /**
     * Called by the empty page's action; does nothing until bind sets it.
     */
    var goVisitCatalog: () -> Unit = {}

    /**
     * Must run before the empty page's action is tapped, or that tap does nothing.
     */
    fun bind(goVisitCatalog: () -> Unit) {
        this.goVisitCatalog = goVisitCatalog
    }

    @Composable
    override fun Content() {
        val state = vmFavoritePage.uiState.collectAsState()
        // Keyed on Unit, so dispose runs once, when the page leaves composition.
        DisposableEffect(Unit) {
            onDispose { vmFavoritePage.dispose() }
        }
        // The first page is asked for when the page is first shown.
        LaunchedEffect(Unit) { runAction(LoadPageLambda(this@FavoritePage)) }
        // When the favourite page configuration leaves loading or empty null, those views fall
        // back to TemplateDI.defaultViews.
        ManagementResourceState(
            resourceState = state.value.favoritesRecipes,
            successView = { recipes ->
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(TemplateDI.favoritePage.spacingBetweenCard.dp)
                ) {
                    // key = RecipeIdSelector gives each card a stable key, so cards already shown
                    // keep their state when a new page is appended.
                    itemsIndexed(recipes, key = RecipeIdSelector) { index, recipe ->
                        RecipeJourney.View(recipe = recipe)
                        // Reaching the last card asks for the next page, unless all are loaded.
                        if (index == recipes.lastIndex && !state.value.noMoreData) {
                            // Keyed on recipes.size. With 20 recipes loaded this asks once; when
                            // the next page makes it 40, the new last card starts a new request.
                            // While noMoreData is true no request is made.
                            LaunchedEffect(recipes.size) { runAction(LoadPageLambda(this@FavoritePage)) }
                        }
                    }
                    // A loader row always follows the cards in the success list. It gets
                    // isFetchingNewPage and decides itself what to show.
                    item {
                        TemplateDI.favoritePage.lazyListLoader.view.Content(
                            LazyListLoaderParameters(state.value.isFetchingNewPage)
                        )
                    }
                }
            },
            loadingView = {
                (TemplateDI.favoritePage.loading?.view ?: TemplateDI.defaultViews.loading.view).Content(LoaderParameters)
            },
            emptyView = {
                (TemplateDI.favoritePage.empty?.view ?: TemplateDI.defaultViews.empty.view).Content(
                    EmptyPageParameters(
                        title = Localisation.Favorites.noFavorites.localised,
                        haveAnAction = true,
                        actionText = Localisation.MyMeals.goToCatalog.localised,
                        action = VisitCatalogLambda(this)
                    )
                )
            }
        )
    }
}
