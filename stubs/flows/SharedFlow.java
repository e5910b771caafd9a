package flows;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Bridge for the shrunk shared-flow base class: emission and collection are handed on to a
 * kotlinx.coroutines MutableSharedFlow, while the replayed values are also kept in a ring buffer
 * that subclasses read. buffer's length is a power of two; head is the absolute index of the
 * oldest replayed value, tail the index after the newest, and getSize() the number of values
 * queued behind them (none: the real flow holds any overflow). The flow types are raw, as in the
 * subclasses that add StateFlow.
 */
public abstract class SharedFlow<T> implements MutableSharedFlow {
    private final MutableSharedFlow<T> flow;
    private final int replay;
    public Object[] buffer;
    public long head;
    public long tail;

    protected SharedFlow(int replay, int bufferCapacity, BufferOverflow onBufferOverflow) {
        this.flow = SharedFlowKt.MutableSharedFlow(replay, bufferCapacity - replay, onBufferOverflow);
        this.replay = replay;
        this.buffer = new Object[Integer.highestOneBit(Math.max(replay, 1) * 2 - 1)];
    }

    public final int getSize() {
        return 0;
    }

    protected final void setInitialValue(T value) {
        tryEmit(value);
    }

    private synchronized void keep(Object value) {
        buffer[(int) tail & (buffer.length - 1)] = value;
        tail++;
        if (tail - head > replay) head++;
    }

    @Override
    public final boolean tryEmit(Object value) {
        keep(value);
        return flow.tryEmit((T) value);
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        keep(value);
        return flow.emit((T) value, completion);
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        return flow.collect(collector, completion);
    }

    @Override
    public final List getReplayCache() {
        return flow.getReplayCache();
    }

    @Override
    public final StateFlow<Integer> getSubscriptionCount() {
        return flow.getSubscriptionCount();
    }

    @Override
    public final void resetReplayCache() {
        flow.resetReplayCache();
    }
}
