/*
 * Holds one basket line: a product with its quantity, item type, availability flag, unit quantity
 * and maturity text, all mutable. Either constructor can be used; the no-argument one leaves
 * product null.
 */
package com.lanroren.catalogue.datamodel.basket

import com.lanroren.catalogue.datamodel.product.Product

class ShoppingBasketItem {

    var product            : Product? = null
    var quantity                      = 0
        // Negative quantities are reset to zero when read
        get() {
            // The clamp writes back to the backing field, so a stored -3 reads as 0 and stays 0,
            // including in toString.
            if (field < 0) field = 0
            return field
        }
    var itemType           : Int      = 0
    var isAvailability     : Boolean  = false
    var quantityUnit       : Double  = 0.0
    var maturity           : String?  = null

    /**
     * Only product and quantity are set here; the other fields keep their declared defaults.
     */
    constructor(product: Product, quantity: Int) {
        this.product = product
        this.quantity = quantity
        isAvailability = false
    }

    constructor() {}

    override fun toString(): String {
        return "ShoppingBasketItem{" +
                "product=" + product +
                ", quantity=" + quantity +
                ", itemType=" + itemType +
                ", availability=" + isAvailability +
                ", quantityUnit=" + quantityUnit +
                ", maturity='" + maturity + '\''.toString() +
                '}'.toString()
    }
}
