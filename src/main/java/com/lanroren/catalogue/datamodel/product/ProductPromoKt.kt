/*
 * Flags a ProductPromo as a REM type by exact, case-sensitive match.
 */
@file:JvmName("ProductPromoKt")

package com.lanroren.catalogue.datamodel.product

val ProductPromo.isFidType: Boolean
    get() = this.promoType == "REM"
