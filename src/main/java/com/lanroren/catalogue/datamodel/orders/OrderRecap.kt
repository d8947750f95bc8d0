/*
 * Bundles a placed order's summary: its two identifiers, amount, article count, optional euro or
 * points cagnottage, and product items for analytics.
 */
package com.lanroren.catalogue.datamodel.orders

import com.lanroren.catalogue.utils.PianoAnalyticsUtils

data class OrderRecap(
    val isClickAndCollect: Boolean,
    val orderId: String,
    val orderIdShort: String,
    val amount: Double,
    val nbArticles: Int,
    val euroCagnottage: Double?,
    val pointsCagnottage: Int?,
    val analyticsProductItems: List<PianoAnalyticsUtils.AnalyticsProductItem>,
)
