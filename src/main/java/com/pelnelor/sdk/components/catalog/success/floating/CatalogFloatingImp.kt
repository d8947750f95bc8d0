/*
 * Default floating button: on every composition it builds a new MyMealButton from the current
 * context, binds the click action, then renders it.
 */
package com.pelnelor.sdk.components.catalog.success.floating

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pelnelor.sdk.components.baseComponent.myMealButton.MyMealButton

/**
 * Default implementation [CatalogFloating].
 */
internal class CatalogFloatingImp : CatalogFloating {

    @Composable
    override fun Content(params: CatalogFloatingParameters) {
        val button = MyMealButton(LocalContext.current)
        button.bind(params.onClickAction)
        button.Content()
    }
}
