/*
 * Groups a list of products with a separate count value.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.product.Product

data class BannerProductsOutput(
    val list: List<Product>,
    val count: Int
)
