package b0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Bridge for kotlinx.serialization's plugin helpers under their shrunk name: B throws
 * MissingFieldException, m makes a serializer nullable.
 */
public final class b_2 {
    public static void B(int seen, int goldenMask, SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static <T> c7.b_2<T> m(KSerializer<T> serializer) {
        return new c7.b_2.Of<>(BuiltinSerializersKt.getNullable(serializer));
    }
}
