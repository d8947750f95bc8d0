/*
 * Gson target for a product listing response. It bundles the product page, its filters, the
 * category, the sort options and a promotion flag, each read from the JSON key named in its
 * annotation.
 */
package com.lanroren.catalogue.datamodel.category

import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.shelves.Category
import com.lanroren.catalogue.network.services.ProductSortItem
import com.google.gson.annotations.SerializedName

data class ProductsOutput(
    @SerializedName("products")
    val products: ProductList,
    @SerializedName("filters")
    val filtersList: List<Filter>,
    @SerializedName("category")
    val category: Category,
    @SerializedName("sortings")
    val sortings: List<ProductSortItem>,

    @SerializedName("have_promotion")
    val have_promotion: Boolean
)
