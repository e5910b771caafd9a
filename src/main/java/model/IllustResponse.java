/*
 * Holds a page of illustrations and an optional next-page URL, with a nested singleton that writes
 * and reads them as two indexed fields: the list at index 0 and the URL at index 1. Decoding takes
 * fields in any order, marks each index as a bit, and hands the mask to the constructor. The
 * constructor requires the list and sets the URL to null when index 1 never appeared. Encoding
 * always writes the list, and writes the URL only when it is non-null or the output's check asks
 * for it.
 */
package model;

import entity.Illust;
import f7.b0_2;
import f7.i1_2;
import f7.x0_2;

import java.util.List;

@c7.i_2
public final class IllustResponse {

    public static final Companion Companion = new Companion();

    public final List<Illust> illusts;
    public final String nextUrl;

    /**
     * Arguments come as mask, URL, list, which is not the index order; the decoder below passes
     * them in this same order.
     */
    public IllustResponse(int seenFields, String nextUrl, List<Illust> illusts) {
        // "illusts" is required
        if (1 != (seenFields & 1)) {
            b0.b_2.B(seenFields, 1, IllustResponseSerializer.descriptor);
            throw null;
        }
        this.illusts = illusts;
        // Bit 2 stands for index 1. With seenFields 1 the URL argument is dropped and nextUrl is
        // null.
        if ((seenFields & 2) == 0) {
            this.nextUrl = null;
        } else {
            this.nextUrl = nextUrl;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IllustResponse)) return false;

        IllustResponse illustResponse = (IllustResponse) other;
        if (!k6.i_2.a(this.illusts, illustResponse.illusts)) return false;
        else if (!k6.i_2.a(this.nextUrl, illustResponse.nextUrl)) return false;
        else return true;
    }

    @Override
    public final int hashCode() {
        // illusts is dereferenced directly, while a null nextUrl adds 0.
        int result = this.illusts.hashCode();
        result = 31 * result + (this.nextUrl == null ? 0 : this.nextUrl.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "IllustResponse(illusts=" + this.illusts + ", nextUrl=" + this.nextUrl + ")";
    }

    public static final class Companion {

        public final c7.b_2<IllustResponse> serializer() {
            return IllustResponse.IllustResponseSerializer.INSTANCE;
        }
    }

    public static final class IllustResponseSerializer implements b0_2 {

        public static final IllustResponseSerializer INSTANCE = new IllustResponseSerializer();
        public static final x0_2 descriptor;

        @Override
        public final d7.e_2 a() {
            return descriptor;
        }

        @Override
        public final c7.b_2<?>[] d() {
            return new c7.b_2<?>[]{new f7.e_2<>(Illust.IllustSerializer.INSTANCE), b0.b_2.m(i1_2.a)};
        }

        @Override
        public final void b(e7.d_2 encoder, Object object) {
            IllustResponse value = (IllustResponse) object;
            k6.i_2.f(encoder, "encoder");
            k6.i_2.f(value, "value");
            x0_2 serialDesc = descriptor;
            e7.b_2 output = encoder.b(serialDesc);
            output.P(serialDesc, 0, new f7.e_2<>(Illust.IllustSerializer.INSTANCE), value.illusts);
            // "next_url" is only written when it differs from its default
            if (output.B(serialDesc) || value.nextUrl != null) {
                output.t(serialDesc, 1, i1_2.a, value.nextUrl);
            }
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
            Object illusts = null;
            Object nextUrl = null;
            while (reading) {
                // -1 ends the loop and any index other than 0 or 1 throws. Input that yields only
                // index 0 ends with seenFields 1 and a null URL.
                int index = input.u(serialDesc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new c7.m_2(index);
                        }
                        nextUrl = input.N(serialDesc, 1, i1_2.a, nextUrl);
                        seenFields |= 2;
                    } else {
                        Illust.IllustSerializer illustSerializer = Illust.IllustSerializer.INSTANCE;
                        illusts = input.w(serialDesc, 0, new f7.e_2<>(illustSerializer), illusts);
                        seenFields |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.c(serialDesc);
            // The casts are unchecked; the constructor, not this method, decides whether the
            // collected fields are complete.
            return new IllustResponse(
                    seenFields,
                    (String) nextUrl,
                    (List<Illust>) illusts
            );
        }

        static {
            x0_2 serialDesc = new x0_2("example.materixiv.data.model.IllustResponse", INSTANCE, 2);
            serialDesc.l("illusts", false);
            // The false for illusts and the true here mirror the constructor, which requires only
            // bit 1.
            serialDesc.l("next_url", true);
            descriptor = serialDesc;
        }

        @Override
        public final void e() {
        }
    }
}
