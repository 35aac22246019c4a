/*
 * Takes the result of a folder-creation request and updates the My Files list. When a new item
 * arrives it logs the event, adds the folder to the adapter, reports the insertion and then
 * reloads the fragment's files. On failure it shows a short toast, but only if the fragment still
 * has a context. Subscribing and completing do nothing.
 */
package app.lanbemex.home;

import android.content.Context;
import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import io.reactivex.disposables.Disposable;
import app.filelist.FileListAdapter4;
import app.data.model.MyFile;
import io.reactivex.Observer;
import toast.ToastUtil;

public final class CreateFolderObserver implements Observer {

    /**
     * The name the user typed; it is read only as the value of the logged event.
     */
    public final String folderName;
    public final MyFilesFragment fragment;

    public CreateFolderObserver(String folderName, MyFilesFragment fragment) {
        this.folderName = folderName;
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object o) {
        MyFile myFile = (MyFile) o;
        MiscUtil.logClickEvent("new_folder", "value", folderName);
        FileListAdapter4 adapter = fragment.getAdapter();
        adapter.items.add(myFile);
        // The position is read after the add, so with four items already listed the new folder is
        // reported at index 4.
        adapter.notifyItemInserted(adapter.items.size() - 1);
        fragment.loadFiles();
    }

    @Override
    public final void onError(Throwable e) {
        Context context = fragment.getContext();
        // Returns early when the fragment has no context, for example after it is detached. In that case
        // no toast is shown.
        if (context == null) {
            return;
        }
        ToastUtil.makeText(context,
                        context.getString(R.string.ep),
                        Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public final void onComplete() {
    }
}
