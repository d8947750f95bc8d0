/*
 * Renders the cooking equipment section as a bold title, a subtitle, then a white panel with one
 * row per checkable tag. Each row shows a checkbox bound to the tag's isChecked value and, when
 * present, the tag's name. Tapping the row and changing the checkbox both call togglePreference
 * with the tag's id. The section keeps no state of its own. A toggle only shows once the caller
 * supplies new parameters with updated isChecked values.
 */
package com.pelnelor.sdk.components.preferences.success.equipmentSection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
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

class PreferencesEquipmentSectionImp : PreferencesEquipmentSection {
    @Composable
    override fun Content(
        params: PreferencesEquipmentSectionParameters
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = Localisation.Preferences.cookingEquipmentTitle.localised,
                modifier = Modifier.padding(bottom = 4.dp),
                style = Typography.bodyBold
            )
            Text(text = Localisation.Preferences.cookingEquipmentSubtitle.localised, style = Typography.bodySmall)
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier.background(Colors.white, shape = RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp)),
                verticalArrangement = Arrangement.Top
            ) {
                params.equipmentsTag.forEach { tag ->
                    Clickable(onClick = { params.togglePreference(tag.tag.id) }) {
                        Column(verticalArrangement = Arrangement.Top) {
                            Row(
                                modifier = Modifier.padding(horizontal = 18.dp, vertical = 14.dp),
                                horizontalArrangement = Arrangement.Start
                            ) {
                                RoundedCheckbox(
                                    checked = tag.isChecked,
                                    onCheckedChange = {
                                        params.togglePreference(tag.tag.id)
                                    }
                                )
                                // A tag with null attributes or a null name still gets a checkbox,
                                // just with no label beside it.
                                tag.tag.attributes?.name?.let {
                                    Text(
                                        text = it,
                                        modifier = Modifier.padding(start = 20.dp),
                                        style = Typography.body
                                    )
                                }
                            }
                            // A divider follows every row, including the last one in the list.
                            Divider()
                        }
                    }
                }
            }
        }
    }
}
