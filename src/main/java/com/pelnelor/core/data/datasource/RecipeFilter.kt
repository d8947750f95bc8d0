/*
 * Pairs each recipe filter with its string name; the names mix underscores and hyphens, so they
 * must be copied exactly.
 */
package com.pelnelor.core.data.datasource

enum class RecipeFilter(val filterName: String) {
    PACKAGES("packages"),
    DIFFICULTY("difficulty"),
    COST("computed_cost"),
    TOTAL_TIME("total-time"),
    SEARCH("search"),
    LIKED("liked"),
    ACTIVE("active"),
    INCLUDE_TAGS("include-tags"),
    EXCLUDE_TAGS("exclude-tags"),
}
