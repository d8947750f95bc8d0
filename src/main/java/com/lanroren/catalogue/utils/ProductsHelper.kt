/*
 * Sort key: the first menu's name, or an empty string when menus is null or empty.
 */
package com.lanroren.catalogue.utils

import com.lanroren.catalogue.datamodel.product.Product

fun Product.nameForSort() = menus?.firstOrNull()?.name ?: ""
