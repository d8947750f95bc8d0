/*
 * Composable lambda object that draws a dialog destination's content for one back-stack entry,
 * skipping when Compose reports no change and the composer allows it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.navigation.compose

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

class DialogContent(  val destination: DialogNavigator.Destination,
                       val entry: NavBackStackEntry) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the changed flags report no change and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The content comes from the destination given at construction, not from the entry's
            // own destination.
            @Suppress("UNCHECKED_CAST")
            (destination.content as Function3<NavBackStackEntry, Composer, Int, Unit>).invoke(entry, composer, 8)
        }
    }
}
