package f7;

import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Bridge for kotlinx.serialization's Int serializer under its shrunk name. */
public final class g0_2 {
    public static final c7.b_2<Integer> a = new c7.b_2.Of<>(BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE));
}
