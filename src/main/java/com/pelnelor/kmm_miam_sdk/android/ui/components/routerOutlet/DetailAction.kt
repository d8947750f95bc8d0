/*
 * A callable that hands each RecipeViewModel it receives to the outlet's goToDetail method.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.routerOutlet

import com.pelnelor.core.viewModels.recipe.RecipeViewModel

class DetailAction(val outlet: RouterOutlet): (RecipeViewModel) -> Unit {
    override operator fun invoke(model: RecipeViewModel) {
        outlet.goToDetail(model)
    }
}
