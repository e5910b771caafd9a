/*
 * Cancels the coroutines of the view model's scope when the view model is cleared. onCleared is
 * final, so subclasses cannot skip this.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class CancellableViewModel extends ViewModel {
    @Override
    public final void onCleared() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);

        final Job job = scope.getCoroutineContext().get(Job.Key);
        // A scope without a Job cannot be cancelled, so this throws.
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
        }

        final CancellationException cause = null;
        // A null cause cancels with the default cancellation exception.
        job.cancel(cause);
    }
}
