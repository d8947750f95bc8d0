package com.pelnelor.core.data.repository.recipe

/**
 * Lists recipe sort options, each carrying the string that its sortName exposes.
 */
enum class RecipeSort(val sortName: String) {
    NO_SORT(""),
    BY_POSITION_IN_PACKAGE("position"),
    BY_COMPUTED_PRICE("computed-cost"),
    BY_PRICE("price")
}
