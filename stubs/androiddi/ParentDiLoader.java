package androiddi;

import di.DIAware;
import kotlin.jvm.functions.Function0;
import org.kodein.di.DI;

/** Stand-in for the DI library's Android support: the DI of the parent that provider finds. */
public final class ParentDiLoader implements Function0<DI> {
    private final Function0<DIAware> provider;

    public ParentDiLoader(Function0<DIAware> provider) {
        this.provider = provider;
    }

    @Override
    public DI invoke() {
        return provider.invoke().getDi();
    }
}
