/*
 * Runs the whole search on the calling thread. The queue starts with the top-level files, and
 * dispatchSearch, given the same queue, may add more, which are polled in first-in first-out
 * order. Every task carries the same stop flag, words and callbacks. A failure in one item is
 * printed and skipped, a failure in listing the top level ends the walk, and either way
 * doneCallback runs last.
 */
package search;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.search.DocumentSearcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The full-text search worker of the library: starts from the top-level items of My Files and
 * hands each one to DocumentSearcher.dispatchSearch, which reports it and queues a folder's
 * children, until the queue is empty or the stop flag is set. The done callback runs once at the
 * end, whatever happened.
 */
public final class BeanAdapter implements Runnable {
    public BeanAdapter(AtomicBoolean stopFlag, List<String> words, Function2 itemCallback, Function0 doneCallback) {
        this.stopFlag = stopFlag;
        this.words = words;
        this.itemCallback = itemCallback;
        this.doneCallback = doneCallback;
    }

    @Override
    public void run() {
        // ConcurrentLinkedQueue lets dispatchSearch add tasks while this loop polls, without extra
        // locking; a new queue per run keeps runs apart.
        ConcurrentLinkedQueue<SearchTask> queue = new ConcurrentLinkedQueue<>();
        try {
            for (MyFile file : DocumentManager.getInstance().listChildren(-1)) {
                queue.offer(new SearchTask(file, stopFlag, words, itemCallback, doneCallback));
            }
            SearchTask task;
            // The flag is read before each poll, so a stop takes effect between items: the item in
            // progress finishes, and tasks still queued are dropped.
            while (!stopFlag.get() && (task = queue.poll()) != null) {
                // A file that cannot be read is skipped; the rest are still searched.
                try {
                    DocumentSearcher.dispatchSearch((MyFile) task.target, queue, task.stopFlag, task.words,
                            task.itemCallback, task.doneCallback);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            // Reached when listing the top level fails; nothing is searched then, but doneCallback
            // still runs.
            e.printStackTrace();
        }
        // Runs after a stop or an error too, so there is one call per run unless doneCallback
        // itself throws.
        doneCallback.invoke();
    }

    public final AtomicBoolean stopFlag;
    public final List<String> words;
    public final Function2 itemCallback;
    public final Function0 doneCallback;
}
