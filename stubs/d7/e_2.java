package d7;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** Bridge for kotlinx.serialization's SerialDescriptor under its shrunk name. */
public interface e_2 extends SerialDescriptor {
}
