/*
 * Draws the catalog toolbar's back icon as a shared composable with no state, which the toolbar's
 * singleton holder wraps under its own key.
 */
package tech.pelnelor.franprixui.template.catalog.toolbar

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import tech.pelnelor.franprixui.R

internal class CatalogToolbarBackIcon(arity: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null content description marks the image as decorative. rotate(180f) turns only the
        // drawing half a turn about its center and leaves its measured size alone. The tint paints
        // all its opaque pixels black.
        Image(
            painterResource(R.drawable.ic_mealz_back),
            null,
            modifier = Modifier.rotate(180f),
            colorFilter = ColorFilter.tint(Colors.black)
        )
    }

    companion object {
        @JvmField
        val INSTANCE = CatalogToolbarBackIcon(2)
    }
}
