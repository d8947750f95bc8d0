/*
 * Wraps a 1dp spacer in a class that implements the composable function type, so one shared object
 * can fill any `@Composable () -> Unit` slot.
 */
package tech.pelnelor.franprixui.template.itemSelector.itemSelected

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Composable content drawing a 1dp spacer. */
internal class ItemSelectedSpacerLambda : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        Spacer(modifier = Modifier.size(1.dp))
    }

    companion object {
        /**
         * The class holds no state, so this single instance serves every caller.
         */
        val instance = ItemSelectedSpacerLambda()
    }
}
