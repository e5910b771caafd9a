package fragmentdi;

import androidx.fragment.app.Fragment;

import di.DIAware;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the DI library's fragment support: a fragment's DI parent is its parent fragment,
 * else its activity, else the application.
 */
public final class FragmentParentProvider implements Function0<DIAware> {
    private final Fragment fragment;

    public FragmentParentProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public DIAware invoke() {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof DIAware) return (DIAware) parent;
        if (fragment.requireActivity() instanceof DIAware) return (DIAware) fragment.requireActivity();
        return (DIAware) fragment.requireActivity().getApplication();
    }
}
