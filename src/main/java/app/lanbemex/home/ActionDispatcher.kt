/*
 * Takes a MyFile emitted to an RxJava consumer and acts on it according to kind. The fragment and
 * payload must match kind, or the casts throw ClassCastException: kind 0 needs a MyFilesFragment
 * and a MyFile payload, and any other kind needs a ToolsFragment and an ArrayList of Int.
 */
package app.lanbemex.home

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.core.PermissionHelper
import app.data.model.MyFile
import io.reactivex.functions.Consumer
import com.alibaba.android.arouter.launcher.ARouter
import toast.ToastUtil
import com.nornezo.lanbemex.R
import com.nornezo.lanbemex.activity.ReadPdfActivity
import app.listener.ReadPdfPermissionCallback

// kind 0: open a file from MyFilesFragment; otherwise: start the PDF-to-image tool from ToolsFragment
class ActionDispatcher(
    val fragment: Fragment,
    val payload: Any,
    val kind: Int
) : Consumer<MyFile> {
    override fun accept(value: MyFile) {
        when (kind) {
            0 -> {
                val myFilesFragment = fragment as MyFilesFragment
                val myFile = payload as MyFile
                val result = value as MyFile
                // Only the emitted value is checked for a password. The id passed on comes from
                // payload.
                if (result.hasPassword()) {
                    ToastUtil.info(
                        myFilesFragment.requireActivity(),
                        myFilesFragment.getString(R.string.op),
                        0
                    ).show()
                } else {
                    val activity = myFilesFragment.requireActivity() as AppCompatActivity
                    // The permission callback gets the host activity, the constant 1 and the
                    // payload file's id.
                    PermissionHelper.requestStorage(activity, ReadPdfPermissionCallback(activity, 1, myFile.id))
                }
            }
            else -> {
                val toolsFragment = fragment as ToolsFragment
                // Only the first element is read, so an empty list throws
                // IndexOutOfBoundsException.
                val list = payload as ArrayList<Int>
                ARouter.getInstance().build("/lanbemex/toolPdfToImage")
                    .withInt("myFileId", list[0])
                    .withInt("action", 3)
                    .navigation(toolsFragment.activity)
            }
        }
    }
}
