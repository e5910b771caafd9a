package e7;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/** Bridge for kotlinx.serialization's Decoder under its shrunk name: b_5 begins a structure. */
public final class c {
    public final Decoder decoder;

    public c(Decoder decoder) {
        this.decoder = decoder;
    }

    public a_2 b_5(SerialDescriptor descriptor) {
        return new a_2(decoder.beginStructure(descriptor));
    }
}
