/*
 * Binds the search bar layout's four child views by id from a root view. It fails at once, naming
 * the resource, if any of them is absent. bind is the only way to build it, and getRoot hands back
 * that same root.
 */
package s8;

import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import onlymash.materixiv.you.R;

/** View binding of layout/layout_searchbar. */
public final class SearchBarBinding implements ViewBinding {
    public final View root;
    public final AppCompatImageButton leftButton;
    public final ShapeableImageView rightIcon;
    public final ActionMenuView menuView;
    public final MaterialTextView title;

    private SearchBarBinding(View root) {
        this.root = root;
        leftButton = find(root, R.id.left_button);
        rightIcon = find(root, R.id.right_icon);
        menuView = find(root, R.id.menu_view);
        title = find(root, R.id.title);
    }

    public static SearchBarBinding bind(View root) {
        return new SearchBarBinding(root);
    }

    /**
     * Looks the id up under root. A null result throws rather than leaving a null field, and the
     * message carries the id's resource name so a layout mismatch is easy to trace.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
