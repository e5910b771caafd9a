/*
 * Base activity that supplies its DI container lazily. The first getDi call runs an
 * ActivityDiLoader built from this activity, and later calls reuse the result. It reports
 * DIContextTrigger as its trigger and does nothing when the DI is cleared.
 */
package app.ui;

import androiddi.ActivityDiLoader;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.kodein.di.DI;
import di.DIAware;
import di.DIContextTrigger;
import di.DITrigger;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

public abstract class DiActivity extends DiBaseActivity implements DIAware {
    /**
     * Property metadata for the di property, built once in the static initializer.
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

    /**
     * di is assigned only after super() returns, so getDi must not run from a superclass
     * constructor.
     */
    public DiActivity() {
        super();
        // The synchronized lazy builds the DI once even if several threads ask at the same time.
        di = LazyKt.lazy(
            new ActivityDiLoader(this)
        );
    }

    static {
        final KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(DiActivity.class, "di", "getDi()Lorg/kodein/di/DI;", 0);
        diProperties = (KProperty<Object>[])properties;
    }
}
