package com.lanroren.catalogue.network.services

/**
 * Datahub CMS item of type "header_banner": a text shown in the home news feed with its colours.
 */
data class DatahubHeaderBanner(
    val id: String?,
    val title: String?,
    val data: Data?
) {
    data class Data(
        val startColor: String?,
        val endColor: String?,
        val titleColor: String?
    )
}
