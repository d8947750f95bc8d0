/*
 * Builds a Recipe from an id, FAKE_ID unless one is given, and optional attributes.
 */
package com.pelnelor.core.model.fake

import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.RecipeAttributes

object RecipeFakeFactory {
    const val FAKE_ID = "-1"

    fun create(
        id: String = FAKE_ID,
        recipeAttributes: RecipeAttributes? = null,
    ): Recipe {
        return Recipe(id, recipeAttributes)
    }
}
