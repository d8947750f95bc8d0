/*
 * Renders a diet-preference section with a bold title and a subtitle, then a white panel with
 * rounded top corners that holds one row per tag in the parameters. Each row shows a checkbox
 * bound to the tag's checked flag, plus the tag's name. Tapping the row or the checkbox passes the
 * tag id to the toggle callback. The component keeps no state of its own, so a row's checked look
 * changes only when the caller supplies an updated list.
 */
package com.pelnelor.sdk.components.preferences.success.dietSection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.RoundedCheckbox

class PreferencesDietSectionImp : PreferencesDietSection {
    @Composable
    override fun Content(params: PreferencesDietSectionParameters) {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = Localisation.Preferences.dietTitle.localised,
                modifier = Modifier.padding(bottom = 4.dp),
                style = Typography.bodyBold
            )
            Text(text = Localisation.Preferences.dietSubtitle.localised, style = Typography.bodySmall)
            Spacer(modifier = Modifier.height(16.dp))
        // List
            Column(
                modifier = Modifier.background(color = Colors.white, shape = RoundedCornerShape(
                    topStart = 25.dp, topEnd = 25.dp
                )), verticalArrangement = Arrangement.Top
            ) {
                // Rows follow list order; an empty list leaves just the empty white panel under
                // the heading.
                for (diet in params.dietsTag) {
                    Clickable(onClick = {
                        params.togglePreference(diet.tag.id)
                    }) {
                        Column(verticalArrangement = Arrangement.Top) {
                            Row(modifier = Modifier.padding(horizontal = 18.dp, vertical = 14.dp),
                                horizontalArrangement = Arrangement.Start) {
                                // Uses the same toggle as the surrounding row, and its checked
                                // value comes only from diet.isChecked rather than from any local
                                // state.
                                RoundedCheckbox(checked = diet.isChecked, onCheckedChange = {
                                    params.togglePreference(diet.tag.id)
                                })
                                // When the tag has no attributes or no name, the row shows the
                                // checkbox alone with no label.
                                diet.tag.attributes?.name?.let { modelName ->
                                    Text(
                                        text = modelName,
                                        modifier = Modifier.padding(start = 20.dp),
                                        style = Typography.body
                                    )
                                }
                            }
                            // A divider follows every row, the last one included.
                            Divider()
                        }
                    }
                }
            }
        }
    }
}
