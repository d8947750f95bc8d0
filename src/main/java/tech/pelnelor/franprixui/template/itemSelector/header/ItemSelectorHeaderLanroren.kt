/*
 * Draws the item selector's top bar: a raised strip 60 dp tall with a back button at the start
 * edge and a bold, localised title centred across it. Clicks on the button go straight to
 * params.previous, so whoever builds ItemSelectorHeaderParameters decides what going back does.
 * The tint colour and button size come from the shared Colors and Dimension theme objects.
 */
package tech.pelnelor.franprixui.template.itemSelector.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.sdk.components.itemSelector.header.ItemSelectorHeader
import com.pelnelor.sdk.components.itemSelector.header.ItemSelectorHeaderParameters
import tech.pelnelor.franprixui.R

internal class ItemSelectorHeaderLanroren : ItemSelectorHeader {

    @Composable
    override fun Content(params: ItemSelectorHeaderParameters) {
        // The 4 dp elevation casts a shadow that sets the header apart from what is drawn below
        // it.
        Surface(elevation = 4.dp) {
            // Box lets the button and the title overlap, with each child placing itself through
            // align, so the title stays centred on the whole width whatever the button's size.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)) {
                // params.previous is passed as the click handler itself, so it runs on every tap.
                IconButton(
                    onClick = params.previous,
                    modifier = Modifier
                        .size(Dimension.xlButtonHeight)
                        .align(Alignment.CenterStart)
                ) {
                    // The back drawable is turned 180 degrees before it is drawn and tinted with
                    // Colors.black, which replaces its own colours.
                    Image(
                        painter = painterResource(id = R.drawable.ic_mealz_back),
                        contentDescription = "Previous",
                        modifier = Modifier.rotate(180f),
                        colorFilter = ColorFilter.tint(color = Colors.black)
                    )
                }
                // fillMaxWidth together with TextAlign.Center centres the title across the whole
                // bar, not just in the space to the right of the button.
                Text(
                    text = Localisation.ItemSelector.headerTitle.localised,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
