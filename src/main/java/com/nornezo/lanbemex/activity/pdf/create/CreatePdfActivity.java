/*
 * Reads a parent id and PdfSettings JSON from the intent, writes the PDF off the main thread and
 * loads it into the PDFView only if the file exists afterwards. One PdfSettings object is shared
 * by settings, pdfOptions and pdfGenerator, so any edit through one is seen by all and applied on
 * the next refreshPdf. Callers start the screen through createLauncher with a Request.
 * CreateContract turns the Request into the intent and pairs the result code with the Request's
 * callback, which CreateResultCallback then invokes.
 */
package com.nornezo.lanbemex.activity.pdf.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;

import java.io.File;
import java.util.Locale;
import java.util.function.Consumer;

import app.binding.PdfViewerBinding;
import app.json.JsonUtils;
import app.listener.BaseActivity;
import app.listener.ClickDispatcher2;
import app.pdf.PdfGenerator;
import app.pdf.callbacks.FinishActivityConsumer;
import app.pdf.callbacks.PdfMenuItemListener;
import app.router.Router;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes the PDF that the settings describe into settings.filePath and shows it. The bottom bar
 * changes settings, signs, watermarks, shares or rebuilds it; Save adds the file to the library
 * under parentId and returns RESULT_OK.
 */
public class CreatePdfActivity extends BaseActivity {

    public static final int INITIAL_ID = 0;

    public PdfViewerBinding binding;
    public PdfSettings settings;
    /** The same object as settings; the watermark dialog switches the watermark through it. */
    public PdfSettings pdfOptions;
    public PdfGenerator pdfGenerator;
    public int parentId = -1;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Inflated without a parent and then set as the content view; the binding looks up each
        // child by id, so every id used here must exist in the layout.
        View root = getLayoutInflater().inflate(R.layout.activity_create_pdf, null, false);
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(root, R.id.create_pdf_nav);
        PDFView pdfView = ViewBindings.findChildViewById(root, R.id.create_pdf_view);
        Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.create_pdf_toolbar);
        TextView pageNumberText = ViewBindings.findChildViewById(root, R.id.create_pdf_page);
        binding = new PdfViewerBinding((ConstraintLayout) root, bottomNavigation, pdfView, toolbar, pageNumberText);
        setContentView(root);

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The back arrow goes through onBackPressed, so it takes the same Router path as the
        // system back key.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new PdfMenuItemListener(this));

        // -1 when the launcher sent no parentId, the same as the field's default.
        parentId = getIntent().getIntExtra("parentId", -1);
        // Settings must be in place before refreshPdf, which uses pdfGenerator and
        // settings.filePath.
        setSettings((PdfSettings) JsonUtils.fromJson(getIntent().getStringExtra("pdfSettings"),
                new PdfSettingsTypeToken().getType()));
        refreshPdf();
    }

    /** Settings that come back from the settings screen replace the whole object. */
    public final void setSettings(PdfSettings newSettings) {
        settings = newSettings;
        pdfOptions = newSettings;
        // The generator is made once and then given each new settings object, so it always writes
        // from the object the activity and the watermark dialog read.
        if (pdfGenerator == null) {
            pdfGenerator = new PdfGenerator(newSettings);
        } else {
            pdfGenerator.settings = newSettings;
        }
    }

    public final void onSettingsChanged() {
        refreshPdf();
    }

    /**
     * Writes the file again off the main thread and reloads the preview; errors are reported and
     * leave the old preview.
     */
    public final void refreshPdf() {
        showProgress();
        // generate runs on an io thread; the callable then reports whether settings.filePath
        // exists, so a run that leaves no file keeps the old preview without any message.
        Observable.fromCallable(() -> {
                    pdfGenerator.generate();
                    return new File(settings.filePath).exists();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(written -> {
                    // Both outcomes dismiss the progress shown at the start of refreshPdf.
                    dismissProgress();
                    if (written) {
                        loadPdf();
                    }
                }, error -> {
                    dismissProgress();
                    // String.valueOf turns a null message into the text "null" instead of
                    // throwing.
                    showMessage(String.valueOf(error.getMessage()));
                });
    }

    public final void loadPdf() {
        // Reads the file from disk each time, so it shows whatever the last write left there.
        // onPageChange gets a zero-based page, so page 0 of 5 shows as "1/5".
        binding.pdfView.fromFile(new File(settings.filePath))
                .password(settings.password)
                .onPageChange((page, pageCount) -> binding.pageNumberText.setText(
                        String.format(Locale.ENGLISH, "%d/%d", page + 1, pageCount)))
                .spacing(10)
                .load();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_pdf, menu);
        // The save item uses a custom action view, so its click is taken from that view; code 5 is
        // what ClickDispatcher2 is given to pick the action.
        menu.findItem(R.id.create_pdf_save).getActionView().setOnClickListener(new ClickDispatcher2(this, 5));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed screen changes nothing and keeps the current file and preview.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 10000: the settings screen returns the edited settings; 10001: the signs screen has
        // already written the signed file in place.
        if (requestCode == 10000 && data != null) {
            PdfSettings edited = (PdfSettings) JsonUtils.fromJson(data.getStringExtra("pdfSettings"),
                    new PdfSettingsTypeToken().getType());
            // A reply that parses to null keeps the current settings instead of clearing them.
            if (edited != null) {
                setSettings(edited);
                refreshPdf();
            }
        } else if (requestCode == 10001) {
            // No regeneration here, so the preview shows the file exactly as the signs screen left
            // it.
            loadPdf();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back goes through Router with a consumer that finishes this activity, rather than
        // finishing directly.
        Router.handleBackPressed(this, new FinishActivityConsumer(this));
    }

    /**
     * What a caller passes to the launcher: the parent id the saved file goes under, the settings
     * to build from, and the callback.
     */
    public static final class Request {
        public int parentId;
        public PdfSettings settings;
        /** Receives true when the PDF was saved, false when the screen was left without saving. */
        public Consumer<Boolean> callback;

        public Request(int parentId, PdfSettings settings, Consumer<Boolean> callback) {
            this.parentId = parentId;
            this.settings = settings;
            this.callback = callback;
        }
    }

    /**
     * Must be called while the activity or fragment is being created, as registerForActivityResult
     * requires; both overloads use the same contract and callback types.
     */
    public static ActivityResultLauncher<Request> createLauncher(AppCompatActivity activity) {
        return activity.registerForActivityResult(new CreateContract(), new CreateResultCallback());
    }

    public static ActivityResultLauncher<Request> createLauncher(Fragment fragment) {
        return fragment.registerForActivityResult(new CreateContract(), new CreateResultCallback());
    }

    /** Keeps the callback of the latest launch and pairs it with the result. */
    public static final class CreateContract extends ActivityResultContract<Request, Pair<Consumer<Boolean>, Boolean>> {
        /**
         * Belongs to one contract instance, and each createLauncher call makes its own, so
         * separate launchers keep separate callbacks.
         */
        public Consumer<Boolean> callback;

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Request input) {
            callback = input.callback;
            Intent intent = new Intent(context, CreatePdfActivity.class);
            intent.putExtra("parentId", input.parentId);
            // Settings travel as JSON and are parsed back in setupView, so the activity works on
            // its own copy, not the caller's object.
            intent.putExtra("pdfSettings", JsonUtils.toJson(input.settings));
            return intent;
        }

        @Override
        public Pair<Consumer<Boolean>, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
            // Any code other than RESULT_OK, including a cancel by back, maps to false; the
            // returned intent is not read.
            return new Pair<>(callback, resultCode == Activity.RESULT_OK);
        }
    }

    public static final class CreateResultCallback implements ActivityResultCallback<Pair<Consumer<Boolean>, Boolean>> {
        @Override
        public void onActivityResult(Pair<Consumer<Boolean>, Boolean> result) {
            // A null callback is skipped, so a Request built without one just launches the screen.
            if (result != null && result.first != null) {
                result.first.accept(result.second);
            }
        }
    }
}
