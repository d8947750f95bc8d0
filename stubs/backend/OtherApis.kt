// Stand-in backend: the CMS at /datahub/ (DatahubAPIService), the store locator at /woosmap/
// (WoosmapService), tracking at /kdata/ (KdataAPIService) and the config asset at /miam/ (MiamService).
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** CMS entries filtered with the OData-like `$filter` the app sends (eq, ne, gt, lt, ge, le, and, or, parentheses). */
class CmsApi(private val s: State) : Routes() {
    init {
        get("") { r ->
            val filter = r.q("\$filter") ?: ""
            val entries = s.seed.a("cms").objs().filter { e -> filter.isBlank() || Filter(filter).matches(e) }
            val order = r.q("orderBy")?.split(' ')
            val sorted = if (order == null) entries else entries.sortedBy { it.get(order[0])?.toString() ?: "" }.let { if (order.getOrNull(1) == "desc") it.reversed() else it }
            sorted
        }
    }

    private class Filter(text: String) {
        private val tokens = Regex("'(?:[^']|'')*'|\\(|\\)|[^\\s()]+").findAll(text).map { it.value }.toList()
        private var i = 0
        private lateinit var entry: JsonObject
        fun matches(e: JsonObject): Boolean { entry = e; i = 0; return or() }
        private fun or(): Boolean { var v = and(); while (peek().equals("or", true)) { i++; val w = and(); v = v || w }; return v }
        private fun and(): Boolean { var v = factor(); while (peek().equals("and", true)) { i++; val w = factor(); v = v && w }; return v }
        private fun factor(): Boolean {
            if (peek() == "(") { i++; val v = or(); if (peek() == ")") i++; return v }
            val field = next(); val op = next().lowercase(); val raw = next()
            val left: JsonElement = entry.get(field) ?: entry.o("data")?.get(field) ?: JsonNull.INSTANCE
            val right: String? = when {
                raw.startsWith("'") -> raw.substring(1, raw.length - 1).replace("''", "'")
                raw == "null" -> null
                else -> raw
            }
            val l: String? = if (left.isJsonNull) null else if (left.isJsonPrimitive) left.asString else left.toString()
            if (op == "eq") return l == right
            if (op == "ne") return l != right
            if (l == null || right == null) return false
            val c = compare(l, right)
            return when (op) { "gt" -> c > 0; "lt" -> c < 0; "ge" -> c >= 0; "le" -> c <= 0; else -> false }
        }
        private fun compare(a: String, b: String): Int {
            val da = parseIso(a.replace("Z", "+00:00")); val db = parseIso(b.replace("Z", "+00:00"))
            if (da != null && db != null) return da.compareTo(db)
            val na = a.toDoubleOrNull(); val nb = b.toDoubleOrNull()
            return if (na != null && nb != null) na.compareTo(nb) else a.compareTo(b)
        }
        private fun peek() = tokens.getOrNull(i) ?: ""
        private fun next() = tokens.getOrNull(i++) ?: ""
    }
}

/** Address autocomplete and details over the seeded localities. */
class WoosmapApi(private val s: State) : Routes() {
    /**
     * Both handlers ignore any key parameter and answer every caller, unlike Woosmap, which
     * refuses a localities request that carries no valid key.
     */
    init {
        get("localities/autocomplete") { r ->
            val words = State.norm(r.q("input") ?: "").split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
            obj("localities" to s.localities.filter { l -> words.isNotEmpty() && words.all { State.norm(l.str("description")!!).contains(it) } }
                .map { obj("description" to it.str("description"), "public_id" to it.str("public_id")) })
        }
        get("localities/details") { r ->
            val l = s.localities.firstOrNull { it.str("public_id") == r.q("public_id") } ?: return@get obj("result" to null, "status" to "NOT_FOUND")
            fun comp(v: String?, type: String) = obj("long_name" to v, "short_name" to v, "types" to listOf(type))
            obj("status" to "OK", "result" to obj(
                "formatted_address" to l.str("description"), "public_id" to l.str("public_id"), "types" to listOf("address"),
                "address_components" to listOf(comp(l.str("number"), "street_number"), comp(l.str("route"), "route"), comp(l.str("postcode"), "postal_codes"),
                    comp(l.str("city"), "locality"), comp("France", "country")),
                "geometry" to obj("location" to obj("lat" to l.num("lat"), "lng" to l.num("lng"))),
            ))
        }
    }
}

/** Tracking calls: each one is kept in the state's tracking log. */
class KdataApi(private val s: State) : Routes() {
    init {
        get("track_url") { r ->
            if (r.q("customer") == null || r.q("type") == null || r.q("consent") == null) fail(400, "customer, type and consent are required")
            s.tracking += obj("kind" to "kdata", "params" to r.query.associate { it.first to it.second })
            Unit
        }
    }
}

/** The recipes SDK configuration asset: the categories kept out of recipes. */
class MiamApi(private val s: State) : Routes() {
    init {
        get("assets.pelnelor.tech/lanroren/config/prod/config.json") { s.seed.a("unwantedMiamCategories") }
    }
}
