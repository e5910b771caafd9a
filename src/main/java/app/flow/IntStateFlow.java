/*
 * Holds an int state on a SharedFlow built with DROP_OLDEST overflow and seeded with the initial
 * value. getValue reads the newest buffered entry under the flow's lock.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import flows.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class IntStateFlow extends SharedFlow<Integer> implements StateFlow {

    public IntStateFlow(int value) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        setInitialValue(value);
    }

    // returns the most recently replayed value from the ring buffer
    @Override
    public final Object getValue() {
        synchronized (this) {
            Object[] tmp = this.buffer;
            Intrinsics.checkNotNull(tmp);
            // Masking with length - 1 wraps the slot position like a modulo, which holds only for
            // power-of-two buffer lengths.
            return ((Number) tmp[(int) (this.head + (int) (this.getSize() + this.tail - this.head) - 1L) & tmp.length - 1]).intValue();
        }
    }

}
