package app.lanbemex.home

import app.core.FileActions
import app.data.model.MyFile
import io.reactivex.functions.Consumer
import com.nornezo.lanbemex.activity.BaseActivity

class FileActionConsumer(
    val fragment: MyFilesFragment,
    val position: Int
) : Consumer<MyFile> {
    override fun accept(value: MyFile) {
        val file = value as MyFile
        if (file.isEncrypted()) {
            FileActions.unlock(fragment.activity as BaseActivity, file, UnlockResultListener(fragment, position))
        } else {
            FileActions.lock(fragment.activity as BaseActivity, file, PositionActionListener(fragment, position, 0))
        }
    }
}
