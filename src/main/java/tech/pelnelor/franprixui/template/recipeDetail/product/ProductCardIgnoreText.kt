/*
 * Provides the product card's ignore label as a RowScope lambda read through
 * ComposableSingletonsProductCardLanroren.ignoreText.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * The text is read from Localisation each time this composes; weight 700 is bold, and the 16 sp
 * line height sits just above the 14 sp font size.
 */
internal val productCardIgnoreText: @Composable RowScope.() -> Unit = {
  Text(text = Localisation.Ingredient.ignoreProduct.localised, style = TextStyle(color = Colors.grey, fontSize = 14.sp, fontWeight = FontWeight(weight = 700), lineHeight = 16.sp))
}
