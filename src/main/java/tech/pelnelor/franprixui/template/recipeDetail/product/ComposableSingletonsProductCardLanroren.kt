/*
 * Groups the fixed pieces of product card content behind getters, so each read returns the same
 * lambda, created once, instead of building a new one.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Each property returns one fixed piece of content of the product card.
 */
internal object ComposableSingletonsProductCardLanroren {
  /**
   * replaceButton and ignoreText need a RowScope receiver, so they are called from a Row's
   * content.
   */
  internal val replaceButton: @Composable RowScope.() -> Unit
    get() = productCardReplaceButton

  internal val ignoreText: @Composable RowScope.() -> Unit
    get() = productCardIgnoreText

  /**
   * The three icons take no receiver.
   */
  internal val deleteIcon: @Composable () -> Unit
    get() = productCardDeleteIcon

  internal val minusIcon: @Composable () -> Unit
    get() = productCardMinusIcon

  internal val plusIcon: @Composable () -> Unit
    get() = productCardPlusIcon
}
