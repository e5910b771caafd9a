package l1;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Bridge for the block of Room's CoroutinesRoom.createFlow under its shrunk name: emits
 * callable's result, and again whenever one of tables changes.
 */
public final class b_2 implements Function2<FlowCollector, Continuation, Object> {
    private final Flow<?> flow;

    public b_2(boolean inTransaction, RoomDatabase database, String[] tables, Callable<?> callable, Continuation<?> completion) {
        flow = CoroutinesRoom.Companion.createFlow(database, inTransaction, tables, callable);
    }

    @Override
    public Object invoke(FlowCollector collector, Continuation completion) {
        return flow.collect(collector, completion);
    }
}
