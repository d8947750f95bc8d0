/*
 * Orders stores from nearest to farthest by passing their distance values to compareValues.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.datamodel.store.StoreToPick

class StoreDistanceComparator : Comparator<StoreToPick> {
    override fun compare(p0: StoreToPick, p1: StoreToPick): Int {
        return compareValues(p0.distance, p1.distance)
    }
}
