/*
 * Default empty view for the basket tag: a Box with no modifiers and no children, so it draws
 * nothing visible.
 */
package com.pelnelor.sdk.components.tag.empty

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class BasketTagEmptyImp : BasketTagEmpty {

    @Composable
    override fun Content() {
        Box(
            modifier = Modifier
        ) {}
    }
}
