/*
 * Draws the toolbar's filter button face: the filters drawable, tinted black, on a white padded
 * box. INSTANCE exposes it for the toolbar's singleton holder.
 */
package tech.pelnelor.franprixui.template.catalog.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import tech.pelnelor.franprixui.R

internal class CatalogToolbarFilterIcon(arity: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Background comes before padding in the chain, so white fills the 8dp margin too; a 24dp
        // drawable would give a 40dp white square.
        Row(modifier = Modifier.background(Colors.white).padding(8.dp)) {
            Image(
                painter = painterResource(R.drawable.ic_mealz_filters),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Colors.black)
            )
        }
    }


    companion object {
        @JvmField
        val INSTANCE = CatalogToolbarFilterIcon(2)
    }
}
