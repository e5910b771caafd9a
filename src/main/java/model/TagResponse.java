/*
 * Holds a list of Tag values that kotlinx.serialization reads from and writes to a structure with
 * one required key, tags. Companion.serializer hands out the single TagResponseSerializer. Its
 * deserialize reads elements into a local variable and a presence bitmask, then calls the
 * constructor, which rejects the result unless the tags bit is set. serialize writes the same
 * single element back through the same descriptor, so reading and writing agree on the key name
 * and index.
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
import common.Tag;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Serializable
public final class TagResponse {

    public static final Companion Companion = new Companion();

    public final List<Tag> tags;

    /**
     * seen is a bitmask in which bit 0 marks that tags was read. For example, seen 0 gives 0 & 1 =
     * 0, so the helper throws a MissingFieldException that names the missing element from the
     * descriptor, while seen 1 passes.
     */
    public TagResponse(int seen, List<Tag> tags) {
        // the only element is required
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, TagResponseSerializer.descriptor);
            throw null;
        }
        this.tags = tags;
    }

    /**
     * Equality and the hash rest only on tags, so two responses whose lists are equal, in the same
     * order, are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TagResponse)) return false;
        TagResponse that = (TagResponse) other;
        if (!Intrinsics.areEqual(this.tags, that.tags)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.tags.hashCode();
    }

    @Override
    public String toString() {
        return "TagResponse(tags=" + this.tags + ')';
    }

    public static final class Companion {
        public final KSerializer<TagResponse> serializer() {
            return TagResponseSerializer.INSTANCE;
        }
    }

    public static final class TagResponseSerializer implements GeneratedSerializer {

        public static final TagResponseSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE must be assigned before the descriptor is built, because the descriptor is
            // given INSTANCE; swapping these two steps would hand it null.
            INSTANCE = new TagResponseSerializer();
            PluginGeneratedSerialDescriptor serialDesc
                    = new PluginGeneratedSerialDescriptor("example.materixiv.data.model.TagResponse", INSTANCE, 1);
            // false marks tags as not optional, which is why the constructor insists on bit 0.
            serialDesc.addElement("tags", false);
            descriptor = serialDesc;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new ArrayListSerializer(Tag.Serializer.INSTANCE)};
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
            Object tags = null;
            while (loop) {
                // Returns -1 once the structure has no more keys, which ends the loop; 0 means
                // tags, and any other index throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        loop = false;
                        break;
                    case 0:
                        // The list decoded so far is passed as the previous value, so a repeated
                        // tags key reaches the serializer with the earlier result; the flag is
                        // simply set again.
                        tags = input.decodeSerializableElement(serialDesc, 0,
                                new ArrayListSerializer(Tag.Serializer.INSTANCE), tags);
                        flags |= 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The constructor, not this loop, checks that tags was present, so input with no tags
            // key fails there.
            return new TagResponse(flags, (List<Tag>) tags);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            TagResponse self = (TagResponse) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(Tag.Serializer.INSTANCE), self.tags);
            output.endStructure(serialDesc);
        }
    }
}
