// Stand-in backend: the shop API served at "/" (the app's Retrofit Services, LanrorenAPIService,
// NormalPublicServices, LongPublicServices and FidelityServices, plus the Sensefuel tracking calls).
// Every answer is computed from the in-memory State.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import java.util.UUID

class ShopApi(private val s: State) : Routes() {

    // ---- identity ----
    private fun tokenUser(r: Req): JsonObject? {
        val h = r.header("Authorization") ?: return null
        val t = h.removePrefix("Bearer").trim()
        val (uid, exp) = s.access[t] ?: fail(401, "Votre session a expiré", "E401")
        if (exp < System.currentTimeMillis()) fail(401, "Votre session a expiré", "E401")
        return s.userById(uid) ?: fail(401, "Compte inconnu", "E401")
    }
    private fun user(r: Req): JsonObject = tokenUser(r) ?: fail(401, "Vous devez être connecté", "E401")
    private fun fidUser(r: Req): JsonObject = user(r).also { if (!s.hasCard(it)) fail(400, "Vous n'avez pas de carte de fidélité", "NO_FID") }

    private val emailRule = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    private fun checkPassword(p: String?) {
        if (p == null || p.length !in 8..40 || !p.any { it.isDigit() } || !p.any { it.isLetter() })
            fail(400, "Le mot de passe doit contenir 8 à 40 caractères dont au moins une lettre et un chiffre", "E010")
    }

    private fun me(u: JsonObject): JsonObject {
        val v = u.deepCopy()
        v.add("last_order", s.orders.values.filter { it.str("_user") == u.str("id") && it.bool("_paid") == true }
            .maxByOrNull { it.str("_created") ?: "" }?.let { s.orderView(it) })
        if (v.get("birthdate") == null) v.addProperty("birthdate", "")
        return v
    }

    private fun createUser(src: JsonObject, fidCard: JsonObject?): JsonObject {
        val email = src.str("email")?.trim()
        if (email == null || !emailRule.matches(email)) fail(400, "Adresse e-mail invalide", "E001")
        if (s.userByEmail(email) != null) fail(400, "Un compte existe déjà avec cette adresse e-mail", "E002")
        checkPassword(src.str("password"))
        val mentorCode = src.str("mentor")?.takeIf { it.isNotBlank() }
        val mentor = mentorCode?.let { code -> s.users.firstOrNull { it.str("_mentor_code").equals(code, true) } ?: fail(400, "Code parrain inconnu", "MENTORING_MENTOR_UNKNOWN") }
        val id = s.nextId("u")
        val u = obj(
            "id" to id, "guid" to UUID.randomUUID().toString(), "email" to email, "_password" to src.str("password"),
            "first_name" to (src.str("first_name") ?: ""), "last_name" to (src.str("last_name") ?: ""), "birthdate" to (src.str("birthdate") ?: ""),
            "phone" to src.str("phone"), "opt_in_mail" to (src.bool("opt_in_mail") ?: false), "opt_in_sms" to (src.bool("opt_in_sms") ?: false),
            "block_relevanc" to (src.bool("block_relevanc") ?: false), "flag_cgv" to true, "namespace" to "lanroren", "top_products" to JsonArray(),
            "_email_confirmed" to false, "_created" to iso(Date()), "_pot" to 0.0, "_points" to 0, "_mentor" to mentor?.str("id"),
            "_mentor_code" to ((src.str("first_name") ?: "AMI").uppercase().filter { it.isLetter() }.take(6) + id.filter { it.isDigit() }),
            "_addresses" to JsonArray(), "_cards" to JsonArray(), "_reloads" to JsonArray(), "_store_orders" to JsonArray(),
        )
        s.users += u
        if (fidCard != null) {
            fidCard.addProperty("_user", id)
            u.addProperty("fid", fidCard.str("id"))
            u.add("fidelity_card", obj("id" to fidCard.str("id"), "short_fid" to fidCard.str("short_fid")))
        } else if (src.bool("want_fidelity") == true) s.createCard(u)
        s.mail(email, "Confirmez votre adresse e-mail", "Bienvenue ${u.str("first_name")}, confirmez votre adresse.")
        return u
    }

    private fun paidOrders(u: JsonObject) = s.orders.values.filter { it.str("_user") == u.str("id") && it.bool("_paid") == true }
    private fun ownOrder(r: Req, id: String): JsonObject {
        val o = s.orders[id] ?: fail(404, "Commande introuvable", "ORDER_NOT_FOUND")
        val owner = o.str("_user")
        if (owner != null && owner != tokenUser(r)?.str("id")) fail(403, "Cette commande ne vous appartient pas", "FORBIDDEN")
        return o
    }

    // ---- catalogue helpers ----
    private fun filtersFor(list: List<JsonObject>): List<JsonObject> {
        val out = mutableListOf<JsonObject>()
        val brands = list.mapNotNull { it.str("brand") }.distinct().sorted()
        if (brands.isNotEmpty()) out += obj("id" to "brand", "title" to "Marques", "values" to brands.map { obj("id" to it, "name" to it) })
        val scores = list.mapNotNull { it.str("nutriscore") }.distinct().sorted()
        if (scores.isNotEmpty()) out += obj("id" to "nutriscore", "title" to "Nutri-Score", "values" to scores.map { obj("id" to it, "name" to it) })
        val other = mutableListOf<JsonObject>()
        if (list.any { it.strs("_labels").contains("bio") }) other += obj("id" to "bio", "name" to "Bio")
        if (list.any { s.hasPromotion(it) }) other += obj("id" to "promo", "name" to "En promotion")
        if (other.isNotEmpty()) out += obj("id" to "other", "title" to "Autres", "values" to other)
        val kinds = list.flatMap { p -> s.promos(p).mapNotNull { it.str("promo_type") } }.filter { it == "PME" || it == "REM" }.distinct()
        if (kinds.isNotEmpty()) out += obj("id" to "discount_type", "title" to "Type de promotion", "values" to kinds.map { obj("id" to it, "name" to if (it == "PME") "Cagnotte" else "Remise immédiate") })
        return out
    }
    private val reserved = setOf("store_id", "size", "page", "sort_by", "rows", "marketing_channel", "category", "storeId")
    private fun applyFilters(list: List<JsonObject>, r: Req): List<JsonObject> {
        var l = list
        for ((k, v) in r.query) {
            if (k in reserved || v.isBlank()) continue
            val values = v.split(',', ';').map { it.trim() }.filter { it.isNotEmpty() }
            l = when (k) {
                "brand" -> l.filter { it.str("brand") in values }
                "nutriscore" -> l.filter { it.str("nutriscore") in values }
                "discount_type" -> l.filter { p -> s.promos(p).any { it.str("promo_type") in values } }
                "other" -> l.filter { p -> values.all { v2 -> if (v2 == "promo") s.hasPromotion(p) else p.strs("_labels").contains(v2) } }
                else -> l
            }
        }
        return l
    }
    private fun sort(list: List<JsonObject>, sortBy: String?): List<JsonObject> = when (sortBy) {
        "price_asc" -> list.sortedBy { it.num("price") }
        "price_desc" -> list.sortedByDescending { it.num("price") }
        "price_per_kg_asc" -> list.sortedBy { it.num("price_per_kilo_or_litre") ?: Double.MAX_VALUE }
        "alpha" -> list.sortedBy { State.norm(it.str("title") ?: "") }
        else -> list
    }
    private fun <T> page(list: List<T>, page: Int?, size: Int?): List<T> {
        val n = size?.takeIf { it > 0 } ?: return list
        return list.drop(maxOf(0, page ?: 0) * n).take(n)
    }
    /** A top category with its own and its subs' product counts in the store, as the category lists read them. */
    private fun counted(top: JsonObject, storeId: String?) = top.deepCopy().apply {
        addProperty("count", s.productsIn(top.str("id")).count { s.availableIn(it, storeId) })
        add("subs", arr(top.a("subs").objs().map { sub -> sub.deepCopy().apply { addProperty("count", s.productsIn(sub.str("id")).count { s.availableIn(it, storeId) }); addProperty("parentSlug", top.str("slug")) } }))
    }
    private fun inStore(list: List<JsonObject>, storeId: String?) = list.filter { s.availableIn(it, storeId) }

    private fun searchMatch(p: JsonObject, terms: List<String>): Boolean {
        val sub = s.categoryPath(p.str("_category"))
        val hay = State.norm(listOfNotNull(p.str("title"), p.str("brand"), sub?.first?.str("label"), sub?.second?.str("label")).joinToString(" "))
        return terms.all { t -> hay.contains(t) || (t.length > 3 && hay.contains(t.trimEnd('s'))) }
    }

    init {
        // ---- application ----
        get("v1/maintenance") { obj("maintenanceStatus" to (s.seed.bool("maintenance") ?: false)) }
        get("v1/globalParameters") { s.seed.o("globalParameters") }

        // ---- accounts and tokens ----
        post("v2/auth") { r ->
            val u = s.userByEmail(r.json.str("id")) ?: fail(400, "Identifiants incorrects", "E004", "100")
            if ((u.int("_failed") ?: 0) >= 5) fail(400, "Votre compte est bloqué, réinitialisez votre mot de passe", "E004", "200")
            if (u.str("_password") != r.json.str("password")) {
                u.addProperty("_failed", (u.int("_failed") ?: 0) + 1)
                fail(400, "Identifiants incorrects", "E004", "100")
            }
            u.addProperty("_failed", 0)
            obj("token" to s.issueToken(u), "state" to "ok", "passwordTemporary" to (u.bool("_password_temporary") ?: false),
                "email_confirmed" to (u.bool("_email_confirmed") ?: false), "expired_password" to (u.bool("_password_expired") ?: false))
        }
        post("v1/token") { r ->
            val rt = r.json.str("refresh_token") ?: fail(400, "Jeton manquant", "E003")
            val uid = s.refresh.remove(rt) ?: fail(400, "Jeton de rafraîchissement invalide", "E003")
            obj("token" to s.issueToken(s.userById(uid) ?: fail(400, "Compte inconnu", "E003")))
        }
        post("v1/logout") { r ->
            r.header("Authorization")?.removePrefix("Bearer")?.trim()?.let { s.access.remove(it) }
            r.json.str("refreshToken")?.let { s.refresh.remove(it) }
            Unit
        }
        post("v2/user/create") { r -> createUser(r.json.o("user") ?: fail(400, "Données manquantes"), null); obj("message" to "Compte créé, un e-mail de confirmation vous a été envoyé") }
        post("v2/user/mcommerce/subscribe") { r ->
            val card = s.fidCards.firstOrNull { it.str("id") == r.json.str("id") } ?: fail(400, "Carte de fidélité inconnue", "FID_UNKNOWN")
            if (s.userHoldingCard(card.str("id")) != null) fail(400, "Cette carte est déjà rattachée à un compte", "FID_USED")
            val u = createUser(r.json.o("user") ?: fail(400, "Données manquantes"), card)
            obj("token" to s.issueToken(u))
        }
        get("v1/user/mail-verif/{mail}") { r ->
            val mail = r.params[0]
            if (!emailRule.matches(mail)) fail(400, "Adresse e-mail invalide", "E001")
            obj("state" to "ok", "hasPassword" to (s.userByEmail(mail) != null))
        }
        get("v1/user/fidVerif/{fid}") { r ->
            val card = s.fidCards.firstOrNull { it.str("id") == r.params[0] || it.str("short_fid") == r.params[0] } ?: fail(400, "Ce numéro de carte n'existe pas", "FID_UNKNOWN")
            obj("state" to "ok", "has_password" to (s.userHoldingCard(card.str("id")) != null))
        }
        post("v1/user/confirmationMail") { r ->
            val u = s.userByEmail(r.json.str("mail")) ?: fail(404, "Aucun compte pour cette adresse", "E005")
            s.mail(u.str("email"), "Confirmez votre adresse e-mail", "Cliquez sur le lien pour confirmer votre adresse.")
            Unit
        }
        post("v1/user/reset-password") { r ->
            s.userByEmail(r.json.str("mail"))?.let { u ->
                val token = UUID.randomUUID().toString()
                s.resetTokens[token] = u.str("id")!!
                s.mail(u.str("email"), "Réinitialisez votre mot de passe", "lanroren://reset-password?token=$token", "token" to token)
            }
            Unit
        }
        post("v2/user/change-password-token") { r ->
            val uid = s.resetTokens[r.json.str("token")] ?: fail(400, "Lien expiré ou invalide", "E006")
            if (r.json.str("new_password") != r.json.str("confirm_password")) fail(400, "Les mots de passe ne correspondent pas", "E007")
            checkPassword(r.json.str("new_password"))
            s.resetTokens.remove(r.json.str("token"))
            s.userById(uid)?.apply {
                addProperty("_password", r.json.str("new_password")); addProperty("_failed", 0)
                addProperty("_password_temporary", false); addProperty("_password_expired", false)
            }
            Unit
        }
        post("v2/user/modif-password") { r ->
            val u = user(r)
            if (u.str("_password") != r.json.str("old_password")) fail(400, "L'ancien mot de passe est incorrect", "E008")
            if (r.json.str("new_password") == r.json.str("old_password")) fail(400, "Le nouveau mot de passe doit être différent de l'ancien", "E009")
            checkPassword(r.json.str("new_password"))
            u.addProperty("_password", r.json.str("new_password"))
            u.addProperty("_password_temporary", false); u.addProperty("_password_expired", false)
            Unit
        }
        get("v4/me") { r -> me(user(r)) }
        post("v1/edit") { r ->
            val u = user(r)
            val b = r.json
            b.str("email")?.trim()?.let { e ->
                if (!emailRule.matches(e)) fail(400, "Adresse e-mail invalide", "E001")
                val other = s.userByEmail(e)
                if (other != null && other !== u) fail(400, "Cette adresse e-mail est déjà utilisée", "E002")
                u.addProperty("email", e)
            }
            b.str("password")?.let { checkPassword(it); u.addProperty("_password", it) }
            listOf("first_name", "last_name", "birthdate", "phone").forEach { k -> b.str(k)?.let { u.addProperty(k, it) } }
            b.bool("opt_in_mail")?.let { u.addProperty("opt_in_mail", it) }
            b.bool("opt_in_sms")?.let { u.addProperty("opt_in_sms", it) }
            b.bool("block_relevanc")?.let { u.addProperty("block_relevanc", it) }
            if (b.bool("want_fidelity") == true && !s.hasCard(u)) s.createCard(u)
            obj("state" to "ok", "reason" to "")
        }
        delete("v1/user") { r ->
            val u = user(r)
            s.users.remove(u)
            s.revokeUser(u.str("id")!!)
            s.fidCards.filter { it.str("_user") == u.str("id") }.forEach { it.add("_user", null) }
            s.orders.values.filter { it.str("_user") == u.str("id") }.forEach { it.add("_user", null); it.addProperty("_deleted_user", true) }
            Unit
        }
        get("v1/order/customer/state") { r ->
            val u = user(r)
            obj("customer_state" to when {
                paidOrders(u).isEmpty() -> "prospect"
                s.hasCard(u) -> "client_fid"
                else -> "client"
            })
        }

        // ---- addresses ----
        get("v1/customer/address") { r -> user(r).a("_addresses") }
        post("v1/customer/address") { r ->
            val u = user(r)
            val list = u.a("_addresses").also { if (u.get("_addresses") == null) u.add("_addresses", it) }
            val a = r.json.deepCopy().apply { addProperty("id", s.nextId("a")) }
            if (a.str("postcode").isNullOrBlank() || a.str("city").isNullOrBlank()) fail(400, "Adresse incomplète", "ADDRESS_INVALID")
            if (a.bool("default") == true || list.size() == 0) { list.objs().forEach { it.addProperty("default", false) }; a.addProperty("default", true) }
            a.remove("position")
            list.add(a)
            obj("state" to "ok", "address_id" to a.str("id"))
        }
        put("v1/customer/address") { r ->
            val u = user(r)
            val list = u.a("_addresses")
            val i = list.objs().indexOfFirst { it.str("id") == r.json.str("id") }
            if (i < 0) fail(404, "Adresse introuvable", "ADDRESS_NOT_FOUND")
            val a = r.json.deepCopy().apply { remove("position") }
            if (a.bool("default") == true) list.objs().forEach { it.addProperty("default", false) }
            list.set(i, a)
            Unit
        }
        delete("v1/customer/address/shipping") { r ->
            val u = user(r)
            val list = u.a("_addresses")
            val i = list.objs().indexOfFirst { it.str("id") == r.json.str("id") }
            if (i < 0) fail(404, "Adresse introuvable", "ADDRESS_NOT_FOUND")
            val wasDefault = list[i].asJsonObject.bool("default") == true
            list.remove(i)
            if (wasDefault && list.size() > 0) list[0].asJsonObject.addProperty("default", true)
            Unit
        }

        // ---- stores and slots ----
        get("v1/last_store") { r ->
            val u = user(r)
            val last = paidOrders(u).maxByOrNull { it.str("_created") ?: "" } ?: fail(404, "Aucune commande", "NO_STORE")
            val store = s.store(last.str("store_id")) ?: fail(404, "Magasin inconnu", "NO_STORE")
            val cnc = last.bool("_cnc") == true
            val loc = last.o("_address")?.let { a -> a.num("lat")?.let { it to a.num("lon")!! } }
            s.storeView(store, if (cnc) "C&C" else "livraison", loc?.let { s.distanceKm(it.first, it.second, store.num("lat")!!, store.num("lon")!!) } ?: 0.0, null)
                .apply { add("order_address", last.get("_address")) }
        }
        get("v1/stores/{id}") { r ->
            val st = s.store(r.params[0]) ?: fail(404, "Magasin inconnu", "STORE_NOT_FOUND")
            obj("businessAddress" to "${st.str("street")}, ${st.str("postcode")} ${st.str("city")}")
        }
        get("v2/slots") { r ->
            val type = r.q("type_commande")
            val loc = r.q("lat")?.toDoubleOrNull()?.let { it to (r.q("lon")?.toDoubleOrNull() ?: 0.0) } ?: s.geocode(r.q("address"))
            val stores = s.stores.filter { st ->
                s.servesType(st, type) && (loc == null && type.isCnC() || loc != null && s.distanceKm(loc.first, loc.second, st.num("lat")!!, st.num("lon")!!) <= (if (type.isCnC()) 50.0 else st.num("_radius_km") ?: 0.0))
            }
            val all = stores.flatMap { s.slots(it) }.distinctBy { it.first.time to it.second.time }.sortedBy { it.first }
            val day = java.text.SimpleDateFormat("yyyy-MM-dd")
            val days = all.groupBy { day.format(it.first) }
            // Every day from today on, a day without a free slot too: the app reads the days by position.
            val today = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0) }
            obj("nb_stores" to stores.size, "slot_days" to (if (stores.isEmpty()) emptyList() else (0 until 5).map { i ->
                val d = (today.clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_YEAR, i) }.time
                obj("date" to iso(d), "slots" to days[day.format(d)].orEmpty().map { s.slotString(it.first, it.second) })
            }))
        }
        get("v1/store_to_pick") { r ->
            val type = r.q("type_command")
            val slot = r.q("slot")
            val loc = r.q("lat")?.toDoubleOrNull()?.let { it to (r.q("lon")?.toDoubleOrNull() ?: 0.0) } ?: s.geocode(r.q("address"))
            val weight = r.q("min_cart_weight")?.toDoubleOrNull()
            val candidates = s.stores.filter { s.servesType(it, type) }.mapNotNull { st ->
                val d = loc?.let { s.distanceKm(it.first, it.second, st.num("lat")!!, st.num("lon")!!) }
                when {
                    type.isCnC() -> if (d == null || d <= 50.0) st to (d ?: 0.0) else null
                    d != null && d <= (st.num("_radius_km") ?: 0.0) -> st to d
                    else -> null
                }
            }.sortedBy { it.second }
            val (ok, ko) = candidates.partition { (st, _) -> s.storeTakes(st, slot) && (weight == null || weight <= (st.num("weight_limit") ?: Double.MAX_VALUE)) }
            obj("nb_stores" to candidates.size,
                "stores_available" to ok.map { s.storeView(it.first, type, it.second, slot) },
                "stores_unavailable" to ko.map { (st, d) ->
                    s.storeView(st, type, d, slot).apply {
                        val after = s.parseSlot(slot, st)?.first?.time ?: 0L
                        addProperty("next_slot_available", s.slots(st).firstOrNull { it.first.time >= after }?.let { s.slotString(it.first, it.second) } ?: str("next_slot_available"))
                    }
                })
        }

        // ---- catalogue ----
        get("v4/categories") { r ->
            val storeId = r.q("store_id")
            obj("categories" to s.categories.map { top -> counted(top, storeId) }, "popular" to s.seed.strs("popularCategories"), "all_sections" to s.categories.mapNotNull { it.str("id") })
        }
        get("v6/products/{categoryId}") { r ->
            val (cat, top) = s.categoryPath(r.params[0]) ?: fail(404, "Rayon introuvable", "CATEGORY_NOT_FOUND")
            val u = tokenUser(r)
            val storeId = r.q("store_id")
            val all = inStore(s.productsIn(r.params[0]), storeId)
            val filtered = sort(applyFilters(all, r), r.q("sort_by"))
            obj("products" to obj("list" to page(filtered, r.q("page")?.toIntOrNull(), r.q("size")?.toIntOrNull()).map { s.productView(it, u, storeId) }, "count" to filtered.size),
                "filters" to filtersFor(all), "category" to if (cat === top) counted(top, storeId) else cat.deepCopy().apply { addProperty("parentSlug", top.str("slug")) },
                "sortings" to s.seed.a("sortings"), "have_promotion" to all.any { s.hasPromotion(it) })
        }
        get("v5/products/{meti}/details") { r ->
            val p = s.product(r.params[0]) ?: fail(404, "Produit introuvable", "PRODUCT_NOT_FOUND")
            s.productView(p, tokenUser(r), r.q("store_id"))
        }
        post("v2/products/list") { r ->
            val u = tokenUser(r)
            val storeId = r.json.str("store_id")
            val keys = r.json.strs("ean") + r.json.strs("meti_code")
            keys.mapNotNull { k -> s.products.firstOrNull { it.str("ean") == k || it.str("meti_code") == k } }.distinct()
                .filter { s.availableIn(it, storeId) }.map { s.productView(it, u, storeId) }
        }
        get("v3/promotionalProducts") { r ->
            val storeId = r.q("store_id")
            val base = inStore(s.products.filter { s.hasPromotion(it) }, storeId).let { l -> r.q("category")?.let { c -> s.categoryIds(c).let { ids -> l.filter { it.str("_category") in ids } } } ?: l }
            val filtered = sort(applyFilters(base, r), r.q("sort_by"))
            val u = tokenUser(r)
            obj("count" to filtered.size, "products" to page(filtered, r.q("page")?.toIntOrNull(), r.q("size")?.toIntOrNull()).map { s.productView(it, u, storeId) })
        }
        get("v3/promotionalProducts/filters") { r ->
            val promo = inStore(s.products.filter { s.hasPromotion(it) }, r.q("store_id"))
            obj("filters" to filtersFor(promo), "sorting" to s.seed.a("sortings"),
                "category" to s.categories.filter { top -> promo.any { it.str("_category") in s.categoryIds(top.str("id")) } }
                    .map { obj("id" to it.str("id"), "label" to it.str("label"), "slug" to it.str("slug"), "img_promo" to it.str("picto")) })
        }
        get("v1/recommended/products") { r ->
            val storeId = r.q("storeId")
            val ref = s.product(r.q("productId"))
            val n = r.q("nbProducts")?.toIntOrNull() ?: 10
            val pool = inStore(s.products, storeId).filter { it !== ref }
            val same = pool.filter { it.str("_category") == ref?.str("_category") }
            val near = pool.filter { p -> ref != null && p !in same && s.categoryPath(p.str("_category"))?.second === s.categoryPath(ref.str("_category"))?.second }
            (same + near + pool.filter { it !in same && it !in near }).take(n).map { s.productView(it, tokenUser(r), storeId) }
        }
        get("v2/banners") { r ->
            s.seed.a("banners").objs().filter { it.str("_zone") == r.q("zone") }.sortedBy { it.int("rank") ?: 0 }
        }
        get("v3/banners/products/{id}") { r ->
            val b = s.seed.a("banners").objs().firstOrNull { it.str("id") == r.params[0] || it.str("slug") == r.params[0] } ?: fail(404, "Bannière introuvable", "BANNER_NOT_FOUND")
            val storeId = r.q("store_id")
            val list = inStore(b.strs("_products").mapNotNull { s.product(it) } + (b.str("_category")?.let { s.productsIn(it) } ?: emptyList()), storeId)
            obj("list" to page(list, r.q("page")?.toIntOrNull(), r.q("size")?.toIntOrNull()).map { s.productView(it, tokenUser(r), storeId) }, "count" to list.size)
        }
        get("v1/popular") { obj("searchWordList" to s.seed.strs("popular")) }
        post("v7/search") { r ->
            val q = r.json.o("query") ?: JsonObject()
            val modules = r.json.o("modules") ?: JsonObject()
            val expression = q.o("terms")?.str("expression") ?: ""
            val terms = State.norm(expression).split(Regex("\\s+")).filter { it.isNotEmpty() }
            val storeId = q.o("store")?.str("code")
            val matches = inStore(s.products, storeId).filter { terms.isEmpty() || searchMatch(it, terms) }
            val brands = q.o("filters")?.strs("g:brand").orEmpty()
            val filtered = matches.filter { brands.isEmpty() || it.str("brand") in brands }
            val items = modules.o("items")
            val sortField = items?.o("sort")?.str("field")
            val desc = items?.o("sort")?.str("order").equals("desc", true)
            val sorted = if (sortField?.contains("price") == true) filtered.sortedBy { it.num("price") }.let { if (desc) it.reversed() else it } else filtered
            val from = items?.int("from") ?: 0
            val size = items?.int("size") ?: 20
            val last = terms.lastOrNull() ?: ""
            val keys = (s.products.mapNotNull { it.str("title") } + s.products.mapNotNull { it.str("brand") })
                .map { State.norm(it) }.filter { k -> last.isNotEmpty() && k.split(' ').any { it.startsWith(last) } }.distinct().take(5)
            val u = tokenUser(r)
            obj("modules" to obj(
                "items" to obj("parts" to sorted.drop(from).take(size).map { s.productView(it, u, storeId) }, "total" to sorted.size),
                "acp" to obj("parts" to keys.mapIndexed { i, k -> obj("size" to k.length, "score" to 100 - i, "key" to k) }),
                "facets" to obj("parts" to listOf(obj("g:brand" to obj("type" to "terms", "buckets" to matches.mapNotNull { it.str("brand") }.distinct().sorted().map { obj("key" to it) })))),
                "scope_pages" to obj("parts" to s.categories.flatMap { top -> listOf(top) + top.a("subs").objs() }
                    .filter { c -> terms.isNotEmpty() && terms.any { State.norm(c.str("label")!!).contains(it) } }
                    .map { c -> obj("level" to if (s.categoryPath(c.str("id"))?.let { it.first === it.second } == true) 1 else 2, "name" to c.str("label"), "path" to c.str("slug")) }),
                "tracking" to obj("payload" to (modules.o("tracking")?.str("payload") ?: ""), "trackId" to (modules.o("tracking")?.str("trackId") ?: UUID.randomUUID().toString())),
            ))
        }

        // ---- favourites ----
        get("v2/myProducts") { r ->
            val u = user(r)
            val storeId = r.q("store_id")
            val bought = paidOrders(u).flatMap { s.lines(it).map { l -> l.first } }.toSet()
            val metis = (u.strs("top_products") + bought).distinct()
            val prods = metis.mapNotNull { s.product(it) }.filter { s.availableIn(it, storeId) }
            obj("univers" to prods.groupBy { s.categoryPath(it.str("_category"))?.second }.map { (top, l) ->
                obj("id_univers" to top?.str("id"), "label_univers" to top?.str("label"), "products" to l.map { p ->
                    s.productView(p, u, storeId).apply { addProperty("from_old_order", p.str("meti_code") in bought) }
                })
            })
        }
        post("v2/top-product/{productUUID}") { r ->
            val u = user(r)
            val p = s.product(r.params[0]) ?: fail(404, "Produit introuvable", "PRODUCT_NOT_FOUND")
            val list = u.a("top_products").also { if (u.get("top_products") == null) u.add("top_products", it) }
            if (list.none { it.asString == p.str("meti_code") }) list.add(p.str("meti_code"))
            Unit
        }
        delete("v2/top-product/{metiCode}") { r ->
            val u = user(r)
            val p = s.product(r.params[0]) ?: fail(404, "Produit introuvable", "PRODUCT_NOT_FOUND")
            u.add("top_products", arr(u.strs("top_products").filter { it != p.str("meti_code") }))
            Unit
        }

        // ---- cart and orders ----
        fun fromInput(o: JsonObject, input: JsonObject, u: JsonObject?) {
            val storeId = input.str("store_id")
            val lines = input.a("cart").objs().mapNotNull { l ->
                val p = s.product(l.o("product")?.str("meti_code")) ?: return@mapNotNull null
                p.str("meti_code")!! to minOf(l.int("q") ?: 0, if (p.bool("loose") == true) 5000 else p.int("max_q") ?: 99)
            }.groupBy { it.first }.map { (k, v) -> k to v.sumOf { it.second } }
            val pme = input.num("pme_amount") ?: 0.0
            if (pme > s.pot(u) + 1e-9) fail(400, "Le montant de cagnotte demandé dépasse votre solde", "3")
            val code = input.str("coupon_code")?.takeIf { it.isNotBlank() }
            o.addProperty("store_id", storeId)
            s.setLines(o, lines)
            o.addProperty("_pme", pme)
            o.addProperty("_cnc", input.bool("click_and_collect") ?: false)
            input.str("origin")?.let { o.addProperty("_origin", it) }
            if (u != null) o.addProperty("_user", u.str("id"))
            if (code != null) {
                val view = s.orderView(o.apply { remove("_coupon") }).o("payment")!!.o("detail")!!
                s.couponRefusal(s.coupon(code), view.num("final_cart") ?: 0.0, u)?.let { fail(400, it, "PROMO_NOT_ELIGIBLE") }
                o.addProperty("_coupon", code.uppercase())
            } else o.remove("_coupon")
        }
        post("v3/create/order") { r ->
            val u = tokenUser(r)
            val o = obj("id" to s.nextId("O-"), "_state" to "cart", "_created" to iso(Date()), "_paid" to false)
            fromInput(o, r.json, u)
            s.orders[o.str("id")!!] = o
            s.orderView(o)
        }
        post("v3/update/order/{order_id}") { r ->
            val o = ownOrder(r, r.params[0])
            if (o.str("_state") != "cart") fail(400, "Cette commande est déjà validée", "17")
            fromInput(o, r.json, tokenUser(r))
            s.orderView(o)
        }
        put("v1/updateProductsCart/{cart_id}") { r ->
            val o = ownOrder(r, r.params[0])
            if (o.str("_state") != "cart") fail(400, "Cette commande est déjà validée", "17")
            val lines = s.lines(o).toMap().toMutableMap()
            (r.jsonElement.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()).objs().forEach { c ->
                val meti = s.product(c.str("meti"))?.str("meti_code") ?: return@forEach
                val q = c.int("newQuantity") ?: 0
                if (q <= 0) lines.remove(meti) else lines[meti] = q
            }
            s.setLines(o, lines.toList())
            Unit
        }
        get("v3/cart") { r ->
            val u = user(r)
            s.orders.values.filter { it.str("_user") == u.str("id") && it.str("_state") == "cart" && s.lines(it).isNotEmpty() }
                .maxByOrNull { it.str("_created") ?: "" }?.let { s.orderView(it) }
                ?: s.orderView(obj("id" to "", "_state" to "cart", "_user" to u.str("id"), "_lines" to JsonArray()))
        }
        post("v1/order/{distant_cart_id}/reconcile/{local_cart_id}") { r ->
            val u = user(r)
            val distant = s.orders[r.params[0]]
            val local = ownOrder(r, r.params[1])
            local.addProperty("_user", u.str("id"))
            if (distant != null && distant !== local && distant.str("_user") == u.str("id") && distant.str("_state") == "cart") {
                if (r.q("merge") == "true") {
                    val merged = s.lines(local).toMap().toMutableMap()
                    s.lines(distant).forEach { (m, q) -> merged[m] = maxOf(q, merged[m] ?: 0) }
                    s.setLines(local, merged.toList())
                }
                s.orders.remove(distant.str("id"))
            }
            RawText(gson.toJson(local.str("id")))
        }
        post("v2/promotion/check") { r ->
            val reason = s.couponRefusal(s.coupon(r.json.str("code_label")), r.json.num("cart_amount_with_discounts") ?: 0.0, tokenUser(r))
            obj("eligible_promo" to (reason == null), "reason" to (reason ?: s.coupon(r.json.str("code_label"))?.str("desc") ?: ""))
        }
        post("v4/order/{orderId}/validate") { r ->
            val o = ownOrder(r, r.params[0])
            val u = user(r)
            if (o.str("_state") != "cart") fail(400, "Cette commande est déjà validée", "17")
            val b = r.json
            val store = s.store(o.str("store_id")) ?: fail(400, "Choisissez un magasin", "NO_STORE")
            val cnc = b.bool("click_and_collect") ?: (o.bool("_cnc") == true)
            if (!s.servesType(store, if (cnc) "C&C" else "livraison")) fail(400, "Ce magasin ne propose pas ce mode de retrait", "SERVICE_UNAVAILABLE")
            if (s.lines(o).isEmpty()) fail(400, "Votre panier est vide", "EMPTY_CART")
            b.str("coupon_code")?.takeIf { it.isNotBlank() }?.let { o.addProperty("_coupon", it.uppercase()) }
            val view = s.orderView(o)
            val detail = view.o("payment")!!.o("detail")!!
            s.couponRefusal(s.coupon(o.str("_coupon")), detail.num("final_cart") ?: 0.0, u)?.takeIf { o.str("_coupon") != null }?.let { o.remove("_coupon"); fail(400, it, "PROMO_NOT_ELIGIBLE") }
            if ((detail.num("cart") ?: 0.0) < (store.num("cart_min") ?: 0.0)) fail(400, "Le minimum de commande est de ${store.num("cart_min")} €", "CART_MIN")
            val info = b.o("delivery_address") ?: JsonObject()
            val slot = if (info.str("type") == "asap" || info.str("slot").isNullOrBlank()) s.asap(store) ?: fail(400, "Pas de livraison express disponible", "SLOT_UNAVAILABLE")
            else s.slots(store).firstOrNull { it.first.time == s.parseSlot(info.str("slot"), store)?.first?.time } ?: fail(400, "Ce créneau n'est plus disponible", "SLOT_UNAVAILABLE")
            val address = info.o("address")
            if (!cnc) {
                if (address == null) fail(400, "Adresse de livraison manquante", "ADDRESS_MISSING")
                val loc = s.geocode("${address.str("street_number") ?: ""} ${address.str("street") ?: ""}, ${address.str("postcode") ?: ""} ${address.str("city") ?: ""}")
                if (loc != null && s.distanceKm(loc.first, loc.second, store.num("lat")!!, store.num("lon")!!) > (store.num("_radius_km") ?: 0.0))
                    fail(400, "Cette adresse n'est pas livrée par ce magasin", "ADDRESS_NOT_DELIVERED")
            }
            o.addProperty("_cnc", cnc)
            o.addProperty("_slot", s.slotString(slot.first, slot.second))
            o.add("_address", if (cnc) null else obj("street" to address?.str("street"), "street_number" to address?.str("street_number"), "postcode" to address?.str("postcode"),
                "city" to address?.str("city"), "first_name" to address?.str("firstName"), "last_name" to address?.str("lastName"), "phone" to address?.str("phone"),
                "floor" to address?.str("floor"), "digicode" to address?.str("digicode"), "comment" to address?.str("comment"), "label" to address?.str("label"), "id" to address?.str("id"), "pays" to address?.str("pays")))
            o.addProperty("_substitution", b.bool("substitution_flag") ?: false)
            o.addProperty("_deferred", b.bool("deferred_payment") ?: false)
            o.addProperty("_validated", true)
            obj("state" to "ok", "numero_bp" to (u.str("guid") ?: u.str("id")), "amount_to_pay" to s.amountToPay(o),
                "click_and_collect" to if (cnc) s.orderView(o).get("click_and_collect") else null, "payment_methods" to s.paymentMethods(u))
        }
        post("v1/order/{orderId}/payment") { r ->
            val u = user(r)
            val o = ownOrder(r, r.params[0])
            if (o.str("_state") != "cart") fail(400, "Cette commande est déjà payée", "17")
            if (o.bool("_validated") != true) fail(400, "La commande doit être validée avant le paiement", "NOT_VALIDATED")
            val pm = r.json.o("payment_method") ?: JsonObject()
            val (refusal, brand) = s.checkCard(pm, u)
            val psp = UUID.randomUUID().toString().replace("-", "").take(16).uppercase()
            if (refusal != null) {
                o.addProperty("_payment_result", "Refused")
                return@post obj("resultCode" to "Refused", "refusalReason" to refusal, "pspReference" to psp, "refusalReasonCode" to "2", "merchantReference" to o.str("id"))
            }
            if (r.json.bool("store_payment_method") == true) s.storeCard(u, pm, brand)
            val view = s.orderView(o)
            val pmeUsed = view.num("pme_amount") ?: 0.0
            val firstOrder = paidOrders(u).isEmpty()
            u.addProperty("_pot", round2(s.pot(u) - pmeUsed + (view.num("total_pme_cagnottage") ?: 0.0)))
            if (s.hasCard(u)) {
                val earned = ((view.o("payment")!!.o("detail")!!.num("final_total") ?: 0.0) * (s.fid.num("points_per_euro") ?: 1.0)).toInt()
                u.addProperty("_points", (u.int("_points") ?: 0) + earned)
                o.addProperty("_points_earned", earned)
            }
            if (firstOrder) s.userById(u.str("_mentor"))?.let { mentor ->
                val gp = s.seed.o("globalParameters")!!
                mentor.addProperty("_pot", round2(s.pot(mentor) + (gp.num("reward_mentor") ?: 0.0)))
                u.addProperty("_pot", round2(s.pot(u) + (gp.num("reward_mentored") ?: 0.0)))
            }
            o.addProperty("_state", "scheduled")
            o.addProperty("_paid", true)
            o.addProperty("_created", iso(Date()))
            o.addProperty("_psp", psp)
            o.addProperty("_payment_result", "Authorised")
            s.history(o).add(obj("state_ui" to "scheduled", "datetime" to iso(Date())))
            obj("resultCode" to "Authorised", "pspReference" to psp, "merchantReference" to o.str("id"), "additionalData" to obj("paymentMethod" to brand))
        }
        post("v1/order/{orderId}/payment/details") { r ->
            val o = ownOrder(r, r.params[0])
            val result = o.str("_payment_result") ?: "Refused"
            obj("resultCode" to result, "pspReference" to o.str("_psp"), "refusalReason" to if (result == "Authorised") null else "Paiement non abouti")
        }
        post("v1/payments/details") { r ->
            val u = user(r)
            val text = r.body
            val reload = u.a("_reloads").objs().firstOrNull { text.contains(it.str("reload_id")!!) || (it.str("_psp") != null && text.contains(it.str("_psp")!!)) }
            when (reload?.str("reload_status")) {
                "VALIDATED" -> obj("resultCode" to "Authorised", "pspReference" to reload.str("_psp"))
                null -> obj("resultCode" to "Refused", "refusalReason" to "Paiement inconnu")
                else -> obj("resultCode" to "Refused", "refusalReason" to "Paiement non abouti", "pspReference" to reload.str("_psp"))
            }
        }
        get("v1/payment/paymentMethods") { r -> s.paymentMethods(tokenUser(r) ?: s.userById(r.q("shopperReference"))) }
        delete("v1/payment/userCard") { r ->
            val u = user(r)
            val cards = u.a("_cards")
            val i = cards.objs().indexOfFirst { it.str("id") == r.q("recurringDetailReference") }
            if (i < 0) fail(404, "Carte introuvable", "CARD_NOT_FOUND")
            cards.remove(i)
            Unit
        }
        get("v4/getOrder/{order_id}") { r -> s.orderView(ownOrder(r, r.params[0])) }
        get("v1/order/{order_id}/state") { r -> s.orderView(ownOrder(r, r.params[0])).get("status") }
        get("v1/order/{orderid}/action/user_cancel") { r ->
            val u = user(r)
            val o = ownOrder(r, r.params[0])
            s.progress(o)
            if (o.str("_state") != "scheduled") fail(400, "Cette commande ne peut plus être annulée", "CANCEL_REFUSED")
            val view = s.orderView(o)
            u.addProperty("_pot", round2(s.pot(u) + (view.num("pme_amount") ?: 0.0) - (view.num("total_pme_cagnottage") ?: 0.0)))
            u.addProperty("_points", maxOf(0, (u.int("_points") ?: 0) - (o.int("_points_earned") ?: 0)))
            o.addProperty("_state", "canceled")
            s.history(o).add(obj("state_ui" to "canceled", "datetime" to iso(Date())))
            Unit
        }
        patch("v1/order/{id}/rate") { r ->
            user(r)
            val o = ownOrder(r, r.params[0])
            s.progress(o)
            if (o.str("_state") !in setOf("delivered", "collected")) fail(400, "Seule une commande terminée peut être notée", "RATE_REFUSED")
            o.addProperty("_rated", true)
            Unit
        }
        get("v4/all_orders") { r ->
            val u = user(r)
            val size = r.q("size")?.toIntOrNull()
            val online = paidOrders(u).sortedByDescending { it.str("_created") }.let { if (size != null) it.take(size) else it }
            obj("orders" to online.map { s.orderView(it) }, "orders_in_stores" to u.a("_store_orders").objs().map { so ->
                val t = so.o("_receipt")
                obj("audit" to so.str("audit"), "lib_magasin" to so.str("lib_magasin"), "amount" to so.num("amount"), "paidAmount" to t?.num("paid_amount"), "date" to so.str("date"),
                    "products" to t?.a("products")?.objs()?.map { obj("linePrice" to it.num("line_price"), "name" to it.str("name"), "quantity" to it.int("quantity")) })
            })
        }
        get("v3/order/last-delivered") { r ->
            val u = user(r)
            paidOrders(u).onEach { s.progress(it) }.filter { it.str("_state") in setOf("delivered", "collected") }
                .maxByOrNull { it.str("_done") ?: it.str("_created") ?: "" }?.let { s.orderView(it) } ?: fail(404, "Aucune commande livrée", "NO_ORDER")
        }
        get("v1/storeOrders") { r -> obj("store_orders" to user(r).a("_store_orders")) }
        get("v1/storeOrders/details/{audit}/{auditKey}") { r ->
            user(r).a("_store_orders").objs().firstOrNull { it.str("audit") == r.params[0] && it.str("cle_num_audit") == r.params[1] }?.o("_receipt")
                ?: fail(404, "Ticket introuvable", "RECEIPT_NOT_FOUND")
        }
        post("v1/easiware/JsCreateWebRequest") { r ->
            val d = r.json.o("params")?.o("odSimpleData") ?: fail(400, "Formulaire incomplet", "FORM_INVALID")
            if (d.str("fld_Email").isNullOrBlank() || d.str("fld_Description").isNullOrBlank()) fail(400, "Formulaire incomplet", "FORM_INVALID")
            s.tracking += obj("kind" to "easiware", "form" to r.json)
            s.mail(d.str("fld_Email"), "Votre demande a bien été reçue", d.str("fld_Description") ?: "")
            Unit
        }

        // ---- sponsorship ----
        get("v1/me/mentored") { r ->
            val u = user(r)
            val gp = s.seed.o("globalParameters")!!
            val mentees = s.users.filter { it.str("_mentor") == u.str("id") }
            fun m(x: JsonObject) = obj("id" to x.str("id"), "last_name" to x.str("last_name"), "first_name" to x.str("first_name"), "creation_date" to x.str("_created"))
            obj("state" to "ok", "mentoring_pending" to mentees.filter { paidOrders(it).isEmpty() }.map { m(it) },
                "mentoring_ok" to mentees.filter { paidOrders(it).isNotEmpty() }.map { m(it) }, "mentoring_code" to u.str("_mentor_code"),
                "reward_mentor" to (gp.num("reward_mentor") ?: 0.0).toInt(), "reward_mentored" to (gp.num("reward_mentored") ?: 0.0).toInt())
        }
        post("v1/me/testmentor") { r ->
            val code = r.json.str("mentor")?.trim()
            val me = runCatching { tokenUser(r) }.getOrNull()
            val mentor = s.users.firstOrNull { code != null && it.str("_mentor_code").equals(code, true) && it !== me }
                ?: fail(400, "Ce code de parrainage n'existe pas", "MENTORING_MENTOR_UNKNOWN")
            obj("state" to "ok", "first_name" to mentor.str("first_name"))
        }

        // ---- fidelity ----
        post("v1/user/fidelity/subscribe") { r ->
            val u = user(r)
            if (s.hasCard(u)) fail(400, "Vous avez déjà une carte de fidélité", "FID_EXISTS")
            s.createCard(u)
            Unit
        }
        get("v1/bibi/bibi-info") { s.seed.o("bibiInfo") }
        get("v1/bibi/progress") { r ->
            val u = fidUser(r)
            val limit = s.fid.int("gauge_limit") ?: 100
            val points = u.int("_points") ?: 0
            obj("limit_gauge_points" to limit, "offers_waiting" to points / limit, "point_missing" to limit - points % limit,
                "pot" to s.pot(u), "show_safe" to (points >= limit), "user_points" to points)
        }
        fun offersFor(u: JsonObject): Pair<List<JsonObject>, List<JsonObject>> {
            val all = s.seed.a("offers").objs()
            val unlocked = u.strs("_unlocked").mapNotNull { id -> all.firstOrNull { it.str("id") == id } }
            val active = all.filter { it.str("_pool") == "active" } + all.filter { it.str("_pool") == "welcome" && s.hasCard(u) && paidOrders(u).isEmpty() }
            return active.sortedBy { it.int("displayOrder") } to unlocked
        }
        fun offerJson(o: JsonObject, u: JsonObject) = o.deepCopy().apply {
            o("content")?.str("uniqueCode")?.let { add("content", obj("uniqueCode" to it + (u.str("fid")?.takeLast(6) ?: ""))) }
        }
        get("v1/bibi/offers") { r ->
            val u = fidUser(r)
            val (active, unlocked) = offersFor(u)
            obj("bibi_advantages" to (active + unlocked).map { offerJson(it, u) }, "highlight" to active.firstOrNull()?.let { offerJson(it, u) },
                "unlock_rewards" to unlocked.map { offerJson(it, u) })
        }
        get("v1/bibi/previewOffers") { r ->
            val u = fidUser(r)
            val (active, unlocked) = offersFor(u)
            val all = unlocked + active
            obj("preview_offers" to all.take(3).map { offerJson(it, u) }, "display_see_all" to (all.size > 3))
        }
        get("v1/bibi/activateChestOffer") { r ->
            val u = fidUser(r)
            val limit = s.fid.int("gauge_limit") ?: 100
            val points = u.int("_points") ?: 0
            if (points < limit) fail(400, "Il vous manque ${limit - points} points pour ouvrir le coffre", "CHEST_LOCKED")
            val chest = s.seed.a("offers").objs().filter { it.str("_pool") == "chest" }
            val unlocked = u.a("_unlocked").also { if (u.get("_unlocked") == null) u.add("_unlocked", it) }
            val offer = chest[unlocked.size() % chest.size]
            unlocked.add(offer.str("id"))
            u.addProperty("_points", points - limit)
            (offer.o("cost")?.num("euros") ?: 0.0).takeIf { it > 0 }?.let { u.addProperty("_pot", round2(s.pot(u) + it)) }
            offerJson(offer, u)
        }
        get("v1/bibi/challenges") { r ->
            val u = fidUser(r)
            s.seed.a("challenges").objs().map { c ->
                val from = parseIso(c.str("start_validity_date"))?.time ?: 0L
                val to = parseIso(c.str("end_validity_date"))?.time ?: Long.MAX_VALUE
                val score = paidOrders(u).filter { o -> s.progress(o); o.str("_state") != "canceled" && (parseIso(o.str("_created"))?.time ?: 0L) in from..to }
                    .count { (s.orderView(it).o("payment")!!.o("detail")!!.num("final_total") ?: 0.0) >= (c.num("min_amount") ?: 0.0) }
                c.deepCopy().apply { addProperty("score_in_progress", minOf(score, c.int("score_limit") ?: 1)) }
            }
        }
        get("v1/reload/reloads") { r -> fidUser(r); obj("reloads" to s.seed.a("reloads"), "max_balance" to s.fid.str("max_balance")) }
        post("v2/reload/create") { r ->
            val u = fidUser(r)
            val reload = s.seed.a("reloads").objs().firstOrNull { it.str("reload_ean") == r.json.str("reload_ean") } ?: fail(400, "Montant de rechargement inconnu", "RELOAD_UNKNOWN")
            val amount = reload.int("reload_amount") ?: 0
            val max = s.fid.str("max_balance")?.toDoubleOrNull() ?: Double.MAX_VALUE
            if (s.pot(u) + amount > max) fail(400, "Le solde de votre cagnotte ne peut dépasser $max €", "RELOAD_MAX")
            val id = s.nextId("r-")
            val list = u.a("_reloads").also { if (u.get("_reloads") == null) u.add("_reloads", it) }
            list.add(obj("reload_id" to id, "reload_amount" to amount, "reload_status" to "PENDING", "reload_date" to iso(Date())))
            obj("reload_id" to id, "reload_amount" to amount, "payment_methods" to s.paymentMethods(u))
        }
        post("v1/reload/{reloadId}/payment") { r ->
            val u = fidUser(r)
            val reload = u.a("_reloads").objs().firstOrNull { it.str("reload_id") == r.params[0] } ?: fail(404, "Rechargement introuvable", "RELOAD_NOT_FOUND")
            if (reload.str("reload_status") != "PENDING") fail(400, "Ce rechargement est déjà traité", "RELOAD_DONE")
            val pm = r.json.o("payment_method") ?: JsonObject()
            val (refusal, brand) = s.checkCard(pm, u)
            val psp = UUID.randomUUID().toString().replace("-", "").take(16).uppercase()
            reload.addProperty("_psp", psp)
            if (refusal != null) {
                reload.addProperty("reload_status", "REFUSED")
                return@post obj("resultCode" to "Refused", "refusalReason" to refusal, "pspReference" to psp, "merchantReference" to reload.str("reload_id"))
            }
            if (r.json.bool("store_payment_method") == true) s.storeCard(u, pm, brand)
            reload.addProperty("reload_status", "VALIDATED")
            reload.addProperty("reload_date", iso(Date()))
            u.addProperty("_pot", round2(s.pot(u) + (reload.int("reload_amount") ?: 0)))
            obj("resultCode" to "Authorised", "pspReference" to psp, "merchantReference" to reload.str("reload_id"), "additionalData" to obj("paymentMethod" to brand))
        }
        get("v1/reload/history") { r -> obj("user_reloads" to fidUser(r).a("_reloads").objs().filter { it.str("reload_status") in listOf("VALIDATED", "PENDING") }.sortedByDescending { it.str("reload_date") }) }

        // ---- Sensefuel tracking ----
        post("tracking/activity/create") { r ->
            if (r.json.str("timestamp").isNullOrBlank()) fail(400, "timestamp manquant")
            val out = obj("code" to "ok", "track_id" to UUID.randomUUID().toString(), "journey_id" to UUID.randomUUID().toString(), "user_id" to UUID.randomUUID().toString())
            s.tracking += obj("kind" to "sensefuel.create", "body" to r.json, "answer" to out)
            out
        }
        post("tracking/activity/events") { r ->
            val track = r.json.str("track_id") ?: fail(400, "track_id manquant")
            val known = s.tracking.firstOrNull { it.str("kind") == "sensefuel.create" && it.o("answer")?.str("track_id") == track }?.o("answer")
            s.tracking += obj("kind" to "sensefuel.events", "body" to r.json)
            obj("code" to "ok", "track_id" to track, "journey_id" to (known?.str("journey_id") ?: UUID.randomUUID().toString()), "user_id" to (r.json.str("user_id") ?: known?.str("user_id") ?: ""))
        }
    }
}
