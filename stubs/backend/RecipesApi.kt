// Stand-in backend: the recipes API served at /recipes/api/v1/ (JSON:API, application/vnd.api+json)
// that the recipes SDK's Ktor data sources call: recipes, pricing, likes, baskets and basket
// entries, suggestions, planner, tags, items, points of sale, suppliers, packages and sponsors.
// Recipe ingredients are mapped to the shop's products (by EAN); items are those products.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.Duration
import java.util.UUID

class RecipesApi(private val s: State) : Routes() {
    private val seed = s.recipesSeed
    private val recipes = seed.a("recipes").objs()
    private val supplier = seed.o("supplier") ?: obj("id" to "7", "name" to "Lanroren")
    private val supplierId get() = supplier.str("id")!!

    // ---- state ----
    private class Basket(val id: String, var pos: String) {
        val recipes = LinkedHashMap<Int, Int>()           // recipe id -> guests
        val extras = LinkedHashMap<String, Int>()          // ingredient added on its own -> guests
        val assign = mutableMapOf<String, String?>()       // "recipeId:ingredientId" -> item (meti) or null
        val status = mutableMapOf<String, String>()        // entry key -> active/deleted
        val quantity = mutableMapOf<String, Int>()         // entry key -> quantity set by the user
        val entryIds = mutableMapOf<String, String>()      // entry key -> entry id
        var confirmed = false
        val token = UUID.randomUUID().toString()
    }
    private class Like(val id: String, val recipeId: Int, var isPast: Boolean)
    private val baskets = mutableMapOf<String, Basket>()   // identity -> current basket
    private val likes = mutableMapOf<String, MutableList<Like>>()
    private var seq = 5000
    private fun nextId() = (++seq).toString()

    /** The SDK sends "<Bearer|user_id> <userId>" and the session cookie it was given. */
    private fun identity(r: Req): String {
        val cookie = r.header("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("_session=") }?.substringAfter('=')
        val sessionKey = cookie?.let { "session:$it" } ?: "session:${UUID.randomUUID()}".also { r.setCookie = "_session=${it.removePrefix("session:")}; Path=/" }
        val user = r.header("Authorization")?.trim()?.split(' ')?.lastOrNull()?.takeIf { it.isNotBlank() && it != "null" && it != "Bearer" && it != "user_id" }
            ?: return sessionKey
        val userKey = "user:$user"
        if (userKey !in baskets) baskets.remove(sessionKey)?.let { baskets[userKey] = it }
        if (userKey !in likes) likes.remove(sessionKey)?.let { likes[userKey] = it }
        return userKey
    }

    // ---- records ----
    private fun ref(type: String, id: String) = obj("type" to type, "id" to id)
    private fun rec(type: String, id: String, attributes: JsonObject, relationships: Map<String, Any?> = emptyMap()) =
        obj("type" to type, "id" to id, "attributes" to attributes, "relationships" to relationships.mapValues { obj("data" to it.value) })
    private fun doc(data: Any?, included: List<JsonObject> = emptyList(), links: JsonObject? = null) =
        obj("data" to data, "included" to included.distinctBy { it.str("type") + "/" + it.str("id") }).also { d -> links?.let { d.add("links", it) } }

    private fun recipe(id: String?) = recipes.firstOrNull { it.str("id") == id }
    private fun ingredient(id: String?): Pair<JsonObject, JsonObject>? {
        for (r in recipes) r.a("ingredients").objs().firstOrNull { it.str("id") == id }?.let { return r to it }
        return null
    }
    private fun storeOfPos(pos: String?) = s.stores.firstOrNull { posId(it) == pos || it.str("id") == pos }
    private fun posId(store: JsonObject) = "P" + store.str("id")
    private fun candidates(ing: JsonObject, pos: String?): List<JsonObject> {
        val store = storeOfPos(pos)
        return ing.strs("eans").mapNotNull { e -> s.products.firstOrNull { it.str("ean") == e } }.filter { store == null || s.availableIn(it, store.str("id")) }
    }
    private fun minutes(d: String?) = d?.let { runCatching { Duration.parse(it).toMinutes() }.getOrNull() } ?: 0L
    private fun totalMinutes(r: JsonObject) = minutes(r.str("preparation-time")) + minutes(r.str("cooking-time")) + minutes(r.str("resting-time"))

    /** Packs of this product needed for this ingredient quantity scaled from the recipe's guests to `guests`. */
    private fun packs(recipe: JsonObject, ing: JsonObject, guests: Int, p: JsonObject): Double {
        val need = (ing.str("quantity")?.replace(',', '.')?.toDoubleOrNull() ?: 1.0) * guests / (recipe.int("number-of-guests") ?: 4)
        val cap = p.o("_capacity")
        val sameUnit = cap != null && unitFamily(cap.str("unit")) == unitFamily(ing.str("unit"))
        return if (sameUnit) need * unitScale(ing.str("unit")) / ((cap!!.num("volume") ?: 1.0) * unitScale(cap.str("unit"))) else 1.0
    }
    private fun unitFamily(u: String?) = when (u?.lowercase()) { "g", "kg" -> "mass"; "ml", "cl", "l" -> "volume"; else -> u?.lowercase() }
    private fun unitScale(u: String?) = when (u?.lowercase()) { "kg", "l" -> 1000.0; "cl" -> 10.0; else -> 1.0 }

    /** Price of the recipe for `guests` at a point of sale: each ingredient's first product, in whole packs. */
    private fun price(r: JsonObject, pos: String?, guests: Int): Double = round2(r.a("ingredients").objs().sumOf { ing ->
        candidates(ing, pos).firstOrNull()?.let { p -> State.ceilDiv(packs(r, ing, guests, p), 1.0) * (p.num("price") ?: 0.0) } ?: 0.0
    })
    private fun complete(r: JsonObject, pos: String?) = r.a("ingredients").objs().filter { it.strs("eans").isNotEmpty() }.all { candidates(it, pos).isNotEmpty() }

    private fun itemRecord(p: JsonObject) = rec("items", p.str("meti_code")!!, obj(
        "ext-id" to p.str("meti_code"), "name" to p.str("title"), "description" to p.str("desc"), "brand" to p.str("brand"),
        "image" to p.a("imgs").firstOrNull()?.asString, "unit-price" to p.num("price")?.toString(),
        "capacity-unit" to p.o("_capacity")?.str("unit"), "capacity-volume" to p.o("_capacity")?.num("volume")?.let { if (it % 1.0 == 0.0) it.toInt().toString() else it.toString() },
        "capacity-factor" to 1, "ean" to p.str("ean"), "variable-capacity" to (p.bool("loose") ?: false)))
    private fun ingredientRecord(i: JsonObject) = rec("ingredients", i.str("id")!!, obj(
        "name" to i.str("name"), "quantity" to i.str("quantity"), "unit" to i.str("unit"), "picture-url" to i.str("picture-url"),
        "active" to true, "forced-eans" to i.strs("eans").takeIf { it.isNotEmpty() }))
    private fun stepRecords(r: JsonObject) = r.strs("steps").mapIndexed { n, text ->
        rec("recipe-steps", "${r.str("id")}-${n + 1}", obj("step-number" to n + 1, "title" to "Étape ${n + 1}", "description" to text, "media-url" to null))
    }
    private fun tagRecord(t: JsonObject) = rec("tags", t.str("id")!!, obj("name" to t.str("name"), "tag-type-id" to t.str("tag-type-id"), "icon-url" to t.str("icon-url")))
    private fun sponsorRecord(sp: JsonObject) = rec("sponsors", sp.str("id")!!, obj("name" to sp.str("name"), "logo-url" to sp.str("logo-url")))

    private fun recipeRecord(r: JsonObject, pos: String?, guests: Int?) = rec("recipes", r.str("id")!!, obj(
        "title" to r.str("title"), "description" to r.str("description"), "number-of-guests" to (r.int("number-of-guests") ?: 4),
        "preparation-time" to (r.str("preparation-time") ?: "PT0S"), "cooking-time" to (r.str("cooking-time") ?: "PT0S"), "resting-time" to (r.str("resting-time") ?: "PT0S"),
        "computed-cost" to price(r, pos, guests ?: r.int("number-of-guests") ?: 4), "media-url" to (r.str("media-url") ?: ""), "difficulty" to (r.int("difficulty") ?: 1),
        "recipe-type-id" to r.str("type"), "position" to r.int("position")),
        mapOf("ingredients" to r.a("ingredients").objs().map { ref("ingredients", it.str("id")!!) },
            "recipe-steps" to stepRecords(r).map { ref("recipe-steps", it.str("id")!!) },
            "tags" to r.strs("tags").map { ref("tags", it) },
            "sponsors" to r.strs("sponsors").map { ref("sponsors", it) }))
    private fun recipeIncluded(r: JsonObject, include: List<String>): List<JsonObject> {
        val out = mutableListOf<JsonObject>()
        // Ingredients go into included even when an include parameter is sent that does not name
        // them. JSON:API lets included hold only the requested paths once include is given.
        out += r.a("ingredients").objs().map { ingredientRecord(it) }
        if ("recipe-steps" in include || "steps" in include) out += stepRecords(r)
        if ("tags" in include) out += r.strs("tags").mapNotNull { t -> seed.a("tags").objs().firstOrNull { it.str("id") == t } }.map { tagRecord(it) }
        if ("sponsors" in include) out += r.strs("sponsors").mapNotNull { sp -> seed.a("sponsors").objs().firstOrNull { it.str("id") == sp } }.map { sponsorRecord(it) }
        return out
    }
    /**
     * Include paths this server does not know are simply skipped here, whereas JSON:API calls for
     * 400 Bad Request when a requested inclusion path is not supported.
     */
    private fun includes(r: Req) = r.qs("include").flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
    private fun recipesDoc(list: List<JsonObject>, r: Req, pos: String?, guests: Int?, links: JsonObject? = null): JsonObject {
        val inc = includes(r)
        return doc(list.map { recipeRecord(it, pos, guests) }, list.flatMap { recipeIncluded(it, inc) }, links)
    }

    // ---- recipe list filters ----
    private fun filterValue(r: Req, name: String) = r.q("filter[$name]") ?: r.q("filter[${name.replace('_', '-')}]") ?: r.q("filter[${name.replace('-', '_')}]")
    private fun range(v: String?): ClosedFloatingPointRange<Double>? = v?.split(',')?.let { p ->
        (p.getOrNull(0)?.toDoubleOrNull() ?: 0.0)..(p.getOrNull(1)?.toDoubleOrNull() ?: Double.MAX_VALUE)
    }
    private fun filtered(r: Req): List<JsonObject> {
        val who = identity(r)
        val pos = filterValue(r, "point_of_sale_id") ?: r.q("point_of_sale_id")
        val guests = filterValue(r, "guests")?.toIntOrNull()
        var l = recipes
        filterValue(r, "id")?.split(',')?.let { ids -> l = ids.mapNotNull { id -> l.firstOrNull { it.str("id") == id } } }
        if (filterValue(r, "exclude_no_picture") == "true") l = l.filter { !it.str("media-url").isNullOrBlank() }
        filterValue(r, "search")?.let { q -> val t = State.norm(q); l = l.filter { rc -> State.norm(rc.str("title")!!).contains(t) || rc.a("ingredients").objs().any { State.norm(it.str("name")!!).contains(t) } } }
        filterValue(r, "packages")?.split(',')?.let { ps -> val ids = seed.a("packages").objs().filter { it.str("id") in ps }.flatMap { it.strs("recipes") }; l = l.filter { it.str("id") in ids } }
        filterValue(r, "difficulty")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.takeIf { it.isNotEmpty() }?.let { d -> l = l.filter { (it.int("difficulty") ?: 1) in (if (d.size == 2 && d[0] < d[1]) (d[0]..d[1]).toList() else d) } }
        range(filterValue(r, "computed_cost"))?.let { rg -> l = l.filter { price(it, pos, guests ?: it.int("number-of-guests") ?: 4) in rg } }
        range(filterValue(r, "total-time"))?.let { rg -> l = l.filter { totalMinutes(it).toDouble() in rg } }
        filterValue(r, "include-tags")?.split(',')?.filter { it.isNotBlank() }?.let { t -> l = l.filter { rc -> t.all { it in rc.strs("tags") } } }
        filterValue(r, "exclude-tags")?.split(',')?.filter { it.isNotBlank() }?.let { t -> l = l.filter { rc -> t.none { it in rc.strs("tags") } } }
        filterValue(r, "recipe_type_id")?.let { t -> l = l.filter { it.str("type") == t } }
        if (filterValue(r, "liked") == "true") { val liked = likes[who].orEmpty().filter { !it.isPast }.map { it.recipeId.toString() }; l = l.filter { it.str("id") in liked } }
        if (filterValue(r, "primary_completion_perc") != null && pos != null) l = l.filter { complete(it, pos) }
        // Only one sort key is read, and any other value, including a comma-separated list such as
        // "position,-price", leaves the list in filter order. JSON:API allows several
        // comma-separated sort fields and calls for 400 when a sort is not supported.
        return when (r.q("sort")?.trimStart('-')) {
            "computed-cost", "price" -> l.sortedBy { price(it, pos, guests ?: it.int("number-of-guests") ?: 4) }
            "position" -> l.sortedBy { it.int("position") ?: 0 }
            else -> l
        }.let { if (r.q("sort")?.startsWith("-") == true) it.reversed() else it }
    }
    private fun links(r: Req, total: Int, size: Int, number: Int): JsonObject {
        val base = "${Backend.recipesUrl}${r.path}"
        fun link(n: Int) = "$base?page[size]=$size&page[number]=$n"
        val last = maxOf(1, (total + size - 1) / size)
        return obj("first" to link(1), "last" to link(if (total == 0) 0 else last), "self" to link(number), "next" to if (number < last) link(number + 1) else null)
    }

    // ---- baskets ----
    private class Entry(val key: String, val item: JsonObject?, val needs: MutableList<Triple<JsonObject, JsonObject, Int>>)

    private fun currentBasket(who: String, pos: String): Basket {
        val b = baskets[who]
        if (b != null && !b.confirmed) { b.pos = pos; return b }
        return Basket(nextId(), pos).also { baskets[who] = it }
    }
    private fun basketById(r: Req, id: String): Basket = baskets[identity(r)]?.takeIf { it.id == id } ?: baskets.values.firstOrNull { it.id == id } ?: fail(404, "Basket not found")

    private fun entries(b: Basket): List<Entry> {
        val out = LinkedHashMap<String, Entry>()
        fun add(recipe: JsonObject, ing: JsonObject, guests: Int, slot: String) {
            val item = if (slot in b.assign) b.assign[slot]?.let { s.product(it) } else candidates(ing, b.pos).firstOrNull().also { b.assign[slot] = it?.str("meti_code") }
            val key = item?.str("meti_code") ?: "ing-${ing.str("id")}"
            out.getOrPut(key) { Entry(key, item, mutableListOf()) }.needs += Triple(recipe, ing, guests)
        }
        for ((rid, guests) in b.recipes) recipe(rid.toString())?.let { r -> r.a("ingredients").objs().forEach { add(r, it, guests, "$rid:${it.str("id")}") } }
        for ((iid, guests) in b.extras) ingredient(iid)?.let { (r, ing) -> add(r, ing, guests, "x:$iid") }
        return out.values.toList()
    }
    private fun quantity(b: Basket, e: Entry): Int = b.quantity[e.key] ?: e.item?.let { p -> State.ceilDiv(e.needs.sumOf { (r, ing, g) -> packs(r, ing, g, p) }, 1.0) } ?: 0
    private fun entryRecord(b: Basket, e: Entry): JsonObject {
        val cands = e.needs.flatMap { candidates(it.second, b.pos) }.distinct()
        return rec("basket-entries", b.entryIds.getOrPut(e.key) { nextId() }, obj(
            "name" to (e.item?.str("title") ?: e.needs.first().second.str("name")), "quantity" to quantity(b, e),
            "selected-item-id" to e.item?.str("meti_code")?.toInt(), "recipe-ids" to e.needs.mapNotNull { it.first.str("id")?.toIntOrNull() }.distinct(),
            "ingredient-ids" to e.needs.mapNotNull { it.second.str("id") }.distinct(), "status" to (b.status[e.key] ?: "active"),
            "learn-more-url" to null, "unit-price" to e.item?.num("price")),
            mapOf("items" to cands.map { ref("items", it.str("meti_code")!!) }, "selected-item" to e.item?.let { ref("items", it.str("meti_code")!!) }))
    }
    private fun entryIncluded(b: Basket, e: Entry) = (e.needs.flatMap { candidates(it.second, b.pos) } + listOfNotNull(e.item)).distinct().map { itemRecord(it) }
    private fun basketDoc(b: Basket): JsonObject {
        val es = entries(b)
        val total = es.filter { (b.status[it.key] ?: "active") == "active" && it.item != null }.sumOf { quantity(b, it) * (it.item!!.num("price") ?: 0.0) }
        val record = rec("baskets", b.id, obj(
            "recipes-infos" to b.recipes.map { (id, g) -> obj("id" to id, "guests" to g) }, "confirmed" to b.confirmed,
            "total-price" to round2(total), "token" to b.token, "pricebook-key" to "default", "point-of-sale-id" to b.pos),
            mapOf("basket-entries" to es.map { ref("basket-entries", b.entryIds.getOrPut(it.key) { nextId() }) }))
        return doc(record, es.map { entryRecord(b, it) } + es.flatMap { entryIncluded(b, it) })
    }
    private fun entryDoc(b: Basket, e: Entry) = doc(entryRecord(b, e), entryIncluded(b, e))
    private fun entryById(b: Basket, id: String) = entries(b).firstOrNull { b.entryIds[it.key] == id } ?: fail(404, "Basket entry not found")
    private fun dataAttributes(r: Req): JsonObject = r.json.o("data")?.o("attributes") ?: JsonObject()
    private fun JsonObject.anyOf(vararg keys: String): JsonElement? = keys.firstNotNullOfOrNull { k -> get(k)?.takeIf { !it.isJsonNull } }

    /** Moves the entry's ingredients to another item (or none). */
    private fun reassign(b: Basket, e: Entry, meti: String?) {
        if (meti == e.item?.str("meti_code")) return
        for ((r, ing, _) in e.needs) {
            val slot = if (b.extras.containsKey(ing.str("id"))) "x:${ing.str("id")}" else "${r.str("id")}:${ing.str("id")}"
            b.assign[slot] = meti
        }
        b.quantity.remove(e.key)
    }

    init {
        // ---- recipes ----
        get("recipes") { r ->
            val size = r.q("page[size]")?.toIntOrNull() ?: 20
            val number = r.q("page[number]")?.toIntOrNull() ?: 1
            val all = filtered(r)
            val pos = filterValue(r, "point_of_sale_id")
            recipesDoc(all.drop((number - 1) * size).take(size), r, pos, filterValue(r, "guests")?.toIntOrNull(), links(r, all.size, size, number))
        }
        get("recipes/planner") { r ->
            val pos = filterValue(r, "point_of_sale_id")
            val guests = filterValue(r, "guests")?.toIntOrNull() ?: 4
            var budget = r.q("budget")?.toDoubleOrNull() ?: 0.0
            val count = r.q("recipes_count")?.toIntOrNull() ?: 1
            val chosen = mutableListOf<JsonObject>()
            for (rc in filtered(r).sortedBy { price(it, pos, guests) }) {
                if (chosen.size >= count) break
                val p = price(rc, pos, guests)
                if (p <= budget) { chosen += rc; budget -= p }
            }
            recipesDoc(chosen, r, pos, guests)
        }
        get("recipes/planner-max") { r ->
            val pos = filterValue(r, "point_of_sale_id")
            val guests = filterValue(r, "guests")?.toIntOrNull() ?: 4
            var budget = r.q("budget")?.toDoubleOrNull() ?: 0.0
            var n = 0
            for (p in filtered(r).map { price(it, pos, guests) }.sorted()) { if (p > budget) break; budget -= p; n++ }
            obj("max_recipes" to n)
        }
        post("recipes/suggestions") { r ->
            val pos = filterValue(r, "point_of_sale_id")
            val words = mutableSetOf<String>()
            fun collect(e: JsonElement) { when { e.isJsonPrimitive -> words += e.asString; e.isJsonArray -> e.asJsonArray.forEach { collect(it) }; e.isJsonObject -> e.asJsonObject.entrySet().forEach { collect(it.value) } } }
            collect(r.jsonElement)
            val keys = words.flatMap { w -> listOfNotNull(w, s.product(w)?.str("ean")) }.toSet()
            val size = r.q("page[size]")?.toIntOrNull()?.takeIf { it > 0 } ?: 4
            val scored = filtered(r).map { rc -> rc to rc.a("ingredients").objs().count { ing -> ing.str("id") in keys || ing.strs("eans").any { it in keys } } }
            val ranked = scored.sortedByDescending { it.second }.map { it.first }.filter { it.str("id") !in words }
            recipesDoc(ranked.take(size), r, pos, filterValue(r, "guests")?.toIntOrNull())
        }
        get("recipes/{id}") { r ->
            val rc = recipe(r.params[0]) ?: fail(404, "Recipe not found")
            doc(recipeRecord(rc, null, null), recipeIncluded(rc, includes(r) + "recipe-steps"))
        }
        get("recipes/{id}/pricing") { r ->
            val rc = recipe(r.params[0]) ?: fail(404, "Recipe not found")
            val serves = r.q("serves")?.toIntOrNull() ?: rc.int("number-of-guests") ?: 4
            val p = price(rc, r.q("point_of_sale_id"), serves)
            obj("price" to p, "serves" to serves, "price_per_serve" to if (serves == 0) 0.0 else round2(p / serves))
        }

        // ---- likes ----
        get("recipe-likes") { r ->
            val ids = filterValue(r, "recipe_id")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }
            val past = filterValue(r, "is_past")?.split(',')?.map { it.trim() == "true" }
            val l = likes[identity(r)].orEmpty().filter { (ids == null || it.recipeId in ids) && (past == null || it.isPast in past) }
            doc(l.map { likeRecord(it) })
        }
        // The like gets a server-made id but the response still goes out as 200 through
        // Backend.handle, whereas JSON:API requires 201 Created when the server assigns the new
        // resource's id.
        post("recipe-likes") { r ->
            val a = dataAttributes(r)
            val rid = a.anyOf("recipe-id", "recipe_id", "recipeId")?.asString?.toIntOrNull() ?: fail(422, "recipe-id is required")
            recipe(rid.toString()) ?: fail(404, "Recipe not found")
            val list = likes.getOrPut(identity(r)) { mutableListOf() }
            val like = list.firstOrNull { it.recipeId == rid } ?: Like(nextId(), rid, false).also { list += it }
            like.isPast = a.anyOf("is-past", "is_past", "isPast")?.asBoolean ?: false
            doc(likeRecord(like))
        }
        patch("recipe-likes/{id}") { r ->
            val like = likes[identity(r)].orEmpty().firstOrNull { it.id == r.params[0] } ?: fail(404, "Like not found")
            dataAttributes(r).anyOf("is-past", "is_past", "isPast")?.let { like.isPast = it.asBoolean }
            doc(likeRecord(like))
        }

        // ---- baskets ----
        get("baskets/current") { r -> basketDoc(currentBasket(identity(r), r.q("point_of_sale_id") ?: "")) }
        get("baskets/reset") { r ->
            val who = identity(r)
            baskets.remove(who)
            basketDoc(currentBasket(who, r.q("point_of_sale_id") ?: ""))
        }
        post("baskets/{id}/recipes") { r ->
            val b = basketById(r, r.params[0])
            val data = r.json.get("data")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
            for (d in data.objs()) {
                val rid = d.str("recipe_id")?.toIntOrNull() ?: continue
                recipe(rid.toString()) ?: fail(404, "Recipe $rid not found")
                b.recipes[rid] = d.str("guests")?.toIntOrNull() ?: recipe(rid.toString())!!.int("number-of-guests") ?: 4
            }
            basketDoc(b)
        }
        delete("baskets/{id}/recipes") { r ->
            val b = basketById(r, r.params[0])
            r.qs("recipe_ids[]").mapNotNull { it.toIntOrNull() }.forEach { rid -> b.recipes.remove(rid); b.assign.keys.removeIf { it.startsWith("$rid:") } }
            basketDoc(b)
        }
        patch("baskets/{id}/recipes_guests") { r ->
            val b = basketById(r, r.params[0])
            val guests = r.q("guests")?.toIntOrNull() ?: fail(422, "guests is required")
            r.qs("recipe_ids[]").mapNotNull { it.toIntOrNull() }.filter { it in b.recipes }.forEach { b.recipes[it] = guests }
            b.quantity.clear()
            basketDoc(b)
        }
        patch("baskets/{id}") { r ->
            val b = basketById(r, r.params[0])
            val a = dataAttributes(r)
            a.get("recipes-infos")?.takeIf { it.isJsonArray }?.asJsonArray?.objs()?.let { infos ->
                b.recipes.clear()
                infos.forEach { i -> i.int("id")?.let { b.recipes[it] = i.int("guests") ?: 4 } }
            }
            a.bool("confirmed")?.let { b.confirmed = it }
            basketDoc(b)
        }
        get("baskets/{id}/basket-entries/from-ingredient") { r ->
            val b = basketById(r, r.params[0])
            val iid = r.q("ingredient_id") ?: fail(422, "ingredient_id is required")
            val (rc, ing) = ingredient(iid) ?: fail(404, "Ingredient not found")
            entries(b).firstOrNull { e -> e.needs.any { it.second.str("id") == iid } }?.let { return@get entryDoc(b, it) }
            val item = candidates(ing, b.pos).firstOrNull()
            val e = Entry(item?.str("meti_code") ?: "ing-$iid", item, mutableListOf(Triple(rc, ing, r.q("guests")?.toIntOrNull() ?: rc.int("number-of-guests") ?: 4)))
            entryDoc(b, e).apply { o("data")?.o("attributes")?.addProperty("status", "initial") }
        }
        fun ingredientChange(r: Req, add: Boolean): JsonObject {
            val b = basketById(r, r.params[0])
            val iid = r.q("ingredient_id") ?: fail(422, "ingredient_id is required")
            val (rc, ing) = ingredient(iid) ?: fail(404, "Ingredient not found")
            val guests = r.q("guests")?.toIntOrNull() ?: rc.int("number-of-guests") ?: 4
            val selected = r.q("selected_item_id")?.takeIf { it != "null" }?.let { id -> s.product(id)?.str("meti_code") ?: fail(404, "Item not found") }
            val inRecipe = b.recipes.keys.any { it.toString() == rc.str("id") }
            val slot = if (inRecipe) "${rc.str("id")}:$iid" else "x:$iid"
            if (add) {
                if (!inRecipe) b.extras[iid] = guests
                if (selected != null) {
                    val oldKey = b.assign[slot] ?: "ing-$iid"
                    b.assign[slot] = selected
                    // The entry keeps its id when its ingredient gets another item.
                    if (selected !in b.entryIds && b.assign.values.none { it == oldKey }) b.entryIds.remove(oldKey)?.let { b.entryIds[selected] = it }
                }
            } else if (!inRecipe) {
                b.extras.remove(iid)
            }
            val key = b.assign[slot] ?: selected ?: "ing-$iid"
            b.status[key] = if (add) "active" else "deleted"
            val e = entries(b).firstOrNull { it.key == key } ?: Entry(key, s.product(key), mutableListOf(Triple(rc, ing, guests)))
            return entryDoc(b, e).apply { if (!add) o("data")?.o("attributes")?.addProperty("status", "deleted") }
        }
        patch("baskets/{id}/basket-entries/{entry}/add-ingredient") { r -> ingredientChange(r, true) }
        patch("baskets/{id}/basket-entries/{entry}/remove-ingredient") { r -> ingredientChange(r, false) }
        patch("basket-entries/{id}") { r ->
            val who = identity(r)
            val b = baskets[who]?.takeIf { it.entryIds.containsValue(r.params[0]) } ?: baskets.values.firstOrNull { it.entryIds.containsValue(r.params[0]) } ?: fail(404, "Basket entry not found")
            var e = entryById(b, r.params[0])
            val a = dataAttributes(r)
            if (a.has("selected-item-id")) {
                val meti = a.anyOf("selected-item-id")?.asString?.let { id -> s.product(id)?.str("meti_code") ?: fail(404, "Item not found") }
                val oldId = b.entryIds[e.key]
                reassign(b, e, meti)
                val newKey = meti ?: "ing-${e.needs.first().second.str("id")}"
                if (newKey !in b.entryIds && oldId != null) b.entryIds[newKey] = oldId
                e = entries(b).firstOrNull { it.key == newKey } ?: e
            }
            a.int("quantity")?.let { q -> if (q <= 0) b.status[e.key] = "deleted" else { b.quantity[e.key] = q; b.status[e.key] = "active" } }
            a.str("status")?.let { b.status[e.key] = it }
            entryDoc(b, e)
        }

        // ---- items ----
        get("items/search") { r ->
            val pos = r.q("point_of_sale_id")
            val name = r.q("name")?.let { State.norm(it) }
            val list = if (!name.isNullOrBlank()) s.products.filter { p -> storeOfPos(pos)?.let { s.availableIn(p, it.str("id")) } ?: true }
                .filter { State.norm(it.str("title")!! + " " + (it.str("brand") ?: "")).contains(name) }
            else ingredient(r.q("ingredient_id"))?.second?.let { candidates(it, pos) } ?: emptyList()
            doc(list.map { itemRecord(it) })
        }
        get("items/{id}/price") { r -> obj("price" to (s.product(r.params[0])?.num("price") ?: fail(404, "Item not found"))) }

        // ---- catalogue pieces ----
        get("tags") { r ->
            var l = seed.a("tags").objs()
            r.query.filter { it.first.startsWith("filter[") }.forEach { (k, v) ->
                val key = k.removePrefix("filter[").removeSuffix("]").replace('_', '-')
                val values = v.split(',')
                l = l.filter { t -> (if (key == "id") t.str("id") else t.str(key)) in values }
            }
            doc(l.map { tagRecord(it) })
        }
        get("tags/autocomplete/{text}") { r ->
            val t = State.norm(r.params[0])
            doc(seed.a("tags").objs().filter { State.norm(it.str("name")!!).contains(t) }.map { tagRecord(it) })
        }
        get("tags/{id}") { r -> doc(tagRecord(seed.a("tags").objs().firstOrNull { it.str("id") == r.params[0] } ?: fail(404, "Tag not found"))) }
        get("packages") { r ->
            if (filterValue(r, "category_for")?.let { it != supplierId } == true) return@get doc(emptyList<Any>())
            val noPicture = r.q("filter[recipes.exclude_no_picture]") == "true"
            val pkgs = seed.a("packages").objs()
            val recs = pkgs.associateWith { p -> p.strs("recipes").mapNotNull { recipe(it) }.filter { !noPicture || !it.str("media-url").isNullOrBlank() } }
            doc(pkgs.map { p -> rec("packages", p.str("id")!!, obj("title" to p.str("title"), "settings" to obj("subtitle" to p.str("subtitle"))),
                mapOf("recipes" to recs[p]!!.map { ref("recipes", it.str("id")!!) })) },
                recs.values.flatten().distinct().flatMap { listOf(recipeRecord(it, null, null)) + recipeIncluded(it, listOf("ingredients")) })
        }
        get("point-of-sales") { r ->
            val ext = r.q("filter[ext-id]")
            val sup = r.q("filter[supplier-id]")
            val l = if (sup != null && sup != supplierId) emptyList() else s.stores.filter { ext == null || it.str("id") == ext }
            doc(l.map { rec("point-of-sales", posId(it), obj("ext-id" to it.str("id"), "name" to it.str("store_name"), "supplier-id" to supplierId)) })
        }
        get("suppliers/{id}") { r ->
            if (r.params[0] != supplierId) fail(404, "Supplier not found")
            doc(rec("suppliers", supplierId, obj("name" to supplier.str("name"), "language-id" to supplier.str("language-id"))))
        }
        post("suppliers/{id}/webhooks/basket_updated") { r ->
            if (r.params[0] != supplierId) fail(404, "Supplier not found")
            val token = r.json.str("token") ?: fail(422, "token is required")
            s.webhooks += r.json
            val b = baskets.values.firstOrNull { it.token == token } ?: fail(404, "Basket not found")
            if (r.json.str("status").equals("paid", true)) b.confirmed = true
            Unit
        }
        get("sponsors/{id}") { r -> doc(sponsorRecord(seed.a("sponsors").objs().firstOrNull { it.str("id") == r.params[0] } ?: fail(404, "Sponsor not found"))) }
        get("sponsor-blocks") { r ->
            val sp = r.q("filter[sponsor-id]")
            val blocks = seed.a("sponsorBlocks").objs().filter { sp == null || it.str("sponsor") == sp }.sortedBy { it.int("position") }
            val types = seed.a("sponsorBlockTypes").objs()
            doc(blocks.map { bl ->
                rec("sponsor-blocks", bl.str("id")!!, obj("position" to bl.int("position"), "content" to bl.str("content"), "picture-url" to bl.str("picture-url")),
                    mapOf("sponsor-block-type" to ref("sponsor-block-types", bl.str("type")!!)))
            }, types.filter { t -> blocks.any { it.str("type") == t.str("id") } }.map { rec("sponsor-block-types", it.str("id")!!, obj("name" to it.str("name"))) })
        }
    }

    private fun likeRecord(l: Like) = rec("recipe-likes", l.id, obj("recipe-id" to l.recipeId, "is-past" to l.isPast))
}
