package di;

/** Stand-in for the DI library's trigger type that a DIAware names; nothing here fires it. */
public interface DITrigger<T> {
}
