package a6;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Bridge for Kotlin's internal list builder under its shrunk name, as Room returns inserted ids.
 */
public final class a_2<E> extends ArrayList<E> {
    public a_2(Collection<? extends E> elements) {
        super(elements);
    }
}
