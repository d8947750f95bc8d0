/*
 * Forwards shopping activity, user profile data, opt-ins, GDPR consent and custom events to the
 * Insider SDK singleton, and pulls message-center entries back into a LiveData. Every
 * product-based event (detail page, cart page, add to cart, purchase) goes through
 * createInsiderProduct, so that one method sets how products are described everywhere.
 * Construction registers a logout hook and pushes the current OneTrust consent, so the Koin graph
 * must already provide OneTrustManager when this class is built. The location opt-in sent with
 * user info comes from a permission check made once, at construction.
 */
package com.lanroren.catalogue.analytics

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.data.room.gson
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.DateUtils
import com.lanroren.catalogue.utils.birthdayToSimpleDateUTC
import com.lanroren.catalogue.utils.getAge
import com.google.gson.reflect.TypeToken
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderEvent
import com.useinsider.insider.InsiderIdentifiers
import com.useinsider.insider.InsiderProduct
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class InsiderManagerImpl(
    val connexionBusinessModel: ConnexionBusinessModel,
    val applicationContext: Context
) : InsiderManager, KoinComponent {
    /**
     * Koin `by inject()` resolves lazily, on first access, so these are not looked up at
     * construction unless used there.
     */
    private val userBusinessModel: UserBusinessModel by inject()
    private val deliveryBusinessModel: DeliveryBusinessModel by inject()
    /**
     * Unlike the other two, this one is read in init, so it is resolved during construction.
     */
    private val oneTrustManager: OneTrustManager by inject()

    /**
     * Starts as an empty list and is replaced only by fetchMessageCenterData; postValue lets the
     * SDK callback update it from any thread.
     */
    override val notifications: MutableLiveData<List<InsiderMessageData>> = MutableLiveData(emptyList())

    /**
     * Checked once when the instance is built, so a permission granted later is not seen by
     * sendUserInfo on this instance.
     */
    private val hasLocationPermission: Boolean = ContextCompat.checkSelfPermission(
        applicationContext,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Runs after the properties above are initialized, so hasLocationPermission and the lazy
     * injections are ready here.
     */
    init {
        // Clears the Insider user each time the connexion model reports a logout, in addition to
        // the explicit logout in sendUserInfo(null).
        connexionBusinessModel.addOnLogout {
            Insider.Instance.currentUser.logout()
        }
        sendGDPRConsent(oneTrustManager.isInsiderAllowed(applicationContext))
    }

    /**
     * metiCode is the product ID, all menu slugs form the taxonomy, the first image is used and
     * the currency is fixed to EUR; the optional attributes below are set only when their source
     * is present.
     */
    override fun createInsiderProduct(product: Product, quantity: Int?): InsiderProduct {
        val productPrice = product.price
        val productName = product.metiCode
        val productTitle = product.title
        val menusNames = product.menus?.map { it.slug } ?: emptyList()
        val productImg = product.imgs?.firstOrNull()
        val productCurrency = "EUR"

        val insiderProduct = Insider.Instance.createNewProduct(
            productName,
            productTitle,
            menusNames.toTypedArray(),
            productImg,
            productPrice,
            productCurrency
        )

        // Only the first promo counts: its percentage if set, else its amount, else 0.0.
        val discount = product.promos?.firstOrNull()
        if (discount != null) {
            insiderProduct.setPromotionDiscount(discount.percentage ?: discount.amount ?: 0.0)
        }
        product.promoLabel?.let { insiderProduct.setPromotionName(it) }

        // The deepest (last) menu slug becomes subCategory; with no menus the attribute is not
        // set.
        product.menus?.lastOrNull()?.let { menu ->
            insiderProduct.setCustomAttributeWithString("subCategory", menu.slug)
        }

        product.availability?.let { insiderProduct.setInStock(it) }

        // Loose products send the price divided by 1000, so a price of 2000 gives a sale price of
        // 2; other products send the first promo's discounted unit price, falling back to the base
        // price.
        if (product.isLoose) {
            insiderProduct.setSalePrice(productPrice / 1000)
        } else {
            insiderProduct.setSalePrice(
                product.promos?.firstOrNull()?.discountedUnitPrice ?: productPrice,
            )
        }

        // A null quantity leaves the SDK default; sendVisitProductDetailPage calls this without
        // one.
        if (quantity != null) {
            insiderProduct.setQuantity(quantity)
        }

        return insiderProduct
    }

    override fun sendVisitHomePage() {
        Insider.Instance.visitHomePage()
    }

    override fun sendVisitListingPage(category: String) {
        // The SDK takes an array of categories, so the single category is wrapped in a one-element
        // array.
        Insider.Instance.visitListingPage(listOf(category).toTypedArray())
    }

    override fun sendVisitProductDetailPage(product: Product) {
        Insider.Instance.visitProductDetailPage(createInsiderProduct(product))
    }

    override fun sendVisitCartPage(cartProducts: List<InsiderCartProduct>) {
        // Each cart line keeps its own quantity on the Insider product.
        val listOfInsiderProducts = cartProducts.map { cartProduct ->
            val productData = cartProduct.product
            val productQuantity = cartProduct.quantity
            createInsiderProduct(productData, productQuantity)
        }.toTypedArray()

        Insider.Instance.visitCartPage(listOfInsiderProducts)
    }

    /**
     * With a profile, attributes are set first and login with email, phone and guid comes last; a
     * null profile logs the Insider user out instead.
     */
    override fun sendUserInfo(meOutput: MeOutput?) {
        if (meOutput != null) {
            val insiderIdentifiers = InsiderIdentifiers()
            insiderIdentifiers.addEmail(meOutput.email)
            insiderIdentifiers.addPhoneNumber(meOutput.phoneNumber)
            insiderIdentifiers.addUserID(meOutput.guid)

            val insider = Insider.Instance
            insider.currentUser.setName(meOutput.firstName)
            insider.currentUser.setSurname(meOutput.lastName)
            insider.currentUser.setAge(getAge(meOutput.birthdate))
            // The birthday is set only when the birthdate converts to a UTC date; the age above is
            // set regardless.
            meOutput.birthdate.birthdayToSimpleDateUTC()?.let { birthday ->
                insider.currentUser.setBirthday(birthday)
            }
            insider.currentUser.setLanguage("FR")
            insider.currentUser.setEmailOptin(meOutput.isOptInMail)
            // Push opt-in comes from userBusinessModel, not from the profile like the email and
            // SMS flags.
            insider.currentUser.setPushOptin(userBusinessModel.optinMarketing)
            insider.currentUser.setSMSOptin(meOutput.isOptInSms)
            insider.currentUser.setLocationOptin(hasLocationPermission)

            // Custom
            meOutput.fidelityCard?.let {
                insider.currentUser.setCustomAttributeWithString("loyalty_card_id", it.id)
            }

            // The store ID is sent only if it parses as an Int, so "12" gives 12 while "A12" or a
            // missing delivery info sends nothing.
            val selectedStoreId =
                deliveryBusinessModel.deliveryInfos.value?.storeId?.toIntOrNull()
            selectedStoreId?.let {
                insider.currentUser.setCustomAttributeWithInt(
                    "store_id", selectedStoreId
                )
            }
            insider.currentUser.setCustomAttributeWithString("device_type", "mobile")
            insider.currentUser.setCustomAttributeWithString("source", "app")

            insider.currentUser.login(insiderIdentifiers)
        } else {
            Insider.Instance.currentUser.logout()
        }
    }

    /**
     * These update one flag on the current user without re-sending the rest of the profile.
     */
    override fun updateEmailOptin(isOptin: Boolean) {
        Insider.Instance.currentUser.setEmailOptin(isOptin)
    }

    override fun updatePushOptin(isOptin: Boolean) {
        Insider.Instance.currentUser.setPushOptin(isOptin)
    }

    override fun updateSmsOptin(isOptin: Boolean) {
        Insider.Instance.currentUser.setSMSOptin(isOptin)
    }

    /**
     * Each of the four values is passed to the SDK as given, nulls included.
     */
    override fun sendLastAbandoned(
        productTitle: String?,
        brand: String?,
        categorySlug: String?,
        subCategorySlug: String?
    ) {
        Insider.Instance.apply {
            currentUser.setCustomAttributeWithString("last_abandoned_product", productTitle)
            currentUser.setCustomAttributeWithString("last_abandoned_brand", brand)
            currentUser.setCustomAttributeWithString("last_abandoned_category", categorySlug)
            currentUser.setCustomAttributeWithString("last_abandoned_subcategory", subCategorySlug)
        }
    }

    override fun sendLastFavorited(
        productTitle: String?,
        brand: String?,
        categorySlug: String?,
        subCategorySlug: String?
    ) {
        Insider.Instance.apply {
            currentUser.setCustomAttributeWithString("last_favorited_product", productTitle)
            currentUser.setCustomAttributeWithString("last_favorited_brand", brand)
            currentUser.setCustomAttributeWithString("last_favorited_category", categorySlug)
            currentUser.setCustomAttributeWithString("last_favorited_subcategory", subCategorySlug)
        }
    }

    override fun sendLastProductVisited(
        productTitle: String?,
        brand: String?,
        categorySlug: String?,
        subCategorySlug: String?
    ) {
        Insider.Instance.apply {
            currentUser.setCustomAttributeWithString("last_visited_product", productTitle)
            currentUser.setCustomAttributeWithString("last_visited_brand", brand)
            currentUser.setCustomAttributeWithString("last_visited_category", categorySlug)
            currentUser.setCustomAttributeWithString("last_visited_subcategory", subCategorySlug)
        }
    }

    /**
     * Amount goes as an Int attribute; EANs and brands as array attributes.
     */
    override fun sendLastPurchase(amount: Int, productEans: Array<String>, brands: Array<String>) {
        Insider.Instance.apply {
            currentUser.setCustomAttributeWithInt("last_purchase_amount", amount)
            currentUser.setCustomAttributeWithArray("last_purchase_product", productEans)
            currentUser.setCustomAttributeWithArray("last_purchase_brand", brands)
        }
    }

    override fun sendProductAddedToCart(product: Product, quantity: Int?) {
        Insider.Instance.itemAddedToCart(createInsiderProduct(product = product, quantity = quantity))
    }

    /**
     * Identified by ID only; no InsiderProduct is built for removals.
     */
    override fun sendProductRemoveFromCart(productId: String) {
        Insider.Instance.itemRemovedFromCart(productId)
    }

    override fun sendItemPurchased(orderId: String, product: Product, quantity: Int?) {
        Insider.Instance.itemPurchased(
            orderId,
            createInsiderProduct(product = product, quantity = quantity)
        )
    }

    override fun sendCartCleared() {
        Insider.Instance.cartCleared()
    }

    override fun sendSignUpConfirmation() {
        Insider.Instance.signUpConfirmation()
    }

    /**
     * Also called from init with the OneTrust decision; later calls replace the consent sent then.
     */
    override fun sendGDPRConsent(isAllowed: Boolean) {
        Insider.Instance.setGDPRConsent(isAllowed)
    }

    /**
     * Asks for at most 20 messages between the date DateUtils returns for 30 days and now; the
     * callback parses the SDK result's string form with the shared gson into a list and posts it.
     */
    override fun fetchMessageCenterData() {
        try {
            val lastDate = DateUtils.getDateFromTodayByNbDays(30)
            Insider.Instance.getMessageCenterData(
                20,
                lastDate,
                Date()
            ) { messageCenterData ->
                Timber.d("[INSIDER][getMessageCenterData]: $messageCenterData")
                val data: List<InsiderMessageData> =
                    gson.fromJson(
                        messageCenterData.toString(),
                        object : TypeToken<List<InsiderMessageData>>() {}.type
                    )
                notifications.postValue(data)
            }
        } catch (e: Exception) {
            // The catch covers the request call itself; failures are logged and notifications
            // keeps its previous value.
            Timber.e(e)
        }
    }

    /**
     * The event is created, the caller's lambda adds parameters, then build is called, so
     * parameters must be added inside the lambda and not after this returns.
     */
    override fun sendInsiderEventWithParameters(
        eventName: String, doWithParameters: ((InsiderEvent) -> (Unit))?
    ) {
        val insiderEvent = Insider.Instance.tagEvent(eventName)
        doWithParameters?.invoke(insiderEvent)
        insiderEvent.build()
    }
}
