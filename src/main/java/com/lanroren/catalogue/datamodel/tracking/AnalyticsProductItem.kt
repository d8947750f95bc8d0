/*
 * Carries one product's list placement, id, name, price and three category levels for tracking,
 * with every field nullable.
 */
package com.lanroren.catalogue.datamodel.tracking

data class AnalyticsProductItem(
        val listName: String?,
        val productListPostion: Int?,
        val id: String?,
        val name: String?,
        val price: Double?,
        val subSubCategory: String?,
        val subCategory: String?,
        val category: String?
)
