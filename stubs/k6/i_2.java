package k6;

import kotlin.jvm.internal.Intrinsics;

/** Bridge for Kotlin's Intrinsics under its shrunk name: a is areEqual, f checkNotNullParameter. */
public final class i_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
