/*
 * Wraps one novel as the only required field of an indexed encoding, with a nested singleton that
 * writes and reads it through a one-entry descriptor. Decoding stops when the input reports -1,
 * accepts no index but 0, and hands a bit mask to the constructor. The constructor refuses to
 * build the object unless that bit is present.
 */
package model;

import entity.Novel;
import f7.b0_2;
import f7.x0_2;

@c7.i_2
public final class NovelDetailResponse {

    public static final Companion Companion = new Companion();

    public final Novel novel;

    public NovelDetailResponse(int seenFields, Novel novel) {
        // "novel" is required
        if (1 != (seenFields & 1)) {
            b0.b_2.B(seenFields, 1, NovelDetailResponseSerializer.descriptor);
            // If the call above returns, throw null still ends construction with a
            // NullPointerException.
            throw null;
        }
        this.novel = novel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NovelDetailResponse)) return false;

        NovelDetailResponse novelDetailResponse = (NovelDetailResponse) other;
        // Only novel takes part in equality and hashing. hashCode dereferences it, so it expects
        // novel to be non-null.
        if (!k6.i_2.a(novel, novelDetailResponse.novel)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return this.novel.hashCode();
    }

    @Override
    public final String toString() {
        return "NovelDetailResponse(novel=" + this.novel + ")";
    }

    public static final class Companion {

        public final c7.b_2<NovelDetailResponse> serializer() {
            return NovelDetailResponseSerializer.INSTANCE;
        }
    }

    public static final class NovelDetailResponseSerializer implements b0_2 {

        public static final NovelDetailResponseSerializer INSTANCE = new NovelDetailResponseSerializer();
        public static final x0_2 descriptor;

        @Override
        public final d7.e_2 a() {
            return descriptor;
        }

        @Override
        public final c7.b_2<?>[] d() {
            return new c7.b_2<?>[]{Novel.NovelSerializer.INSTANCE};
        }

        @Override
        public final void b(e7.d_2 encoder, Object object) {
            NovelDetailResponse value = (NovelDetailResponse) object;
            k6.i_2.f(encoder, "encoder");
            k6.i_2.f(value, "value");
            x0_2 serialDesc = descriptor;
            e7.b_2 output = encoder.b(serialDesc);
            // The single field is written on every call, because it has no default to skip.
            output.P(serialDesc, 0, Novel.NovelSerializer.INSTANCE, value.novel);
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
            Object novel = null;
            while (reading) {
                int index = input.u(serialDesc);
                if (index != -1) {
                    // Every index apart from 0 and -1 throws, so extra fields in the input end
                    // decoding with an exception.
                    if (index != 0) {
                        throw new c7.m_2(index);
                    }
                    novel = input.w(serialDesc, 0, Novel.NovelSerializer.INSTANCE, novel);
                    // Reading index 0 twice sets the same bit, so repeats are not detected here.
                    seenFields |= 1;
                } else {
                    reading = false;
                }
            }
            input.c(serialDesc);
            return new NovelDetailResponse(seenFields, (Novel) novel);
        }

        static {
            // INSTANCE is declared above, so it is non-null when passed here. The count 1 matches
            // the one name added after it.
            x0_2 serialDesc = new x0_2("example.materixiv.data.model.NovelDetailResponse", INSTANCE, 1);
            serialDesc.l("novel", false);
            descriptor = serialDesc;
        }

        @Override
        public final void e() {
        }
    }
}
