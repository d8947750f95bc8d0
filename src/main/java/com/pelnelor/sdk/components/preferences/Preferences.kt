/*
 * An Android view hosting Compose content that switches between the preferences screen and its
 * ingredient search. Both are driven by the view model's ui state. Content reads isInSearchPage on
 * each state change. The search view is created and bound back to this view when the search branch
 * is entered. The host should call bind before the user can close or apply, since both callbacks
 * start as no-ops.
 */
package com.pelnelor.sdk.components.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import com.pelnelor.core.viewModels.preferences.PreferencesViewModelInstance
import com.pelnelor.core.viewModels.preferences.SingletonPreferencesViewModel
import com.pelnelor.sdk.components.preferences.search.PreferencesSearch

/**
 * The user's preferences (guests, diets, disliked ingredients, equipment), held by the shared
 * preferences view model. Closing without applying restores the preferences as they were.
 */
class Preferences @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Read once at construction. Content, back, resetAndClose and applyAndClose all act on this
     * same model.
     */
    val preferencesVM: SingletonPreferencesViewModel = PreferencesViewModelInstance.instance

    /**
     * Empty lambdas until bind replaces them, so closing before bind only resets the model.
     */
    private var close: () -> Unit = {}
    private var apply: () -> Unit = {}

    /**
     * close runs after a reset, apply after the preferences are applied.
     */
    fun bind(close: () -> Unit, apply: () -> Unit) {
        this.close = close
        this.apply = apply
    }

    @Composable
    override fun Content() {
        // Collected as Compose state, so any new ui state, including a change of the search-page
        // flag, recomposes this view.
        val state = preferencesVM.uiState.collectAsState()
        if (state.value.isInSearchPage) {
            val context = LocalContext.current
            // remember keeps one PreferencesSearch while the search branch stays composed. Leaving
            // the branch drops it, and coming back builds and binds a new one.
            val search = remember {
                PreferencesSearch(context).apply {
                    bind(PreferencesBackReference(this@Preferences), PreferencesTagSelectHandler(this@Preferences))
                }
            }
            search.Content()
        } else {
            Scaffold(
                topBar = { PreferencesHeaderContent(this)() },
                bottomBar = { PreferencesFooterContent(state, this)() },
                content = { padding -> PreferencesSectionsContent(state, this)(padding) }
            )
        }
    }

    /**
     * Leaves the ingredient search and shows the preferences again.
     */
    fun back() {
        preferencesVM.backToPreferences()
    }

    /**
     * The model is reset before the host callback runs, so the host is notified only after the
     * earlier preferences are back.
     */
    fun resetAndClose() {
        preferencesVM.resetPreferences()
        close()
    }

    /**
     * Applies in the model first, then tells the host through the apply callback.
     */
    fun applyAndClose() {
        preferencesVM.applyPreferences()
        apply()
    }
}
