/*
 * Supplies an EmptyPage implementation that draws a fixed placeholder: one image above one
 * message, both taken from this module's resources and centred horizontally.
 */
package tech.pelnelor.franprixui.template.itemSelector.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPage
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters
import tech.pelnelor.franprixui.R

internal class ItemSelectorEmptyLanroren: EmptyPage {

    @Composable
    override fun Content(params: EmptyPageParameters) {
        // Column stacks the image over the text and centres both horizontally; 33 dp of side
        // padding and 21 dp above and below keep them away from the edges.
        Column(
            modifier = Modifier.padding(horizontal = 33.dp, vertical = 21.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_empty),
                contentDescription = "favorite",
                modifier = Modifier
            )
            // TextAlign.Center centres each line of a wrapped message inside the text's own
            // bounds, which horizontalAlignment alone does not do; the 16 dp vertical padding
            // keeps it apart from the image.
            Text(
                text = stringResource(id = R.string.mealz_empty_item_selector),
                modifier = Modifier.padding(vertical = 16.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}
