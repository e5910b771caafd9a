package p;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Bridge for Room's CursorUtil under its shrunk name. */
public final class e_2 {
    public static int g(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
