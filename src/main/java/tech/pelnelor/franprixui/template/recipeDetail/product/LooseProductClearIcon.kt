/*
 * Holds the clear icon as a top-level lambda, created once and returned by
 * ComposableSingletonsLooseProductLanroren.clearIcon.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import tech.pelnelor.franprixui.R

/**
 * The "clear" description lets screen readers announce it.
 */
internal val looseProductClearIcon: @Composable RowScope.() -> Unit = {
  Image(painter = painterResource(id = R.drawable.loose_clear), contentDescription = "clear")
}
