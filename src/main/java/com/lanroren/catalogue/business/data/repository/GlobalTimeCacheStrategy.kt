/*
 * Time-based freshness: dataIsSet stamps the current wall-clock time, and isDataValid returns true
 * only while less than validityTimeInMs has passed since that stamp.
 */
package com.lanroren.catalogue.business.data.repository

abstract class GlobalTimeCacheStrategy(val validityTimeInMs: Long) : GlobalCacheStrategy {
    private var timeStamp: Long? = null

    override fun dataIsSet() {
        timeStamp = System.currentTimeMillis()
    }

    override fun isDataValid(): Boolean {
        // Returns false before any dataIsSet call. With a validity of 60000 and a stamp at 1000, a
        // check at 60999 is valid and a check at 61000 is not.
        return timeStamp?.let { System.currentTimeMillis() - it < validityTimeInMs } ?: false
    }
}
