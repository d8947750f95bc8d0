/*
 * Draws the SDK's less drawable at 14 dp, tinted black. It is exposed as a stored composable
 * lambda, so callers can pass it wherever composable content is expected.
 */
package tech.pelnelor.franprixui.template.recipeDetail.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

object LessIconComposable {
    /**
     * Each time the lambda runs it emits the same icon. The tint replaces the drawable's own
     * colours with Colors.black. Accessibility services announce the description.
     */
    val instance = @Composable {
        Image(
            painter = painterResource(Image.less),
            contentDescription = "less icon",
            modifier = Modifier
                .size(14.dp),
            colorFilter = ColorFilter.tint(Colors.black)
        )
    }
}
