/*
 * Builds Supplier objects with fixed test values; callers can override the id or the attributes,
 * and passing null gives a supplier with no attributes.
 */
package com.pelnelor.core.model.fake

import com.pelnelor.core.model.Supplier
import com.pelnelor.core.model.SupplierAttributes

object SupplierFakeFactory {
    const val FAKE_ID = "-1"

    fun create(
        id: String = FAKE_ID,
        attributes: SupplierAttributes? = createAttributes()
    ): Supplier {
        return Supplier(id, attributes)
    }

    fun createAttributes(): SupplierAttributes {
        return SupplierAttributes(
            "test",
            "fr"
        )
    }
}
