/*
 * Puts a styled Text inside a class that implements the composable function type, so the
 * selector's success state can pass one shared object as a content slot.
 */
package tech.pelnelor.franprixui.template.itemSelector.success

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/** Composable content showing the localised "select" label in bold white text. */
internal class ItemSelectorSuccessTextLambda : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        // The label is read from `Localisation.ItemSelector.select` each time this composes. The
        // padding of 16dp on the sides and 6dp above and below, plus the 16sp line height, fix how
        // much space the label takes.
        Text(
            text = Localisation.ItemSelector.select.localised,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            color = Colors.white,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp
        )
    }

    companion object {
        /**
         * The class keeps no state, so one shared object is enough.
         */
        val instance = ItemSelectorSuccessTextLambda()
    }
}
