/*
 * Carries one order's tracking figures, all non-null: value, shipping, transaction id, coupon,
 * deferral and substitution flags, slot, service type and product count.
 */
package com.lanroren.catalogue.datamodel.tracking

data class OrderTrackingInfo(
        val value: Double,
        val transactionId: String,
        val shipping: Double,
        val isCoupon: Boolean,
        val cagnotte: Float,
        val isDiffered: Boolean,
        val slot: String,
        val serviceType: String,
        val nbProducts: Int,
        val isSubstitutionEnabled: Boolean
)
