package f7;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** Bridge for kotlinx.serialization's PluginGeneratedSerialDescriptor; l adds an element. */
public final class x0_2 extends PluginGeneratedSerialDescriptor implements d7.e_2 {
    public x0_2(String serialName, GeneratedSerializer<?> serializer, int elementsCount) {
        super(serialName, serializer, elementsCount);
    }

    public void l(String name, boolean optional) {
        addElement(name, optional);
    }
}
