/*
 * A stateless singleton that maps a recipe to its id, passable wherever a (Recipe) -> String is
 * expected.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage.category

import com.pelnelor.core.model.Recipe

internal object RecipeIdMapper: (Recipe) -> String {

    override fun invoke(item: Recipe): String = item.id

}
