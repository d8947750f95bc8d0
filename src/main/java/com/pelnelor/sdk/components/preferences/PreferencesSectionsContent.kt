/*
 * Lays out the scrollable body of the preferences success state as a column that stacks the guest,
 * diet, ingredient and equipment sections, each drawn by its injected view. Every section reads
 * its data from the shared view-model state. Each one also gets handler objects that route user
 * actions back through the same Preferences instance to its view model.
 */
package com.pelnelor.sdk.components.preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pelnelor.core.viewModels.preferences.PreferencesContract
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.preferences.success.dietSection.PreferencesDietSectionParameters
import com.pelnelor.sdk.components.preferences.success.equipmentSection.PreferencesEquipmentSectionParameters
import com.pelnelor.sdk.components.preferences.success.guestSection.PreferencesGuestSectionParameters
import com.pelnelor.sdk.components.preferences.success.ingredientSection.PreferencesIngredientSectionParameters
import com.pelnelor.sdk.di.TemplateDI

/**
 * Takes the caller's PaddingValues as its only input and adds a fixed horizontal inset on top of
 * it.
 */
class PreferencesSectionsContent(
    private val state: State<PreferencesContract.State>,
    private val preferences: Preferences,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The order of these modifiers matters. Background comes before both paddings, so the grey
        // also fills the padded area. verticalScroll comes last, so the content scrolls inside the
        // insets. For example, a 56dp top inset plus 0dp vertical padding means the content starts
        // 56dp down.
        val modifier = Modifier
            .fillMaxWidth()
            .background(Colors.backgroundGrey)
            .padding(padding)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .verticalScroll(rememberScrollState())
        // Arrangement.Top packs the sections from the top, while the spacers, not the arrangement,
        // set the 24dp gaps between them.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            // Each state.value read subscribes this composable to the state, so a new guest count
            // redraws the section.
            TemplateDI.preferences.success.guestSection.view.Content(
                parameters = PreferencesGuestSectionParameters(
                    guests = state.value.guests,
                    guestChanged = PreferencesGuestChangeHandler(preferences),
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The diet, ingredient and equipment handlers all call the same togglePreference, so
            // the view model receives only the tag string and not the section it came from.
            TemplateDI.preferences.success.dietSection.view.Content(
                parameters = PreferencesDietSectionParameters(
                    dietsTag = state.value.diets,
                    togglePreference = PreferencesDietToggleHandler(preferences),
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Only this section also receives a search action, which calls
            // goToSearchPrefAndPushRoute on the view model.
            TemplateDI.preferences.success.ingredientSection.view.Content(
                PreferencesIngredientSectionParameters(
                    ingredientsTag = state.value.ingredients,
                    togglePreference = PreferencesIngredientToggleHandler(preferences),
                    goToSearch = PreferencesSearchNavigationAction(preferences)
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Equipment tags come from state.value.equipments and toggle through the same
            // view-model call as diets and ingredients.
            TemplateDI.preferences.success.equipmentSection.view.Content(
                PreferencesEquipmentSectionParameters(
                    equipmentsTag = state.value.equipments,
                    togglePreference = PreferencesEquipmentToggleHandler(preferences)
                )
            )
            // Extra space below the last section
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}
