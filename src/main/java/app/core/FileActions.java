/*
 * Static entry points for acting on library files: opening, details, printing, pinning, locking,
 * renaming, compressing, copying, unlocking and password protection. Most single-file actions wrap
 * the file in a one-element list through runSingle. That list goes to runAsync, which hands a
 * GuardedRunnable holding the list, activity, action-specific consumer and ActionCallback to
 * MiscUtil.executeAsync. Password-protected PDFs are gated by an input dialog whose text must
 * equal MyFile.password before the reader or consumer runs. DocumentManager supplies data
 * operations as observables that are observed on the Android main thread so results can update the
 * UI.
 */
package app.core;

import toast.ToastUtil;

import android.app.Activity;
import android.net.Uri;

import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ReadPdfActivity;
import com.nornezo.lib.util.MiscUtil;

import app.data.model.FileType;
import app.data.model.MyFile;
import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import app.lanbemex.home.MultiActionHandler;
import app.listener.BaseActivity;
import io.reactivex.observers.DisposableObserver;
import nd.FileUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import app.pdf.PrintPdfAdapter;
import io.reactivex.functions.Action;
import nd.ByteCountFormatter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class FileActions {

    /**
     * Lets the caller decide when, or whether, an action runs. showFileDetail and openPdfById hand
     * their work to execute instead of running it directly.
     */
    public interface ActionCallback {
        void execute(Runnable action);
    }

    /**
     * Passes null as the password argument to protectPdf, whereas showDeleteConfirm passes the
     * dialog text. The result is handed to SuccessCallback on the main thread.
     */
    public static void updateRecord(BaseActivity baseactivity, MyFile mfile, Runnable runnable) {
        DocumentManager.getInstance().protectPdf(mfile, null).observeOn(AndroidSchedulers.mainThread()).subscribe(new SuccessCallback(baseactivity, runnable));
    }

    public static void openPdf(AppCompatActivity appcompatactivity, MyFile myFile) {
        // Unprotected files go straight to ReadPdfActivity.requestPermission with the id.
        // Protected ones need confirmed text equal to myFile.password under case-sensitive
        // String.equals. Any mismatch shows an error toast and opens nothing, and cancelling does
        // nothing.
        if (myFile.hasPassword()) {
            final AppCompatActivity appCompatActivity = appcompatactivity;
            final MyFile mfile2 = myFile;
            DialogHelper.showSingleInputDialog(appcompatactivity, appCompatActivity.getString(R.string.h3), appCompatActivity.getString(android.R.string.ok), appCompatActivity.getString(android.R.string.cancel), new DialogHelper.InputCallback() {
                @Override
                public final void onConfirm(MaterialDialog dialogbuilder, String text) {
                    if (!text.equals(mfile2.password)) {
                        ToastUtil.error(appCompatActivity, R.string.ed).show();
                    } else {
                        ReadPdfActivity.requestPermission(appCompatActivity, mfile2.id);
                    }
                }

                @Override
                public final void onCancel(MaterialDialog dialogbuilder) {
                }
            });
            // Returning here keeps the unprotected open path below from also running while the
            // dialog is up.
            return;
        }
        ReadPdfActivity.requestPermission(appcompatactivity, myFile.id);
    }

    public static boolean isWithinSizeLimit(Context context, String str) {
        try {
            // The limit is inclusive: a 20971520-byte file passes, while 20971521 bytes fails and
            // shows a toast. File.length() is 0 for a missing path, so a nonexistent file passes.
            if (new File(str).length() <= 20971520) {
                return true;
            }
            ToastUtil.makeText(context, context.getString(R.string.gi)).show();
            return false;
        } catch (Throwable unused) {
            return false;
        }
    }

    public static void confirmAndAccept(Activity activity, final MyFile mFile, final Consumer<MyFile> consumer) {
        // Only a file that is both password-protected and a PDF is gated. A protected file of
        // another type reaches the consumer with no prompt.
        if (mFile.hasPassword() && mFile.fileType == FileType.PDF) {
            DialogHelper.showSingleInputDialog(activity, activity.getString(R.string.h3), activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel), new DialogHelper.InputCallback() {
                @Override
                public final void onConfirm(MaterialDialog dialogbuilder, String text) {
                    if (!text.equals(mFile.password)) {
                        ToastUtil.error(activity, R.string.ed).show();
                        return;
                    }
                    try {
                        consumer.accept(mFile);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                @Override
                public final void onCancel(MaterialDialog dialogbuilder) {
                }
            });
            return;
        }
        try {
            consumer.accept(mFile);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void openPdfById(final Activity activity, int id, final Consumer<MyFile> consumer, final ActionCallback actionCallback) {
        // Loads by id on io and handles the result on the main thread. A load error only shows a
        // toast.
        DocumentManager.getInstance().loadItemAsync(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver() {
            @Override
            public final void onNext(Object value) {
                MyFile mFile = (MyFile) value;
                // A locked value of exactly 1 defers to actionCallback with a runnable built from
                // the activity, file and consumer. Any other value goes straight to the password
                // check in confirmAndAccept.
                if (mFile.locked == 1) {
                    actionCallback.execute(new androidx.room.f(activity, mFile, consumer, 5));
                } else {
                    FileActions.confirmAndAccept(activity, mFile, consumer);
                }
            }

            @Override
            public final void onError(Throwable th) {
                ToastUtil.error(activity, R.string.hs).show();
            }

            @Override public final void onComplete() {}
        });
    }

    /**
     * Opens a library file by type: PDFs through openPdf (which asks for a password first), images
     * in the image viewer, anything else in another app.
     */
    public static void openFile(AppCompatActivity activity, MyFile myFile) {
        if (myFile.fileType == FileType.PDF) {
            openPdf(activity, myFile);
        } else if (myFile.fileType == FileType.IMAGE) {
            ARouter.getInstance().build("/lanbemex/viewImage").withInt("myFileId", myFile.id).navigation(activity);
        } else {
            // Every type other than PDF and IMAGE, folders included, falls through to
            // MiscUtil.openFile with the raw path.
            MiscUtil.openFile(activity, new File(myFile.path));
        }
    }

    /**
     * Name, size, page count and dates of one file, in a message dialog, once the lock allows it.
     */
    public static void showFileDetail(BaseActivity activity, MyFile myFile, ActionCallback actioncallback) {
        actioncallback.execute(new Runnable() {
            @Override
            public final void run() {
                // The fixed pattern and English locale keep the date text independent of the
                // device locale.
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ENGLISH);
                StringBuilder message = new StringBuilder();
                // Folders show their child count in place of the path and size. Other types show
                // the path and the on-disk size, and PDFs also show the page count with a " P"
                // suffix.
                if (myFile.fileType == FileType.FOLDER) {
                    message.append(myFile.childCount).append('\n');
                } else {
                    message.append(myFile.path).append('\n');
                    message.append(ByteCountFormatter.formatSize(new File(myFile.path).length())).append('\n');
                    if (myFile.fileType == FileType.PDF) {
                        message.append(myFile.totalPage).append(" P\n");
                    }
                }
                // Created time, then updated time; the last line has no trailing newline.
                message.append(format.format(myFile.createTime)).append('\n');
                message.append(format.format(myFile.updateTime));
                DialogHelper.showMessageDialog(activity, myFile.title, message.toString(), activity.getString(android.R.string.ok), null);
            }
        });
    }

    /**
     * Sends each selected PDF without a password to the system print service; a protected PDF
     * or another type only gets a toast. onDone runs when the jobs are handed over.
     */
    public static void printFiles(BaseActivity activity, List<MyFile> list, Action onDone, ActionCallback actioncallback) {
        runAsync(activity, list, new Consumer<List<MyFile>>() {
            @Override
            public final void accept(List<MyFile> files) throws Exception {
                // One PrintManager serves the whole list. Each eligible PDF becomes a separate job
                // named after the app plus the file title, with default attributes.
                PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                for (MyFile file : files) {
                    // The toast repeats for each skipped file, so three ineligible files give
                    // three toasts.
                    if (file.fileType != FileType.PDF || file.hasPassword()) {
                        ToastUtil.makeText(activity, activity.getString(R.string.op)).show();
                        continue;
                    }
                    printManager.print(activity.getString(R.string.app_name) + " " + file.title,
                            new PrintPdfAdapter(file.path), new PrintAttributes.Builder().build());
                }
                // onDone still runs after the loop when every file was skipped.
                onDone.run();
            }
        }, actioncallback);
    }

    public static void togglePin(Activity activity, MyFile mfile, ActionCallback actioncallback, Runnable runnable) {
        // LoadListConsumer, given the file and runnable, does the work. The callback reaches
        // runAsync only inside a wrapper built with it.
        runSingle(activity, mfile, new LoadListConsumer(mfile, runnable), new androidx.camera.lifecycle.a_2(actioncallback, 5));
    }

    public static void lockAll(BaseActivity baseactivity, List<MyFile> list, ActionCallback actioncallback, Runnable runnable) {
        // An empty selection shows a short toast and starts nothing.
        if (list.size() == 0) {
            ToastUtil.makeText(baseactivity, R.string.u7, Toast.LENGTH_SHORT).show();
        } else {
            // LoadAndSortConsumer receives the same list that runAsync passes on, with the
            // callback wrapped in MultiActionHandler.
            runAsync(baseactivity, list, new LoadAndSortConsumer(list, runnable), new MultiActionHandler(actioncallback, 3));
        }
    }

    public static void renameSingle(BaseActivity baseactivity, MyFile mfile, ActionCallback actioncallback, Runnable runnable) {
        // RenameConsumer opens the title prompt when its consumer step runs. The runnable fires
        // after the new title is written and its update has been subscribed.
        runSingle(baseactivity, mfile, new RenameConsumer(baseactivity, mfile, runnable), new androidx.camera.core.impl.e_2(actioncallback, 3));
    }

    public static void compressSingle(BaseActivity baseactivity, MyFile mfile, ActionCallback actioncallback) {
        // Unlike the other single-file actions here, this one passes the callback through
        // unwrapped.
        runSingle(baseactivity, mfile, new CompressConsumer(baseactivity, mfile), actioncallback);
    }

    public static void copySingle(BaseActivity baseactivity, MyFile mfile, ActionCallback actioncallback, Runnable runnable, Runnable runnable2) {
        runSingle(baseactivity, mfile, new CopyConsumer(baseactivity, mfile, runnable, runnable2), new androidx.constraintlayout.core.state.e_2(actioncallback, 3));
    }

    /**
     * There is no empty check here; UnlockAllConsumer toasts itself when the list is empty.
     */
    public static void unlockAll(BaseActivity baseactivity, List<MyFile> list, ActionCallback actioncallback, Runnable runnable) {
        runAsync(baseactivity, list, new UnlockAllConsumer(list, baseactivity, runnable), new androidx.camera.camera2.internal.compat.workaround.ForwardingAction(actioncallback, 4));
    }

    public static void showDeleteConfirm(BaseActivity baseactivity, MyFile mfile, Runnable runnable) {
        // Confirming the password dialog makes RenameDialogListener call protectPdf with the typed
        // text for this file. The runnable runs only when that call emits a result.
        DialogHelper.showPasswordDialog(baseactivity, baseactivity.getString(R.string.tm), baseactivity.getString(android.R.string.ok), baseactivity.getString(android.R.string.cancel), new RenameDialogListener(baseactivity, mfile, runnable));
    }

    public static void runAsync(Activity activity, List<MyFile> list, Consumer<List<MyFile>> consumer2, ActionCallback actioncallback) {
        // GuardedRunnable receives the list, callback, activity and consumer, and is handed to
        // MiscUtil.executeAsync.
        MiscUtil.executeAsync(new GuardedRunnable(list, actioncallback, activity, consumer2));
    }

    public static void runSingle(Activity activity, MyFile mfile, Consumer<List<MyFile>> consumer2, ActionCallback actioncallback) {
        // A fresh one-element list lets single-file actions reuse the list-based consumers.
        ArrayList<MyFile> arraylist = new ArrayList<>();
        arraylist.add(mfile);
        runAsync(activity, arraylist, consumer2, actioncallback);
    }

    public static void runForAllSafely(Activity activity, final List<MyFile> list, final Consumer<List<MyFile>> consumer2) {
        ArrayList arraylist = new ArrayList(list.size());
        // One PasswordPrompter-backed observable is built per file, in list order.
        for (MyFile mfile : list) {
            arraylist.add(new ObservableCreate(new PasswordPrompter(mfile, activity)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()));
        }
        // Concatenate the per-file observables so they run one after another
        Observable observable = Observable.concat(arraylist);
        // The consumer gets the original list only after every per-file observable completes. An
        // error ends the chain and is only printed, so the consumer does not run.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver() {
            @Override
            public final void onNext(Object value) {
            }

            @Override
            public final void onComplete() {
                try {
                    consumer2.accept(list);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }

            @Override
            public final void onError(Throwable th) {
                th.printStackTrace();
            }
        });
    }

    public static File resolveUriToFile(Context context, Uri uri) {
        File file = null;
        // A null uri returns null. Schemes other than file or content also return null, since file
        // stays unset.
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme.equals("file")) {
            // File URIs map to their path directly, with no copy.
            file = new File(uri.getPath());
        } else if (scheme.equals("content")) {
            // Copy the content stream into a temporary file
            InputStream openInputStream = null;
            try {
                openInputStream = context.getContentResolver().openInputStream(uri);
                // The extension is taken from the full uri string and used as the temp file's
                // suffix.
                File newTempFile = DocumentManager.getInstance().newTempFile("saveuri", FileUtils.getFileExtension(uri.toString()));
                file = newTempFile;
                FileIOUtils.writeFileFromIS(newTempFile, openInputStream);
                if (openInputStream != null) {
                    try {
                        openInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (openInputStream != null) {
                    try {
                        openInputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                // Other failures still close the stream and are then rethrown to the caller.
                if (openInputStream != null) {
                    try {
                        openInputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                throw th;
            }
        } else {
            uri.toString();
        }
        return file;
    }
}
