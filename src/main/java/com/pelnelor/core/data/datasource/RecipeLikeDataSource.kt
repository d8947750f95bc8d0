/*
 * Contract for reading, creating and updating recipe likes. Every method may return null, and
 * getRecipeLikes defaults to pages of 20 while the by-ids variant needs an explicit page size.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.RecipeLike

interface RecipeLikeDataSource {

    suspend fun getRecipeLikes(recipesIds: List<String>, pageSize: Int = 20): List<RecipeLike>?

    suspend fun createRecipeLike(recipeLike: RecipeLike): RecipeLike?

    suspend fun updateRecipeLike(recipeLike: RecipeLike): RecipeLike?

    suspend fun getRecipeLikesByRecipeIds(recipesIds: List<String>, pageSize: Int): List<RecipeLike>?
}
