/*
 * Draws the default header: a fixed-height top bar with a round close button and a localised
 * title, followed by a full-width divider. The header holds no state of its own. Tapping the
 * button only calls the close callback passed in through the parameters, so the caller decides
 * what closing means.
 */
package com.pelnelor.sdk.components.preferences.success.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image as AndroidImage
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable

internal class PreferencesSuccessHeaderImp : PreferencesSuccessHeader {
    @Composable
    override fun Content(params: PreferencesSuccessHeaderParameters) {
        // Top arrangement stacks the bar first and the divider directly under it.
        Column(verticalArrangement = Arrangement.Top) {
            // The fixed 60dp height, with children centred vertically, keeps the button and title
            // on one line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This only forwards the tap to params.close and does nothing else.
                Clickable(
                    onClick = {
                        params.close()
                    }
                ) {
                    // Padding comes before clip and background, so the grey circle is drawn inside
                    // the 12dp margin and does not fill it.
                    Box(
                        modifier = Modifier
                            .padding(12.dp)
                            .clip(CircleShape)
                            .background(Colors.backgroundGrey)
                    ) {
                        // A null contentDescription gives the icon no accessibility label.
                        Image(
                            painter = painterResource(id = AndroidImage.close),
                            contentDescription = null
                        )
                    }
                }
                Spacer(modifier = Modifier.width(16.dp))
                // The copy overrides only the font weight and keeps the rest of the subtitle
                // style.
                Text(
                    text = Localisation.Preferences.title.localised,
                    style = Typography.subtitle.copy(fontWeight = FontWeight.Bold)
                )
            }
            // Placed outside the Row, so it runs the full width under the bar.
            Divider(modifier = Modifier.fillMaxWidth())
        }
    }
}
