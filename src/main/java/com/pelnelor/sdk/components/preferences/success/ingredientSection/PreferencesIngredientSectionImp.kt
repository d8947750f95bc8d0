/*
 * Default drawing of the ingredient preferences section: a title and subtitle, then a wrapping row
 * of chips. Each chip for an entry of params.ingredientsTag reports that tag's id through
 * togglePreference. A final gray outlined chip calls goToSearch. The class keeps no state of its
 * own, so which tags appear comes only from the parameters, and a toggle only hands the id back to
 * the caller.
 */
package com.pelnelor.sdk.components.preferences.success.ingredientSection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable
import com.pelnelor.kmm_miam_sdk.android.utils.FlowLayout

class PreferencesIngredientSectionImp : PreferencesIngredientSection {
    @Composable
    override fun Content(params: PreferencesIngredientSectionParameters) {

        // Fills the available width and stacks the header, spacer and chips from the top.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            Text(
                text = Localisation.Preferences.tastesTitle.localised,
                modifier = Modifier.padding(bottom = 4.dp),
                style = Typography.bodyBold
            )

            Text(
                text = Localisation.Preferences.tastesSubtitle.localised,
                style = Typography.bodySmall
            )

            // Separates the header text from the chips.
            Spacer(Modifier.height(16.dp))

            // Chips are laid out with 4dp between neighbours and 8dp between rows.
            FlowLayout(
                horizontalSpacing = 4.dp,
                verticalSpacing = 8.dp
            ) {
                // Tags are emitted in list order, each wrapped in Clickable, and
                // IngredientChipContent(tag) yields a composable that is then invoked. The search
                // chip follows outside the loop, so it still shows when the list is empty.
                params.ingredientsTag.forEach { tag ->
                    Clickable(onClick = { params.togglePreference(tag.tag.id) },
                        content = { IngredientChipContent(tag)() })
                }

                // Chip that opens the ingredient search
                Clickable(onClick = params.goToSearch,
                    content = {
                        Box(
                            modifier = Modifier
                                .border(
                                    border = BorderStroke(1.dp, Color.Gray),
                                    shape = RoundedCornerShape(50)
                                )
                                .background(Colors.white),
                            contentAlignment = Alignment.Center
                        ) {
                            // The padding gives the search chip its height and inset inside the
                            // pill-shaped gray border.
                            Row(
                                modifier = Modifier.padding(
                                    horizontal = 8.dp, vertical = 11.dp
                                ), horizontalArrangement = Arrangement.Start,
                            ) {
                                Text(
                                    text = Localisation.Preferences.addTag.localised,
                                    color = Color.Gray
                                )
                            }
                        }
                    })
            }

        }
    }
}
