package androiddi;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import org.kodein.di.DI;

/** Stand-in for the DI library's Android support: a fragment uses its parent's DI. */
public final class FragmentDiLoader implements Function0<DI> {
    private final Fragment fragment;
    private final Function0<DI> parent;

    public FragmentDiLoader(Fragment fragment, Function0<DI> parent) {
        this.fragment = fragment;
        this.parent = parent;
    }

    @Override
    public DI invoke() {
        return parent.invoke();
    }
}
