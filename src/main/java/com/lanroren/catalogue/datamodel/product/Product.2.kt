package com.lanroren.catalogue.datamodel.product

fun Product.isPublicPromotion() = fidelityType != null && fidelityType == FidelityType.TOUS_CLIENTS

fun Product.isPromotion() = fidelityType != null &&
    (fidelityType == FidelityType.FID || fidelityType == FidelityType.TOUS_CLIENTS)

/**
 * Loose items ignore maxQ and are capped at a fixed 5000.
 */
fun Product.getMaxQ(): Int {
    return if (isLoose) 5000
    else this.maxQ
}

// The raw filter string is only split when the pre-split list is present but empty
fun Product.productFilters(): List<String> =
    if (saladFiltersSplited?.isEmpty() == true) saladBarFilters!!.split(";") else emptyList()

fun Product.isFidPromotion() = fidelityType != null &&
    (fidelityType == FidelityType.FID || fidelityType == FidelityType.SALARIES)

/**
 * A blank brand shows the measure alone, a blank measure shows the brand alone, otherwise "brand -
 * measure".
 */
val Product.brandAndMeasure: String
    get() =
        if (brand.isNullOrEmpty() || brand.isNullOrBlank()) {
            measure ?: ""
        } else if (measure.isNullOrBlank()) {
            brand ?: ""
        } else {
            "$brand - $measure"
        }

/**
 * A zero price gives null. 1.5 with no unit gives "1.50€/Kg", with the decimal separator following
 * the default locale.
 */
fun Product.getPricePerUnit(): String? =
    if (pricePerKiloOrLitre != 0.0) {
        "${"%.2f".format(pricePerKiloOrLitre)}\u20ac/${pricePerKiloOrLitreUnit ?: "Kg"}"
    } else {
        null
    }

fun Product.toString(): String = "Product{id='$id'meti='$metiCode'name='$title', menus=$menus}"
