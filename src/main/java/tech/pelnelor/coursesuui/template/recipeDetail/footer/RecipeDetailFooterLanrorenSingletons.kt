/*
 * Wraps the footer's loading composable once, when the object initializes, into a keyed lambda
 * that Compose can call.
 */
package tech.pelnelor.coursesuui.template.recipeDetail.footer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsRecipeDetailFooterLanroren {
    /**
     * Cast to the Composer-and-flags signature that a no-argument composable takes.
     */
    internal var loadingContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        711919061,
        false,
        RecipeDetailFooterLanrorenLambda.INSTANCE
    ) as Function2<Composer, Int, Unit>
}
