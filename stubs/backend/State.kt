// Stand-in backend: the in-memory state (seeded from seed.json) and the computations shared by the
// shop API and the recipes API: products, stores and slots, accounts and tokens, orders and prices.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Keeps the whole backend as mutable Gson objects built from the seed. Orders are held in an
 * internal form with underscore-prefixed fields, and productView, storeView and orderView turn
 * them into what the app reads. orderView first calls progress, so an order's state moves with the
 * wall clock rather than on any event, and it then works out its amounts from the order lines on
 * every call. Free slots are rebuilt on each request from opening hours, lead time and a per-slot
 * capacity. That capacity counts the orders whose stored slot string matches exactly, so
 * slotString and parseSlot must keep the same format. Access and refresh tokens live only in
 * in-memory maps, and every generated id draws on the one counter whatever its prefix.
 */
class State(val seed: JsonObject) {
    private var counter = 1000
    fun nextId(prefix: String) = "$prefix${++counter}"

    // ---- catalogue ----
    val products: List<JsonObject> = seed.a("products").objs()
    val categories: List<JsonObject> = seed.a("categories").objs()
    val stores: List<JsonObject> = seed.a("stores").objs()
    val fid: JsonObject = seed.o("fidelity") ?: JsonObject()

    fun product(key: String?): JsonObject? = products.firstOrNull { it.str("meti_code") == key || it.str("id") == key || it.str("ean") == key }
    fun store(id: String?): JsonObject? = stores.firstOrNull { it.str("id") == id }
    fun availableIn(p: JsonObject, storeId: String?): Boolean =
        store(storeId) == null || p.get("_stores") == null || p.strs("_stores").contains(storeId)

    /** (sub category, its top category) for a leaf id; top categories map to themselves. */
    fun categoryPath(id: String?): Pair<JsonObject, JsonObject>? {
        for (top in categories) {
            if (top.str("id") == id || top.str("slug") == id) return top to top
            top.a("subs").objs().firstOrNull { it.str("id") == id || it.str("slug") == id }?.let { return it to top }
        }
        return null
    }
    fun categoryIds(idOrSlug: String?): Set<String> {
        val (c, top) = categoryPath(idOrSlug) ?: return emptySet()
        return if (c === top) (c.a("subs").objs().mapNotNull { it.str("id") } + c.str("id")!!).toSet() else setOf(c.str("id")!!)
    }
    fun productsIn(idOrSlug: String?): List<JsonObject> = categoryIds(idOrSlug).let { ids -> products.filter { it.str("_category") in ids } }

    /** The product as the app reads it: menus (breadcrumb), category, favourite flag for the user. */
    fun productView(p: JsonObject, user: JsonObject? = null, storeId: String? = null): JsonObject {
        val v = p.deepCopy()
        categoryPath(p.str("_category"))?.let { (sub, top) ->
            v.add("menus", arr(listOf(top, sub).map { obj("id" to it.str("id"), "name" to it.str("label"), "slug" to it.str("slug"), "picto" to it.str("picto")) }))
            v.addProperty("category", sub.str("label"))
            v.addProperty("category_picto", sub.str("picto"))
            v.addProperty("category_level", "2")
        }
        if (user != null) v.addProperty("favorites", user.strs("top_products").contains(p.str("meti_code")))
        if (storeId != null) v.addProperty("availability", availableIn(p, storeId))
        if (v.get("maximum_temperature_url") == null) v.add("maximum_temperature_url", null)
        if (v.get("price_per_kilo_or_litre") == null) v.addProperty("price_per_kilo_or_litre", 0.0)
        if (v.get("max_q") == null) v.addProperty("max_q", 5)
        return v
    }
    fun promos(p: JsonObject) = p.a("promos").objs()
    fun hasPromotion(p: JsonObject) = p.get("fidelity_type") != null || promos(p).isNotEmpty() || p.get("old_price") != null

    // ---- accounts ----
    val users: MutableList<JsonObject> = seed.a("users").objs().map { it.deepCopy() }.toMutableList()
    val fidCards: MutableList<JsonObject> = seed.a("fidCards").objs().map { it.deepCopy() }.toMutableList()
    val access = mutableMapOf<String, Pair<String, Long>>()      // access token -> (user id, expiry ms)
    val refresh = mutableMapOf<String, String>()                  // refresh token -> user id
    val resetTokens = mutableMapOf<String, String>()              // reset token -> user id
    val outbox = mutableListOf<JsonObject>()
    val tracking = mutableListOf<JsonObject>()                    // kdata, sensefuel and easiware calls received
    val tokenLifetimeSeconds = 3600L

    fun userById(id: String?) = users.firstOrNull { it.str("id") == id }
    fun userByEmail(email: String?) = users.firstOrNull { it.str("email").equals(email?.trim(), true) }
    fun issueToken(u: JsonObject): JsonObject {
        val a = UUID.randomUUID().toString()
        val r = UUID.randomUUID().toString()
        access[a] = u.str("id")!! to System.currentTimeMillis() + tokenLifetimeSeconds * 1000
        refresh[r] = u.str("id")!!
        return obj("access_token" to a, "refresh_token" to r, "expires_in" to tokenLifetimeSeconds)
    }
    fun revokeUser(id: String) {
        access.entries.removeIf { it.value.first == id }
        refresh.entries.removeIf { it.value == id }
    }
    fun mail(to: String?, subject: String, body: String, vararg extra: Pair<String, Any?>) {
        outbox += obj("to" to to, "subject" to subject, "body" to body, "date" to iso(Date()), *extra)
    }
    fun pot(u: JsonObject?) = u?.num("_pot") ?: 0.0
    fun hasCard(u: JsonObject?) = u?.o("fidelity_card")?.str("id") != null

    fun createCard(u: JsonObject): JsonObject {
        val free = fidCards.firstOrNull { it.str("_user") == null && it.str("id")?.startsWith("29") == true && userHoldingCard(it.str("id")) == null }
        val card = free ?: run {
            val base = "29" + (100000000L + fidCards.size).toString().padStart(10, '0')
            obj("id" to ean13(base), "short_fid" to base.takeLast(6)).also { fidCards += it }
        }
        card.addProperty("_user", u.str("id"))
        u.addProperty("fid", card.str("id"))
        u.add("fidelity_card", obj("id" to card.str("id"), "short_fid" to card.str("short_fid")))
        if (u.get("_points") == null) u.addProperty("_points", 0)
        u.addProperty("_points", (u.int("_points") ?: 0) + (fid.int("welcome_pack_points") ?: 0))
        return card
    }
    fun userHoldingCard(cardId: String?) = users.firstOrNull { it.o("fidelity_card")?.str("id") == cardId }
    fun ean13(twelve: String): String {
        val t = twelve.mapIndexed { i, c -> (c - '0') * (if (i % 2 == 1) 3 else 1) }.sum()
        return twelve + ((10 - t % 10) % 10)
    }

    // ---- stores, geography and slots ----
    val localities: List<JsonObject> = seed.a("localities").objs()

    fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val r = 6371.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 2 * r * asin(sqrt(h))
    }

    /** Location of a free-text address: a known locality, else a store's own address, else none. */
    fun geocode(address: String?): Pair<Double, Double>? {
        if (address.isNullOrBlank()) return null
        val a = norm(address)
        localities.firstOrNull { a.contains(norm(it.str("route")!!)) && a.contains(it.str("postcode")!!) }
            ?.let { return it.num("lat")!! to it.num("lng")!! }
        stores.firstOrNull { a.contains(norm(it.str("street")!!)) }?.let { return it.num("lat")!! to it.num("lon")!! }
        localities.firstOrNull { a.contains(it.str("postcode")!!) }?.let { return it.num("lat")!! to it.num("lng")!! }
        return null
    }

    private fun minutes(hhmm: String?) = hhmm?.split(':')?.let { it[0].toInt() * 60 + it[1].toInt() } ?: 0
    private val slotDay = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT) }
    private val hm = ThreadLocal.withInitial { SimpleDateFormat("HH:mm:ss", Locale.ROOT) }
    fun slotString(start: Date, end: Date) = "${slotDay.get().format(start)}/${hm.get().format(end)}"
    /** (start, end) of "yyyy-MM-ddTHH:mm:ss/HH:mm:ss", or of a bare start time with the store's slot length. */
    fun parseSlot(s: String?, store: JsonObject?): Pair<Date, Date>? {
        if (s.isNullOrBlank() || s == "asap") return null
        val startText = s.substringBefore('/')
        val start = runCatching { slotDay.get().parse(startText) }.getOrNull() ?: return null
        val end = if (s.contains('/')) runCatching { slotDay.get().parse(startText.substringBefore('T') + "T" + s.substringAfter('/')) }.getOrNull() else null
        // An end time before the start is on the next day (a slot across midnight).
        return start to (end?.let { if (it.after(start)) it else Date(it.time + 86_400_000L) } ?: Date(start.time + (store?.int("_slot_minutes") ?: 60) * 60_000L))
    }

    /** Free slots of a store for the next days: within opening hours, after the lead time, not full. */
    fun slots(store: JsonObject, days: Int = 5, now: Date = Date()): List<Pair<Date, Date>> {
        val len = store.int("_slot_minutes") ?: 60
        val open = minutes(store.str("_open"))
        val close = minutes(store.str("_close"))
        val earliest = now.time + (store.int("_lead_minutes") ?: 60) * 60_000L
        val closed = store.a("_closed_days").map { it.asInt }
        val capacity = store.int("_slot_capacity") ?: 4
        val out = mutableListOf<Pair<Date, Date>>()
        val day = Calendar.getInstance().apply { time = now; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        repeat(days) {
            val isoDay = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
            if (isoDay !in closed) {
                var m = open
                while (m + len <= close) {
                    val start = Date(day.timeInMillis + m * 60_000L)
                    val end = Date(start.time + len * 60_000L)
                    val s = slotString(start, end)
                    if (start.time >= earliest && orders.values.count { it.str("store_id") == store.str("id") && it.str("_slot") == s && it.str("_state") != "cart" && it.str("_state") != "canceled" } < capacity)
                        out += start to end
                    m += len
                }
            }
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        return out
    }
    /** The express slot: the first free slot if it starts within two hours. */
    fun asap(store: JsonObject, now: Date = Date()): Pair<Date, Date>? =
        slots(store, 1, now).firstOrNull()?.takeIf { it.first.time - now.time <= 2 * 3600_000L }

    fun servesType(store: JsonObject, type: String?) =
        if (type.isCnC()) store.strs("_services").contains("C&C") else store.strs("_services").contains("livraison")

    fun storeView(store: JsonObject, type: String?, distance: Double, slot: String?): JsonObject {
        val v = store.deepCopy()
        val first = slots(store).firstOrNull()
        val express = asap(store)
        val days = listOf("Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi", "Dimanche")
        val closed = store.a("_closed_days").map { it.asInt }
        v.add("hours", arr(days.mapIndexed { i, d -> obj("day" to d, "hours" to if (i + 1 in closed) emptyList() else listOf("${store.str("_open")}-${store.str("_close")}")) }))
        v.addProperty("asap", express != null)
        v.addProperty("distance", round2(distance))
        v.add("available_services", arr(store.strs("_services").map { if (it.isCnC()) "clickandcollect" else it }))
        v.addProperty("next_slot_available", first?.let { slotString(it.first, it.second) })
        v.addProperty("next_asap_available", express?.let { slotString(it.first, it.second) })
        v.addProperty("is_click_and_collect", type.isCnC())
        v.add("order_address", null)
        if (v.get("services") == null) v.add("services", JsonArray())
        if (v.get("filters") == null) v.add("filters", JsonArray())
        return v
    }
    /** Whether the store can take an order for this slot ("asap" or a slot string). */
    fun storeTakes(store: JsonObject, slot: String?): Boolean {
        if (slot.isNullOrBlank() || slot == "asap") return asap(store) != null
        val wanted = parseSlot(slot, store) ?: return false
        return slots(store).any { it.first.time == wanted.first.time }
    }

    // ---- orders ----
    val orders = LinkedHashMap<String, JsonObject>()   // internal form: _user, _state, _lines, _slot ...
    val promoCodes = seed.a("promoCodes").objs()

    init {
        for (u in users) for (o in u.a("_orders").objs()) addSeedOrder(o, u)
        seed.a("sharedOrders").objs().forEach { addSeedOrder(it, null) }
    }
    private fun addSeedOrder(o: JsonObject, u: JsonObject?) {
        val order = obj(
            "id" to o.str("id"), "store_id" to o.str("store_id"), "_user" to u?.str("id"), "_state" to o.str("state"),
            "_lines" to o.a("lines"), "_created" to (o.str("created") ?: iso(Date())), "_cnc" to (o.bool("click_and_collect") ?: false),
            "_slot" to o.str("slot"), "_origin" to o.str("origin"), "_paid" to (o.str("state") != "cart"),
            "_address" to u?.a("_addresses")?.objs()?.firstOrNull { it.str("id") == o.str("address") },
        )
        if (o.str("state") != "cart") order.add("_history", arr(listOf(obj("state_ui" to "scheduled", "datetime" to order.str("_created")), obj("state_ui" to o.str("state"), "datetime" to order.str("_created")))))
        orders[o.str("id")!!] = order
    }

    fun lines(o: JsonObject): List<Pair<String, Int>> = o.a("_lines").map { it.asJsonArray.let { l -> l[0].asString to l[1].asInt } }
    fun setLines(o: JsonObject, lines: List<Pair<String, Int>>) = o.add("_lines", arr(lines.filter { it.second > 0 }.map { listOf(it.first, it.second) }))

    /** Moves a paid order along its steps as time passes its slot. */
    fun progress(o: JsonObject, now: Date = Date()) {
        val state = o.str("_state") ?: return
        if (state !in setOf("scheduled", "preparing", "ready", "delivering")) return
        val (start, end) = parseSlot(o.str("_slot"), store(o.str("store_id"))) ?: return
        val cnc = o.bool("_cnc") == true
        val next = when {
            cnc && now.time >= end.time + 2 * 3600_000L -> "collected"
            !cnc && now.time >= end.time -> "delivered"
            now.time >= start.time -> if (cnc) "ready" else "delivering"
            now.time >= start.time - 3600_000L -> "preparing"
            else -> "scheduled"
        }
        if (next != state) {
            o.addProperty("_state", next)
            history(o).add(obj("state_ui" to next, "datetime" to iso(now)))
            if (next == "delivered" || next == "collected") o.addProperty("_done", iso(now))
        }
    }

    fun history(o: JsonObject): JsonArray = o.a("_history").also { if (o.get("_history") == null) o.add("_history", it) }

    fun coupon(code: String?) = promoCodes.firstOrNull { it.str("code").equals(code?.trim(), true) }
    /** Why a coupon can't apply to a cart of this amount for this user, or null when it can. */
    fun couponRefusal(c: JsonObject?, amount: Double, u: JsonObject?): String? = when {
        c == null -> "Ce code promo n'existe pas"
        amount < (c.num("min_cart") ?: 0.0) -> "Ce code est valable dès ${c.num("min_cart")} € d'achat"
        c.bool("first_order_only") == true && u != null && orders.values.any { it.str("_user") == u.str("id") && it.bool("_paid") == true } -> "Ce code est réservé à la première commande"
        else -> null
    }

    /** The order as the app's Order DTO reads it, with every amount computed from its lines. */
    fun orderView(o: JsonObject): JsonObject {
        progress(o)
        val u = userById(o.str("_user"))
        val store = store(o.str("store_id"))
        val withCard = hasCard(u)
        val cnc = o.bool("_cnc") == true
        var subtotal = 0.0; var rem = 0.0; var savings = 0.0; var pme = 0.0; var weight = 0.0
        val advantages = mutableListOf<JsonObject>()
        val cart = lines(o).mapNotNull { (meti, q) ->
            val p = product(meti) ?: return@mapNotNull null
            val available = availableIn(p, o.str("store_id"))
            val loose = p.bool("loose") == true
            val units = if (loose) q / 1000.0 else q.toDouble()
            val line = if (available) units * (p.num("price") ?: 0.0) else 0.0
            var reduced: Double? = null
            if (available) {
                subtotal += line
                weight += units * (p.num("_weight") ?: 0.0)
                p.num("old_price")?.let { savings += units * (it - (p.num("price") ?: 0.0)) }
                for (pr in promos(p)) when (pr.str("promo_type")) {
                    "REM" -> if (withCard) {
                        val off = pr.num("percentage")?.let { line * it / 100 } ?: ((pr.num("amount") ?: 0.0) * units)
                        rem += off; savings += off; reduced = round2((line - off) / units)
                        advantages += obj("advantageValue" to round2(off))
                    }
                    "PME" -> if (withCard) pme += (pr.num("amount") ?: 0.0) * units
                }
            }
            obj("type" to "product", "q" to q, "unavailable_q" to if (available) 0 else q, "substitute_q" to 0, "reduced_price" to reduced,
                "product" to productView(p, u, o.str("store_id")), "is_cagnottage" to (withCard && promos(p).any { it.str("promo_type") == "PME" }),
                "substitution" to emptyList<Any>(), "is_heavy" to ((p.num("_weight") ?: 0.0) >= 5.0))
        }
        val c = coupon(o.str("_coupon"))
        val couponOff = if (c != null && couponRefusal(c, subtotal - rem, null) == null)
            min(subtotal - rem, c.num("amount") ?: ((subtotal - rem) * (c.num("percent") ?: 0.0) / 100)) else 0.0
        val discount = rem + couponOff
        val threshold = store?.num("free_delivery_charges_threshold")
        val delivery = when {
            store == null || subtotal == 0.0 -> 0.0
            cnc -> store.num("_cc_fee") ?: 0.0
            threshold != null && subtotal - discount >= threshold -> 0.0
            else -> store.num("shipping_cost") ?: 0.0
        }
        val finalTotal = round2(subtotal - discount + delivery)
        val pot = pot(u)
        val pmeUsed = min(o.num("_pme") ?: 0.0, finalTotal)
        val state = o.str("_state") ?: "cart"
        val slotText = o.str("_slot")
        val deliveryJson = if (slotText == null && o.get("_address") == null) null else obj(
            "type" to if (cnc) "C&C" else "livraison",
            "tracking" to obj("url" to if (state == "delivering") "https://tracking.invalid/${o.str("id")}" else "", "phone" to (store?.str("phone") ?: "")),
            "address" to o.get("_address"),
            "slot" to (slotText ?: ""),
            "click_and_collect" to if (cnc) cncJson(store) else null,
        )
        return obj(
            "id" to o.str("id"), "final_audit" to o.str("_audit"), "order_id" to o.str("id")!!.takeLast(8),
            "total_pme_cagnottage" to round2(pme), "ticket_advantages_discount" to advantages, "store_id" to o.str("store_id"),
            "status" to obj("state_ui" to state), "pme_balance" to round2(pot), "pme_amount" to round2(pmeUsed),
            "picked_up_date" to o.str("_done")?.takeIf { cnc }, "payment" to obj("detail" to obj(
                "cart" to round2(subtotal), "delivery" to round2(delivery), "discount" to round2(discount), "final_cart" to round2(subtotal - discount),
                "final_delivery" to round2(delivery), "final_total" to finalTotal, "amount_to_pay" to round2(finalTotal - pmeUsed),
                "pme_amount" to round2(pmeUsed), "coupon" to c?.let { obj("desc" to it.str("desc")) })),
            "max_pme" to round2(min(pot, subtotal - discount)), "eligibility" to ((state == "cart" || state == "scheduled") && subtotal >= (store?.num("cart_min") ?: 0.0)),
            "eligibility_message" to store?.num("cart_min")?.takeIf { subtotal < it }?.let { "Le minimum de commande est de $it €" }, "delivery" to deliveryJson, "delivered_date" to o.str("_done")?.takeIf { !cnc },
            "creation_date" to o.str("_created"), "coupon_code" to o.str("_coupon"), "cart" to cart,
            "deferred_payment" to (o.bool("_deferred") ?: false), "is_complete" to (state != "cart"), "is_click_and_collect" to cnc,
            "click_and_collect" to if (cnc) cncJson(store) else null, "savings_promo" to round2(savings),
            "substitution_flag" to (o.bool("_substitution") ?: false), "is_alcohol" to cart.any { it.o("product")?.bool("is_alcohol") == true },
            "is_rated" to (o.bool("_rated") ?: false), "historic_state" to o.a("_history"),
            "remaining_before_free_delivery" to if (cnc || threshold == null) 0.0 else round2(maxOf(0.0, threshold - (subtotal - discount))),
            "info_store" to store?.let { obj("adresse" to it.str("street"), "city" to it.str("city"), "name_ecommerce" to it.str("store_name"), "post_code" to it.str("postcode")) },
            "cart_weight" to round2(weight),
        )
    }
    private fun cncJson(store: JsonObject?) = store?.let {
        obj("store_id" to it.str("id"), "store_lat" to it.num("lat"), "store_lon" to it.num("lon"), "store_name" to it.str("store_name"),
            "store_address" to "${it.str("street")}, ${it.str("postcode")} ${it.str("city")}", "delivery_instruction" to "Présentez-vous à l'accueil du magasin", "preparation_fees" to (it.num("_cc_fee") ?: 0.0))
    }
    fun amountToPay(o: JsonObject) = orderView(o).o("payment")!!.o("detail")!!.num("amount_to_pay") ?: 0.0

    // ---- payments (card checks) ----
    /** Why this Adyen-style payment method is refused for this user, or null when authorised; and the card brand. */
    fun checkCard(pm: JsonObject, u: JsonObject?): Pair<String?, String> {
        val type = pm.str("type") ?: "scheme"
        pm.str("storedPaymentMethodId")?.let { sid ->
            val card = u?.a("_cards")?.objs()?.firstOrNull { it.str("id") == sid } ?: return "Moyen de paiement enregistré inconnu" to "unknown"
            val cvc = clean(pm.str("encryptedSecurityCode") ?: pm.str("cvc"))
            if (cvc != null && !cvc.matches(Regex("\\d{3,4}"))) return "Cryptogramme invalide" to (card.str("brand") ?: "card")
            return (if (expired(card.str("expiryMonth"), card.str("expiryYear"))) "Carte expirée" else null) to (card.str("brand") ?: "card")
        }
        if (type != "scheme") return "Moyen de paiement non accepté : $type" to type
        val number = clean(pm.str("encryptedCardNumber") ?: pm.str("number"))?.filter { it.isDigit() } ?: ""
        val brand = brandOf(number)
        val month = clean(pm.str("encryptedExpiryMonth") ?: pm.str("expiryMonth"))
        val year = clean(pm.str("encryptedExpiryYear") ?: pm.str("expiryYear"))
        val cvc = clean(pm.str("encryptedSecurityCode") ?: pm.str("cvc")) ?: ""
        return when {
            number.length !in 13..19 || !luhn(number) -> "Numéro de carte invalide"
            month?.toIntOrNull() !in 1..12 || year?.toIntOrNull() == null -> "Date d'expiration invalide"
            expired(month, year) -> "Carte expirée"
            !cvc.matches(Regex(if (brand == "amex") "\\d{4}" else "\\d{3}")) -> "Cryptogramme invalide"
            else -> null
        } to brand
    }
    /** Values sent in clear for tests carry Adyen's "test_" prefix; it is dropped. */
    private fun clean(v: String?) = v?.removePrefix("test_")?.trim()
    fun brandOf(n: String) = when {
        n.startsWith("4") -> "visa"
        n.startsWith("34") || n.startsWith("37") -> "amex"
        n.startsWith("5") || n.startsWith("2") -> "mc"
        else -> "cb"
    }
    private fun luhn(n: String) = n.reversed().mapIndexed { i, c -> val d = c - '0'; if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d }.sum() % 10 == 0
    private fun expired(month: String?, year: String?): Boolean {
        val m = month?.toIntOrNull() ?: return true
        var y = year?.toIntOrNull() ?: return true
        if (y < 100) y += 2000
        val now = Calendar.getInstance()
        return y < now.get(Calendar.YEAR) || (y == now.get(Calendar.YEAR) && m < now.get(Calendar.MONTH) + 1)
    }
    fun storeCard(u: JsonObject, pm: JsonObject, brand: String) {
        val number = clean(pm.str("encryptedCardNumber") ?: pm.str("number"))?.filter { it.isDigit() } ?: return
        val cards = u.a("_cards").also { if (u.get("_cards") == null) u.add("_cards", it) }
        if (cards.objs().any { it.str("lastFour") == number.takeLast(4) && it.str("brand") == brand }) return
        var year = clean(pm.str("encryptedExpiryYear") ?: pm.str("expiryYear")) ?: ""
        if (year.length == 2) year = "20$year"
        cards.add(obj("id" to nextId("card-"), "type" to "scheme", "name" to "Carte bancaire", "brand" to brand, "lastFour" to number.takeLast(4),
            "expiryMonth" to clean(pm.str("encryptedExpiryMonth") ?: pm.str("expiryMonth"))?.padStart(2, '0'), "expiryYear" to year,
            "holderName" to pm.str("holderName"), "supportedShopperInteractions" to listOf("Ecommerce", "ContAuth")))
    }
    fun paymentMethods(u: JsonObject?) = obj(
        "paymentMethods" to listOf(obj("type" to "scheme", "name" to "Cartes bancaires", "brands" to listOf("cb", "visa", "mc", "amex"))),
        "storedPaymentMethods" to (u?.a("_cards") ?: JsonArray()),
    )

    // ---- recipes API state ----
    val recipesSeed: JsonObject = seed.o("recipesApi") ?: JsonObject()
    val webhooks = mutableListOf<JsonObject>()

    companion object {
        fun norm(s: String): String = Normalizer.normalize(s.lowercase(Locale.ROOT), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")
        fun ceilDiv(a: Double, b: Double) = if (b <= 0) 1 else maxOf(1, ceil(a / b - 1e-9).toInt())
    }
}

fun String?.isCnC() = this != null && (this.contains("C&C", true) || this.contains("click", true) || this.equals("cc", true))
