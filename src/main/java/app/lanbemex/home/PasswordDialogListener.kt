/*
 * Compares a password typed into an input dialog with the stored password of a MyFile. On a match
 * it asks ReadPdfActivity to request permission for the file. On a mismatch it shows an error
 * toast and stops.
 */
package app.lanbemex.home

import androidx.appcompat.app.AppCompatActivity
import app.data.model.MyFile
import com.afollestad.materialdialogs.MaterialDialog
import app.dialog2.DialogHelper
import toast.ToastUtil
import com.nornezo.lanbemex.R
import com.nornezo.lanbemex.activity.ReadPdfActivity
import kotlin.jvm.internal.Ref

class PasswordDialogListener(
    val file: MyFile,
    val fragment: MyFilesFragment,
    val fileFlow: Ref.ObjectRef<MyFile>
) : DialogHelper.InputCallback {
    override fun onConfirm(dialog: MaterialDialog, password: String) {
        if (password != file.password) {
            // The context!! throws if the fragment is no longer attached.
            ToastUtil.error(fragment.context!!, R.string.ed).show()
            return
        }
        // The id is read from fileFlow.element when confirm is pressed, not from file.
        ReadPdfActivity.requestPermission(
            fragment.requireActivity() as AppCompatActivity,
            fileFlow.element.id
        )
    }

    /**
     * Cancelling takes no action.
     */
    override fun onCancel(dialog: MaterialDialog) {}
}
