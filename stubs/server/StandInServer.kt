package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * A stand-in for the app's auth and API servers, for runs and tests on this machine, answering
 * from its own data file (server/data.json): a sign-in page that redirects to the app's callback
 * with a fresh code; tokens for such a code or a known refresh token; API calls only with a live
 * access token; trend tags counted from the tags of its illusts or novels; searches by word (a tag,
 * or a part of the title) and date range, related illusts by shared tag, suggestions by prefix,
 * all in pages linked by next_url; and a plain solid image for each image URL it gives.
 */
class StandInServer(port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val data = Json.parseToJsonElement(javaClass.getResource("/server/data.json")!!.readText()).jsonObject
    private val codes = ConcurrentHashMap.newKeySet<String>()
    private val refreshTokens = ConcurrentHashMap.newKeySet<String>()
    private val accessTokens = ConcurrentHashMap<String, Long>()

    val baseUrl: String get() = "http://localhost:${http.address.port}/"

    init {
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.executor = Executors.newCachedThreadPool()
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    /** Lets every access token issued so far expire. */
    fun expireAccessTokens() = accessTokens.replaceAll { _, _ -> 0L }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = parameters(exchange.requestURI.rawQuery)
        when {
            // Any request here gets a code at once, with no sign-in form or credentials, whereas
            // an OAuth authorization page signs the user in before it redirects.
            path == "/web/login" -> {
                val code = UUID.randomUUID().toString().also { codes += it }
                exchange.responseHeaders.add("Location", query["redirect_uri"] + "?code=" + code)
                exchange.sendResponseHeaders(302, -1)
            }
            path == "/auth/token" -> token(parameters(exchange.requestBody.readBytes().decodeToString()))
                ?.let { send(exchange, 200, it) } ?: send(exchange, 400, error("invalid_grant"))
            path.startsWith("/img/") -> image(exchange, path)
            exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let(accessTokens::get)
                .let { it == null || it < System.currentTimeMillis() } -> send(exchange, 401, error("invalid_token"))
            else -> api(path, query)?.let { send(exchange, 200, it) } ?: send(exchange, 404, error("not_found"))
        }
    }

    private fun token(form: Map<String, String>): JsonElement? {
        val known = when (form["grant_type"]) {
            "authorization_code" -> codes.remove(form["code"])
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])
            else -> false
        }
        if (!known) return null
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = System.currentTimeMillis() + 3_600_000
        refreshTokens += refresh
        val account = data.getValue("account").jsonObject
        return buildJsonObject {
            putJsonObject("data") {
                put("access_token", access)
                put("refresh_token", refresh)
                put("expires_in", 3600)
                putJsonObject("user") {
                    put("id", account.string("id"))
                    put("name", account.string("name"))
                    putJsonObject("profile_image") { put("url", baseUrl + "img/user/" + account.string("id") + ".png") }
                }
            }
        }
    }

    private fun api(path: String, query: Map<String, String>): JsonElement? {
        val word = query["word"].orEmpty()
        return when (path) {
            "/v1/trending-tags/illust", "/v2/trending-tags/illust" -> trendTags(items("illusts"))
            "/v1/trending-tags/novel", "/v2/trending-tags/novel" -> trendTags(items("novels"))
            "/v1/search/illust" -> page(path, query, "illusts", search("illusts", word, query).map(::illust))
            "/v1/search/novel" -> page(path, query, "novels", search("novels", word, query))
            "/v1/search/article" -> page(path, query, "articles", search("articles", word, query))
            "/v2/illust/related" -> {
                val illust = findIllust(query["illust_id"]) ?: return null
                val tags = tags(illust)
                page(path, query, "illusts", items("illusts").filter { it != illust && tags(it).any(tags::contains) }.map(::illust))
            }
            "/v1/illust/detail" -> buildJsonObject { put("illust", illust(findIllust(query["illust_id"]) ?: return null)) }
            "/v2/search/autocomplete" -> buildJsonObject {
                val names = (items("illusts") + items("novels")).flatMap(::tags).distinct().sorted()
                put("tags", JsonArray(names.filter { it.startsWith(word, true) }.map(::tag)))
            }
            "/v1/search/user" -> buildJsonObject {
                put("users", JsonArray(items("users").filter { it.string("name").startsWith(word, true) || it.string("account").startsWith(word, true) }))
            }
            else -> null
        }
    }

    private fun items(kind: String) = data.getValue(kind).jsonArray.map { it.jsonObject }

    private fun tags(item: JsonObject) = item["tags"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()

    private fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content

    private fun findIllust(id: String?) = items("illusts").firstOrNull { it.getValue("id").jsonPrimitive.long.toString() == id }

    /** Items with the word as a tag or in the title, created within the dates given, if any. */
    private fun search(kind: String, word: String, query: Map<String, String>) = items(kind).filter { item ->
        val date = item["create_date"]?.jsonPrimitive?.content.orEmpty()
        (tags(item).any { it.equals(word, true) } || item.string("title").contains(word, true)) &&
            query["start_date"].let { it == null || date >= it } && query["end_date"].let { it == null || date <= it }
    }

    private fun tag(name: String) = buildJsonObject {
        put("name", name)
        data.getValue("translations").jsonObject[name]?.let { put("translated_name", it) }
    }

    private fun illust(item: JsonObject): JsonObject {
        val images = baseUrl + "img/illust/" + item.string("id")
        return JsonObject(item + ("image_urls" to buildJsonObject {
            put("small", "$images/small.png")
            put("large", "$images/large.png")
        }))
    }

    /** Tags by how many items carry them, each shown by the first illust that carries it. */
    private fun trendTags(items: List<JsonObject>) = buildJsonObject {
        val counts = items.flatMap(::tags).groupingBy { it }.eachCount()
        put("trend_tags", buildJsonArray {
            for (name in counts.keys.sortedWith(compareBy({ -counts.getValue(it) }, { it }))) {
                val shown = items("illusts").firstOrNull { name in tags(it) } ?: continue
                add(JsonObject(tag(name).mapKeys { if (it.key == "name") "tag" else it.key } + ("illust" to illust(shown))))
            }
        })
    }

    private fun page(path: String, query: Map<String, String>, key: String, items: List<JsonElement>) = buildJsonObject {
        val offset = query["offset"]?.toInt() ?: 0
        put(key, JsonArray(items.drop(offset).take(PAGE_SIZE)))
        if (offset + PAGE_SIZE < items.size) {
            val next = query + ("offset" to (offset + PAGE_SIZE).toString())
            put("next_url", baseUrl + path.drop(1) + "?" + next.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") })
        }
    }

    private fun image(exchange: HttpExchange, path: String) {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.getHSBColor((path.hashCode() and 0xff) / 255f, 0.5f, 0.8f)
        graphics.fillRect(0, 0, 16, 16)
        graphics.dispose()
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun error(message: String) = buildJsonObject { put("error", message) }

    private fun send(exchange: HttpExchange, status: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parameters(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    companion object {
        const val PAGE_SIZE = 3

        /** Starts the stand-in on the port given (8080 by default) of this machine's loopback. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("java.awt.headless", "true")
            println("Stand-in server at " + StandInServer(args.firstOrNull()?.toInt() ?: 8080).start().baseUrl)
        }
    }
}
