/*
 * Carries out follow-up steps for many screens: start-up, file listing, photo capture, signatures,
 * filters, watermarks and PDF editing. Some branches do work and then pass a follow-up runnable to
 * runOnUiThread, as the file scan, the filter save and the PDF load do. The others only update
 * views, dismiss progress or close an activity. After DrawTaskRunnable saves a watermarked image
 * it posts case 6 of this class, so together the two types save the image and then close the
 * screen.
 */
package androidx.room;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.e_2;
import androidx.camera.core.processing.h_2;

import app.ui.adapter.ColorAdapter;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.activity.LauncherActivity;
import com.nornezo.lanbemex.activity.SelectFileActivity;
import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.image.filter.FilterActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSignsActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditAddTextActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;
import com.nornezo.lib.util.MiscUtil;

import app.docs.DocumentManager;

import app.filelist.RecentFile;

import app.core.ImageUtil;

import app.listener.DialogActionListener;
import app.listener.LauncherAdRunnable2;
import app.listener.TakeOnePhotoCallback;

import app.data.model.MyFile;

import jaldetro.AddTextColorListener;
import jaldetro.AddTextDoodleListener;
import jaldetro.AddTextPageChangedListener;
import jaldetro.AddTextSeekBarListener;

import watermark.WatermarkImageTarget;

import java.util.Objects;

/**
 * One Runnable type serves many unrelated tasks. caseId picks the branch, and target must be the
 * exact type that branch casts to, or run throws ClassCastException. Any caseId not listed does
 * nothing.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Cast only inside run, so a wrong type shows up when the runnable executes, not when it is
     * built.
     */
    public final Object target;

    /**
     * Fixed at construction; run reads it once to choose the branch.
     */
    public final int caseId;

    @Override
    public final void run() {
        switch (caseId) {
            case 1:
                // Case 1 takes the launcher activity held by the callback object and passes it to
                // the static LauncherActivity.proceed.
                LauncherActivity.proceed(((LauncherAdRunnable2) target).launcherActivity);
                return;

            case 2: {
                SelectFileActivity activity = (SelectFileActivity) target;
                // A null target passes the cast, so this throws NullPointerException before any
                // query runs.
                Objects.requireNonNull(activity);

                try {
                    // Each row's _id is later appended to this same URI to form that file's
                    // content URI.
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    String[] projection;
                    // relative_path is requested only from API 29, where that column exists; the
                    // read further down is gated on the same check.
                    if (Build.VERSION.SDK_INT >= 29) {
                        projection = new String[]{"_id", "title", "_display_name", "date_added", "date_modified", "mime_type", "_size", "relative_path"};
                    } else {
                        projection = new String[]{"_id", "title", "_display_name", "date_added", "date_modified", "mime_type", "_size"};
                    }

                    // value is reused: it holds the selection here, then each row's MIME type,
                    // then its relative path.
                    String value = "date_added> ?";
                    // Only files added within the last three years, in seconds
                    String[] selectionArgs = new String[]{String.valueOf((System.currentTimeMillis() - 94608000000L) / 1000L)};
                    // Newest modification first, so selectedFiles is filled in that order.
                    String sortOrder = "date_modified DESC";
                    Cursor cursor = activity.getContentResolver().query(contentUri, projection, value, selectionArgs, sortOrder);
                    // A null cursor skips both the loop and posting of the UI refresh.
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                // getColumnIndexOrThrow throws if a column is absent, and the
                                // outer catch reports that.
                                int nameIndex = cursor.getColumnIndexOrThrow("_display_name");
                                int idIndex = cursor.getColumnIndexOrThrow("_id");
                                int mimeIndex = cursor.getColumnIndexOrThrow("mime_type");
                                int modifiedIndex = cursor.getColumnIndexOrThrow("date_modified");
                                String displayName = cursor.getString(nameIndex);
                                long id = cursor.getLong(idIndex);
                                value = cursor.getString(mimeIndex);
                                long dateModified = cursor.getLong(modifiedIndex);
                                Uri uri = ContentUris.withAppendedId(contentUri, id);
                                // An empty extension array means no row can match, so nothing is
                                // added.
                                String[] extensions = activity.pickerOptions.pathsOrEmpty();
                                int count = extensions.length;
                                boolean noMatch = false;
                                int index = 0;

                                boolean matches;
                                while (true) {
                                    // matches starts each row as false and becomes true only on
                                    // the first extension that fits.
                                    matches = noMatch;
                                    if (index >= count) {
                                        break;
                                    }

                                    String extension = extensions[index];
                                    // A row fits if its name ends with a dot plus the extension or
                                    // its MIME type contains the extension: for pdf, a.pdf matches
                                    // by name and application/pdf matches by type.
                                    if ((displayName != null && displayName.endsWith("." + extension)) || (value != null && value.contains(extension))) {
                                        matches = true;
                                        break;
                                    }

                                    ++index;
                                }

                                String relativePath;
                                // Below API 29, or when the column holds null, the stored path is
                                // the empty string.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    relativePath = cursor.getString(cursor.getColumnIndexOrThrow("relative_path"));
                                    value = relativePath;
                                    if (relativePath == null) {
                                        value = "";
                                    }
                                } else {
                                    value = "";
                                }

                                if (matches) {
                                    // date_modified is in seconds; multiplying by 1000 gives
                                    // milliseconds, so 60 becomes 60000.
                                    RecentFile recentFile = new RecentFile(displayName, value, uri, dateModified * 1000L);
                                    activity.selectedFiles.add(recentFile);
                                }
                            } while (cursor.moveToNext());
                        }

                        // The cursor is closed before e_2 is posted, after every matching row is
                        // in selectedFiles.
                        cursor.close();
                        activity.runOnUiThread(new e_2(activity, 5));
                    }
                } catch (Exception e) {
                    // A failure during the scan is only printed; files added before it stay in the
                    // list and e_2 is not posted.
                    e.printStackTrace();
                }
                break;
            }

            case 3: {
                TakeOnePhotoCallback callback = (TakeOnePhotoCallback) target;
                Objects.requireNonNull(callback);
                // Hide after three seconds without a new action
                if (System.currentTimeMillis() - callback.activity.lastProgressTime > 3000L) {
                    callback.activity.binding.zoomSeekBar.setVisibility(View.INVISIBLE);
                }
                return;
            }

            case 4:
                ((AddSignatureActivity) target).saveSignatures();
                return;

            case 5: {
                FilterActivity activity = (FilterActivity) target;
                // Without a current filter or its filter list, the activity finishes and nothing
                // is saved.
                if (activity.currentFilter != null && activity.currentFilter.filters != null) {
                    // The bitmap is read before the try, so an error there is not caught by this
                    // branch.
                    Bitmap bitmap = activity.getCurrentBitmap();

                    try {
                        // The event is logged before the save, so it is recorded even if saving
                        // then fails.
                        MiscUtil.logClickEvent("set_filter", "value", activity.currentFilter.name);
                        ImageUtil.saveBitmap(bitmap, activity.imagePath);
                        // h_2 is posted only after saveBitmap returns; a throw skips it and is
                        // only printed.
                        activity.runOnUiThread(new h_2(activity, 7));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.finish();
                }
                return;
            }

            case 6: {
                WatermarkImageTarget helper = (WatermarkImageTarget) target;
                // Posted after the watermarked image is saved; -1 is Activity.RESULT_OK, returned
                // with an empty Intent just before the activity closes.
                helper.activity.setResult(-1, new Intent());
                helper.activity.finish();
                return;
            }

            case 7:
                ((CreatePdfSignsActivity) target).finish();
                return;

            // Builds the PDF doodle view and wires its listeners and controls. dismissProgress comes
            // last, so the spinner stays up until the editor is usable.
            case 8: {
                EditAddTextActivity activity = (EditAddTextActivity) target;
                activity.binding.toolbar.setSubtitle(activity.pdfController.title);
                // The view opens the controller's PDF with its password at the activity's stored x
                // and y offsets.
                activity.doodleView = new PdfDoodleView(activity.getApplicationContext(), activity.pdfController.path, activity.pdfController.password, activity.xOffset, activity.yOffset);
                // -1 for both sizes is MATCH_PARENT, so the view fills frameContainer.
                activity.binding.frameContainer.addView(activity.doodleView, new ViewGroup.LayoutParams(-1, -1));
                activity.doodleView.setOnPageChangedListener(new AddTextPageChangedListener(activity));
                activity.doodleView.setListener(new AddTextDoodleListener(activity));
                activity.colorPicker = new ColorAdapter(activity.getApplicationContext());
                activity.binding.recyclerView.setAdapter(activity.colorPicker);
                activity.colorPicker.listener = new AddTextColorListener(activity);
                activity.binding.fab.setOnClickListener(new DialogActionListener(activity, 5));
                activity.binding.seekBar.setOnSeekBarChangeListener(new AddTextSeekBarListener(activity));
                activity.dismissProgress();
                return;
            }

            case 9: {
                EditPagesActivity activity = (EditPagesActivity) target;
                // The subtitle and the page list are refreshed from the loaded state, and the
                // progress indicator is removed only after that.
                activity.binding.toolbar.setSubtitle(activity.state.title);
                activity.adapter.notifyDataSetChanged();
                activity.dismissProgress();
                return;
            }

            case 10: {
                PdfToImageActivity activity = (PdfToImageActivity) target;
                int defaultMode = PdfToImageActivity.DEFAULT_MODE;
                Objects.requireNonNull(activity);
                // findItem must return an item for fileId, since file.path is read with no check.
                MyFile file = DocumentManager.getInstance().findItem(activity.fileId);
                activity.pdfSource = file;
                // pdfSource is assigned first, so the loaded path and the password come from the
                // same item.
                activity.adapter.loadDocument(file.path, activity.pdfSource.password);
                // The follow-up work after loading is handed to a_2 through runOnUiThread.
                activity.runOnUiThread(new androidx.core.widget.a_2(activity, 10));
                return;
            }

            case 11: {
                PhotoSelectorActivity activity = (PhotoSelectorActivity) target;
                int defaultOrder = PhotoSelectorActivity.DEFAULT_ORDER;
                // The overlay is created at most once: this is skipped while the activity is
                // finishing or when progressHud already holds one.
                if (!activity.isFinishing() && activity.progressHud == null) {
                    KProgressHUD hud = new KProgressHUD(activity);
                    hud.e();
                    hud.b(false);
                    hud.f = 2;
                    hud.b = 0.5f;
                    hud.f();
                    // Once stored, the overlay makes further runs of case 11 do nothing until
                    // progressHud is cleared.
                    activity.progressHud = hud;
                }
                return;
            }

        }
    }

    /**
     * No checks here; a caseId without a branch makes run do nothing, and a wrong target type
     * fails only when run casts it.
     */
    public ActionRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
