/*
 * Closed set of singleton markers for the category kinds callers can branch on.
 */
package com.lanroren.catalogue.utils

sealed class CategoryType {
    object Univers : CategoryType()
    object PromotionsUnivers : CategoryType()
    object PromotionCategory : CategoryType()
    object SubCategory : CategoryType()
    object Category : CategoryType()
}
