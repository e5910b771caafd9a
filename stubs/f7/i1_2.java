package f7;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Bridge for kotlinx.serialization's String serializer under its shrunk name. */
public final class i1_2 {
    public static final c7.b_2<String> a = new c7.b_2.Of<>(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
}
