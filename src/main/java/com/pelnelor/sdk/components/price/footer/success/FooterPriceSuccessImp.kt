/*
 * Default footer view: a 60 dp white bottom bar that slides vertically by its own full height and
 * fills itself with the price content.
 */
package com.pelnelor.sdk.components.price.footer.success

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.height
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

internal class FooterPriceSuccessImp: FooterPriceSuccess {
    @Composable
    override fun Content(params: FooterPriceSuccessParameters) {
        // With visible fixed to true, the exit slide is never reached from this call.
        AnimatedVisibility(
            visible = true,
            // slide over the full height of the footer
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            BottomAppBar(
                modifier = Modifier
                    .height(60.dp),
                backgroundColor = Colors.white
            ) {
                // The call with params returns a function, which is then applied to the bar's
                // RowScope receiver so the content lays out in its row.
                FooterPriceSuccessBottomAppBarContent(params)(this)
            }
        }
    }
}
