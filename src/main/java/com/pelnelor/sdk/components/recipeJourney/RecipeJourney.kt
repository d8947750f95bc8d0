/*
 * Renders a recipe journey with Compose inside a classic Android view. It shows either a recipe
 * card or a caller-supplied selector, and a tap opens a full-width dialog with its own navigation
 * graph for the detail, item selector and sponsor screens. Values given to bind go into a
 * StateFlow that Content collects and passes to the static View composable. View remembers the
 * dialog flag, the nav controller and the view models across recompositions. Back presses either
 * close the dialog or pop the nav stack.
 */
package com.pelnelor.sdk.components.recipeJourney

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.SuggestionsCriteria
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel
import com.pelnelor.core.viewModels.itemSelector.ItemSelectorViewModel
import com.pelnelor.core.viewModels.recipe.RecipeContract
import com.pelnelor.core.viewModels.recipe.RecipeViewModel
import com.pelnelor.sdk.components.dynamicRecipeDetail.DynamicRecipeDetail
import com.pelnelor.sdk.components.itemSelector.ItemSelector
import com.pelnelor.sdk.components.recipeCard.RecipeCard
import com.pelnelor.sdk.components.sponsor.Sponsor
import kotlinx.coroutines.flow.MutableStateFlow

class RecipeJourney @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Snapshot of what bind received; bind replaces the whole object, so Content recomposes with
     * one consistent set of values.
     */
    data class RecipeJourneyState(
        val recipe: Recipe? = null,
        val criteria: SuggestionsCriteria? = null,
        val journeyIsInShelve: Boolean = true,
        val recipeId: String? = null
    )

    /**
     * Optional selector composable that receives the resolved recipe id and a callback; in View
     * the callback opens the dialog and ignores its string argument.
     */
    private var baseComposeView: @Composable ((String, (String) -> Unit) -> Unit)? = null

    /**
     * Plain field, not observable: a change is only seen on a later recomposition, such as the one
     * bind triggers through state.
     */
    private var cookOnlyMode = false

    private val state: MutableStateFlow<RecipeJourneyState> =
        MutableStateFlow(RecipeJourneyState())

    @Composable
    override fun Content() {
        // Collecting the flow makes Content recompose whenever bind assigns a new state.
        val localState = state.collectAsState()
        View(
            recipeId = localState.value.recipeId,
            criteria = localState.value.criteria,
            recipe = localState.value.recipe,
            cookOnlyMode = cookOnlyMode,
            recipeSelector = baseComposeView
        )
    }

    fun bind(
        recipeId: String? = null,
        criteria: SuggestionsCriteria? = null,
        recipe: Recipe? = null,
        journeyIsInShelve: Boolean = true,
        cookOnlyMode: Boolean = false
    ) {
        // The id falls back to the recipe's own id, so bind(recipe = r) with r.id "42" yields
        // recipeId "42".
        state.value = RecipeJourneyState(recipe, criteria, journeyIsInShelve, recipeId ?: recipe?.id)
        this.cookOnlyMode = cookOnlyMode
    }

    companion object {
        @Composable
        fun View(
            recipeId: String? = null,
            criteria: SuggestionsCriteria? = null,
            recipe: Recipe? = null,
            cookOnlyMode: Boolean = false,
            compactMode: Boolean = false,
            recipeSelector: @Composable ((String, (String) -> Unit) -> Unit)? = null,
        ) {
            // Created once and shared with NavigationDialog, so back() can read the route
            // currently shown in the dialog.
            val controller = rememberNavController()

            // On the detail screen the dialog is closed, elsewhere the previous screen is shown
            fun back(state: MutableState<Boolean>) {
                // A null route, before any graph is attached, takes the else branch and pops.
                when(controller.currentBackStackEntry?.destination?.route) {
                    "DETAIL" -> state.value = false
                    else -> controller.popBackStack()
                }
            }

            fun goToDetail(state: MutableState<Boolean>) {
                state.value = true
            }

            fun goToItemSelector(id: String) {
                // launchSingleTop keeps a second navigation to the route already on top from
                // stacking a duplicate entry.
                controller.navigate("ITEM_SELECTOR/$id") {
                    launchSingleTop = true
                }
            }

            fun goToSponsor(id: String) {
                controller.navigate("SPONSOR/$id") {
                    launchSingleTop = true
                }
            }

            // Drives dialog visibility: set true by a card or selector tap, false by back on
            // DETAIL or by dismissing the dialog.
            val showingDialogState = remember {
                mutableStateOf(false)
            }

            // Remembered so the callbacks stay bound to this composition: its back closes or pops,
            // and item selection navigates to ITEM_SELECTOR/id.
            val dynamicRecipeDetailViewModel = remember {
                DynamicRecipeDetailViewModel(
                    {
                        back(showingDialogState)
                    },
                    ::goToItemSelector
                )
            }

            val itemSelectorViewModel = remember {
                ItemSelectorViewModel()
            }

            if (recipeSelector != null) {
                val id = recipeId ?: recipe?.id
                // The selector appears only when an id resolves, so with no id the dialog flag can
                // never become true in this branch.
                if (id != null) { recipeSelector(id) { goToDetail(showingDialogState) } }
                if (showingDialogState.value) {
                    NavigationDialog(
                        id,
                        controller,
                        dynamicRecipeDetailViewModel,
                        itemSelectorViewModel,
                        cookOnlyMode,
                        { back(showingDialogState) },
                        ::goToSponsor
                    )
                }
            } else {
                // remember has no keys, so the fetch event is chosen once; later changes to
                // recipeId or criteria do not trigger a new fetch.
                val recipeViewModel = remember {
                    RecipeViewModel()
                        .apply {
                            val id = recipeId ?: recipe?.id
                            if (id != null) {
                                setEvent(RecipeContract.Event.FetchRecipeFromId(id))
                            } else if (criteria != null) {
                                setEvent(RecipeContract.Event.FetchRecipeFromCriteria(criteria))
                            } else {
                                // error throws IllegalStateException during composition when both
                                // the id and the criteria are null, as with an unbound view.
                                error("recipe need an id or a criteria to start")
                            }
                            // The card's tap opens the dialog through the shared flag.
                            goToDetail = { goToDetail(showingDialogState) }
                        }
                }

                RecipeCard.View(vmRecipe = recipeViewModel, compactMode)

                if (showingDialogState.value) {
                    // The id comes from the fetched recipe and stays null until it loads, which
                    // leaves the dialog empty.
                    val state = recipeViewModel.currentState
                    NavigationDialog(
                        state.recipe?.id,
                        controller,
                        dynamicRecipeDetailViewModel,
                        itemSelectorViewModel,
                        cookOnlyMode,
                        { back(showingDialogState) },
                        ::goToSponsor
                    )
                }
            }
        }

        @Composable
        private fun NavigationDialog(
            recipeId: String?,
            controller: NavHostController,
            viewModel: DynamicRecipeDetailViewModel,
            itemSelectorViewModel: ItemSelectorViewModel,
            cookModeEnabled: Boolean,
            onBack: () -> Unit,
            onSelected: (String) -> Unit
        ) {
            // Outside taps or system back call onBack; turning off the platform default width lets
            // the content span the screen.
            Dialog(
                onDismissRequest = {
                    onBack()
                },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // With a null id the dialog has no content but can still be dismissed through
                // onDismissRequest.
                if (recipeId != null) {
                    // DETAIL is the start route, which is why back() treats it as the point to
                    // close the dialog instead of popping.
                    NavHost(
                        navController = controller,
                        startDestination = "DETAIL"
                    ) {
                        composable("DETAIL") {
                            DynamicRecipeDetail.View(viewModel, recipeId, cookModeEnabled, onSelected, onBack)
                        }
                        // The id path argument is read as a string and is null if absent; the
                        // selector's back uses the same onBack, which pops to DETAIL.
                        composable("ITEM_SELECTOR/{id}") { backStackEntry ->
                            ItemSelector.View(itemSelectorViewModel, backStackEntry.arguments?.getString("id"), onBack)
                        }
                        composable("SPONSOR/{id}") { backStackEntry ->
                            Sponsor.View(backStackEntry.arguments?.getString("id"), onBack)
                        }
                    }
                }

            }
        }
    }
}
