package com.lanroren.catalogue.network.services

/**
 * Datahub CMS item of type "faq": one help entry, its subtype telling current from past orders.
 */
data class DatahubFaqEntry(
    val id: String?,
    val identifiant: String?,
    val title: String?,
    val subtype: String?,
    val data: FAQData?
)
