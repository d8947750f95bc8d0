/*
 * Provides the replace button's content, an icon followed by a label, as a RowScope lambda read
 * through ComposableSingletonsProductCardLanroren.replaceButton; the caller's Row lays the two out
 * side by side.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image as MiamImage
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * The 8 dp end padding on the image sets the gap before the label, and the image resource comes
 * from the aliased MiamImage object, not this module's R. The label style matches the ignore text
 * except for its color.
 */
internal val productCardReplaceButton: @Composable RowScope.() -> Unit = {
  Image(painter = painterResource(id = MiamImage.swap), contentDescription = "image button replace", modifier = Modifier.padding(end = 8.dp))
  Text(text = Localisation.Budget.replaceItem.localised, style = TextStyle(color = Colors.boldText, fontSize = 14.sp, fontWeight = FontWeight(weight = 700), lineHeight = 16.sp))
}
