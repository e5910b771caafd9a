package di;

import org.kodein.di.DI;

/**
 * Stand-in for the DI library's DIAware in the shape the app's bases implement: something that
 * holds a Kodein DI.
 */
public interface DIAware {
    DI getDi();

    void onDiCleared();

    DITrigger<?> getDiTrigger();
}
