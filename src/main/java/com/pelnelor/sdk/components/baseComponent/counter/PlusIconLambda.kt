/*
 * Provides one shared composable lambda that draws the increment icon using the theme's image
 * resource, primary tint and icon height as its size. Callers invoke instance inside a composition
 * to place it in the counter.
 */
package com.pelnelor.sdk.components.baseComponent.counter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension

/*
 * Tinted "plus" icon shown on the increment button of the counter.
 */
internal object PlusIconLambda {

    /**
     * With a null contentDescription, accessibility services treat this image as decorative and do
     * not announce it.
     */
    val instance: @Composable () -> Unit = {
        Image(
            painter = painterResource(Image.plus),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Colors.primary),
            modifier = Modifier.size(Dimension.mIconHeight)
        )
    }
}
