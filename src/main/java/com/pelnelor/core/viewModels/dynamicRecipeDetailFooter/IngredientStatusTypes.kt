/*
 * Ingredient status kinds; the footer button continues shopping only for NO_MORE_TO_ADD.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

enum class IngredientStatusTypes {
    INITIAL_STATE,
    NO_MORE_TO_ADD,
    REMAINING_INGREDIENTS_TO_BE_ADDED
}
