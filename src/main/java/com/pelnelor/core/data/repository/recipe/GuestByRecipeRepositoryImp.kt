/*
 * Keeps guest counts per recipe in a map held by this instance, so they are lost when it is
 * discarded.
 */
package com.pelnelor.core.data.repository.recipe

class GuestByRecipeRepositoryImp : GuestByRecipeRepository {

    private val recipeGuestData: MutableMap<String, Int> = mutableMapOf()

    override fun getGuestForRecipeOrNull(recipeId: String): Int? {
        // Null until a count is set, and again after clear.
        return recipeGuestData[recipeId]
    }

    override fun setGuestFroRecipe(recipeId: String, guestCount: Int) {
        recipeGuestData[recipeId] = guestCount
    }

    override fun clear() {
        recipeGuestData.clear()
    }
}
