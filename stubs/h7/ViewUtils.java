package h7;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Bridge for view binding's child lookup under its shrunk name. */
public final class ViewUtils {
    public static View h(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
