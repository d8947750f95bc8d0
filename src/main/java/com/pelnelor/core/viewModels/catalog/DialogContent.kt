/*
 * Lists three dialog content kinds: filter, preferences and search.
 */
package com.pelnelor.core.viewModels.catalog

enum class DialogContent {
    FILTER,
    PREFERENCES,
    SEARCH,
}
