/*
 * Tasks for several editor and list screens; most are UI refreshes, and one is a blocking font
 * loader. For font selection, run walks the known font list, downloads missing files through
 * FontsContractCompat and builds a Typeface for each font it keeps. It then replaces the adapter's
 * list and posts a UI refresh. Page-to-image export renders pages, stitches them into one PNG and
 * imports it. Tag 9 is the error toast that g posts when a page edit fails.
 */
package androidx.camera.core.processing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import com.nornezo.lanbemex.activity.ManageSignatureActivity;
import com.nornezo.lanbemex.activity.SelectFontActivity;
import com.nornezo.lanbemex.activity.image.filter.FilterActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;
import com.nornezo.lib.util.MiscUtil;

import app.docs.DocumentManager;

import app.filelist.FileListAdapter5;
import app.filelist.FontAdapter;
import app.filelist.FontLoader;
import app.filelist.MatchIdPredicate;

import app.font2.FontConfig;

import app.core.ImageUtil;

import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;

import kotlin.jvm.internal.Intrinsics;

import app.listener.AdjustEditorMenuListener2;
import app.listener.BaseActivity;

import kotlin.collections.CollectionsKt;

import doodle.ShapeType;


import toast.ToastUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Runnable that picks one of nine actions by b: 4 to 11, and any other value runs the last
 * one. S1 is the single captured object. Any Throwable, checked or not, leaves run unchanged
 * through rethrow.
 */
public final class h_2 implements Runnable {
    public final int b;
    public final Object S1;

    public h_2(Object obj, int i10) {
        this.b = i10;
        this.S1 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.b) {
                case 4: {
                    AdjustEditorMenuListener2 menuListener = (AdjustEditorMenuListener2) this.S1;
                    AdjustEditorActivity adjustEditorActivity = menuListener.activity;
                    // Puts the activity's current bitmap into the photo view, then invalidates the
                    // view so it redraws.
                    adjustEditorActivity.binding.photoView.setImageBitmap(adjustEditorActivity.bitmap);
                    menuListener.activity.binding.photoView.invalidate();
                    return;
                }
                case 5: {
                    BaseActivity baseActivity = (ManageSignatureActivity) this.S1;
                    baseActivity.dismissProgress();
                    return;
                }
                case 6: {
                    SelectFontActivity selectFontActivity = (SelectFontActivity) this.S1;
                    Objects.requireNonNull(selectFontActivity);
                    FontLoader fontLoader = FontLoader.INSTANCE;
                    Context applicationContext = selectFontActivity.getApplicationContext();
                    Intrinsics.checkNotNullParameter(applicationContext, "context");
                    ArrayList loadedFonts = new ArrayList<>();
                    // Example: FONTS holds A (file on disk), B (missing, fetch status 0, first
                    // stream opens) and C (missing, nonzero status). loadedFonts ends as [A, B],
                    // and C is dropped.
                    Iterator<FontConfig> iterator = FontLoader.FONTS.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // index is counted only so that a count wrapping past Integer.MAX_VALUE
                        // ends in throwIndexOverflow; it plays no other part.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        FontConfig fontConfig = (FontConfig) next;
                        // Fonts missing on disk are fetched from the Google Fonts provider and cached first.
                        fontReady: {
                            if (!fontConfig.getFontFile().exists()) {
                                // fetchFonts runs synchronously on this thread. It queries the
                                // Google Play services font provider with the font's query and the
                                // certificate array R.array.a.
                                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(applicationContext,
                                        null,
                                        new FontRequest("com.google.android.gms.fonts", "com.google.android.gms",
                                        fontConfig.query, R.array.a));
                                Intrinsics.checkNotNullExpressionValue(result, "fetchFonts(context,null,request)");
                                // Status 0 is a successful fetch; any other status leaves the font
                                // out of loadedFonts.
                                if (result.getStatusCode() == 0) {
                                    FontsContractCompat.FontInfo[] fonts = result.getFonts();
                                    Intrinsics.checkNotNullExpressionValue(fonts, "result.fonts");
                                    int length = fonts.length;
                                    int i11 = 0;
                                    while (true) {
                                        // If no returned FontInfo gives a non-null stream, the
                                        // labelled break skips the add below, so the font is
                                        // dropped.
                                        if (i11 >= length) {
                                            break fontReady;
                                        }
                                        FontsContractCompat.FontInfo info = fonts[i11];
                                        InputStream stream = applicationContext.getContentResolver()
                                                .openInputStream(info.getUri());
                                        // openInputStream can throw for a bad URI. That exception
                                        // reaches the outer catch and ends the whole font load.
                                        if (stream != null) {
                                            // Only the first FontInfo whose stream opens is saved
                                            // to the font's file; a copy that fails is not kept.
                                            if (!FontLoader.INSTANCE.copyStream(fontConfig.getFontFile(), stream)) {
                                                fontConfig.getFontFile().delete();
                                            }
                                            break;
                                        }
                                        i11++;
                                    }
                                    // Reached after the inner loop breaks, whether or not the copy
                                    // succeeded.
                                    loadedFonts.add(fontConfig);
                                }
                            } else {
                                loadedFonts.add(fontConfig);
                            }
                        }
                        index = nextIndex;
                    }
                    // Each kept font gets a Typeface built from its file. A font whose file cannot
                    // be loaded keeps its previous typeface and is only reported by name through
                    // MiscUtil.logEvent.
                    for (FontConfig fontConfig : (ArrayList<FontConfig>) loadedFonts) {
                        try {
                            fontConfig.typeface = Typeface.createFromFile(fontConfig.getFontFile());
                        } catch (Throwable th) {
                            MiscUtil.logEvent("error", "page", "fontmanager", "msg", fontConfig.name);
                        }
                    }
                    FontAdapter fontAdapter = selectFontActivity.fontAdapter;
                    Objects.requireNonNull(fontAdapter);
                    // The adapter list is replaced on this thread; the a_2 runnable with tag 7 is
                    // then posted to the UI thread.
                    fontAdapter.fonts.clear();
                    fontAdapter.fonts.addAll(loadedFonts);
                    selectFontActivity.runOnUiThread(new androidx.core.widget.a_2(selectFontActivity, 7));
                    return;
                }
                case 7: {
                    FilterActivity filterActivity = (FilterActivity) this.S1;
                    int i10 = FilterActivity.DEFAULT_INT;
                    Objects.requireNonNull(filterActivity);
                    // -1 is Activity.RESULT_OK, sent with an empty Intent before the activity
                    // closes.
                    filterActivity.setResult(-1, new Intent());
                    filterActivity.finish();
                    return;
                }
                case 8: {
                    EditDrawActivity editDrawActivity = (EditDrawActivity) this.S1;
                    ShapeType[] shapeTypes = EditDrawActivity.shapes;
                    Objects.requireNonNull(editDrawActivity);
                    // Same pattern as g's tag 4: the document is found by fileId here, and the a_2
                    // runnable with tag 11 follows on the UI thread.
                    editDrawActivity.pdfController = DocumentManager.getInstance().findItem(editDrawActivity.fileId);
                    editDrawActivity.runOnUiThread(new androidx.appcompat.app.a_2(editDrawActivity, 11));
                    return;
                }
                case 9: {
                    Context context = (EditPagesActivity) this.S1;
                    int i10 = EditPagesActivity.startPage;
                    // Shows the failure toast through the application context of the
                    // EditPagesActivity passed in S1.
                    ToastUtil.fromResource(context.getApplicationContext(), R.string.pz).show();
                    return;
                }
                case 10: {
                    PdfToImageActivity pdfToImageActivity = (PdfToImageActivity) this.S1;
                    int i10 = PdfToImageActivity.DEFAULT_MODE;
                    Objects.requireNonNull(pdfToImageActivity);
                    try {
                        // The selected pages are rendered to separate image files, which
                        // ImageUtil.stitchVertically joins into one new PNG from
                        // DocumentManager.newMyFile.
                        List<String> renderSelectedPages = pdfToImageActivity.renderSelectedPages();
                        File outputFile = DocumentManager.getInstance().newMyFile("png");
                        ImageUtil.stitchVertically(pdfToImageActivity, renderSelectedPages, outputFile.getAbsolutePath());
                        // The single pages were only the pieces of the long image.
                        for (String page : renderSelectedPages) {
                            new File(page).delete();
                        }
                        // The PNG is imported with parent id -1, and the thread waits on get().
                        // Any failure from rendering through import lands in the catch below,
                        // which posts the same b_2 tag 9 runnable as g's tag 6 failure.
                        DocumentManager.getInstance().startImport(-1, Collections.singletonList(outputFile.getAbsolutePath()), null, null, 1)
                                .toFuture().get();
                        pdfToImageActivity.runOnUiThread(new androidx.appcompat.app.a_2(pdfToImageActivity, 13));
                    } catch (Throwable th) {
                        th.printStackTrace();
                        pdfToImageActivity.runOnUiThread(new androidx.appcompat.app.b_2(pdfToImageActivity, 9));
                    }
                    return;
                }
                case 11: {
                    ExecutorOwnerInner executorOwnerInner = (ExecutorOwnerInner) this.S1;
                    RecentFilesFragment recentFilesFragment = executorOwnerInner.holder.fragment;
                    FileListAdapter5 fileListAdapter5 = recentFilesFragment.adapter;
                    int id = recentFilesFragment.selectedItem.file.id;
                    // Removes the items that MatchIdPredicate accepts for the selected file's id,
                    // then refreshes the whole list and the fragment's UI.
                    CollectionsKt.removeAll(fileListAdapter5.items, new MatchIdPredicate(id));
                    fileListAdapter5.notifyDataSetChanged();
                    recentFilesFragment.refreshUi();
                    return;
                }
                default: {
                    PhotoSelectorActivity photoSelectorActivity = (PhotoSelectorActivity) this.S1;
                    int i10 = PhotoSelectorActivity.DEFAULT_ORDER;
                    photoSelectorActivity.refreshPhotos();
                    return;
                }
            }
        } catch (Throwable th) {
            // Anything thrown by a branch, checked or not, leaves through rethrow, which throws
            // that same object. The throw here only lets the statement end the method.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable is thrown with its own type and
        // stack trace, and the method never returns normally.
        throw (T) thrown;
    }
}
