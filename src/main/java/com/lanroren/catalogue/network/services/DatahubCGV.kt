package com.lanroren.catalogue.network.services

/**
 * Datahub CMS item holding a legal text (terms of sale, data protection).
 */
data class DatahubCGV(
    val id: String?,
    val title: String?,
    val data: CGVData?
)
