package com.pelnelor.core.data.repository.like

import com.pelnelor.core.data.datasource.RecipeLikeDataSource
import com.pelnelor.core.model.RecipeLike
import com.pelnelor.core.model.RecipeLikeAttributes

/**
 * The user's likes: a recipe liked once keeps its like record, which is marked past when the user
 * takes the like back.
 */
class RecipeLikeRepositoryImp(
    private val recipeLikeDataSource: RecipeLikeDataSource
) {
    suspend fun getRecipeLike(recipeId: String): RecipeLike? =
        recipeLikeDataSource.getRecipeLikes(listOf(recipeId))?.firstOrNull()

    /**
     * Likes the recipe, or takes the like back when [current] is a like in force; returns the saved
     * like.
     */
    suspend fun toggleLike(recipeId: String, current: RecipeLike?): RecipeLike? {
        val attributes = current?.attributes
        return if (current?.id == null || attributes == null) {
            recipeLikeDataSource.createRecipeLike(RecipeLike(attributes = RecipeLikeAttributes(recipeId, isPast = false)))
        } else {
            recipeLikeDataSource.updateRecipeLike(current.copy(attributes = attributes.copy(isPast = !attributes.isPast)))
        }
    }
}
