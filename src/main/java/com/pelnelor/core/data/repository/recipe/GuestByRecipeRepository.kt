/*
 * Declares reading, setting and clearing a guest count per recipe id.
 */
package com.pelnelor.core.data.repository.recipe

interface GuestByRecipeRepository {
    fun getGuestForRecipeOrNull(recipeId: String): Int?
    fun setGuestFroRecipe(recipeId: String, guestCount: Int)
    fun clear()
}
