/*
 * Dialog fragment that calls the subclass's onBeforeCreateView hook right before the binding is
 * created, then returns the bound root view. onCreateView is final, so this order always holds.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class PreparingBindingDialogFragment<T extends ViewBinding> extends DiBindingDialogFragment<T> {

    public abstract void onBeforeCreateView();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onBeforeCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
