/*
 * Sends shopping analytics events to a Sensefuel endpoint through LanrorenAPIService, gated by
 * OneTrust consent. Each on* hook builds a list of SensefuelEvent and passes it to
 * sendSensefuelEvent. That method, on an IO coroutine, makes sure a track id exists, adds a user
 * id only when the search-tracking preference is on, and posts the events. The track id lives in
 * the shared sensefuelTrackId field. It is created once under a mutex, and creating it also fires
 * a startup event. Listing hooks split their products into chunks of at most 64 before sending.
 */
package com.lanroren.catalogue.analytics

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.sensefuel.SensefuelCreateOutput
import com.lanroren.catalogue.datamodel.sensefuel.SensefuelEvent
import com.lanroren.catalogue.datamodel.sensefuel.SensefuelEventInput
import com.lanroren.catalogue.datamodel.sensefuel.SensefuelUrlObject
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.SensefuelCreateInput
import com.lanroren.catalogue.utils.DateUtils
import com.lanroren.catalogue.utils.hash256
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.UUID

/**
 * Implements SensefuelAnalyticsManager and uses KoinComponent only to inject OneTrustManager
 * lazily; the other collaborators come through the constructor.
 */
class SensefuelAnalyticsManagerImpl(
    private val sharedPreferences: SharedPreferences,
    private val userBusinessModel: UserBusinessModel,
    private val lanrorenAPIService: LanrorenAPIService,
    private val applicationContext: Context
) : SensefuelAnalyticsManager, KoinComponent {

    /**
     * Stays null until initSensefuelTracking stores the trackId returned by the create call; while
     * it is null, every send first tries to create a track.
     */
    override var sensefuelTrackId: String? = null

    /**
     * Resolved from Koin on first use and asked for consent on each sendSensefuelEvent call.
     */
    private val oneTrustManager: OneTrustManager by inject()

    /**
     * Serialises track creation: if two sends start while the id is null, the second waits for the
     * lock and then finds the id already set instead of creating a second track.
     */
    var mutexInitSensfuelTracking: Mutex = Mutex()

    /**
     * Checks the id again inside the lock and returns the id held after the lock is released. If
     * the create call throws, the lock is released, the id stays null, and the exception reaches
     * the caller's catch block.
     */
    private suspend fun initSensefuelTracking(): String? {
        return mutexInitSensfuelTracking.withLock {
            if (sensefuelTrackId == null) {
                val startSensefuelTrackingOutput = startSensefuelTracking()
                sensefuelTrackId = startSensefuelTrackingOutput.trackId
                // Runs after the id is assigned, so the startup event's own coroutine sees a
                // non-null id and sends straight away instead of asking for another track.
                onStartupEvent()
            }
            sensefuelTrackId
        }
    }

    private suspend fun launchEvent(sensefuelEventInput: SensefuelEventInput) {
        lanrorenAPIService.sensefuelEvent(sensefuelEventInput)
    }

    /*
     * SensefuelAnalyticsManager delegates
     */

    override fun doesUserAgreeTracking(): Boolean {
        // Reads false when the preference has never been written.
        return sharedPreferences.getBoolean("PREFERENCE_SEARCH_TRACKING", false)
    }

    /**
     * Writes a random UUID only when none is stored yet, so repeated calls keep the first id until
     * the preferences are cleared.
     */
    override fun genSensefuelUserId() {
        if (sharedPreferences.getString("SENSFUEL_USER_ID", null) == null) {
            sharedPreferences
                .edit {
                    putString(
                        "SENSFUEL_USER_ID",
                        UUID.randomUUID().toString()
                    )
                }
        }
    }

    override fun getTrackId(): String? = sensefuelTrackId

    /**
     * Starts from the stored UUID, or an empty string if genSensefuelUserId never ran. For a
     * connected user whose id hashes to a non-null value, the hashed account id replaces it;
     * otherwise the UUID is kept.
     */
    override fun getUserId(): String {
        var userId =
            sharedPreferences.getString("SENSFUEL_USER_ID", "") ?: ""

        if (userBusinessModel.isConnected) {
            userBusinessModel.me.value?.id?.let {
                it.hash256()?.let { hashedId ->
                    userId = hashedId
                }
            }
        }
        return userId
    }

    override fun launchInitSensefuelTracking() {
        // A fresh scope on each call ties the work to no lifecycle; a failure is only logged, and
        // the next send retries creation while the id is still null.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                initSensefuelTracking()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Sends one "checkout/cart/confirmed" event that carries the cart total as its price and has
     * no product URL.
     */
    override fun onCartValidation(total: Float) {
        val events = arrayListOf(
            SensefuelEvent(
                DateUtils.timestampISO8601,
                "checkout",
                "cart",
                "confirmed",
                "total",
                price = total
            )
        )
        sendSensefuelEvent(events)
    }

    override fun onProductAddedFromDetails(product: Product) {
        val events = arrayListOf(
            SensefuelEvent(
                DateUtils.timestampISO8601,
                "product_sheet",
                "cart",
                "added",
                "product",
                urlObjects = arrayListOf(
                    SensefuelUrlObject(
                        "https://shop.example/courses/p/" + product.metiCode
                    )
                )
            )
        )
        sendSensefuelEvent(events)
    }

    /**
     * Differs from the details variant by the "product_listing" location and the extra "legacy"
     * positional argument.
     */
    override fun onProductAddedFromList(product: Product) {
        val events = arrayListOf(
            SensefuelEvent(
                DateUtils.timestampISO8601,
                "product_listing",
                "cart",
                "added",
                "product",
                "legacy",
                urlObjects = arrayListOf(
                    SensefuelUrlObject(
                        "https://shop.example/courses/p/" + product.metiCode
                    )
                )
            )
        )
        sendSensefuelEvent(events)
    }

    /**
     * Sends the search expression as an extra positional field, along with the "sensefuel" marker.
     */
    override fun onProductAddedFromSearch(product: Product, expression: String) {
        val events = arrayListOf(
            SensefuelEvent(
                DateUtils.timestampISO8601,
                "search_listing",
                "cart",
                "added",
                "product",
                "sensefuel",
                expression,
                urlObjects = arrayListOf(
                    SensefuelUrlObject("https://shop.example/courses/p/" + product.metiCode)
                )
            )
        )
        sendSensefuelEvent(events)
    }

    override fun onProductAddedToCart(locationName: String, product: Product, expression: String?) {
        // With a null expression, "search_listing" sends nothing, and any location name not listed
        // here is ignored without an error.
        when (locationName) {
            "search_listing" -> expression?.let {
                onProductAddedFromSearch(product, expression)
            }
            "product_listing" -> onProductAddedFromList(product)
            "product_sheet" -> onProductAddedFromDetails(product)
        }
    }

    /**
     * Chunking example: 150 products give set A of 64 and set B of 86. The call on B splits it
     * again into 64 and 22, so three events go out with 64, 64 and 22 URLs, in list order. An
     * empty list sends nothing.
     */
    override fun onProductListing(namespace: String, typeId: String, products: List<Product>) {
        val urlObjects: ArrayList<SensefuelUrlObject> = ArrayList()
        // Products have to be sent by sets of 64 objects MAX.
        if (products.isNotEmpty()) {
            if (products.size > 64) {
                val productsSetA = ArrayList<Product>()
                val productsSetB = ArrayList<Product>()
                // Copies the first 64 products into set A; the next loop copies the remaining
                // products into set B.
                for (i in 0 until 64) {
                    products[i].let {
                        productsSetA.add(it)
                    }
                }

                for (i in 64 until products.size) {
                    products[i].let {
                        productsSetB.add(it)
                    }
                }
                // Launch the method recursively
                onProductListing(namespace, typeId, productsSetA)

                if (productsSetB.isNotEmpty()) {
                    onProductListing(
                        namespace,
                        typeId,
                        productsSetB
                    )
                }
            } else {
                // Each product becomes one URL built from its metiCode; a list of 64 or fewer
                // products becomes a single event.
                products.forEach { product ->
                    urlObjects
                        .add(
                            SensefuelUrlObject(
                                "https://shop.example/courses/p/" + product.metiCode
                            )
                        )
                }

                val events = arrayListOf(
                    SensefuelEvent(
                        DateUtils.timestampISO8601,
                        "product_listing",
                        namespace,
                        typeId,
                        "product",
                        urlObjects = urlObjects
                    )
                )
                sendSensefuelEvent(events)
            }
        }
    }

    /**
     * Builds the URL from the productId argument itself rather than from a Product's metiCode.
     */
    override fun onProductSheet(namespace: String, typeId: String, productId: String) {
        val events = arrayListOf(
            SensefuelEvent(
                DateUtils.timestampISO8601,
                "product_sheet",
                namespace,
                typeId,
                "product",
                urlObjects = arrayListOf(
                    SensefuelUrlObject("https://shop.example/courses/p/" + productId)
                )
            )
        )
        sendSensefuelEvent(events)
    }

    /**
     * Uses the same 64-product chunking as onProductListing. The delivery mode goes in the sixth
     * positional field and the search expression goes in the named actions field.
     */
    override fun onSearchListing(
        expression: String,
        namespace: String,
        typeId: String,
        deliveryMode: String,
        products: List<Product>
    ) {
        val urlObjects: ArrayList<SensefuelUrlObject> = ArrayList()
        // Products have to be sent by sets of 64 objects MAX.
        if (products.isNotEmpty()) {
            if (products.size > 64) {
                val productsSetA = ArrayList<Product>()
                val productsSetB = ArrayList<Product>()
                for (i in 0 until 64) {
                    products[i].let {
                        productsSetA.add(it)
                    }
                }
                for (i in 64 until products.size) {
                    products[i].let {
                        productsSetB.add(it)
                    }
                }
                // Launch the method recursively
                onSearchListing(expression, namespace, typeId, deliveryMode, productsSetA)
                if (productsSetB.isNotEmpty()) {
                    onSearchListing(
                        expression,
                        namespace,
                        typeId,
                        deliveryMode,
                        productsSetB
                    )
                }
            } else {
                if (products.isNotEmpty()) {
                    products.forEach { product ->
                        urlObjects
                            .add(
                                SensefuelUrlObject(
                                    "https://shop.example/courses/p/" + product.metiCode
                                )
                            )
                    }
                    val events = arrayListOf(
                        SensefuelEvent(
                            DateUtils.timestampISO8601,
                            "search_listing",
                            namespace,
                            typeId,
                            "product",
                            deliveryMode,
                            actions = expression,
                            urlObjects = urlObjects
                        )
                    )
                    sendSensefuelEvent(events)
                }
            }
        }
    }

    /**
     * Besides callers of the interface, initSensefuelTracking calls this right after creating a
     * track. Its URL is the bare product path with no product code appended.
     */
    override fun onStartupEvent() {
        val events = arrayListOf(
            SensefuelEvent(
                DateUtils.timestampISO8601,
                "startup_page",
                "page",
                "visited",
                "page", urlObjects = arrayListOf(
                    SensefuelUrlObject("https://shop.example/courses/p/"),
                )
            )
        )
        sendSensefuelEvent(events)
    }

    override fun sendSensefuelEvent(events: List<SensefuelEvent>) {
        // The consent check runs on the caller's thread before any coroutine starts; without
        // consent the events are dropped and nothing is queued.
        if (oneTrustManager.isSensefuelAllowed(applicationContext)) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Fires for a null or empty id. initSensefuelTracking creates a track only
                    // when the id is null, so an empty id is kept as it is.
                    if (sensefuelTrackId == null || sensefuelTrackId.isNullOrEmpty()) {
                        initSensefuelTracking()
                    }

                    // Only when PREFERENCE_SEARCH_TRACKING is true does the request carry the
                    // value from getUserId. Otherwise it carries no user id.
                    val userId =
                        if (sharedPreferences.getBoolean("PREFERENCE_SEARCH_TRACKING", false)) {
                            getUserId()
                        } else {
                            null
                        }

                    // Skips the request when no track id is held after the init attempt.
                    sensefuelTrackId?.let {
                        launchEvent(
                            SensefuelEventInput(
                                trackId = it,
                                source = "app-android",
                                version = "YOUR_SENSEFUEL_CLIENT_ID",
                                userId = userId,
                                userAgent = SensefuelAnalyticsManager.USER_AGENT,
                                events = events
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Network and creation failures end here; the events in that batch are not
                    // retried.
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Asks the service for a new tracking session, sending the current ISO 8601 timestamp;
     * initSensefuelTracking calls this under the mutex.
     */
    override suspend fun startSensefuelTracking(): SensefuelCreateOutput {
        return lanrorenAPIService
            .sensefuelCreate(
                SensefuelCreateInput(
                    DateUtils.timestampISO8601
                )
            )
    }
}
