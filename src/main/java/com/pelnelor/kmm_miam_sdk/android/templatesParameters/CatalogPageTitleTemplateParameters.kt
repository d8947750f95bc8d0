/*
 * Holds a catalog page title template's text; the subtitle defaults to null.
 */
package com.pelnelor.kmm_miam_sdk.android.templatesParameters

data class CatalogPageTitleTemplateParameters(
    val title:String,
    val subtitle:String? = null
)
