// Stand-in for the Insider SDK's entry point (com.useinsider.insider.Insider), which no registry
// serves. No network: calls are logged (and dropped while GDPR consent is refused); pushes handed
// to handleFCMNotification are kept in a local message centre that getMessageCenterData reads.
package com.useinsider.insider

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

enum class Insider {
    Instance;

    val currentUser = InsiderUser()

    @Volatile
    private var context: Context? = null

    @Volatile
    private var gdprConsent = true

    fun init(application: Application, partnerName: String) {
        context = application.applicationContext
        log("init for partner $partnerName")
    }

    fun setSplashActivity(splashActivity: Class<*>) {
        log("splash activity ${splashActivity.name}")
    }

    fun setGDPRConsent(consent: Boolean) {
        gdprConsent = consent
        Log.d(TAG, "GDPR consent $consent")
    }

    fun createNewProduct(
        productId: String,
        name: String?,
        taxonomy: Array<out String?>,
        imageUrl: String?,
        price: Double,
        currency: String,
    ) = InsiderProduct(productId, name, taxonomy.toList(), imageUrl, price, currency)

    fun tagEvent(name: String) = InsiderEvent(name)

    fun visitHomePage() = log("visit home page")

    fun visitListingPage(taxonomy: Array<out String?>) = log("visit listing page ${taxonomy.toList()}")

    fun visitProductDetailPage(product: InsiderProduct) = log("visit product page $product")

    fun visitCartPage(products: Array<InsiderProduct>) = log("visit cart page ${products.toList()}")

    fun itemAddedToCart(product: InsiderProduct) = log("item added to cart $product")

    fun itemRemovedFromCart(productId: String) = log("item removed from cart $productId")

    fun itemPurchased(orderId: String, product: InsiderProduct) = log("item purchased in $orderId: $product")

    fun cartCleared() = log("cart cleared")

    fun signUpConfirmation() = log("sign-up confirmation")

    /**
     * Keeps the push in the message centre. Its data keys give the entry's fields: camp_id,
     * camp_type, title, message, variant_id, image_url and deep_links (stored as {"key": value});
     * title and message fall back to the notification's title and body.
     */
    fun handleFCMNotification(context: Context, message: RemoteMessage) {
        val data = message.data
        val entry = JSONObject()
            .put("camp_id", data["camp_id"]?.toLongOrNull() ?: 0L)
            .put("camp_type", data["camp_type"] ?: "push")
            .put("created_at", utcFormat().format(Date()))
            .put("title", data["title"] ?: message.notification?.title ?: "")
            .put("message", data["message"] ?: message.notification?.body ?: "")
            .put("variant_id", data["variant_id"]?.toLongOrNull() ?: 0L)
            .put("image_url", data["image_url"] ?: JSONObject.NULL)
            .put("deep_links", data["deep_links"]?.let { JSONObject().put("key", it) } ?: JSONObject.NULL)
        synchronized(this) {
            val stored = readMessages(context).put(entry)
            prefs(context).edit().putString(KEY_MESSAGES, stored.toString()).apply()
        }
    }

    /** Hands the callback the kept messages created between the two dates, newest first. */
    fun getMessageCenterData(limit: Int, startDate: Date, endDate: Date, callback: (JSONArray) -> Unit) {
        val context = context ?: return callback(JSONArray())
        val format = utcFormat()
        val stored = synchronized(this) { readMessages(context) }
        val messages = (0 until stored.length()).map { stored.getJSONObject(it) }
            .filter { format.parse(it.getString("created_at"))?.let { date -> date in startDate..endDate } == true }
            .reversed()
            .take(limit)
        callback(JSONArray(messages))
    }

    internal fun log(message: String) {
        if (gdprConsent) Log.d(TAG, message)
    }

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun readMessages(context: Context) = JSONArray(prefs(context).getString(KEY_MESSAGES, "[]"))

    private fun utcFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private companion object {
        const val TAG = "Insider"
        const val PREFS = "insider_stand_in"
        const val KEY_MESSAGES = "message_center"
    }
}
