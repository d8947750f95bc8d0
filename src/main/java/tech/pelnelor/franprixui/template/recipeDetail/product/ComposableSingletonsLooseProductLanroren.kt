package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Exposes the clear icon. The getter returns the same shared lambda on every read.
 */
internal object ComposableSingletonsLooseProductLanroren {
  internal val clearIcon: @Composable RowScope.() -> Unit
    get() = looseProductClearIcon
}
