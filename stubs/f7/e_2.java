package f7;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Bridge for kotlinx.serialization's list serializer under its shrunk name. */
public final class e_2<E> extends c7.b_2.Of<List<E>> {
    public e_2(KSerializer<E> element) {
        super(BuiltinSerializersKt.ListSerializer(element));
    }
}
