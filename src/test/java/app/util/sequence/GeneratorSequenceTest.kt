/*
 * Tests GeneratorSequence, which yields a seed and then applies the next function to each value
 * until it gives null. The second test counts calls to show that repeated hasNext calls run the
 * next function only once.
 */
package app.util.sequence

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class GeneratorSequenceTest {
    @Test
    fun yieldsTheSeedThenEachNextValueUntilNull() {
        val sequence = GeneratorSequence({ 1 }) { if (it < 4) it + 1 else null }
        assertEquals(listOf(1, 2, 3, 4), sequence.toList())
    }

    @Test
    fun aNullSeedGivesNothingAndHasNextDoesNotAdvance() {
        assertEquals(emptyList<Int>(), GeneratorSequence<Int>({ null }) { it + 1 }.toList())
        var calls = 0
        val iterator = GeneratorSequence({ 1 }) { calls++; null }.iterator()
        iterator.hasNext(); iterator.hasNext()
        assertEquals(1, iterator.next())
        assertFalse(iterator.hasNext())
        assertEquals(1, calls)
    }
}
