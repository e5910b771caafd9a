/*
 * Wraps the list of TrendTag values carried under the key trend_tags and lets
 * kotlinx.serialization read and write it. TrendTagResponseSerializer, reached through
 * Companion.serializer, decodes the key into a local variable and records its presence in a
 * bitmask. It passes both to the constructor, which throws if the key never appeared. serialize
 * writes the one element back under the same descriptor, so the stored key is trend_tags while the
 * Java field is trendTags.
 */
package model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import common.TrendTag;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Serializable
public final class TrendTagResponse {

    public static final Companion Companion = new Companion();

    public final List<TrendTag> trendTags;

    /**
     * Bit 0 of seen stands for trend_tags. Seen 1 keeps the list; seen 0, from input without that
     * key, makes the helper throw a MissingFieldException that names it.
     */
    public TrendTagResponse(int seen, List<TrendTag> trendTags) {
        // the only element is required
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, TrendTagResponseSerializer.descriptor);
            throw null;
        }
        this.trendTags = trendTags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TrendTagResponse)) return false;
        TrendTagResponse that = (TrendTagResponse) other;
        if (!Intrinsics.areEqual(this.trendTags, that.trendTags)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hash and equality both follow only the list, so they stay consistent with each other.
        return this.trendTags.hashCode();
    }

    @Override
    public String toString() {
        return "TrendTagResponse(trendTags=" + this.trendTags + ')';
    }

    public static final class Companion {
        public final KSerializer<TrendTagResponse> serializer() {
            return TrendTagResponseSerializer.INSTANCE;
        }
    }

    public static final class TrendTagResponseSerializer implements GeneratedSerializer {

        public static final TrendTagResponseSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Gives one serializer per element in descriptor index order; index 0 is a list whose
            // items use TrendTag's serializer.
            return new KSerializer[]{new ArrayListSerializer(TrendTag.Serializer.INSTANCE)};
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
            Object trendTags = null;
            while (loop) {
                // -1 signals the end of the structure, 0 is trend_tags, and anything else is
                // rejected with UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        loop = false;
                        break;
                    case 0:
                        // If trend_tags appears more than once, the earlier list is handed in as
                        // the previous value and the bit is set again, so the number of
                        // occurrences does not matter to the constructor.
                        trendTags = input.decodeSerializableElement(serialDesc, 0,
                                new ArrayListSerializer(TrendTag.Serializer.INSTANCE), trendTags);
                        flags |= 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            return new TrendTagResponse(flags, (List<TrendTag>) trendTags);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            TrendTagResponse self = (TrendTagResponse) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Writes the list under index 0 every time, matching that the element is declared
            // required.
            output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(TrendTag.Serializer.INSTANCE), self.trendTags);
            output.endStructure(serialDesc);
        }

        static {
            // This static block comes after the methods but still runs before any use of the
            // class. INSTANCE is set first because the descriptor takes it as its owning
            // serializer.
            INSTANCE = new TrendTagResponseSerializer();

            PluginGeneratedSerialDescriptor serialDesc
                    = new PluginGeneratedSerialDescriptor("example.materixiv.data.model.TrendTagResponse", INSTANCE, 1);
            // The serial name trend_tags, not the field name, is the key matched on input and
            // written on output.
            serialDesc.addElement("trend_tags", false);
            descriptor = serialDesc;
        }
    }
}
