/*
 * Plain supplier product record: only id and quantity are required, and the other fields default
 * to null.
 */
package com.pelnelor.core.model

data class SupplierProduct (val id: String,
                       val quantity: Int,
                       val name: String? = null,
                       val productIdentifier: String? = null,
                       val imageURL: String? = null)
