/*
 * Searches external storage on the thread that calls run. When storage is mounted, each top-level
 * entry is passed to DocumentSearcher.walkFiles with the words, the shared stop flag and the item
 * callback. The done callback is invoked once after the scan ends, however it ends.
 */
package search;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.search.DocumentSearcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SearchRunnable implements Runnable {
    public SearchRunnable(AtomicBoolean stopFlag, Context context, List words, Function2 itemCallback, Function0 doneCallback) {
        this.stopFlag = stopFlag;
        this.context = context;
        this.words = words;
        this.itemCallback = itemCallback;
        this.doneCallback = doneCallback;
    }

    @Override
    public void run() {
        AtomicBoolean stopFlag$inlined = this.stopFlag;
        Context context = this.context;
        List words = this.words;
        Function2 itemCallback$inlined = this.itemCallback;
        Function0 doneCallback$inlined = this.doneCallback;

        try {
            File sdCard = Environment.getExternalStorageDirectory();
            String state = Environment.getExternalStorageState();
            // Storage that is unmounted or read-only is not scanned, but the done callback still
            // runs.
            if (Intrinsics.areEqual(Environment.MEDIA_MOUNTED,state)) {
                File[] list = sdCard.listFiles();
                // listFiles returns null when the directory cannot be read, and then nothing is
                // scanned.
                if (list != null) {

                    File[] $this$forEach$iv = list;
                    int count = list.length;

                    for(int i = 0; i < count; ++i) {
                        File element$iv = $this$forEach$iv[i];
                        // Here the flag is checked only between top-level entries. It is also
                        // passed to walkFiles for the deeper levels.
                        if (stopFlag$inlined.get()) {
                            break;
                        } else {
                            // A failure in one entry is logged, and the loop moves on to the next
                            // entry.
                            try {
                                File file = element$iv;
                                Intrinsics.checkNotNullExpressionValue(file, "file");
                                DocumentSearcher.walkFiles(stopFlag$inlined, context, file, words, itemCallback$inlined);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This runs after both catch blocks, so it is reached after a stop, an error or an empty
        // storage. A Throwable from the callback itself escapes run.
        doneCallback$inlined.invoke();
    }

    public final AtomicBoolean stopFlag;
    public final Context context;
    public final List words;
    public final Function2 itemCallback;
    public final Function0 doneCallback;
}
