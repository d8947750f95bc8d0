package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Exposes the clear icon under an index name. The getter returns the same shared lambda on every
 * read.
 */
internal object ComposableSingletonsLooseProductLanroren {
  internal val lambda_1: @Composable RowScope.() -> Unit
    get() = looseProductClearIcon
}
