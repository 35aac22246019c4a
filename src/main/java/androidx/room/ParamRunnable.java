/*
 * Either runs a guarded task and reports how it ended to an error reporter backed by a future, or
 * fills an adjust dialog's filter list with loaded items.
 */
package androidx.room;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.ErrorCallbackSource.ErrorCallback;
import app.tasks.ErrorCallbackSource.ErrorReporter;

import filterdata.FilterListAdapter;

import app.imageeditor.AdjustDialog;
import app.imageeditor.ResultCallbackAdapter;

import java.util.List;
import java.util.Objects;

/**
 * Case 1 runs a task for its error callback. Any other caseId goes to the default branch, where target must be an
 * AdjustDialog and argument a List.
 */
public final class ParamRunnable implements Runnable {
    public final int caseId;

    public final Object target;

    public final Object argument;

    @Override
    public final void run() {
        switch (caseId) {
            case 1: {
                Runnable runnable = (Runnable) target;
                // Further down, the callback is cast to ErrorReporter, so it must be that subtype
                // or reporting throws ClassCastException.
                ErrorCallback callback = (ErrorCallback) argument;

                try {
                    // The future is set to null only if run returns normally; any Exception it
                    // throws goes to onError instead.
                    runnable.run();
                    ((ErrorReporter) callback).future.set(null);
                } catch (Exception e) {
                    ((ErrorReporter) callback).onError(e);
                }
                return;
            }

            default: {
                AdjustDialog dialog = (AdjustDialog) target;
                List list = (List) argument;
                int defaultFlag = AdjustDialog.DEFAULT_FLAG;
                Objects.requireNonNull(dialog);
                // Each run builds a new adapter and binds it to the dialog through
                // ResultCallbackAdapter.
                RecyclerView.Adapter<FilterListAdapter.FilterViewHolder> adapter = new FilterListAdapter(list, new ResultCallbackAdapter(dialog));
                dialog.binding.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Progress is dismissed only after the list is attached and refreshed.
                dialog.editorHost.dismissProgress();
            }
        }
    }

    public ParamRunnable(Object target, Object argument, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }
}
