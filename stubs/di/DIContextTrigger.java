package di;

/** Stand-in for the DI library's shared trigger instance. */
public final class DIContextTrigger implements DITrigger<Object> {
    public static final DIContextTrigger INSTANCE = new DIContextTrigger();

    private DIContextTrigger() {
    }
}
