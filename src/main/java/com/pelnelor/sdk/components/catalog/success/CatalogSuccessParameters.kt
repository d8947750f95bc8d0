/*
 * Groups what a successful catalog view needs: the category packages, the current content mode,
 * and callbacks for navigation, filtering, search and preferences.
 */
package com.pelnelor.sdk.components.catalog.success

import com.pelnelor.core.model.Package
import com.pelnelor.core.viewModels.catalog.CatalogContent

/**
 * The meal-planner callback and the category id, title and subtitle are optional and default to
 * null.
 */
data class CatalogSuccessParameters(
    val categories: List<Package>,
    val content: CatalogContent,
    val openFilter: () -> Unit,
    val openSearch: () -> Unit,
    val openPreferences: () -> Unit,
    val getActiveFilterCount: () -> Int,
    val onPrevious: () -> Unit,
    val onGoToFavorite: () -> Unit,
    val onGoToCategoryPage: (String, String, String) -> Unit,
    val search: (CatalogContent) -> Unit,
    val onGoToMealPlanner: (() -> Unit)? = null,
    val catId: String? = null,
    val catTitle: String? = null,
    val catSubtitle: String? = null,
)
