/*
 * Product describes one catalogue item whose fields Gson fills from the JSON keys in the
 * SerializedName annotations, and the top-level extensions below turn those fields into display
 * text and flags. The promotion checks read only fidelityType, and a null fidelityType makes each
 * of them false. The quantity cap depends on isLoose, and the filter list depends on the two
 * salad-bar fields. The two text builders, brandAndMeasure and getPricePerUnit, format brand,
 * measure and price per kilo or litre for display. None of the extensions change the product, so
 * they can be called in any order.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Constructor defaults such as maxQ = 5 or availability = true apply when the class is built from
 * Kotlin with those arguments left out. isFavorites and saladFiltersSplited are the only var
 * properties, so they are the only state that can change after construction. saladFiltersSplited
 * has no SerializedName and is read by productFilters before the raw saladBarFilters string.
 * Because the class is Serializable, Java serialization of an instance also needs every nested
 * value type it holds, such as Menu or ProductPromo, to be serializable.
 */
data class Product(
    @SerializedName("meti_code") val metiCode: String,
    @SerializedName("unit") val unit: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("prix_cond") val prixCond: String? = null,
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("old_price") val oldPrice: Double? = null,
    @SerializedName("menus") val menus: List<Menu>? = listOf(),
    @SerializedName("measure") val measure: String? = null,
    @SerializedName("max_q") val maxQ: Int = 5,
    @SerializedName("min_q") val minQ: Int = 0,
    @SerializedName("maturity") val maturity: Boolean = false,
    @SerializedName("is_alcohol") val isAlcohol: Boolean = false,
    @SerializedName("favorites") var isFavorites: Boolean = false,

    @SerializedName("maximum_temperature_url")
    val temperatureIcon: String?,

    @SerializedName("is_salad_bar") val isSaladBar: Boolean = false,
    @SerializedName("salad_bar_filters") val saladBarFilters: String? = null,

    @SerializedName("loose") val isLoose: Boolean = false,
    @SerializedName("imgs") val imgs: List<String>? = null,

    @SerializedName("id") val id: String,
    @SerializedName("fids") val fids: Int = 0,
    @SerializedName("nutriscore") val nutriscore: String? = null,
    @SerializedName("planetscore") val planetScore: String? = null,
    @SerializedName("certifications_imgs") val certificationsimgs: List<String>? = null,
    @SerializedName("fidelity_type") val fidelityType: FidelityType? = null,
    @SerializedName("promo_label") val promoLabel: String? = null,

    @SerializedName("price_per_kilo_or_litre")
    val pricePerKiloOrLitre: Double?,

    @SerializedName("price_per_kilo_or_litre_unit") val pricePerKiloOrLitreUnit: String? = null,
    var saladFiltersSplited: List<String>? = listOf(),

    @SerializedName("ean") val ean: String,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("cond") val cond: String? = null,
    @SerializedName("category_picto") val categoryPicto: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("from_old_order") val isHabitualProduct: Boolean = false,
    @SerializedName("variety") val variety: String? = null,
    @SerializedName("origin") val origin: String? = null,
    @SerializedName("origin_akeneo") val originAkeneo: String? = null,
    @SerializedName("caliber") val caliber: String? = null,
    @SerializedName("category_level") val category_level: String? = null,
    @SerializedName("promos") val promos: List<ProductPromo>? = null,
    @SerializedName("availability") val availability: Boolean? = true,
    @SerializedName("alcohol") val alcohol: Double? = null,

    @SerializedName("alcoholWarning") val alcoholWarning: String? = null,

    @SerializedName("allergy") val allergy: String? = null,

    @SerializedName("appellation") val appellation: String? = null,

    @SerializedName("are_batteries_included") val areBatteriesIncluded: Boolean? = null,

    @SerializedName("are_batteries_required") val areBatteriesRequired: Boolean? = null,

    @SerializedName("award_prize_name") val awardPrizeName: String? = null,

    @SerializedName("award_prize_year") val awardPrizeYear: Int? = null,

    @SerializedName("battery_type_code") val batteryTypeCode: String? = null,

    @SerializedName("conservation") val conservation: String? = null,

    @SerializedName("contact_address") val contactAddress: String? = null,

    @SerializedName("country") val country: String? = null,

    @SerializedName("country_assembly") val countryAssembly: String? = null,

    @SerializedName("country_birth") val countryBirth: String? = null,

    @SerializedName("country_bottling") val countryBottling: String? = null,

    @SerializedName("country_farming") val countryFarming: String? = null,

    @SerializedName("country_last_processing") val countryLastProcessing: String? = null,

    @SerializedName("country_rearing") val countryRearing: String? = null,

    @SerializedName("country_slaughter") val countrySlaughter: String? = null,

    @SerializedName("drained_weight") val drainedWeight: ProductDrainedWeight? = null,

    @SerializedName("energy_kcal") val energyKcal: ProductEnergyKcal? = null,

    @SerializedName("energy_kj") val energyKj: ProductEnergyKj? = null,

    @SerializedName("fiber") val fiber: ProductFiber? = null,

    @SerializedName("hazard_pictograms") val hazardInformations: HazardInformations? = null,

    @SerializedName("ingredient") val ingredient: String? = null,

    @SerializedName("lifestyle") val lifestyle: String? = null,

    @SerializedName("marketing_text") val marketingText: String? = null,

    @SerializedName("maximum_temperature") val maximumTemperature: ProductMaximumTemperature? = null,

    @SerializedName("minimum_age") val minimumAge: ProductMinimumAge? = null,

    @SerializedName("minimum_temperature") val minimumTemperature: ProductMinimumTemperature? = null,

    @SerializedName("nappy_size") val nappySize: ProductNappySize? = null,

    @SerializedName("nutri_carbohy") val nutriCarbohy: ProductNutriCarbohy? = null,

    @SerializedName("nutri_fat") val nutriFat: ProductNutriFat? = null,

    @SerializedName("nutri_protein") val nutriProtein: ProductNutriProtein? = null,

    @SerializedName("nutri_salt") val nutriSalt: ProductNutriSalt? = null,

    @SerializedName("nutri_sat_fat") val nutriSatFat: ProductNutriSatFat? = null,

    @SerializedName("nutri_sugar") val nutriSugar: ProductNutriSugar? = null,

    @SerializedName("nutriscore_scanUp") val nutriscoreScanUp: String? = null,

    @SerializedName("period_after_opening") val periodAfterOpening: Int? = null,

    @SerializedName("preparation") val preparation: String? = null,

    @SerializedName("product_gross_weight") val productGrossWeight: ProductGrossWeight? = null,

    @SerializedName("product_net_weight") val productNetWeight: ProductNetWeight? = null,

    @SerializedName("quantity_of_batteries_required") val quantityOfBatteriesRequired: Double? = null,

    @SerializedName("regulated_name") val regulatedName: String? = null,

    @SerializedName("safety_warning") val safetyWarning: String? = null,

    @SerializedName("scan_up_category") val scanUpCategory: String? = null,

    @SerializedName("siga") val siga: String? = null,

    @SerializedName("warnings") val warnings: String? = null,

    @SerializedName("wine_color") val wineColor: String? = null

) : Serializable {

    // Falls back to the Akeneo origin when no origin is set.
    fun getTemporaryOrigin() = origin ?: originAkeneo

}

/**
 * This is true only for TOUS_CLIENTS, so FID and SALARIES products are not public promotions.
 */
fun Product.isPublicPromotion() = fidelityType != null && fidelityType == FidelityType.TOUS_CLIENTS

/**
 * SALARIES is left out here, so a SALARIES product is a fid promotion but not a promotion. A
 * TOUS_CLIENTS product is both a promotion and a public promotion.
 */
fun Product.isPromotion() = fidelityType != null &&
    (fidelityType == FidelityType.FID || fidelityType == FidelityType.TOUS_CLIENTS)

/**
 * Loose items ignore maxQ and are capped at a fixed 5000.
 */
fun Product.getMaxQ(): Int {
    // minQ plays no part in this cap. A non-loose product built without an explicit maxQ returns
    // the default of 5.
    return if (isLoose) 5000
    else this.maxQ
}

// The raw filter string is only split when the pre-split list is absent or empty
fun Product.productFilters(): List<String> =
    saladFiltersSplited?.takeIf { it.isNotEmpty() } ?: saladBarFilters?.split(";") ?: emptyList()

/**
 * FID is the only type that counts for both isPromotion and isFidPromotion. A TOUS_CLIENTS product
 * gives false here.
 */
fun Product.isFidPromotion() = fidelityType != null &&
    (fidelityType == FidelityType.FID || fidelityType == FidelityType.SALARIES)

/**
 * A blank brand shows the measure alone, a blank measure shows the brand alone, otherwise "brand -
 * measure".
 */
val Product.brandAndMeasure: String
    get() =
        if (brand.isNullOrEmpty() || brand.isNullOrBlank()) {
            // This branch is taken when brand is null, empty or whitespace-only, and measure is
            // then returned as it is, even if it is blank. For example, brand "  " with measure
            // "500g" gives "500g", and brand null with measure null gives "".
            measure ?: ""
        } else if (measure.isNullOrBlank()) {
            // When this branch is reached, brand is already non-blank and measure is null or
            // blank. For example, brand "Bio" with measure " " gives "Bio".
            brand ?: ""
        } else {
            "$brand - $measure"
        }

/**
 * A zero price gives null. 1.5 with no unit gives "1.50€/Kg", with the decimal separator following
 * the default locale.
 */
fun Product.getPricePerUnit(): String? =
    if (pricePerKiloOrLitre != null && pricePerKiloOrLitre != 0.0) {
        "${"%.2f".format(pricePerKiloOrLitre)}\u20ac/${pricePerKiloOrLitreUnit ?: "Kg"}"
    } else {
        // Only null and exactly 0.0 reach this branch, so a negative value is still formatted. For
        // example, 2.0 with unit "L" gives "2.00€/L".
        null
    }

/**
 * The text is built from id, metiCode, title and the menus list, with the list written in its own
 * toString form. There is no separator between the id, meti and name parts, so id "7", metiCode
 * "M1", title "Tea" and no menus give "Product{id='7'meti='M1'name='Tea', menus=[]}".
 */
fun Product.toString(): String = "Product{id='$id'meti='$metiCode'name='$title', menus=$menus}"
