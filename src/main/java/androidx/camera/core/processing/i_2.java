/*
 * Two-object tasks selected by tag b, with S1 and T1 cast per branch. Tag 1 refreshes one
 * file-list row. Tag 2 runs a chain of GPU image filters and posts the result to the UI thread.
 * Tag 3 starts an interstitial load. The default tag jumps to a folder, rebuilding the fragment's
 * folder stack from that folder up to the top before reloading the list.
 */
package androidx.camera.core.processing;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;
import com.nornezo.lanbemex.activity.image.filter.FilterActivity;
import com.nornezo.lanbemex.ad.InterstitialHolder;
import com.nornezo.lanbemex.ad.InterstitialLoadCallback;

import app.docs.DocumentManager;

import util.box.IntHolder;

import app.filelist.FileListAdapter2;

import effect.FilterChain;

import app.lanbemex.home.MyFilesFragment;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import kotlin.jvm.internal.Intrinsics;

import app.data.model.MyFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class i_2 implements Runnable {
    public final int b;
    public final Object S1;
    public final Object T1;

    public i_2(Object obj, Object obj2, int i10) {
        this.b = i10;
        this.S1 = obj;
        this.T1 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i10;
        switch (this.b) {
            case 1:
                ManageMyFileActivity manageMyFileActivity = (ManageMyFileActivity) this.S1;
                MyFile myFile = (MyFile) this.T1;
                FileListAdapter2 fileListAdapter2 = manageMyFileActivity.adapter;
                Objects.requireNonNull(fileListAdapter2);
                Intrinsics.checkNotNullParameter(myFile, "myFile");
                // Linear search for the row whose id equals myFile.id. For ids [4, 7, 9] and id 7,
                // i10 is 1; with no match it is -1.
                Iterator it = fileListAdapter2.items.iterator();
                int i11 = 0;
                while (true) {
                    if (it.hasNext()) {
                        if (myFile.id == ((MyFile) it.next()).id) {
                            i10 = i11;
                            break;
                        } else {
                            i11++;
                        }
                    } else {
                        i10 = -1;
                        break;
                    }
                }
                manageMyFileActivity.adapter.notifyItemChanged(i10);
                return;
            case 2:
                FilterActivity filterActivity = (FilterActivity) this.S1;
                FilterChain filterChain = (FilterChain) this.T1;
                int i12 = FilterActivity.DEFAULT_INT;
                Bitmap currentBitmap = filterActivity.getCurrentBitmap();
                if (currentBitmap != null) {
                    // Filters are applied in list order, each one's output feeding the next, with
                    // a new GPUImage per filter. A null current bitmap skips the work and posts
                    // nothing.
                    for (GPUImageFilter filterItem : filterChain.filters) {
                        GPUImage gpuImage = new GPUImage(filterActivity);
                        gpuImage.c(currentBitmap);
                        gpuImage.b(filterItem);
                        currentBitmap = gpuImage.a(currentBitmap);
                    }
                    filterActivity.runOnUiThread(new FilterActivity.SetImageBitmapRunnable(filterActivity, currentBitmap));
                    return;
                }
                return;
            case 3:
                InterstitialHolder interstitialHolder = (InterstitialHolder) this.S1;
                Context context = (Context) this.T1;
                // loadedTime is reset to 0 before the load starts; InterstitialLoadCallback
                // receives the holder.
                interstitialHolder.loadedTime = 0L;
                InterstitialAd.load(context, interstitialHolder.adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(interstitialHolder));
                return;
            default:
                MyFilesFragment myFilesFragment = (MyFilesFragment) this.S1;
                IntHolder intHolder = (IntHolder) this.T1;
                int i14 = intHolder.value;
                // Nothing happens when the target id is already the current parent.
                if (myFilesFragment.getCurrentParentId() != i14) {
                    if (i14 >= 0) {
                        MyFile findItem = DocumentManager.getInstance().findItem(i14);
                        // A target that is not a folder leaves the stack and the list untouched.
                        if (!findItem.isFolder()) {
                            return;
                        }
                        myFilesFragment.folderStack.clear();
                        // Walks parent links upward, inserting each folder at index 0, so the
                        // stack runs from the top down to the target. For folder 12 with parent 5,
                        // and folder 5 with parent -1, the stack is [5, 12].
                        while (true) {
                            ArrayList arrayList = myFilesFragment.folderStack;
                            Intrinsics.checkNotNullExpressionValue(findItem, "folder");
                            arrayList.add(0, findItem);
                            int i15 = findItem.parentId;
                            if (i15 < 0) {
                                break;
                            } else {
                                findItem = DocumentManager.getInstance().findItem(i15);
                            }
                        }
                    } else {
                        // A negative target means the top level, shown with an empty stack.
                        myFilesFragment.folderStack.clear();
                    }
                    // loadFiles runs after either kind of stack change.
                    myFilesFragment.loadFiles();
                    return;
                }
                return;
        }
    }
}
