package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Each index name maps to one fixed piece of content: 1 replace, 2 ignore text, 3 delete, 4 minus,
 * 5 plus.
 */
internal object ComposableSingletonsProductCardLanroren {
  internal val lambda_1: @Composable RowScope.() -> Unit
    get() = productCardReplaceButton

  internal val lambda_2: @Composable RowScope.() -> Unit
    get() = productCardIgnoreText

  /**
   * From here on the lambdas take no RowScope receiver, so they can be placed outside a Row.
   */
  internal val lambda_3: @Composable () -> Unit
    get() = productCardDeleteIcon

  internal val lambda_4: @Composable () -> Unit
    get() = productCardMinusIcon

  internal val lambda_5: @Composable () -> Unit
    get() = productCardPlusIcon
}
