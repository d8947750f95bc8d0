package com.pelnelor.sdk.components.catalog.success.categoriesPage

import com.pelnelor.core.model.Package

internal class PackageSummaryMapper(
    private val onSummary: (String, String, String?) -> Unit
) : (Package) -> Unit {

    override fun invoke(p: Package) {
        val id = p.id
        // A missing attributes block gives an empty title, while subtitle stays null.
        val title = p.attributes?.title ?: ""
        val subTitle = p.attributes?.settings?.subtitle
        onSummary(id, title, subTitle)
    }

}
