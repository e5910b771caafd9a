package s4;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A click listener for a fragment's screen; the index names the call site: 16 goes back. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Fragment fragment;

    public IndexedClickListener(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (index == 16) {
            fragment.requireActivity().onBackPressed();
        }
    }
}
