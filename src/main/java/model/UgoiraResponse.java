/*
 * Carries one UgoiraMetadata object under the required key ugoira_metadata and lets
 * kotlinx.serialization convert it in both directions. Decoding goes through
 * UgoiraResponseSerializer, which collects the element and a presence bitmask and hands both to
 * the constructor for the required-field check. Encoding writes the single element through the
 * same descriptor.
 */
package model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import common.UgoiraMetadata;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class UgoiraResponse {

    public static final Companion Companion = new Companion();

    public final UgoiraMetadata ugoiraMetadata;

    /**
     * With seen 1 the metadata is stored. With seen 0, meaning ugoira_metadata was absent from the
     * input, the helper throws a MissingFieldException built from the descriptor's element names.
     */
    public UgoiraResponse(int seen, UgoiraMetadata ugoiraMetadata) {
        // the only element is required
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, UgoiraResponseSerializer.descriptor);
            throw null;
        }
        this.ugoiraMetadata = ugoiraMetadata;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UgoiraResponse)) return false;
        UgoiraResponse that = (UgoiraResponse) other;
        if (!Intrinsics.areEqual(this.ugoiraMetadata, that.ugoiraMetadata)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hash and equality both use only ugoiraMetadata.
        return this.ugoiraMetadata.hashCode();
    }

    @Override
    public String toString() {
        return "UgoiraResponse(ugoiraMetadata=" + this.ugoiraMetadata + ')';
    }

    public static final class Companion {
        public final KSerializer<UgoiraResponse> serializer() {
            return UgoiraResponseSerializer.INSTANCE;
        }
    }

    public static final class UgoiraResponseSerializer implements GeneratedSerializer {

        public static final UgoiraResponseSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Index 0 uses UgoiraMetadata's serializer directly, with no list wrapper.
            return new KSerializer[]{UgoiraMetadata.Serializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() { return new KSerializer<?>[0]; }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            input.decodeSequentially();
            boolean loop = true;
            int flags = 0;
            Object ugoiraMetadata = null;
            while (loop) {
                // -1 ends the loop at the end of the structure. Any index other than 0 throws,
                // since the descriptor lists only one element.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        loop = false;
                        break;
                    case 0:
                        // A repeated key passes the earlier decoded object as the previous value,
                        // and the flag bit is set on each occurrence.
                        ugoiraMetadata = input.decodeSerializableElement(serialDesc, 0, UgoiraMetadata.Serializer.INSTANCE, ugoiraMetadata);
                        flags |= 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The Object local is cast back to UgoiraMetadata here; the presence check happens in
            // the constructor.
            return new UgoiraResponse(flags, (UgoiraMetadata) ugoiraMetadata);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            UgoiraResponse self = (UgoiraResponse) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // The element is written without a presence check because it is declared required.
            output.encodeSerializableElement(serialDesc, 0, UgoiraMetadata.Serializer.INSTANCE, self.ugoiraMetadata);
            output.endStructure(serialDesc);
        }

        static {
            // INSTANCE is created first because the descriptor is built with it. The descriptor's
            // element count, 1, must match the single addElement call and the switch cases in
            // deserialize.
            INSTANCE = new UgoiraResponseSerializer();

            PluginGeneratedSerialDescriptor serialDesc
                    = new PluginGeneratedSerialDescriptor("example.materixiv.data.model.UgoiraResponse", INSTANCE, 1);
            serialDesc.addElement("ugoira_metadata", false);
            descriptor = serialDesc;
        }
    }
}
