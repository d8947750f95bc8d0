/*
 * Provides the product card's delete icon as a lambda created once and exposed through
 * ComposableSingletonsProductCardLanroren.deleteIcon.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import tech.pelnelor.franprixui.R

/**
 * A null contentDescription makes accessibility services skip the image, and the white tint
 * replaces the drawable's own colors at 38 dp.
 */
internal val productCardDeleteIcon: @Composable () -> Unit = {
  Image(
    painter = painterResource(id = R.drawable.ic_mealz_delete),
    contentDescription = null,
    modifier = Modifier
      .size(38.dp),
    colorFilter = ColorFilter.tint(Color.White)
  )
}
