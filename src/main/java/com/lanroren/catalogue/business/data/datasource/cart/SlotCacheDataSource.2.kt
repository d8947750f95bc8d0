package com.lanroren.catalogue.business.data.datasource.cart

/**
 * Changing this string makes anything already cached under the previous value unreachable.
 */
const val SLOT_CACHE_KEY = "SLOT_CACHE_KEY"
