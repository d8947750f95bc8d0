/*
 * Provides the product card's minus icon, exposed through
 * ComposableSingletonsProductCardLanroren.minusIcon.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import tech.pelnelor.franprixui.R

/**
 * It is drawn at 48 dp, the same size as the plus icon, but unlike that icon it has a description,
 * so screen readers announce it.
 */
internal val productCardMinusIcon: @Composable () -> Unit = {
  Image(
    painter = painterResource(id = R.drawable.stepper_minus),
    contentDescription = "less icon",
    modifier = Modifier
      .size(48.dp)
  )
}
