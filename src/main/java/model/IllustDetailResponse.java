/*
 * Wraps one illustration as the single required field of an indexed encoding, with a nested
 * singleton that writes and reads it through a one-entry descriptor. Reading loops until the input
 * reports -1, accepts only index 0, and passes a bit mask to the constructor. The constructor
 * refuses to build the object unless bit 1 was set.
 */
package model;

import entity.Illust;
import f7.b0_2;
import f7.x0_2;

@c7.i_2
public final class IllustDetailResponse {

    public static final Companion Companion = new Companion();

    public final Illust illust;

    public IllustDetailResponse(int seenFields, Illust illust) {
        // "illust" is required
        if (1 != (seenFields & 1)) {
            b0.b_2.B(seenFields, 1, IllustDetailResponseSerializer.descriptor);
            throw null;
        }
        // If the call above returns normally, throw null still ends construction with a
        // NullPointerException.
        this.illust = illust;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IllustDetailResponse)) return false;

        IllustDetailResponse illustDetailResponse = (IllustDetailResponse) other;
        // Equality and hashCode both depend only on illust. hashCode calls it directly, so it
        // expects illust to be non-null.
        if (!k6.i_2.a(this.illust, illustDetailResponse.illust)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return this.illust.hashCode();
    }

    @Override
    public final String toString() {
        return "IllustDetailResponse(illust=" + this.illust + ")";
    }

    public static final class Companion {

        public final c7.b_2<IllustDetailResponse> serializer() {
            return IllustDetailResponse.IllustDetailResponseSerializer.INSTANCE;
        }
    }

    public static final class IllustDetailResponseSerializer implements b0_2 {

        public static final IllustDetailResponseSerializer INSTANCE = new IllustDetailResponseSerializer();
        public static final x0_2 descriptor;

        @Override
        public final d7.e_2 a() {
            return descriptor;
        }

        @Override
        public final c7.b_2<?>[] d() {
            return new c7.b_2<?>[]{Illust.IllustSerializer.INSTANCE};
        }

        @Override
        public final void b(e7.d_2 encoder, Object object) {
            IllustDetailResponse value = (IllustDetailResponse) object;
            k6.i_2.f(encoder, "encoder");
            k6.i_2.f(value, "value");
            x0_2 serialDesc = descriptor;
            e7.b_2 output = encoder.b(serialDesc);
            // Index 0 is written unconditionally, because the field has no default that could be
            // skipped.
            output.P(serialDesc, 0, Illust.IllustSerializer.INSTANCE, value.illust);
            output.c(serialDesc);
        }

        @Override
        public final Object c(e7.c decoder) {
            k6.i_2.f(decoder, "decoder");
            x0_2 serialDesc = descriptor;
            e7.a_2 input = decoder.b_5(serialDesc);
            input.F();
            boolean reading = true;
            int seenFields = 0;
            Object illust = null;
            while (reading) {
                int index = input.u(serialDesc);
                if (index != -1) {
                    // Any index other than 0 or -1 throws, so input that carries extra fields
                    // fails instead of being passed over.
                    if (index != 0) {
                        throw new c7.m_2(index);
                    }
                    illust = input.w(serialDesc, 0, Illust.IllustSerializer.INSTANCE, illust);
                    // A repeated index 0 sets the same bit again, so the mask cannot tell one read
                    // from several.
                    seenFields |= 1;
                } else {
                    reading = false;
                }
            }
            input.c(serialDesc);
            return new IllustDetailResponse(seenFields, (Illust) illust);
        }

        static {
            // INSTANCE is initialised above this block, so the descriptor receives a non-null
            // reference. The count 1 matches the single name added.
            x0_2 serialDesc = new x0_2("example.materixiv.data.model.IllustDetailResponse", INSTANCE, 1);
            serialDesc.l("illust", false);
            descriptor = serialDesc;
        }

        @Override
        public final void e() {
        }
    }
}
