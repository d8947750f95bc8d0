/*
 * Draws a fixed placeholder for the like button while it loads: a filled favorite icon inside an 8
 * dp padded box, supplied as the Content composable that LikeButtonLoading requires.
 */
package tech.pelnelor.franprixui.template.likeButton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.sdk.components.baseComponent.likeButton.loading.LikeButtonLoading

class LikeButtonLanrorenLoading : LikeButtonLoading {
    @Composable
    override fun Content() {
        Box(
            modifier = Modifier.padding(8.dp),
        ) {
            // The icon reads no state or parameters, so every loading state looks identical, and
            // the 20 dp icon plus 8 dp padding on each side gives a 36 dp square.
            Image(
                painter = painterResource(Image.favoriteFilled),
                contentDescription = "favorite filled",
                modifier = Modifier.size(20.dp),
            )
        }
    }
}
