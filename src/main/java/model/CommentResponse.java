/*
 * Holds one page of comments with a next-page URL and a total count, and has a nested singleton
 * that writes and reads the three values as indexed fields described by one shared descriptor.
 * Reading takes fields in whatever order the input yields them, records each index as a bit in a
 * mask, and passes that mask to the constructor. The constructor rejects input that lacks index 0
 * or 1 and sets total_comments to 0 when index 2 is absent. Writing emits indices 0 and 1 on every
 * call, and index 2 only when the count is non-zero or the output's check asks for it.
 */
package model;

import entity.Comment;
import f7.b0_2;
import f7.g0_2;
import f7.i1_2;
import f7.x0_2;

import java.util.List;

@c7.i_2
public final class CommentResponse {

    public static final Companion Companion = new Companion();

    public final List<Comment> comments;
    public final String nextUrl;
    public final int totalComments;

    public CommentResponse(int seenFields, List<Comment> comments, String nextUrl, int totalComments) {
        // "comments" and "next_url" are required
        if (3 != (seenFields & 3)) {
            b0.b_2.B(seenFields, 3, CommentResponseSerializer.descriptor);
            // If the preceding call returns normally, throw null still raises a
            // NullPointerException, so no instance is built without both required bits.
            throw null;
        }
        this.comments = comments;
        this.nextUrl = nextUrl;
        // Bit 4 stands for index 2. With seenFields 3 the totalComments argument is ignored and
        // the count becomes 0, the same value the encoder leaves out.
        if ((seenFields & 4) == 0) {
            this.totalComments = 0;
        } else {
            this.totalComments = totalComments;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CommentResponse)) return false;

        CommentResponse commentResponse = (CommentResponse) other;
        // Equality uses the same three values that hashCode mixes, so equal objects hash alike.
        if (!k6.i_2.a(this.comments, commentResponse.comments)) return false;
        else if (!k6.i_2.a(this.nextUrl, commentResponse.nextUrl)) return false;
        else return this.totalComments == commentResponse.totalComments;
    }

    @Override
    public final int hashCode() {
        // comments is dereferenced directly, so hashCode expects a non-null list; a null nextUrl
        // adds 0.
        int result = this.comments.hashCode();
        result = 31 * result + (this.nextUrl == null ? 0 : this.nextUrl.hashCode());
        return 31 * result + this.totalComments;
    }

    @Override
    public final String toString() {
        return "CommentResponse(comments=" + this.comments + ", nextUrl=" + this.nextUrl + ", totalComments=" + this.totalComments + ")";
    }

    public static final class Companion {

        public final c7.b_2<CommentResponse> serializer() {
            return CommentResponseSerializer.INSTANCE;
        }
    }

    public static final class CommentResponseSerializer implements b0_2 {

        public static final CommentResponseSerializer INSTANCE = new CommentResponseSerializer();
        /**
         * Set once in the static block below, and shared by every write, every read and the
         * constructor's failure path.
         */
        public static final x0_2 descriptor;

        @Override
        public final d7.e_2 a() {
            return descriptor;
        }

        @Override
        public final c7.b_2<?>[] d() {
            return new c7.b_2<?>[]{
                    new f7.e_2<>(Comment.CommentSerializer.INSTANCE),
                    b0.b_2.m(i1_2.a),
                    g0_2.a
            };
        }

        @Override
        public final void b(e7.d_2 encoder, Object object) {
            CommentResponse value = (CommentResponse) object;
            k6.i_2.f(encoder, "encoder");
            k6.i_2.f(value, "value");
            x0_2 serialDesc = descriptor;
            e7.b_2 output = encoder.b(serialDesc);
            output.P(serialDesc, 0, new f7.e_2<>(Comment.CommentSerializer.INSTANCE), value.comments);
            output.t(serialDesc, 1, i1_2.a, value.nextUrl);
            // "total_comments" is only written when it differs from its default
            if (output.B(serialDesc) || value.totalComments != 0) {
                output.H(2, value.totalComments, serialDesc);
            }
            output.c(serialDesc);
        }

        @Override
        public final Object c(e7.c decoder) {
            k6.i_2.f(decoder, "decoder");
            x0_2 serialDesc = descriptor;
            e7.a_2 input = decoder.b_5(serialDesc);
            input.F();
            Object comments = null;
            Object nextUrl = null;
            int totalComments = 0;
            // Each decoded index sets its own bit: index 0 sets 1, index 1 sets 2 and index 2 sets
            // 4. These are the bits the constructor tests.
            int seenFields = 0;
            boolean reading = true;
            while (reading) {
                // Indices may come in any order; -1 ends the loop and any index outside 0 to 2
                // throws. Input that yields 1 and then 0 ends with seenFields 3 and totalComments
                // 0.
                int index = input.u(serialDesc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new c7.m_2(index);
                            }
                            totalComments = input.M(serialDesc, 2);
                            seenFields |= 0x4;
                        } else {
                            nextUrl = input.N(serialDesc, 1, i1_2.a, nextUrl);
                            seenFields |= 0x2;
                        }
                    } else {
                        comments = input.w(serialDesc, 0, new f7.e_2<>(Comment.CommentSerializer.INSTANCE), comments);
                        seenFields |= 0x1;
                    }
                } else {
                    reading = false;
                }
            }
            input.c(serialDesc);
            return new CommentResponse(seenFields, (List<Comment>) comments, (String) nextUrl, totalComments);
        }

        static {
            // INSTANCE is declared above this block, so it is already set when it is passed here.
            // The count 3 equals the number of names added below, and the order of those names
            // fixes each field's index.
            x0_2 serialDesc = new x0_2("example.materixiv.data.model.CommentResponse", INSTANCE, 3);
            serialDesc.l("comments", false);
            serialDesc.l("next_url", false);
            // Only this name gets true, which matches the constructor: it requires indices 0 and 1
            // and defaults index 2 to 0.
            serialDesc.l("total_comments", true);
            descriptor = serialDesc;
        }

        @Override
        public final void e() {
        }
    }
}
