/*
 * Freshness contract: dataIsSet records that data was stored, and isDataValid reports whether that
 * data is still usable.
 */
package com.lanroren.catalogue.business.data.repository

interface GlobalCacheStrategy {
    fun dataIsSet()
    fun isDataValid(): Boolean
}
