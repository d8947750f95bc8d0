/*
 * Draws the toggle caret image from the SDK resources, tinted black. It is an invocable object, so
 * callers write it like a composable call. DefaultHeader rotates the button around it to show the
 * open state.
 */
package tech.pelnelor.franprixui.template.recipeDetail.removeFromBasket

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

internal object ProductRemoveFromBasketToggleCaretIcon {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(id = Image.toggleCaret),
            "open icon",
            colorFilter = ColorFilter.tint(color = Colors.black),
        )
    }
}
