/*
 * Forwards each recipe to the tag's goToDetail, read at call time.
 */
package com.pelnelor.sdk.components.tag

import com.pelnelor.core.model.Recipe

internal class GoToDetailReference(
    private val tag: BasketTag,
) : (Recipe) -> Unit {
    override fun invoke(recipe: Recipe) {
        tag.goToDetail(recipe)
    }
}
