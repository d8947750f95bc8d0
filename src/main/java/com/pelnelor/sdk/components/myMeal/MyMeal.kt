/*
 * Hosts the meal list screen as a Compose view that classic Android layouts can hold. Each view
 * creates its own MyMealViewModel, collects its UI state and passes the recipes resource to
 * ManagementResourceState, which shows the list, a loader or an empty page. The empty page uses
 * the template from TemplateDI when one is set, and the default view otherwise. bind only swaps
 * the callback stored for the empty page.
 */
package com.pelnelor.sdk.components.myMeal

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.myMeal.MyMealViewModel
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters
import com.pelnelor.sdk.di.TemplateDI

/**
 * The MyMeal View
 * shows the recipes of the user's meals
 */
class MyMeal @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    internal val myMealVm: MyMealViewModel = MyMealViewModel()
    /**
     * Until bind is called, this default only logs an error.
     */
    internal var onButtonClickedWhenEmpty: () -> Unit = MyMealEmptyClickAction

    /**
     * External bind action of the myMeal component
     * @param onButtonClickedWhenEmpty action to cause when user click on CTA of the empty page
     */
    fun bind(
        onButtonClickedWhenEmpty: () -> Unit,
    ) {
        this.onButtonClickedWhenEmpty = onButtonClickedWhenEmpty
    }

    @Composable
    override fun Content() {
        // Each new state the view model emits recomposes this content.
        val uiState = myMealVm.uiState.collectAsState()


        // Keyed on Unit, the effect is set up once per entry into composition and disposes the
        // view model when the view leaves it.
        return DisposableEffect(Unit) {
            onDispose {
                myMealVm.dispose()
            }
        }.run {
            // Inside run the receiver is Unit, which is why the empty action names the view as
            // this@MyMeal.
            ManagementResourceState(
                resourceState = uiState.value.recipes,
                successView = {
                    MyMealListContent(requireNotNull(it))
                },
                loadingView = {
                    MyMealLoadingContent()
                },
                emptyView = {
                    val parameters = EmptyPageParameters(image = Image.recipeIdea,
                        title = Localisation.MyMeals.noMealIdeaInBasket.localised, actionText = Localisation.MyMeals.goToCatalog.localised,
                        haveAnAction = true, action = MyMealEmptyActionLambda(this@MyMeal))

                    if (TemplateDI.myMeal.empty != null) {
                        TemplateDI.myMeal.empty?.view?.Content(parameters)
                    }
                    else {
                        TemplateDI.defaultViews.empty.view.Content(parameters)
                    }
                }
            )
        }
    }
}
