package androidx.fragment.app;

/**
 * Bridge for the fragment library's BackStackRecord under its shrunk name: e puts a fragment in a
 * container, i commits.
 */
public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    public void e(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
    }

    public int i() {
        return transaction.commit();
    }
}
