/*
 * Android View that hosts Compose content for a meal button, driven by the recipe-count state of
 * MyMealButtonViewModel. Content collects uiState and routes the count through
 * ManagementResourceState to the success template from TemplateDI or to other views. The handler
 * set by bind goes into the success parameters. Each view instance owns its view model and
 * disposes it when the composition leaves.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.viewModels.myMealButton.MyMealButtonViewModel
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.baseComponent.myMealButton.success.MyMealButtonSuccessParameters
import com.pelnelor.sdk.di.TemplateDI

class MyMealButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Until bind replaces it, a click only logs an error.
     */
    private var onclick: () -> Unit = {
        LogHandler.error("[Miam][Error] You must init onclick on My meal button")
    }

    private val myMealButtonVM = MyMealButtonViewModel()

    @Composable
    override fun Content() {

        // Keyed on Unit, so it is set up once and disposes the view model only when this
        // composition is removed.
        DisposableEffect(Unit) {
            onDispose {
                myMealButtonVM.dispose()
            }
        }

        val uiState by myMealButtonVM.uiState.collectAsState()

        ManagementResourceState(
            uiState.recipeCount,
            successView = { count ->
                TemplateDI.myMealButton.success.view.Content(
                    MyMealButtonSuccessParameters(
                        recipeCount = requireNotNull(count),
                        onClick = onclick
                    )
                )
            },
            emptyView = {
                Box(Modifier) {

                }
            },
            loadingView = {
                TemplateDI.myMealButton.empty.view.Content()
            }
        )

    }

    fun bind(onclick: () -> Unit) {
        this.onclick = onclick
    }
}
