/*
 * Provides the product card's plus icon, exposed through
 * ComposableSingletonsProductCardLanroren.plusIcon.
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
 * It is the same 48 dp size as the minus icon, but with a null contentDescription, so
 * accessibility services skip it.
 */
internal val productCardPlusIcon: @Composable () -> Unit = {
  Image(
    painter = painterResource(id = R.drawable.stepper_plus),
    contentDescription = null,
    modifier = Modifier
      .size(48.dp)
  )
}
