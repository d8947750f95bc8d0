/*
 * Enumerates the fidelity challenge kinds; two constants override toString, so their printed text
 * differs from their names.
 */
package com.lanroren.catalogue.datamodel.fidelity

enum class ChallengeType {
    DailyQuestion,
    /**
     * Because only toString is overridden, name() and valueOf still use
     * PurchaseProductsMinimumProducts, not this dashed text.
     */
    PurchaseProductsMinimumProducts {
        override fun toString() = "PurchaseProducts - minimumProductsPurchased"
    },
    PurchaseProductsMinimumAmount {
        override fun toString() = "PurchaseProducts - minimumPurchasedAmount"
    },
    ShoppingCartFrequency
}
