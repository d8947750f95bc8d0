/*
 * Loads one product by its code and turns it into the product detail screen: an ordered list of
 * sections, a quantity button, a favorite button, and one-shot navigation or message events, all
 * exposed as LiveData. setMetiCode starts the flow. fetchProductDetails runs on an IO coroutine,
 * stores the product, and posts it and its recommended cross products into two private LiveData.
 * rvItems combines those two values, rebuilding every section and posting both button states each
 * time it runs. Cart, favorite and expand taps go through the business models or rewrite the
 * current rvItems value, then repost the affected state. initialFavorite and initialQuantity are
 * snapshots taken at load, against which the hasChanged methods compare, while lastVisible and
 * lastTrackedIndex pace the impression events sent for highlight rows.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products

import android.content.Context
import android.util.Range
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.brandAndMeasure
import com.lanroren.catalogue.datamodel.product.isFidPromotion
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import com.lanroren.catalogue.utils.extensions.combineLatest
import com.lanroren.catalogue.utils.extensions.getUsualListeners
import com.lanroren.catalogue.utils.extensions.getViewPricesLabels
import com.lanroren.catalogue.utils.extensions.subListSafeBound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * product and categoryListParams are written by setMetiCode and fetchProductDetails and read by
 * nearly every later handler. Before the fetch succeeds product is null, and handlers that go
 * through product?.let do nothing in that state.
 */
class ProductDetailActivityViewModelImpl(
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val normalPublicServices: NormalPublicServices,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val kdataTaggingManager: KdataTaggingManager,
    private val services: Services,
    private val miamManager: MiamManager,
    private val adjustManager: AdjustManager,
    private val applicationContext: Context,
) : ProductDetailActivityViewModel() {

    /**
     * The cart quantity recorded when the product loaded; null until a fetch succeeds.
     * hasChangedProductQuantity compares the current cart quantity against it.
     */
    private var initialQuantity: Int? = null
    /**
     * The favorite flag as loaded. hasChangedFavorite returns false while this is null.
     */
    private var initialFavorite: Boolean? = null
    /**
     * The loaded product. launchLike and launchUnlike change its isFavorites in place, which is
     * how hasChangedFavorite later sees a difference from initialFavorite.
     */
    private var product: Product? = null
    private var metiCode: String? = null
    /**
     * Built in setMetiCode from the list name and id the screen was opened with. It is passed to
     * cart, favorite and analytics calls, so those events are attributed to that list; it is null
     * before setMetiCode runs.
     */
    private var categoryListParams: PianoAnalyticsUtils.CategoryListParams? = null

    /**
     * Most posts come from IO coroutines, so postValue is used throughout. If two values are
     * posted before the main thread handles the first, LiveData delivers only the last one.
     */
    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val loading = MutableLiveData<Boolean>()
    /**
     * Posted both by the rvItems combiner and by updateButtonState. Its value is null while no
     * product is loaded.
     */
    override val quantityButtonState = MutableLiveData<QuantityButtonState>()
    /**
     * onLikeTap reads this value to decide what to do: only Favorite or NotFavorite start a
     * request, and Loading blocks a second one.
     */
    override val favoriteButtonState = MutableLiveData<FavoriteButtonState>()
    /**
     * The first input of rvItems, posted once per successful fetch.
     */
    private val productDetailed = MutableLiveData<Product?>()
    /**
     * The second input of rvItems. It stays unset when the recommendation call fails, which leaves
     * the highlight block out.
     */
    private val crossProducts = MutableLiveData<List<Product>?>()
    /**
     * Applied to the label part of each Occurrence built below. In every pair, that label is also
     * the prefix of the message string it comes with.
     */
    private val itemTitleStyle = R.style.FPText_ProductDetailOccurrence

    /**
     * Both lambda arguments are nullable. A missing product drops every product section, and a
     * missing or empty cross product list drops the highlight block. Each run also posts the
     * quantity and favorite button states, so the arrival of cross products resets them from the
     * product as well.
     */
    override val rvItems = combineLatest(
        productDetailed,
        crossProducts
    ) { product, products ->

        val items = products?.mapIndexed { index, product ->
            with(ProductMappingExtensionsImpl) {
                // Computed once per cross product, so the promo label tap posts this stored value
                // rather than mapping it again.
                val promotionInfos = product.mapToProductPromotionInfos(applicationContext)
                // The index is captured per row and handed to onProductClick along with that row's
                // product.
                product.mapToProductlistItem(
                    context = applicationContext,
                    listeners = product.getUsualListeners(
                        cartBusinessModel = cartBusinessModel,
                        onProductClick = { onProductClick(product, index) },
                        onProductBulkClick = { onProductBulkClick(product) },
                        categoryListParams = categoryListParams,
                    ),
                    false,
                    onPromoLabelTap = {
                        promotionInfos?.let {
                            oneShotAction.postValue(OneShotAction.OpenPromoDetailBottomSheet(it))
                        }
                    },
                )
            }
        } ?: emptyList()

        // All cross product rows go into one highlight row. sendVisibleItemsEvent relies on this
        // when it expands the row back into its products.
        val item = RecyclerViewItem.HighlightItem(items)

        // A null product posts null here, the same as updateButtonState does.
        quantityButtonState.postValue(product?.mapButtonState())

        // A null product or a null isFavorites both give NotFavorite.
        val isFavorite = product?.isFavorites == true
        favoriteButtonState.postValue(
            if (isFavorite) {
                FavoriteButtonState.Favorite
            } else {
                FavoriteButtonState.NotFavorite
            }
        )

        // This order is the on-screen order of the sections, and null mappers are dropped. For
        // example, a product with only a description and no cross products gives a single
        // ProductMainInformations entry.
        listOfNotNull(
            product?.mapMainInformations(),
            product?.mapToPreparationConservation(),
            product?.mapToRecipeInformation(),
            product?.mapToPrecaution(),
            product?.mapToIngredients(),
            product?.mapToNutriScoreAndPlanetScore(),
            product?.mapToNutritionalInfo(),
            item.takeIf { it.items.isNotEmpty() },
            product?.mapToConsumerService(),
        )
    }

    /**
     * Returns the amount only when it is strictly positive. For example, 12.5 gives 12.5, while
     * null, 0.0 or -1.0 give null, and the matching nutritional row is then omitted.
     */
    private fun checkNullabilityAndValue(amount: Double?): Double? {
        var result: Double? = null
        if (amount != null) {
            if (amount > 0) {
                result = amount
            }
        }

        return result
    }

    /**
     * Needs a non-empty code. Otherwise it posts the generic error and starts no request.
     */
    private fun fetchProductDetails(metiCode: String?) {
        if (metiCode.isNullOrEmpty()) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(R.string.unknown_error_message)
                )
            )
            return
        }

        // The network call runs on IO, which is why every LiveData update inside uses postValue.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loading.postValue(true)

                // The same store id, including the "REF" fallback used when no delivery store is
                // set, feeds both the product request and the recommendations request.
                val storeId = deliveryBusinessModel.deliveryStoreId ?: "REF"
                val product = services.getProductDetailsAsProduct(
                    meti = metiCode,
                    storeId = storeId
                )

                // Any exception from the tagging or analytics calls below also lands in the outer
                // catch and closes the screen, even though the product was already fetched.
                kdataTaggingManager.onProductDetailKdata(product)
                // The snapshots are taken before the product is published, so the hasChanged
                // methods compare against the state at load time.
                initialFavorite = product.isFavorites
                initialQuantity = cartBusinessModel.getItemQuantityInCart(product)
                // The field is assigned before productDetailed is posted. mapMainInformations and
                // mapToRecipeInformation read this field rather than their receiver, so they need
                // it set when the combiner runs.
                this@ProductDetailActivityViewModelImpl.product = product
                productDetailed.postValue(product)
                pianoAnalyticsManager.sendProductDetailScreenEvent(
                    product.title, product.metiCode, product.isLoose
                )
                // The first three menu levels are sent as a category path. Missing levels become
                // null through getOrNull.
                pianoAnalyticsManager.sendPianoClickNavigation(
                    product.title.orEmpty(),
                    product.menus?.getOrNull(0)?.name,
                    product.menus?.getOrNull(1)?.name,
                    product.menus?.getOrNull(2)?.name,
                )
                insiderManager.sendLastProductVisited(
                    productTitle = product.title,
                    brand = product.brand,
                    categorySlug = product.menus?.getOrNull(0)?.slug,
                    subCategorySlug = product.menus?.getOrNull(1)?.slug,
                )
                insiderManager.sendVisitProductDetailPage(product = product)
                // The cross products depend on whether the product can be bought. Failing to fetch
                // them leaves the highlight block out instead of closing the screen.
                try {
                    // availability false selects block 5. True or null selects block 2.
                    crossProducts.postValue(
                        normalPublicServices.getRecommendedProducts(
                            storeId = storeId,
                            blockId = if (product.availability == false) PRODUCT_DETAIL_UNAVAILABLE_BLOCK_ID else PRODUCT_DETAIL_AVAILABLE_BLOCK_ID,
                            productId = metiCode
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                }
            } catch (e: Exception) {
                // A failure of the product fetch, or of any step before the cross product call,
                // ends the screen with Close(true).
                Timber.e(e)
                oneShotAction.postValue(OneShotAction.Close(true))
            } finally {
                // Runs on success and on failure alike, so the loading indicator is always
                // cleared.
                loading.postValue(false)
            }
        }
    }

    /**
     * Passes the current cart quantity to likeProduct. isFavorites is set only after that call
     * returns, so a failed like leaves the product's flag unchanged.
     */
    private fun launchLike() = CoroutineScope(Dispatchers.IO).launch {
        try {
            // onLikeTap sets Loading before launching, which keeps a second tap from starting
            // another request. On failure the state reverts to NotFavorite.
            favoriteButtonState.postValue(FavoriteButtonState.Loading)
            product?.let {
                userBusinessModel.likeProduct(
                    it,
                    cartBusinessModel.getItemQuantityInCart(it.metiCode),
                    0,
                    catalogParams = categoryListParams
                )
                it.isFavorites = true
            }
            favoriteButtonState.postValue(FavoriteButtonState.Favorite)
            oneShotAction.postValue(OneShotAction.DisplayFavoriteSuccess)
        } catch (e: Exception) {
            Timber.e(e)
            favoriteButtonState.postValue(FavoriteButtonState.NotFavorite)
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(R.string.unknown_error_message)
                )
            )
        }
    }

    /**
     * Mirrors launchLike. On failure the button goes back to Favorite, and on success it posts no
     * confirmation message, unlike the like path.
     */
    private fun launchUnlike() = CoroutineScope(Dispatchers.IO).launch {
        try {
            favoriteButtonState.postValue(FavoriteButtonState.Loading)
            product?.let {
                userBusinessModel.unlikeProduct(
                    it,
                    cartBusinessModel.getItemQuantityInCart(it.metiCode),
                    categoryListParams?.listName
                )
                it.isFavorites = false
            }
            favoriteButtonState.postValue(FavoriteButtonState.NotFavorite)
        } catch (e: Exception) {
            Timber.e(e)
            favoriteButtonState.postValue(FavoriteButtonState.Favorite)
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(R.string.unknown_error_message)
                )
            )
        }
    }

    /**
     * Picks the button state from availability and cart quantity. availability false gives
     * Unavailable, and null counts as available. Quantity 0 gives NoQuantity. For a non-loose
     * product with quantity 3, the label is "3"; for a loose one with 250, it is "250g".
     * hasMaxQuantity becomes true once quantity reaches maxQ, so with maxQ 10, quantity 10 sets
     * it.
     */
    private fun Product.mapButtonState(): QuantityButtonState = when {
        availability == false ->
            QuantityButtonState.Unavailable(
                label = applicationContext.getString(R.string.add_to_cart)
            )
        else ->
            cartBusinessModel.getItemQuantityInCart(metiCode).let { quantity ->
                when {
                    quantity == 0 -> QuantityButtonState.NoQuantity(
                        label = applicationContext.getString(R.string.add_to_cart),
                        isBulk = isLoose,
                        onTap = {
                            when {
                                // Loose products open the bulk selector instead of adding one
                                // unit.
                                isLoose -> onProductBulkClick(this)
                                else -> onAddToCart(this)
                            }
                        }
                    )

                    else -> QuantityButtonState.HasQuantity(
                        label = if (isLoose) "${quantity}g" else quantity.toString(),
                        isBulk = isLoose,
                        onPlusTap = {
                            when {
                                isLoose -> onProductBulkClick(this)
                                else -> onAddToCart(this)
                            }
                        },
                        onMinusTap = {
                            when {
                                // For loose products, minus opens the bulk delete dialog instead
                                // of removing right away.
                                isLoose -> onProductDeleteBulkClick()
                                else -> onRemoveFromCart(product = this)
                            }
                        },
                        hasMaxQuantity = quantity >= maxQ
                    )
                }
            }
    }

    /**
     * Builds the header section. The name is the title plus " - variety" when a variety is set;
     * for example, title "Pomme" with variety "Gala" gives "Pomme - Gala".
     */
    private fun Product.mapMainInformations(): RecyclerViewItem.ProductMainInformations {
        val varietyLabel = when {
            variety.isNullOrEmpty() -> ""
            else -> " - ${variety}"
        }
        val priceLabels = getViewPricesLabels(applicationContext, applicationContext.resources)
        // Only the exact upper-case letters A to E map to a drawable. Any other value, such as "a"
        // or "", gives no icon.
        val nutriScoreIcon = when (nutriscore) {
            "A" -> ContextCompat.getDrawable(applicationContext, R.drawable.nutriscore_a)
            "B" -> ContextCompat.getDrawable(applicationContext, R.drawable.nutriscore_b)
            "C" -> ContextCompat.getDrawable(applicationContext, R.drawable.nutriscore_c)
            "D" -> ContextCompat.getDrawable(applicationContext, R.drawable.nutriscore_d)
            "E" -> ContextCompat.getDrawable(applicationContext, R.drawable.nutriscore_e)
            else -> null
        }
        // The resource string and the caliber are joined with no separator, so any spacing must
        // come from the resource.
        val calibreLabel = when {
            caliber.isNullOrEmpty() -> null
            else -> applicationContext.getString(R.string.calibre_label) + caliber
        }
        val categoryLabel = when {
            category_level.isNullOrEmpty() -> null
            else -> applicationContext.getString(R.string.category_label) + category_level
        }
        val batchPromotion = with(ProductMappingExtensionsImpl) {
            this@mapMainInformations.mapToBatchPromotion(applicationContext)
        }
        // The comparison ignores case, so "France" and "FRANCE" both match, and a null origin
        // gives false.
        val isFrenchOrigin = getTemporaryOrigin()?.lowercase() == "france"

        return RecyclerViewItem.ProductMainInformations(
            name = "$title$varietyLabel",

            originLabel = getTemporaryOrigin(),
            isFrenchOrigin = isFrenchOrigin,
            brandAndMeasure = brandAndMeasure,

            nutriscoreDrawable = nutriScoreIcon,

            planetScoreUrl = planetScore,
            alcoholDegree = product?.alcohol
                ?.takeIf { it > 0 }
                ?.let {
                    // Reads the alcohol value from the loaded product field rather than the
                    // receiver. It is shown only when greater than 0 and is formatted into the
                    // resource string.
                    applicationContext.getString(R.string.product_detail_alcohol).format(product?.alcohol)
                },
            conservationDrawable = temperatureIcon,
            pictoUrl = certificationsimgs?.firstOrNull(),
            categoryLabel = categoryLabel,
            caliberLabel = calibreLabel,

            promotionLabel = promoLabel,
            imageBibiFidPromotion = if (isFidPromotion()) {
                // The loyalty promotion icon is shown whenever isFidPromotion is true. The button
                // is additionally disabled while the user is not connected with a loyalty account.
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.selector_bibi_card_with_fid
                )
            } else {
                null
            },
            batchPromotion = batchPromotion,
            disableBibiFidPromotionBtn = isFidPromotion() && !userBusinessModel.isConnectedWithFid,

            price = priceLabels.priceLabel,
            priceUnit = priceLabels.priceUnitLabel,
            oldPrice = priceLabels.oldPriceLabel,
            oldPriceUnit = priceLabels.oldPriceUnitLabel,

            description = marketingText,

            isAlcohol = isAlcohol,
            images = imgs,

            isOutOfStock = availability == false,

            onLabelTap = {
                product?.let { currentProduct ->
                    with(ProductMappingExtensionsImpl) {
                        // Promotion info is mapped again at tap time, from whatever product the
                        // field holds then.
                        currentProduct.mapToProductPromotionInfos(applicationContext)
                    }
                }?.let {
                    oneShotAction.postValue(OneShotAction.OpenPromoDetailBottomSheet(it))
                }
            })
    }

    /**
     * Returns null only when both the regulated name and the contact address are null or empty. A
     * non-null empty value still produces its line, which then holds just the label and a trailing
     * space.
     */
    private fun Product.mapToConsumerService(): RecyclerViewItem.MultiInfoItem? {
        if (regulatedName.isNullOrEmpty() && contactAddress.isNullOrEmpty()) {
            return null
        }

        val legalOccurrence = regulatedName?.let {
            val optionName = applicationContext.getString(
                R.string.product_detail_legal_title
            )
            Pair(
                "$optionName $it",
                Occurrence(
                    occurenceText = optionName,
                    occurenceStyle = itemTitleStyle
                )
            )
        }

        val contactOccurrence = contactAddress?.let {
            val optionName = applicationContext.getString(
                R.string.product_detail_contact_title
            )
            Pair(
                "$optionName $it",
                Occurrence(
                    occurenceText = optionName,
                    occurenceStyle = itemTitleStyle
                )
            )
        }

        // The third slot is always null here, so this section shows at most two lines.
        return RecyclerViewItem.MultiInfoItem(
            title = applicationContext.getString(
                R.string.product_detail_consumer_service_title
            ),
            firstItem = legalOccurrence,
            secondItem = contactOccurrence,
            thirdItem = null
        )
    }

    /**
     * The regulated name can appear both here and in the consumer service section, because both
     * mappers read it. This section is dropped only when allergy, ingredient and regulated name
     * are all null or empty.
     */
    private fun Product.mapToIngredients(): RecyclerViewItem.MultiInfoItem? {
        if (allergy.isNullOrEmpty() && ingredient.isNullOrEmpty() && regulatedName.isNullOrEmpty()) {
            return null
        }

        val legalOccurrence = regulatedName?.let {
            val optionName = applicationContext.getString(
                R.string.product_detail_legal_title
            )
            Pair(
                "$optionName $it",
                Occurrence(
                    occurenceText = optionName,
                    occurenceStyle = itemTitleStyle
                )
            )
        }

        val ingredientOccurrence = ingredient?.let {
            val optionName = applicationContext.getString(
                R.string.ingredients_label
            )
            Pair(
                "$optionName $it",
                Occurrence(
                    occurenceText = optionName,
                    occurenceStyle = itemTitleStyle
                )
            )
        }

        val allergenOccurrence = allergy?.let {
            val optionName = applicationContext.getString(
                R.string.allergens_label
            )
            Pair(
                "$optionName $it",
                Occurrence(
                    occurenceText = optionName,
                    occurenceStyle = itemTitleStyle
                )
            )
        }

        return RecyclerViewItem.MultiInfoItem(
            title = applicationContext.getString(
                R.string.ingredients_allergens_title
            ),
            firstItem = legalOccurrence,
            secondItem = ingredientOccurrence,
            thirdItem = allergenOccurrence
        )
    }

    /**
     * Each non-null score adds one entry: nutriscore as a local drawable, planet score as an image
     * URL. For example, nutriscore "B" with no planet score gives one entry and the
     * nutriscore-only title.
     */
    private fun Product.mapToNutriScoreAndPlanetScore(): RecyclerViewItem.ScoreInfoItem? {
        if (nutriscore.isNullOrEmpty() && planetScore.isNullOrEmpty()) {
            return null
        }

        val entries = listOfNotNull(
            nutriscore?.let {
                val optionName = applicationContext.getString(
                    R.string.score_description_nutriscore
                )
                ScoreEntry(
                    description = optionName,
                    drawable = when (it) {
                        "A" -> ContextCompat.getDrawable(applicationContext, R.drawable.nutriscore_a)
                        "B" -> ContextCompat.getDrawable(applicationContext, R.drawable.nutriscore_b)
                        "C" -> ContextCompat.getDrawable(applicationContext, R.drawable.nutriscore_c)
                        "D" -> ContextCompat.getDrawable(applicationContext, R.drawable.nutriscore_d)
                        "E" -> ContextCompat.getDrawable(applicationContext, R.drawable.nutriscore_e)
                        else -> null
                    },
                    imgUrl = null,
                    onSeeMoreClicked = {
                        oneShotAction.postValue(
                            OneShotAction.OpenWebview(
                                applicationContext.getString(R.string.score_link_nutriscore)
                            )
                        )
                    },
                )
            },
            planetScore?.let {
                val optionName = applicationContext.getString(
                    R.string.score_description_planetscore
                )
                ScoreEntry(
                    description = optionName,
                    drawable = null,
                    imgUrl = it,
                    onSeeMoreClicked = {
                        oneShotAction.postValue(
                            OneShotAction.OpenWebview(
                                applicationContext.getString(R.string.score_link_planetscore)
                            )
                        )
                    },
                )
            }
        )

        // The nutriscore-only and planet-only titles depend on null checks alone. So an empty
        // nutriscore next to a planet score still falls to the combined title.
        val itemTitle = when {
            nutriscore != null && planetScore == null ->
                applicationContext.getString(R.string.score_title_nutri)

            nutriscore == null && planetScore != null ->
                applicationContext.getString(R.string.score_title_planet)

            else ->
                applicationContext.getString(R.string.score_title)
        }

        // The section starts collapsed, and its title tap toggles it through onScoreTap(false).
        return RecyclerViewItem.ScoreInfoItem(
            titelItem = InformationTitleItem(
                titleLabel = itemTitle,
                expandIcon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_plus),
                onTap = {
                    onScoreTap(false)
                },
            ),
            entries = entries,
            isExpanded = false
        )
    }

    /**
     * Rows follow this fixed order and include only strictly positive amounts. Values use Double
     * formatting, so 12.0 fat shows "12.0 g". With no positive amount at all, the section is
     * dropped.
     */
    private fun Product.mapToNutritionalInfo(): RecyclerViewItem.NutritionalItem? {
        val entries = mutableListOf<NutritionalEntry>()
        val energyKcalAmount = checkNullabilityAndValue(this.energyKcal?.amount)
        if (energyKcalAmount != null) {
            entries.add(
                NutritionalEntry(
                    label = applicationContext.getString(R.string.kcal_energetic_value),
                    value = "$energyKcalAmount Kcal"
                )
            )
        }

        val energyKjAmount = checkNullabilityAndValue(this.energyKj?.amount)
        if (energyKjAmount != null) {
            entries.add(
                NutritionalEntry(
                    label = applicationContext.getString(R.string.kj_energetic_value),
                    value = "$energyKjAmount Kj"
                )
            )
        }

        val nutriFatAmount = checkNullabilityAndValue(this.nutriFat?.amount)
        if (nutriFatAmount != null) {
            entries.add(
                NutritionalEntry(
                    label = applicationContext.getString(R.string.fat_quantity),
                    value = "$nutriFatAmount g"
                )
            )
        }

        val nutriSatFatAmount = checkNullabilityAndValue(this.nutriSatFat?.amount)
        if (nutriSatFatAmount != null) {
            entries.add(
                NutritionalEntry(
                    label = applicationContext.getString(R.string.with_sat_fat_quantity),
                    value = "$nutriSatFatAmount g"
                )
            )
        }

        val nutriCarbohyAmount = checkNullabilityAndValue(this.nutriCarbohy?.amount)
        if (nutriCarbohyAmount != null) {
            entries.add(
                NutritionalEntry(
                    label = applicationContext.getString(R.string.carbohydrates),
                    value = "$nutriCarbohyAmount g"
                )
            )
        }

        val nutriSugarAmount = checkNullabilityAndValue(this.nutriSugar?.amount)
        if (nutriSugarAmount != null) {
            entries.add(
                NutritionalEntry(
                    label = applicationContext.getString(R.string.with_sugar),
                    value = "$nutriSugarAmount g"
                )
            )
        }

        val nutriProteinAmount = checkNullabilityAndValue(this.nutriProtein?.amount)
        if (nutriProteinAmount != null) {
            entries.add(
                NutritionalEntry(
                    label = applicationContext.getString(R.string.protein),
                    value = "$nutriProteinAmount g"
                )
            )
        }

        val nutriSaltAmount = checkNullabilityAndValue(this.nutriSalt?.amount)
        if (nutriSaltAmount != null) {
            entries.add(
                NutritionalEntry(
                    label = applicationContext.getString(R.string.salt_quantity),
                    value = "$nutriSaltAmount g"
                )
            )
        }

        val fiberAmount = checkNullabilityAndValue(this.fiber?.amount)
        if (fiberAmount != null) {
            entries.add(
                NutritionalEntry(
                    label = applicationContext.getString(R.string.fiber),
                    value = "$fiberAmount g"
                )
            )
        }

        if (entries.isEmpty()) {
            return null
        }

        return RecyclerViewItem.NutritionalItem(
            titelItem = InformationTitleItem(
                titleLabel = applicationContext.getString(R.string.product_detail_nutritional_information),
                expandIcon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_plus),
                onTap = {
                    onNutritionalTap()
                },
            ),
            entries = entries,
            isExpanded = false
        )
    }

    private fun Product.mapToPrecaution(): RecyclerViewItem.PrecautionItem? {
        // The section is skipped only when nothing applies: the product is not alcohol, the
        // minimum age is null or 0.0, there are no warnings or safety warning, and there is no
        // hazard information.
        if (!isAlcohol && (minimumAge?.amount == null || minimumAge?.amount == 0.0) && warnings.isNullOrEmpty() && (safetyWarning.isNullOrEmpty()) && hazardInformations == null) {
            return null
        }

        return RecyclerViewItem.PrecautionItem(
            isAlcohol = isAlcohol,
            minimumAge = minimumAge?.amount?.let {
                val optionName = applicationContext.getString(R.string.product_detail_minimum_age_title)
                val message = "$optionName ${it.toInt()}"
                Pair(
                    message,
                    Occurrence(
                        occurenceText = optionName,
                        occurenceStyle = itemTitleStyle
                    )
                )
            },
            warnings = if (!warnings.isNullOrEmpty() || !safetyWarning.isNullOrEmpty()) {
                val optionName = applicationContext.getString(R.string.product_detail_warning_title)
                val message =
                    "$optionName ${warnings.orEmpty()}\n${safetyWarning.orEmpty()}"
                Pair(
                    message,
                    Occurrence(
                        occurenceText = optionName,
                        occurenceStyle = itemTitleStyle
                    )
                )
            } else {
                null
            },
            hazard = hazardInformations?.let {
                val occurrence = it.hazardLabel.orEmpty()
                // The message reads "label : sentence". The label alone is styled as the
                // occurrence.
                val hazardMessage = "${it.hazardLabel.orEmpty()} : ${it.hazardSentence}"

                Pair(
                    hazardMessage,
                    Occurrence(
                        occurenceText = occurrence,
                        occurenceStyle = itemTitleStyle
                    )
                )

            },
            hazardIcon = hazardInformations?.hazardPictogram
        )
    }

    /**
     * Dropped when preparation and conservation are both null or empty. As with the consumer
     * service section, a non-null empty value still yields its line.
     */
    private fun Product.mapToPreparationConservation(): RecyclerViewItem.MultiInfoItem? {
        if (preparation.isNullOrEmpty() && conservation.isNullOrEmpty()) {
            return null
        }

        val preparationOccurrence = preparation?.let {
            val optionName = applicationContext.getString(
                R.string.product_detail_preparation_title
            )
            Pair(
                "$optionName $it",
                Occurrence(
                    occurenceText = optionName,
                    occurenceStyle = itemTitleStyle
                )
            )
        }

        val conservationOccurrence = conservation?.let {
            val optionName = applicationContext.getString(
                R.string.product_detail_conservation_title
            )
            Pair(
                "$optionName $it",
                Occurrence(
                    occurenceText = optionName,
                    occurenceStyle = itemTitleStyle
                )
            )
        }

        return RecyclerViewItem.MultiInfoItem(
            title = applicationContext.getString(
                R.string.product_detail_preparation_and_conservation_title
            ),
            firstItem = preparationOccurrence,
            secondItem = conservationOccurrence,
            thirdItem = null
        )
    }

    /**
     * Recipes are offered only when the manager's activation value is true, the user is connected,
     * the product field is set, and none of the product's menu ids is an unwanted category. The
     * menu ids are read from the field, not from the receiver.
     */
    private fun Product.mapToRecipeInformation(): RecyclerViewItem.RecipeItem? {
        val productRayons = product?.menus?.map { it.id } ?: emptyList()

        return if (
            miamManager.isMiamActivated().value == true &&
            userBusinessModel.isConnected &&
            product != null &&
            !miamManager.hasUnwantedCategories(productRayons)
            ) {
            RecyclerViewItem.RecipeItem(arrayListOf(metiCode))
        } else { null }
    }

    /**
     * Reads the cart quantity again right after the add call to refresh the button.
     */
    private fun onAddToCart(product: Product) {
        cartBusinessModel.addItemToCart(
            product = product,
            categoryListParams = categoryListParams,
            locationName = "fiche_produit"
        )
        updateButtonState()
    }

    /**
     * Copies the current list, flips the nutritional section's expansion and icon, and posts the
     * copy. Returns early when rvItems has no value. Since the combiner builds every section
     * collapsed, any rerun of it drops this expansion.
     */
    private fun onNutritionalTap() {
        val items = rvItems.value?.toMutableList()
        val index =
            items?.indexOfFirst { it is RecyclerViewItem.NutritionalItem } ?: return
        val item = items[index] as RecyclerViewItem.NutritionalItem
        val newExpandedState = !item.isExpanded
        items[index] = item.copy(
            isExpanded = newExpandedState,
            titelItem = item.titelItem.copy(
                expandIcon = if (newExpandedState) {
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_minus)
                } else {
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_plus)
                }
            )
        )
        rvItems.postValue(items)
    }

    internal fun onProductBulkClick(product: Product) {
        // The product is stored on the cart model before the selector is opened. This same path
        // serves the main product's button and the cross product rows.
        cartBusinessModel.bulkProduct = product
        oneShotAction.postValue(OneShotAction.OpenBulkSelector)
    }

    internal fun onProductClick(product: Product, index: Int) {
        // Reports the tap with the fixed list name "list_cross_product" and opens the detail of
        // the tapped cross product.
        pianoAnalyticsManager.sendSelectOrViewProductEvent("product.page_display", product, "list_cross_product")
        oneShotAction.postValue(OneShotAction.OpenProductDetail(metiCode = product.metiCode))
    }

    private fun onProductDeleteBulkClick() {
        oneShotAction.postValue(OneShotAction.ShowBulkDeleteDialog)
    }

    private fun onRemoveFromCart(product: Product) {
        // Removes the product by its code, then rereads the cart quantity for the button.
        cartBusinessModel.removeItemFromCart(
            id = product.metiCode,
            categoryListParams = categoryListParams
        )
        updateButtonState()
    }

    /**
     * The highest row index reported so far. computeLastItemVisible only ever raises it.
     */
    private var lastVisible: Int = 0
    /**
     * The last row index for which impressions were sent. It starts at 0, which
     * sendVisibleItemsEvent treats as nothing sent yet.
     */
    private var lastTrackedIndex: Int = 0

    override fun computeLastItemVisible(index: Int) {
        if (lastVisible < index) {
            lastVisible = index
        }
    }

    /**
     * Compares the current flag with the loaded one. For example, loaded false then liked gives
     * true, while liked and unliked again gives false.
     */
    override fun hasChangedFavorite(): Boolean {
        val isLike = product?.isFavorites ?: false

        return initialFavorite != null && isLike != initialFavorite
    }

    /**
     * Returns false with no product. Otherwise it returns true when no initial quantity was
     * recorded or the cart quantity now differs, for example loaded 1 and now 3.
     */
    override fun hasChangedProductQuantity(): Boolean {
        return product?.let { product ->
            val initialQty = initialQuantity
            val currentQty = cartBusinessModel.getItemQuantityInCart(product)

            return initialQty == null || initialQty != currentQty
        } ?: false
    }

    /**
     * Returns true when the cart's last edited product code differs from this product's code.
     * Returns false with no product.
     */
    override fun hasHighlightProductAdded(): Boolean {
        return product?.let {
            it.metiCode != cartBusinessModel.lastEditedProductMeti
        } ?: false
    }

    override fun onLikeTap() {
        // A signed-out user is sent to the connection screen, and the tap is replayed once
        // connexionBusinessModel reports a connection. The replay goes to the main thread, where
        // the Loading state is set.
        if (!userBusinessModel.isConnected) {
            oneShotAction.postValue(OneShotAction.OpenConnectionScreen)
            connexionBusinessModel.addOnNextConnect {
                CoroutineScope(Dispatchers.Main).launch { onLikeTap() }
            }
        } else {
            // favoriteButtonState.value is assigned directly, which LiveData allows only on the
            // main thread, so onLikeTap must run there. A Loading or unset state ignores the tap.
            when (favoriteButtonState.value) {
                is FavoriteButtonState.Favorite -> {
                    favoriteButtonState.value = FavoriteButtonState.Loading
                    launchUnlike()
                }
                is FavoriteButtonState.NotFavorite -> {
                    favoriteButtonState.value = FavoriteButtonState.Loading
                    launchLike()
                }
                else -> {}
            }
        }
    }

    override fun onMiamRecipeBuyTap(buyAction: () -> Unit) {
        // Hands the buy callback to the recipe manager unchanged.
        miamManager.onRecipeBuyTap(buyAction)
    }

    /**
     * isFocus forces the score section open. Collapsed plus false opens it, expanded plus false
     * closes it, and expanded plus true keeps it open and also asks the screen to scroll to it.
     */
    override fun onScoreTap(isFocus: Boolean) {
        val items = rvItems.value?.toMutableList()
        val index =
            items?.indexOfFirst { it is RecyclerViewItem.ScoreInfoItem } ?: return
        val item = items[index] as RecyclerViewItem.ScoreInfoItem
        val newExpandedState = !item.isExpanded || isFocus
        items[index] = item.copy(
            isExpanded = newExpandedState,
            titelItem = item.titelItem.copy(
                expandIcon = if (newExpandedState) {
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_minus)
                } else {
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_plus)
                }
            )
        )
        rvItems.postValue(items)

        if (isFocus) {
            oneShotAction.postValue(OneShotAction.ScrollToScoreInfo)
        }
    }



    /**
     * Removes the loaded product from the cart with true as the second argument, then refreshes
     * the quantity button. Does nothing while no product is loaded.
     */
    override fun removeItemFromCart() {
        product?.let {
            cartBusinessModel.removeItemFromCart(
                it.metiCode,
                true,
                categoryListParams = categoryListParams
            )
            updateButtonState()
        }
    }

    /**
     * Reports the products in highlight rows after lastTrackedIndex up to lastVisible, both inclusive,
     * because subListSafeBound takes an exclusive end. With tracked 0 and visible 3, rows 0..3 are
     * sent and tracked becomes 3. A later visible 5 sends rows 4..5.
     */
    override fun sendVisibleItemsEvent() {
        try {
            if (lastTrackedIndex < lastVisible) {
                val range = Range(if (lastTrackedIndex == 0) 0 else lastTrackedIndex + 1, lastVisible)

                // The indices are rvItems rows, not products. The single highlight row therefore
                // reports all its cross products in one pass once it falls inside the range.
                val products = rvItems.value?.subListSafeBound(
                    range.lower,
                    range.upper + 1
                )
                    ?.filterIsInstance<RecyclerViewItem.HighlightItem>()?.flatMap { it.items.map { it.productReference } }


                products?.forEach {
                    pianoAnalyticsManager.sendSelectOrViewProductEvent(
                        "product.display",
                        it,
                        categoryListParams?.listName
                    )
                }

                // Recorded only after every event in the range has been sent. If an exception is
                // thrown first, the same range is tried again on the next call.
                lastTrackedIndex = lastVisible
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Entry point of the screen: records the product view with Adjust, stores the list params,
     * then fetches the product. Adjust receives "" for a null code, and the list params are stored
     * even when the code is rejected.
     */
    override fun setMetiCode(
        metiCode: String?,
        listName: String?,
        listId: String?
    ) {
        adjustManager.onProductViewed(metiCode ?: "")
        this.metiCode = metiCode
        this.categoryListParams = PianoAnalyticsUtils.CategoryListParams(listName, listId)
        if (metiCode.isNullOrEmpty()) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(R.string.unknown_error_message)
                )
            )
            return
        }

        fetchProductDetails(metiCode)
    }

    /**
     * Recomputes the quantity button from the current cart quantity. It posts null while no
     * product is loaded.
     */
    override fun updateButtonState() {
        quantityButtonState.postValue(product?.mapButtonState())
    }

    companion object {
        /**
         * Recommendation block ids. fetchProductDetails picks 2 for available products and 5 when
         * availability is false.
         */
        const val PRODUCT_DETAIL_AVAILABLE_BLOCK_ID = 2
        const val PRODUCT_DETAIL_UNAVAILABLE_BLOCK_ID = 5
        private const val SCREEN_NAME = "fiche produit"
    }
}
