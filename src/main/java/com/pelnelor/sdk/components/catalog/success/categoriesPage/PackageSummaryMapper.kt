/*
 * A callable mapper that reads a package's id, title and subtitle and forwards all three to
 * onSummary.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage

import com.pelnelor.core.model.Package

internal class PackageSummaryMapper(
    private val onSummary: (String, String, String?) -> Unit
) : (Package) -> Unit {

    override fun invoke(category: Package) {
        val id = category.id
        // If attributes is missing, the title falls back to an empty string while the subtitle
        // stays null.
        val title = category.attributes?.title ?: ""
        val subTitle = category.attributes?.settings?.subtitle
        onSummary(id, title, subTitle)
    }

}
