package androidx.activity;

import entity.Illust;

/**
 * The app's Room type converter under its shrunk name: k stores an Illust as JSON text through
 * the app's Json; the int names the converter among those merged into this class.
 */
public final class t_2 {
    public final int id;

    public t_2(int id) {
        this.id = id;
    }

    public static String k(Illust illust) {
        return g7.a_2.d.c(Illust.Companion.serializer(), illust);
    }
}
