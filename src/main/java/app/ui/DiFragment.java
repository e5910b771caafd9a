/*
 * Base fragment that supplies its DI container lazily. The first getDi call runs a
 * FragmentDiLoader for this fragment, given a ParentDiLoader over a FragmentParentProvider, and
 * later calls reuse that result. It reports DIContextTrigger as its trigger and ignores DI
 * clearing.
 */
package app.ui;

import androiddi.FragmentDiLoader;
import androiddi.ParentDiLoader;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.fragment.app.Fragment;
import org.kodein.di.DI;
import di.DIAware;
import di.DIContextTrigger;
import di.DITrigger;
import fragmentdi.FragmentParentProvider;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

public abstract class DiFragment extends Fragment implements DIAware {
    /**
     * Property metadata for di, created once when the class loads.
     */
    public static final KProperty<Object>[] diProperties;
    public final Lazy di;

    @Override
    public final DI getDi() {
        return (DI)di.getValue();
    }

    @Override
    public final void onDiCleared() {
    }

    @Override
    public final DITrigger<?> getDiTrigger() {
        return DIContextTrigger.INSTANCE;
    }

    public DiFragment() {
        super();

        // Both loaders are only constructed here. Nothing runs until the first getDi reads the
        // lazy.
        ParentDiLoader parentDiLoader = new ParentDiLoader(new FragmentParentProvider(this));
        // The synchronized lazy runs the loader at most once, even when called from several threads.
        di = LazyKt.lazy
        (
            new FragmentDiLoader(this, parentDiLoader)
        );
    }

    static {
        final KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(DiFragment.class, "di", "getDi()Lorg/kodein/di/DI;", 0);
        diProperties = (KProperty<Object>[])properties;
    }
}
