/*
 * Dialog fragment whose view comes from a ViewBinding that the subclass makes in onCreateView.
 * binding holds a value only between onCreateView and onDestroyView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class DiBindingDialogFragment<T extends ViewBinding> extends DiDialogFragment {

    public T binding;

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super runs, so the fragment keeps no reference to destroyed views.
        binding = null;
        super.onDestroyView();
    }

}
