// Stand-in backend: replaces, on this machine, the shop API, CMS, store locator, tracking, config
// asset and recipes API that the app and its recipes SDK call. One JDK HTTP server on 127.0.0.1,
// in-memory state loaded from stubs/backend/seed.json. Not the real servers; written from the
// app's own DTOs and calls.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors

/** One request as the handlers see it; `path` has the prefix removed. */
class Req(val ex: HttpExchange, val method: String, val path: String, val query: List<Pair<String, String>>, val body: String) {
    var params: List<String> = emptyList()
    fun q(name: String): String? = query.firstOrNull { it.first == name }?.second
    fun qs(name: String): List<String> = query.filter { it.first == name }.map { it.second }
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject }.getOrNull() ?: JsonObject()
    }
    val jsonElement: JsonElement by lazy { runCatching { JsonParser.parseString(body) }.getOrNull() ?: JsonNull.INSTANCE }
    /** Set-Cookie to send back (recipes session). */
    var setCookie: String? = null
}

/** Thrown by handlers to answer with an error status and body. */
class HttpError(val status: Int, val body: JsonElement) : Exception(body.toString())

fun fail(status: Int, reason: String, code: String? = null, messageNumber: String? = null): Nothing =
    throw HttpError(status, obj("state" to "ko", "reason" to reason, "error" to reason, "code" to code, "message_number" to messageNumber))

class Route(val method: String, val pattern: List<String>, val handler: (Req) -> Any?)

/** Builds a route table: `get("v1/x/{id}") { req -> ... }`. */
open class Routes {
    val list = mutableListOf<Route>()
    private fun add(m: String, p: String, h: (Req) -> Any?) { list += Route(m, p.trim('/').split('/').filter { it.isNotEmpty() }, h) }
    fun get(p: String, h: (Req) -> Any?) = add("GET", p, h)
    fun post(p: String, h: (Req) -> Any?) = add("POST", p, h)
    fun put(p: String, h: (Req) -> Any?) = add("PUT", p, h)
    fun patch(p: String, h: (Req) -> Any?) = add("PATCH", p, h)
    fun delete(p: String, h: (Req) -> Any?) = add("DELETE", p, h)
    fun find(method: String, segments: List<String>): Pair<Route, List<String>>? {
        for (r in list) {
            if (r.method != method || r.pattern.size != segments.size) continue
            val params = mutableListOf<String>()
            if (r.pattern.indices.all { i -> val p = r.pattern[i]; if (p.startsWith("{")) { params += segments[i]; true } else p == segments[i] })
                return r to params
        }
        return null
    }
}

// ---- JSON helpers -------------------------------------------------------------------------------

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> o.add(k.toString(), toJson(x)) } }
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(toJson(it)) } }
    is Array<*> -> toJson(v.toList())
    else -> gson.toJsonTree(v)
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o -> pairs.forEach { (k, v) -> o.add(k, toJson(v)) } }
fun arr(items: Iterable<Any?>): JsonArray = toJson(items) as JsonArray

fun JsonObject.str(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
fun JsonObject.num(k: String): Double? = get(k)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble
    ?: get(k)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()
fun JsonObject.int(k: String): Int? = num(k)?.toInt()
fun JsonObject.bool(k: String): Boolean? = get(k)?.takeIf { it.isJsonPrimitive }?.let { p ->
    if (p.asJsonPrimitive.isBoolean) p.asBoolean else p.asString.toBooleanStrictOrNull()
}
fun JsonObject.o(k: String): JsonObject? = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.a(k: String): JsonArray = get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
fun JsonObject.strs(k: String): List<String> = a(k).mapNotNull { it.takeIf { e -> e.isJsonPrimitive }?.asString }
fun JsonArray.objs(): List<JsonObject> = mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject }

/** Copy without the internal keys (those starting with "_"), at any depth. */
fun pub(e: JsonElement): JsonElement = when {
    e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> if (!k.startsWith("_")) o.add(k, pub(v)) } }
    e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(pub(it)) } }
    else -> e
}

private val isoFormat = ThreadLocal.withInitial {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT)
}
/** ISO 8601 with offset; Gson's default Date adapter and the app's fixed patterns read it. */
fun iso(d: Date): String = isoFormat.get().format(d)
fun parseIso(s: String?): Date? = s?.let { runCatching { isoFormat.get().parse(it) }.getOrNull() }
    ?: s?.let { runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).parse(it) }.getOrNull() }

fun round2(d: Double) = Math.round(d * 100) / 100.0

// ---- the server -------------------------------------------------------------------------------------

/**
 * Start with [start] (tests) or [main] (the README's command). Every start loads the seed afresh, so
 * each run begins from the same data.
 */
object Backend {
    private var server: HttpServer? = null
    lateinit var state: State
        private set
    var port: Int = 0
        private set
    val baseUrl get() = "http://127.0.0.1:$port/"
    val recipesUrl get() = "${baseUrl}recipes/api/v1/"

    fun defaultPort(): Int = System.getProperty("backend.port")?.toIntOrNull() ?: 8089

    /** Starts the server (port 0 picks a free one) and returns this handle. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = defaultPort()): Backend {
        stop()
        state = State(loadSeed())
        val prefixes: List<Pair<String, Routes>> = listOf(
            "/recipes/api/v1/" to RecipesApi(state),
            "/datahub/" to CmsApi(state),
            "/woosmap/" to WoosmapApi(state),
            "/kdata/" to KdataApi(state),
            "/miam/" to MiamApi(state),
        ).let { apis ->
            // The shop API also answers under the debug environments' roots (RetrofitFactory.ApiEnv).
            val shop = ShopApi(state)
            apis + listOf("/validation/" to shop, "/mock/" to shop, "/" to shop)
        }
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> handle(ex, prefixes) }
        s.executor = Executors.newFixedThreadPool(8) { r -> Thread(r, "stand-in-backend").apply { isDaemon = true } }
        s.start()
        server = s
        this.port = s.address.port
        return this
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Mails the stand-in "sent" to this address (confirmation, reset links), oldest first. */
    fun mailsTo(email: String): List<JsonObject> = synchronized(state) { state.outbox.filter { it.str("to").equals(email, true) } }

    private fun loadSeed(): JsonObject {
        val path = System.getProperty("backend.seed")
        val text = listOfNotNull(path, "stubs/backend/seed.json", "../stubs/backend/seed.json")
            .map { File(it) }.firstOrNull { it.isFile }?.readText()
            ?: Backend::class.java.getResourceAsStream("/stubs/backend/seed.json")?.reader()?.readText()
            ?: Backend::class.java.getResourceAsStream("seed.json")?.reader()?.readText()
            ?: error("seed.json not found: set -Dbackend.seed=<path>")
        return JsonParser.parseString(text).asJsonObject
    }

    private fun handle(ex: HttpExchange, prefixes: List<Pair<String, Routes>>) {
        try {
            val rawPath = ex.requestURI.rawPath ?: "/"
            val (prefix, routes) = prefixes.first { rawPath.startsWith(it.first) || rawPath == it.first.trimEnd('/') }
            val rest = rawPath.removePrefix(prefix.trimEnd('/')).trim('/')
            val segments = rest.split('/').filter { it.isNotEmpty() }.map { decodePath(it) }
            val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.map {
                val i = it.indexOf('=')
                if (i < 0) URLDecoder.decode(it, "UTF-8") to "" else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
            }
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val req = Req(ex, ex.requestMethod.uppercase(), segments.joinToString("/"), query, body)
            val found = routes.find(req.method, segments)
            val jsonApi = routes is RecipesApi
            val type = if (jsonApi) "application/vnd.api+json" else "application/json"
            if (found == null) {
                send(ex, 404, obj("state" to "ko", "reason" to "No route ${req.method} $rawPath").toString(), type)
                return
            }
            req.params = found.second
            val result = try {
                synchronized(state) { found.first.handler(req) }
            } catch (e: HttpError) {
                req.setCookie?.let { ex.responseHeaders.add("Set-Cookie", it) }
                // For the recipes API an error still goes out as the
                // state/reason/error/code/message_number object built by fail, under the JSON:API
                // media type, whereas a JSON:API error document carries a top-level errors array.
                send(ex, e.status, e.body.toString(), type)
                return
            }
            req.setCookie?.let { ex.responseHeaders.add("Set-Cookie", it) }
            when (result) {
                null, is Unit -> send(ex, if (req.method == "DELETE" && !jsonApi) 204 else 200, if (req.method == "DELETE" && !jsonApi) null else "{}", type)
                is RawText -> send(ex, 200, result.text, result.type)
                else -> send(ex, 200, pub(toJson(result)).toString(), type)
            }
        } catch (e: Exception) {
            runCatching { send(ex, 500, obj("state" to "ko", "reason" to (e.message ?: e.toString())).toString(), "application/json") }
        } finally {
            ex.close()
        }
    }

    private fun decodePath(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

    private fun send(ex: HttpExchange, status: Int, body: String?, type: String) {
        if (body == null) {
            ex.sendResponseHeaders(status, -1)
            return
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        // For the recipes routes this yields application/vnd.api+json with a charset parameter.
        // JSON:API does not list charset among the parameters of its media type.
        ex.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** `java stubs.backend.Backend [port]`, or -Dbackend.port=PORT. */
    @JvmStatic
    fun main(args: Array<String>) {
        val p = args.firstOrNull()?.toIntOrNull() ?: defaultPort()
        start(p)
        println("Stand-in backend on $baseUrl (recipes API: $recipesUrl). Ctrl-C stops it.")
        Thread.currentThread().join()
    }
}

/** A body sent as is, with its own content type. */
class RawText(val text: String, val type: String = "application/json")

/** Shared helpers for the time zone of the stores. */
val storeZone: TimeZone = TimeZone.getTimeZone("Europe/Paris")
