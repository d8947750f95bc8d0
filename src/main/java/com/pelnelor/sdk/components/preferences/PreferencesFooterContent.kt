/*
 * Renders the injected footer view of the preferences success state, passing the current recipe
 * count and two callbacks: one resets and closes, the other applies and closes.
 */
package com.pelnelor.sdk.components.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pelnelor.core.viewModels.preferences.PreferencesContract
import com.pelnelor.sdk.components.preferences.success.footer.PreferencesFooterParameters
import com.pelnelor.sdk.di.TemplateDI

class PreferencesFooterContent(
    private val state: State<PreferencesContract.State>,
    private val preferences: Preferences,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading state.value during composition ties recomposition to state changes, so the shown
        // count follows recipesFound.
        TemplateDI.preferences.success.footer.view.Content(
            parameters = PreferencesFooterParameters(
                recipesFound = state.value.recipesFound,
                closePref = PreferencesResetAndCloseReference(preferences),
                applyPref = PreferencesApplyAndCloseReference(preferences),
            )
        )
    }
}
