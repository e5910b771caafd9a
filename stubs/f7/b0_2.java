package f7;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * Bridge for kotlinx.serialization's GeneratedSerializer under its shrunk name: a() is the
 * descriptor, b serializes, c deserializes, d() gives the child serializers; e() is the shrunk
 * type-parameter hook.
 */
public interface b0_2<T> extends GeneratedSerializer<T>, c7.b_2<T> {
    d7.e_2 a();

    void b(e7.d_2 encoder, Object value);

    Object c(e7.c decoder);

    c7.b_2<?>[] d();

    void e();

    @Override
    default SerialDescriptor getDescriptor() {
        return a();
    }

    @Override
    default void serialize(Encoder encoder, T value) {
        b(new e7.d_2(encoder), value);
    }

    @Override
    default T deserialize(Decoder decoder) {
        return (T) c(new e7.c(decoder));
    }

    @Override
    default KSerializer<?>[] childSerializers() {
        return d();
    }

    @Override
    default KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
