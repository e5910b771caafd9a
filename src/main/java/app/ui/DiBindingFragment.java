/*
 * Fragment whose view comes from a ViewBinding that the subclass makes in onCreateView. binding is
 * set there and reset to null in onDestroyView, which subclasses cannot override.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class DiBindingFragment<T extends ViewBinding> extends DiFragment {

    public T binding;

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding first means a read outside the view's lifetime gets null rather
        // than stale views.
        binding = null;
        super.onDestroyView();
    }

}
