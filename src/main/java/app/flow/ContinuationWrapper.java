/*
 * Wraps a continuation so that it runs under a different coroutine context. getContext reports the
 * stored context, while resumeWith passes results straight to the wrapped continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationWrapper<T> implements Continuation<T>, CoroutineStackFrame {

    public final Continuation<T> continuation;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation<? super T> continuation, CoroutineContext context) {
        this.continuation = (Continuation<T>) continuation;
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation cont = this.continuation;
        // The wrapped continuation is the caller frame only when it is itself a stack frame, so
        // stack walks continue through it.
        CoroutineStackFrame frame = (CoroutineStackFrame) ((cont instanceof CoroutineStackFrame) ? cont : null);
        return frame;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final void resumeWith(Object result) {
        this.continuation.resumeWith(result);
    }
}
