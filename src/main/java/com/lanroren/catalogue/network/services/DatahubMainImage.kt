package com.lanroren.catalogue.network.services

/**
 * Datahub CMS item of type "home_header": the home page header image.
 */
data class DatahubMainImage(
    val id: String?,
    val data: Data?
) {
    data class Data(
        val imgUrl: String?
    )
}
