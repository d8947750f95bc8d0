package com.pelnelor.core.viewModels.catalog

/**
 * What the catalog shows: the list of categories, or the recipes of one category, of the
 * favorites, or of a search by word or by filters.
 */
enum class CatalogContent {
    CATEGORIES_LIST,
    CATEGORY,
    FAVORITE,
    WORD_SEARCH,
    FILTER_SEARCH
}
