/*
 * Bundles four required parts, profile, profile_publicity, user and workspace, each with its own
 * serializer, and converts the whole to and from kotlinx.serialization formats.
 * UserDetailResponseSerializer reads elements in whatever order the input presents them and notes
 * each one in a four-bit mask. It passes the mask and the values to the constructor, which throws
 * unless all four bits are set. Encoding writes the four elements in fixed index order, 0 to 3.
 * The descriptor's element order, the bit per element, the switch cases and childSerializers all
 * follow the same indexing.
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
import common.Profile;
import common.ProfilePublicity;
import common.User;
import common.Workspace;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class UserDetailResponse {

    public static final Companion Companion = new Companion();

    public final Profile profile;

    public final ProfilePublicity profilePublicity;

    public final User user;

    public final Workspace workspace;

    /**
     * Each element index i owns bit 1 << i, so 15 means all four were read. For example, input
     * that lacks workspace yields seen 7, and 7 & 15 = 7 differs from 15, so the helper throws a
     * MissingFieldException naming the elements whose bits are clear.
     */
    public UserDetailResponse(int seen, Profile profile, ProfilePublicity profilePublicity, User user, Workspace workspace) {
        // all four elements are required
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, UserDetailResponseSerializer.descriptor);
            throw null;
        }
        this.profile = profile;
        this.profilePublicity = profilePublicity;
        this.user = user;
        this.workspace = workspace;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserDetailResponse)) return false;
        UserDetailResponse that = (UserDetailResponse) other;
        if (!Intrinsics.areEqual(this.profile, that.profile)) return false;
        if (!Intrinsics.areEqual(this.profilePublicity, that.profilePublicity)) return false;
        if (!Intrinsics.areEqual(this.user, that.user)) return false;
        if (!Intrinsics.areEqual(this.workspace, that.workspace)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the four hashes in field order with the usual multiply-by-31 step: result =
        // ((h(profile)*31 + h(profilePublicity))*31 + h(user))*31 + h(workspace). equals compares
        // the same four fields.
        int result = this.profile.hashCode();
        result = result * 31 + this.profilePublicity.hashCode();
        result = result * 31 + this.user.hashCode();
        result = result * 31 + this.workspace.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UserDetailResponse(profile=" + this.profile + ", profilePublicity=" + this.profilePublicity + ", user=" + this.user + ", workspace=" + this.workspace + ')';
    }

    public static final class Companion {
        public final KSerializer<UserDetailResponse> serializer() {
            return UserDetailResponseSerializer.INSTANCE;
        }
    }

    public static final class UserDetailResponseSerializer implements GeneratedSerializer {

        public static final UserDetailResponseSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // The order here must match descriptor indices 0 to 3.
            return new KSerializer[]{
                    Profile.Serializer.INSTANCE,
                    ProfilePublicity.Serializer.INSTANCE,
                    User.Serializer.INSTANCE,
                    Workspace.Serializer.INSTANCE};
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
            // Each element starts as null with its bit clear, so an element missing from the input
            // stays null until the constructor rejects the mask.
            Object profile = null;
            Object profilePublicity = null;
            Object user = null;
            Object workspace = null;
            while (loop) {
                // Keys may arrive in any order; -1 ends the loop, 0 to 3 select an element, and
                // any other index throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        loop = false;
                        break;
                    case 0:
                        // Passing the current value as the previous value means a repeated key
                        // receives the earlier decoded object.
                        profile = input.decodeSerializableElement(serialDesc, 0, Profile.Serializer.INSTANCE, profile);
                        // Bits follow 1 << index: 1 for profile here, then 2, 4 and 8 for the
                        // following cases.
                        flags |= 1;
                        break;
                    case 1:
                        profilePublicity
                                = input.decodeSerializableElement(serialDesc, 1, ProfilePublicity.Serializer.INSTANCE, profilePublicity);
                        flags |= 2;
                        break;
                    case 2:
                        user = input.decodeSerializableElement(serialDesc, 2, User.Serializer.INSTANCE, user);
                        flags |= 4;
                        break;
                    case 3:
                        workspace = input.decodeSerializableElement(serialDesc, 3, Workspace.Serializer.INSTANCE, workspace);
                        flags |= 8;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The Object locals are cast to their declared types here; the four are known to be
            // present only once the constructor has checked the mask.
            return new UserDetailResponse(flags, (Profile) profile, (ProfilePublicity) profilePublicity, (User) user, (Workspace) workspace);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            UserDetailResponse self = (UserDetailResponse) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Elements are written in index order, whatever order they were read in.
            output.encodeSerializableElement(serialDesc, 0, Profile.Serializer.INSTANCE, self.profile);
            output.encodeSerializableElement(serialDesc, 1, ProfilePublicity.Serializer.INSTANCE, self.profilePublicity);
            output.encodeSerializableElement(serialDesc, 2, User.Serializer.INSTANCE, self.user);
            output.encodeSerializableElement(serialDesc, 3, Workspace.Serializer.INSTANCE, self.workspace);
            output.endStructure(serialDesc);
        }

        static {
            // INSTANCE is assigned before the descriptor is created, because the descriptor is
            // built with it; the size 4 must equal the number of addElement calls below.
            INSTANCE = new UserDetailResponseSerializer();
            PluginGeneratedSerialDescriptor serialDesc
                    = new PluginGeneratedSerialDescriptor("example.materixiv.data.model.UserDetailResponse", INSTANCE, 4);
            // Each false marks the element as required, matching the all-bits check against 15 in
            // the constructor. These names are the keys used on input and output.
            serialDesc.addElement("profile", false);
            serialDesc.addElement("profile_publicity", false);
            serialDesc.addElement("user", false);
            serialDesc.addElement("workspace", false);
            descriptor = serialDesc;
        }
    }
}
