/*
 * Adapts a SendChannel to a FlowCollector. Collecting a flow with it forwards each value into the
 * channel and waits while the channel cannot yet take it.
 */
package app.flow;

import kotlin.Unit;
import kotlinx.coroutines.channels.SendChannel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Collects a flow by sending every emitted value to the wrapped channel.
 */
public final class ChannelCollector<T> implements FlowCollector<T> {
    public final SendChannel<T> channel;

    public ChannelCollector(SendChannel<? super T> channel) {
        this.channel = (SendChannel<T>) channel;
    }

    @Override
    public final Object emit(T value, Continuation<? super Unit> completion) {
        SendChannel channel = this.channel;
        final Object send = channel.send((Object) value, completion);
        // Returning the suspension marker tells the caller that emit suspended. Unit means the
        // send has already finished.
        return (send == CoroutineSingletons.COROUTINE_SUSPENDED) ? send : Unit.INSTANCE;
    }
}
