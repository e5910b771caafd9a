/*
 * Decodes sample API JSON into the response models, checking that snake_case keys map to the
 * Kotlin properties. It also checks that encoding and then decoding again gives an equal object.
 * The Json instance ignores unknown keys, so extra keys in a response do not fail decoding. The
 * last two tests cover a missing required field, left-out optional fields taking their defaults,
 * and which values are not written on encoding.
 */
package model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponsesJsonTest {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Builds an illust object whose title and image URLs carry its id; for example, illust(2)
     * gives title "illust 2", small "s2" and large "l2", so assertions can tell list items apart.
     */
    private fun illust(id: Int) = """{"id":$id,"title":"illust $id","image_urls":{"small":"s$id","large":"l$id"}}"""

    /**
     * Decodes text, then checks that encoding and decoding again gives the same object. The
     * serializer is found as the app's API client finds it, through the class's Companion.
     */
    private inline fun <reified T> roundTrip(text: String): T = roundTrip(serializer<T>(), text)

    /**
     * serializer(Type) gives a KSerializer<Any>, so the result is cast to the reified type.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> serializer() = serializer(T::class.java) as KSerializer<T>

    /**
     * The round trip holds only if the models' equals treats the two decodes as equal; a field
     * lost or renamed on encoding would make them differ.
     */
    private fun <T> roundTrip(serializer: KSerializer<T>, text: String): T {
        val decoded = json.decodeFromString(serializer, text)
        assertEquals(decoded, json.decodeFromString(serializer, json.encodeToString(serializer, decoded)))
        return decoded
    }

    @Test
    fun illusts() {
        val response = roundTrip<IllustResponse>("""{"illusts":[${illust(1)},${illust(2)}],"next_url":"page2"}""")
        assertEquals(listOf("l1", "l2"), response.illusts.map { it.imageUrls.large })
        assertEquals("page2", response.nextUrl)
    }

    @Test
    fun illustDetail() {
        assertEquals("illust 3", roundTrip<IllustDetailResponse>("""{"illust":${illust(3)}}""").illust.title)
    }

    @Test
    fun novels() {
        val response = roundTrip<NovelResponse>("""{"novels":[{"id":1,"title":"a"},{"id":2,"title":"b"}],"next_url":"n"}""")
        assertEquals(listOf("a", "b"), response.novels.map { it.title })
        assertEquals("n", response.nextUrl)
    }

    @Test
    fun novelDetail() {
        assertEquals(5L, roundTrip<NovelDetailResponse>("""{"novel":{"id":5,"title":"t"}}""").novel.id)
    }

    @Test
    fun comments() {
        val response = roundTrip<CommentResponse>("""{"comments":[{"id":1,"comment":"hi"},{"id":2,"comment":"yo"}],"next_url":null,"total_comments":2}""")
        assertEquals(listOf("hi", "yo"), response.comments.map { it.comment })
        assertEquals(2, response.totalComments)
    }

    @Test
    fun tags() {
        val response = roundTrip<TagResponse>("""{"tags":[{"name":"cat","translated_name":"kitty"},{"name":"dog"}]}""")
        // A tag without translated_name decodes to null.
        assertEquals(listOf("kitty", null), response.tags.map { it.translatedName })
    }

    @Test
    fun trendTags() {
        val response = roundTrip<TrendTagResponse>("""{"trend_tags":[{"tag":"cat","translated_name":"kitty","illust":${illust(1)}},{"tag":"dog","illust":${illust(2)}}]}""")
        assertEquals(listOf("cat", "dog"), response.trendTags.map { it.tag })
        // The second trend tag has no translated_name but still decodes, and its nested illust
        // keeps its own image URLs.
        assertEquals("s2", response.trendTags[1].illust.imageUrls.small)
    }

    @Test
    fun ugoira() {
        assertEquals("z.zip", roundTrip<UgoiraResponse>("""{"ugoira_metadata":{"zip_url":"z.zip"}}""").ugoiraMetadata.zipUrl)
    }

    @Test
    fun userDetail() {
        val response = roundTrip<UserDetailResponse>("""{"profile":{"region":"JP"},"profile_publicity":{"region":"public"},"user":{"id":9,"name":"Nine","account":"nine"},"workspace":{"tool":"pen"}}""")
        assertEquals("Nine", response.user.name)
        assertEquals("pen", response.workspace.tool)
    }

    @Test(expected = MissingFieldException::class)
    fun aMissingRequiredFieldFails() {
        json.decodeFromString(serializer<CommentResponse>(), """{"comments":[]}""")
    }

    @Test
    fun leftOutOptionalFieldsTakeTheirDefaultsAndUnknownKeysAreIgnored() {
        assertNull(json.decodeFromString(serializer<IllustResponse>(), """{"illusts":[],"extra":1}""").nextUrl)
        assertEquals(0, json.decodeFromString(serializer<CommentResponse>(), """{"comments":[],"next_url":"n"}""").totalComments)
        // Only the illusts key is written; the other two constructor values, 1 and null, are left
        // out of the encoded text.
        assertEquals("""{"illusts":[]}""", json.encodeToString(serializer<IllustResponse>(), IllustResponse(1, null, emptyList())))
    }
}
