package com.lanroren.catalogue.business.data

/**
 * Fixed string identifiers gathered in one object; each is a compile-time constant.
 */
object Constants {
    const val PAST_OFFERS_SET_ID = "PAST_OFFERS_SET_ID"
    const val OFFERS_NOTIFICATION_DATE_ID = "OFFERS_NOTIFICATION_ID"
    const val OFFERS_IN_CHEST_NUMBER_ID = "OFFERS_IN_CHEST_NUMBER_ID"
    const val FID_EAN13_KEY = "FID_EAN13_KEY"
}
