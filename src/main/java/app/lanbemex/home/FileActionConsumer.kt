/*
 * Sends a MyFile emitted for one row of MyFilesFragment to one of two FileActions on the host
 * activity. Each gets a runnable built from the fragment and that row's position.
 */
package app.lanbemex.home

import app.core.FileActions
import app.data.model.MyFile
import io.reactivex.functions.Consumer
import app.listener.BaseActivity

class FileActionConsumer(
    val fragment: MyFilesFragment,
    val position: Int
) : Consumer<MyFile> {
    override fun accept(value: MyFile) {
        val file = value as MyFile
        // A protected PDF gets its password removed; any other file is asked for a new one.
        if (file.hasPassword()) {
            FileActions.updateRecord(fragment.activity as BaseActivity, file, NotifyItemRunnable(fragment, position))
        } else {
            FileActions.showDeleteConfirm(fragment.activity as BaseActivity, file, NotifyItemRunnable3(fragment, position))
        }
    }
}
