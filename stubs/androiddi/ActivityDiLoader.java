package androiddi;

import android.app.Activity;

import di.DIAware;
import kotlin.jvm.functions.Function0;
import org.kodein.di.DI;

/** Stand-in for the DI library's Android loader: an activity's DI is the application's. */
public final class ActivityDiLoader implements Function0<DI> {
    private final Activity activity;

    public ActivityDiLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public DI invoke() {
        return ((DIAware) activity.getApplication()).getDi();
    }
}
