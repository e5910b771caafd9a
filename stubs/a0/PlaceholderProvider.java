package a0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Bridge for AppCompat's drawable loader under its shrunk name: c.b loads a drawable. */
public final class PlaceholderProvider {
    public static final PlaceholderProvider c = new PlaceholderProvider();

    public Drawable b(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
