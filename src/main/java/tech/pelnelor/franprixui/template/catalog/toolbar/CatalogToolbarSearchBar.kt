/*
 * Draws the look of the catalog toolbar's search bar: a pill outline holding a grey search icon
 * and a one-line black label from resources. It has no text field or click handler of its own.
 */
package tech.pelnelor.franprixui.template.catalog.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import tech.pelnelor.franprixui.R

internal class CatalogToolbarSearchBar(arity: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Order matters here: the 12dp start padding stays outside the border as a gap, and the
        // inner padding spaces the content inside it. RoundedCornerShape(50) means 50 percent of
        // the shorter side, so a 44dp-tall bar gets 22dp corners.
        Row(
            modifier = Modifier.padding(start = 12.dp).fillMaxWidth()
                .border(BorderStroke(1.dp, Colors.grey), RoundedCornerShape(50))
                .padding(horizontal = 18.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_mealz_search),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Colors.grey)
            )
            // Weight 1 with fill off caps the label at the width left after the icon without
            // stretching it; with maxLines 1, long text is cut off rather than widening the bar.
            Text(
                stringResource(R.string.mealz_search_bar_label),
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp).weight(1f, false),
                color = Colors.black,
                maxLines = 1
            )
        }
    }

    companion object {
        @JvmField
        val INSTANCE = CatalogToolbarSearchBar(2)
    }
}
