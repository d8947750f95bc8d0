package com.pelnelor.core.data.datasource

/**
 * The recipes API resources, each with its path under the API base URL.
 */
enum class APIEndpoint(val path: String) {
    BASKET("baskets"),
    BASKET_ENTRIES("basket-entries"),
    ITEM("items"),
    PACKAGE("packages"),
    POINT_OF_SALE("point-of-sales"),
    RECIPE("recipes"),
    RECIPE_LIKE("recipe-likes"),
    RECIPE_MAX_PLAN("recipes/planner-max"),
    RECIPE_PLAN("recipes/planner"),
    RECIPE_SUGGESTIONS("recipes/suggestions"),
    SPONSOR("sponsors"),
    SPONSOR_BLOCK("sponsor-blocks"),
    SUPPLIER("suppliers"),
    TAGS("tags")
}
