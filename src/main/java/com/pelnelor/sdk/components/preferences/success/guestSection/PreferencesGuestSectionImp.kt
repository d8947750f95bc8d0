/*
 * Draws one full-width row with the localised guest label and a counter. The counter comes from
 * the preferences counter config when that view is present, and otherwise from the default views.
 * Both receive the same parameters: they start at the given guest count, stay enabled, use bounds
 * 1 and 99, and pass each change on to guestChanged.
 */
package com.pelnelor.sdk.components.preferences.success.guestSection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.baseComponent.counter.CounterParameters
import com.pelnelor.sdk.di.TemplateDI

class PreferencesGuestSectionImp : PreferencesGuestSection {

    @Composable
    override fun Content(parameters: PreferencesGuestSectionParameters) {
        // SpaceBetween puts the label at the start and the counter at the end. If neither counter
        // view is set, the row shows only the label.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = Localisation.Preferences.numberOfGuests.localised,
                style = Typography.bodyBold
            )
            // Uses the preferences counter if configured, otherwise the default counter view
            TemplateDI.preferences.success.counter?.view?.Content(
                parameters = CounterParameters(
                    initialCount = parameters.guests,
                    isDisable = false,
                    onCounterChanged = { parameters.guestChanged(it) },
                    minValue = 1,
                    maxValue = 99,
                ),
            ) ?: TemplateDI.defaultViews.counter?.view?.Content(
                parameters = CounterParameters(
                    initialCount = parameters.guests,
                    isDisable = false,
                    onCounterChanged = { parameters.guestChanged(it) },
                    minValue = 1,
                    maxValue = 99,
                ),
            )
        }
    }

}
