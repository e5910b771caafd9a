/*
 * Tests three flow helpers. ChannelCollector sends each collected value into a channel.
 * ContinuationWrapper passes a result on to the continuation it wraps while reporting its own
 * context. IntStateFlow starts at the given value and keeps the last value emitted.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowHelpersTest {
    @Test
    fun collectingIntoAChannelDeliversEveryValue() = runBlocking {
        val channel = Channel<Int>(Channel.UNLIMITED)
        flowOf(1, 2, 3).collect(ChannelCollector(channel))
        // Closing the channel after collect returns lets toList finish once the three buffered
        // values are drained; without it toList would suspend forever.
        channel.close()
        assertEquals(listOf(1, 2, 3), channel.toList())
    }

    @Test
    fun aWrappedContinuationResumesTheOriginalWithTheWrappersContext() {
        var resumed: Result<String>? = null
        val original = object : Continuation<String> {
            override val context: CoroutineContext = EmptyCoroutineContext
            override fun resumeWith(result: Result<String>) { resumed = result }
        }
        val context = CoroutineName("wrapper")
        val wrapper = ContinuationWrapper(original, context)
        wrapper.resumeWith(Result.success("done"))
        assertEquals(Result.success("done"), resumed)
        // The wrapper reports the given CoroutineName, not the original's EmptyCoroutineContext.
        assertEquals(context, wrapper.context)
    }

    @Test
    fun anIntStateFlowGivesItsInitialThenItsLastValue() = runBlocking {
        val flow = IntStateFlow(3)
        assertEquals(3, flow.value)
        flow.emit(4)
        flow.emit(7)
        assertEquals(7, flow.value)
        assertEquals(7, flow.first())
    }
}
