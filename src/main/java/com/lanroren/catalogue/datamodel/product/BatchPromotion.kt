/*
 * Holds display data for a batch promotion: an optional icon, label and Handler, plus a flag for
 * hiding the promotion.
 */
package com.lanroren.catalogue.datamodel.product

import android.graphics.drawable.Drawable
import android.os.Handler

data class BatchPromotion(
        val icon: Drawable?,
        val label: String?,
        val promoHandler: Handler? = null,
        val isPromoNotDisplayed: Boolean
)
