/*
 * Effects for liking or disliking a recipe, each exposing the affected recipe's id.
 */
package com.pelnelor.core.store

import com.pelnelor.core.base.mvi.Effect
import com.pelnelor.core.model.Recipe

sealed class LikeEffect(open val recipeId: String) : Effect {
    /**
     * recipeId is taken from recipe.id through the parent constructor.
     */
    data class Liked(val recipe: Recipe) : LikeEffect(recipe.id)
    data class Disliked(override val recipeId: String) :LikeEffect(recipeId)
}
