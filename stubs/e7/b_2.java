package e7;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Bridge for kotlinx.serialization's CompositeEncoder under its shrunk name: P encodes a
 * serializable, t a nullable and H an int element, B asks whether a default is written, c ends
 * the structure.
 */
public final class b_2 {
    private final CompositeEncoder encoder;

    public b_2(CompositeEncoder encoder) {
        this.encoder = encoder;
    }

    public void P(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        encoder.encodeSerializableElement(descriptor, index, serializer, value);
    }

    public void t(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        encoder.encodeNullableSerializableElement(descriptor, index, serializer, value);
    }

    public void H(int index, int value, SerialDescriptor descriptor) {
        encoder.encodeIntElement(descriptor, index, value);
    }

    /** The shrunk call drops the index: each caller asks about its last, optional element. */
    public boolean B(SerialDescriptor descriptor) {
        return encoder.shouldEncodeElementDefault(descriptor, descriptor.getElementsCount() - 1);
    }

    public void c(SerialDescriptor descriptor) {
        encoder.endStructure(descriptor);
    }
}
