/*
 * Wraps the three toolbar pieces (back icon, search bar and filter icon) into keyed composable
 * lambdas, once each, when the object initializes. Every field is cast to the Composer-and-flags
 * signature that a no-argument composable takes.
 */
package tech.pelnelor.franprixui.template.catalog.toolbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2

// Composable contents of the catalog toolbar, each bound to its group key.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsCatalogToolbarLanroren {
    internal var backIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -537908451,
        false,
        CatalogToolbarBackIcon.INSTANCE
    ) as Function2<Composer, Int, Unit>

    /**
     * Like its sibling fields, this is a var, so it can be reassigned after initialization.
     */
    internal var searchBar: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -212560812,
        false,
        CatalogToolbarSearchBar.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal var filterIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -200790791,
        false,
        CatalogToolbarFilterIcon.INSTANCE
    ) as Function2<Composer, Int, Unit>
}
