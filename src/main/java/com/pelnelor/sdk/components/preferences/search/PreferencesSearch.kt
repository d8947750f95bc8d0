/*
 * Hosts a Compose screen in a classic Android view that lets the user search for tags and pick
 * one. Each change in the search field goes to the view model, and its `uiState` drives what is
 * drawn below the field. `ManagementResourceState` turns the search proposal into a loading, empty
 * or result view, each taken from `TemplateDI`. Call `bind` before the view is first composed, so
 * that `back` and `addTag` replace their defaults, which only log an error.
 */
package com.pelnelor.sdk.components.preferences.search

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Tag
import com.pelnelor.core.viewModels.preferencesSearch.PreferencesSearchViewModel
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters
import com.pelnelor.sdk.components.baseComponent.loader.LoaderParameters
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.preferences.search.field.PreferencesSearchFieldParameters
import com.pelnelor.sdk.components.preferences.search.success.resultRow.PreferencesSearchResultRowParameters
import com.pelnelor.sdk.di.TemplateDI

class PreferencesSearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Owned by this view. The field's `onChange` sends each query here, and the resulting state
     * updates redraw the screen.
     */
    internal val preferencesSearchVM = PreferencesSearchViewModel()
    /**
     * Stays a logging placeholder until `bind` replaces it.
     */
    private var back : () -> Unit = { LogHandler.error("[Miam][Error] you must bind back function") }
    internal var addTag: (Tag) -> Unit = { LogHandler.error("[Miam][Error] you must bind addTag function") }

    @Composable
    override fun Content() {
        // `collectAsState` subscribes to the flow, so each new state recomposes `Content`.
        val state = preferencesSearchVM.uiState.collectAsState()
        val searchProposal = state.value.searchProposal

        Column (
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxSize()
                .background(Colors.white)
        ) {
            // `back` is read when this parameter object is built, so a `bind` made after
            // composition reaches the field only on the next recomposition.
            TemplateDI.preferences.search.field.view.Content(PreferencesSearchFieldParameters(
                back = back,
                onChange = {
                    preferencesSearchVM.search(it)
                }
            ))
            ManagementResourceState(
                resourceState = searchProposal,
                successView = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // `requireNotNull` throws if the success state carries a null list.
                        requireNotNull(it).forEach { tag ->
                            // Tags without a name are skipped
                            val name = tag.attributes?.name ?: return@forEach

                            // `select` reads `addTag` only when tapped, so it always calls the
                            // most recently bound callback.
                            TemplateDI.preferences.search.success.resultRow.view.Content(parameters = PreferencesSearchResultRowParameters(
                                name = name,
                                select = { addTag(tag) }
                            ))
                        }
                    }
                },
                loadingView = {
                    TemplateDI.preferences.search.loading?.view?.Content(LoaderParameters)
                        ?: TemplateDI.defaultViews.loading.view.Content(LoaderParameters)
                },
                emptyView = {
                    TemplateDI.preferences.search.empty?.view?.Content(EmptyPageParameters(""))
                        ?: TemplateDI.defaultViews.empty.view.Content(EmptyPageParameters("Aucun r\u00e9sulat"))
                }
            )
        }
    }

    /**
     * Replaces both callbacks at once.
     */
    fun bind(back: () -> Unit, addTag: (Tag) -> Unit) {
        this.back = back
        this.addTag = addTag
    }
}
