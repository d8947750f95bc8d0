/*
 * Default row renderer that shows the result name as body text in a full-width row with 16 dp side
 * padding, with the row placed inside Clickable.
 */
package com.pelnelor.sdk.components.preferences.search.success.resultRow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable

class PreferencesSearchResultRowImp : PreferencesSearchResultRow {
    @Composable
    override fun Content(parameters: PreferencesSearchResultRowParameters) {
        // The Row is the content of Clickable, and the tap handler only forwards to the select
        // callback carried in the parameters.
        Clickable(onClick = { parameters.select() }) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // Vertical padding sits on the Text rather than the Row, giving each row 16 dp
                // above and below the name.
                Text(
                    text = parameters.name,
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = Typography.body
                )
            }
        }
    }
}
