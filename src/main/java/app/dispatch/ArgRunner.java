/*
 * Packs one deferred UI step into a Runnable: two untyped arguments plus a kind that decides, on
 * run, which casts apply and which call is made. Kind 3 opens a single-input dialog on the search
 * activity. Kind 4 passes a file's id to the files fragment's click handler, and kind 5 redraws
 * one row of a photo adapter. Any other kind opens a PDF.
 */
package app.dispatch;

import androidx.appcompat.app.AppCompatActivity;

import search.SearchPath;
import search.PhoneResultClickListener;
import search.PhoneSearchListener;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import com.nornezo.lanbemex.photoselector.FolderItemListener;

import app.dialog2.DialogHelper;

import app.lanbemex.home.MyFilesFragment;

import app.core.FileActions;

import app.data.model.MyFile;

public final class ArgRunner implements Runnable {
    /**
     * Read only in run; the constructor takes it last, after the two arguments.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ArgRunner(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 3:
                PhoneSearchListener phoneSearchListener = (PhoneSearchListener) this.first;
                SearchPath searchPath = (SearchPath) this.second;
                SearchPhoneActivity searchPhoneActivity = phoneSearchListener.activity;
                // The title comes from R.string.h3 and the buttons use the platform OK and Cancel
                // strings. The click listener is built from both the search listener and the path,
                // so the dialog's result can reach both.
                DialogHelper.showSingleInputDialog(searchPhoneActivity, searchPhoneActivity.getString(R.string.h3), phoneSearchListener.activity.getString(android.R.string.ok), phoneSearchListener.activity.getString(android.R.string.cancel), new PhoneResultClickListener(phoneSearchListener, searchPath));
                return;
            case 4:
                MyFilesFragment myFilesFragment = (MyFilesFragment) this.first;
                MyFile myFile = (MyFile) this.second;
                // Only the id crosses into the fragment, not the MyFile itself.
                myFilesFragment.onFileClicked(myFile.id);
                return;
            case 5:
                FolderItemListener folderItemListener = (FolderItemListener) this.first;
                Integer num = (Integer) this.second;
                // second is a boxed Integer unboxed to an adapter position, and a null second
                // would throw here. For example, 4 makes notifyItemChanged(4) rebind just that row
                // instead of the whole list.
                folderItemListener.host.photoAdapter.notifyItemChanged(num.intValue());
                return;
            // Any kind outside 3 to 5 lands here, so first must be an AppCompatActivity and second
            // a MyFile.
            default:
                FileActions.openPdf((AppCompatActivity) this.first, (MyFile) this.second);
                return;
        }
    }
}
