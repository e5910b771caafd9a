package runtime;

/** Bridge for Kotlin's PropertyReference1Impl with the shrunk build's (owner, name, signature). */
public class PropertyReference1Impl extends kotlin.jvm.internal.PropertyReference1Impl {
    public PropertyReference1Impl(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
