package com.pelnelor.sdk.components.baseComponent.recipesPage

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.viewModels.defaultViewModel.recipesPageViewModel.RecipesPageViewModel
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters
import com.pelnelor.sdk.components.baseComponent.recipesPage.success.RecipesPageSuccess
import com.pelnelor.sdk.di.TemplateDI
import kotlinx.coroutines.cancel

/**
 * A view that displays a recipe page.
 *
 * @constructor Creates a new instance of [RecipesPage].
 * @param context The context to use.
 * @param attrs The attributes to use.
 * @param defStyleAttr The style attributes to use.
 */
open class RecipesPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Each view creates its own model, which is cancelled when the view leaves composition.
     */
    val recipePageVM = RecipesPageViewModel()

    /**
     * These are plain fields, not Compose state, so values changed by bind after the first
     * composition show only when something else triggers recomposition.
     */
    private var title: String = ""
    private var subtitle: String = ""
    private var back: () -> Unit = MissingBackHandler
    private var emptyTitle: String = ""
    private var emptySubtitle: String = ""

    @Composable
    override fun Content() {
        val state = recipePageVM.uiState.collectAsState()

        // With the Unit key this runs once per composition; leaving composition cancels the
        // model's coroutine scope.
        DisposableEffect(Unit) {
            onDispose {
                recipePageVM.cancel()
            }
        }

        // Success expects non-null recipes; requireNotNull throws IllegalArgumentException
        // otherwise. Empty uses the page's configured empty view, else the default one.
        ManagementResourceState(resourceState = state.value.recipes, successView = {
            RecipesPageSuccess(
                title = title,
                subtitle = subtitle,
                recipes = requireNotNull(it),
                showLoader = recipePageVM.currentState.isFetchingNewPage,
                loadPage = { recipePageVM.loadPage() }
            )
        }, loadingView = LoadingViewLambda, emptyView = {
            val view = TemplateDI.recipesPage.empty?.view
                ?: TemplateDI.defaultViews.empty.view
            view.Content(
                EmptyPageParameters(
                    title = this.emptyTitle,
                    subtitle = this.emptySubtitle
                )
            )
        })
    }

    /**
     * Binds the texts and the back function of the recipe page.
     *
     * @param title The title of the recipe page.
     * @param back The back function.
     * @param emptyTitle The title of the empty page.
     * @param emptySubtitle The subtitle of the empty page.
     * @param subtitle The subtitle of the recipe page.
     */
    fun bind(
        title: String,
        back: () -> Unit,
        emptyTitle: String,
        emptySubtitle: String,
        subtitle: String? = null
    ) {
        this.title = title
        // A null subtitle resets any earlier subtitle to an empty string.
        this.subtitle = subtitle ?: ""
        this.back = back
        this.emptyTitle = emptyTitle
        this.emptySubtitle = emptySubtitle
        subtitle?.let { this.subtitle = it }
    }
}
