package com.pelnelor.core.data.datasource

/**
 * Result always starts with "ingredients", without duplicates. For example, ["tags","ingredients"]
 * gives ["ingredients","tags"].
 */
internal fun withIngredient(included: List<String>?): List<String> {
    return mutableListOf("ingredients")
        .apply {
            addAll(included.orEmpty())
        }.distinct()
}
