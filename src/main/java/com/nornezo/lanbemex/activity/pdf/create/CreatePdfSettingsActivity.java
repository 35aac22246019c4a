/*
 * Shows the settings screen used before a PDF is built from a list of images. setupView binds the
 * views, fills a default PdfSettings, wires each settings row to a listener object that holds this
 * activity, and calls refreshSettingsViews to push every field into the rows. That refresh is what
 * keeps the rows in step with `settings`, so it runs again whenever a value changes, as after a
 * page-size pick arrives in onActivityResult. Other screens start this one through the launcher
 * from registerAdjustBatchLauncher. That launcher sends the parent id and image paths, then hands
 * the caller a PdfSettings parsed from the "pdfSettings" JSON extra, or null.
 */
package com.nornezo.lanbemex.activity.pdf.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lanbemex.layer.data.core.PdfPageOrientation;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;
import com.nornezo.lanbemex.layer.data.core.PdfTemplate;

import com.gyf.immersionbar.ImmersionBar;

import app.filelist.TemplateAdapter;

import app.binding.SettingsMenuBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Consumer;

import app.docs.DocumentManager;
import app.docs.PageFormat;
import app.docs.PageSizeManager;

import app.listener.ActionClickListener;
import app.listener.ActivityResultConsumer;
import app.listener.AdResultConsumer;
import app.listener.BaseActivity;
import app.listener.ClickDispatcher;
import app.listener.ToolClickListener;
import app.listener.ViewClickListener2;

import app.router.Router;

import app.json.JsonUtils;

import com.blankj.utilcode.util.ArrayUtils;

import app.pdf.callbacks.PasswordCheckListener;
import app.pdf.callbacks.SettingsGapCheckListener;
import app.pdf.callbacks.SettingsMarginCheckListener;
import app.pdf.callbacks.SettingsPageSizeClickListener;
import app.pdf.callbacks.SettingsTrademarkCheckListener;

@Route(path = "/lanbemex/createPdfSettings", extras = 3)
public class CreatePdfSettingsActivity extends BaseActivity {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Working settings for the screen, created with defaults in setupView. refreshSettingsViews
     * reads every field from it, so it must be assigned before the first refresh.
     */
    public PdfSettings settings;
    /**
     * Stays -1 when the launching intent has no "parentId" extra.
     */
    public int parentId = -1;

    public ActivityResultLauncher<AdjustBatchActivity.LaunchInput> adjustBatchLauncher;

    public SettingsMenuBinding binding;
    public TemplateAdapter templateAdapter;

    /**
     * Filled once from the "images" extra. Its size is the image count behind the page count in
     * updatePageCountText.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Each required child view is looked up in order, and missingId is set just before each
        // lookup. When one is absent the block is left, and the exception names the first missing
        // id. The ids sd, ti, tj, a4l and a86 are only checked for presence and are not passed to
        // the binding.
        View root = getLayoutInflater().inflate(R.layout.ad, null, false);
        SettingsMenuBinding viewBinding = null;
        int missingId;
        lookup:
        {
            missingId = R.id.et;
            Button button = ViewBindings.findChildViewById(root, R.id.et);
            if (button == null) break lookup;
            missingId = R.id.s_;
            View childView = ViewBindings.findChildViewById(root, R.id.s_);
            if (childView == null) break lookup;
            missingId = R.id.sd;
            if (ViewBindings.findChildViewById(root, R.id.sd) == null) break lookup;
            missingId = R.id.ti;
            if (ViewBindings.findChildViewById(root, R.id.ti) == null) break lookup;
            missingId = R.id.tj;
            if (ViewBindings.findChildViewById(root, R.id.tj) == null) break lookup;
            missingId = R.id.a0q;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.a0q);
            if (recyclerView == null) break lookup;
            missingId = R.id.a3o;
            SuperTextView firstItem = ViewBindings.findChildViewById(root, R.id.a3o);
            if (firstItem == null) break lookup;
            missingId = R.id.a3q;
            SuperTextView secondItem = ViewBindings.findChildViewById(root, R.id.a3q);
            if (secondItem == null) break lookup;
            missingId = R.id.a3s;
            SuperTextView thirdItem = ViewBindings.findChildViewById(root, R.id.a3s);
            if (thirdItem == null) break lookup;
            missingId = R.id.a3u;
            SuperTextView fourthItem = ViewBindings.findChildViewById(root, R.id.a3u);
            if (fourthItem == null) break lookup;
            missingId = R.id.a3v;
            SuperTextView fifthItem = ViewBindings.findChildViewById(root, R.id.a3v);
            if (fifthItem == null) break lookup;
            missingId = R.id.a3w;
            SuperTextView sixthItem = ViewBindings.findChildViewById(root, R.id.a3w);
            if (sixthItem == null) break lookup;
            missingId = R.id.a3x;
            SuperTextView seventhItem = ViewBindings.findChildViewById(root, R.id.a3x);
            if (seventhItem == null) break lookup;
            missingId = R.id.a44;
            SuperTextView eighthItem = ViewBindings.findChildViewById(root, R.id.a44);
            if (eighthItem == null) break lookup;
            missingId = R.id.a4l;
            if (ViewBindings.findChildViewById(root, R.id.a4l) == null) break lookup;
            missingId = R.id.a68;
            Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.a68);
            if (toolbar == null) break lookup;
            missingId = R.id.a86;
            if (ViewBindings.findChildViewById(root, R.id.a86) == null) break lookup;
            // The layout root is cast to ConstraintLayout, so the inflated layout's root must be
            // one.
            viewBinding = new SettingsMenuBinding((ConstraintLayout) root, button, childView, recyclerView,
                    firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem, seventhItem,
                    eighthItem, toolbar);
        }
        // viewBinding is still null only when a break left the lookup block early.
        if (viewBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = viewBinding;
        setContentView(root);

        // ImmersionBar settings build up on the builder and take effect only at init(). reset()
        // first drops any earlier configuration for this activity.
        ImmersionBar config = ImmersionBar.with(this);
        config.reset();
        config.statusBarColor(R.color.c2);
        config.statusBarDarkFont(false);
        config.navigationBarColor(R.color.uc);
        config.navigationBarDarkIcon(true);
        config.init();

        setSupportActionBar(binding.toolbar);

        // Both extras come from the intent that createIntent in registerAdjustBatchLauncher
        // builds.
        parentId = getIntent().getIntExtra("parentId", -1);
        ArrayList<String> tmp = getIntent().getStringArrayListExtra("images");

        // With no "images" extra the list stays empty, and the page count shows "0 / 0".
        if (tmp != null) {
            imagePaths.addAll(tmp);
        }

        // The toolbar's up arrow goes through Router with an AdResultConsumer (code 2). It does
        // not finish directly, and back presses use a different consumer.
        binding.toolbar.setNavigationOnClickListener(v -> Router.navigate(CreatePdfSettingsActivity.this, new AdResultConsumer(this, 2)));

        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.HORIZONTAL));

        // template
        List<PdfTemplate> aa = new ArrayList<>();

        // The enum values go in their declaration order. updateViewByTemplate later finds the
        // selected position by searching this same array.
        for (PdfTemplate template : PdfTemplate.values()) {
            aa.add(template);
        }

        templateAdapter = new TemplateAdapter(this, aa.toArray(new PdfTemplate[0]));
        binding.recyclerView.setAdapter(templateAdapter);
        // A pool size of 0 for view type 0 means detached template holders are never kept for
        // reuse. New holders are created instead of recycled ones being rebound.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        templateAdapter.listener = new TemplateSelectedListener(this);

        // FREE is highlighted before `settings` exists. The refresh at the end of setup repeats
        // this with settings.template, which is also FREE.
        updateViewByTemplate(templateAdapter, PdfTemplate.FREE);

        binding.button.setOnClickListener(new ActionClickListener(this, 3));

        binding.fourthItem.setOnClickListener(new ViewClickListener2(this, 5));

        binding.fifthItem.setOnClickListener(new ToolClickListener(this, 6));

        binding.secondItem.setOnClickListener(new ClickDispatcher(this, 5));

        binding.seventhItem.setOnClickListener(new SettingsPageSizeClickListener(this));

        // The check-change listeners are stored in each row's a4 field rather than set through a
        // method. Each listener keeps a reference to this activity.
        binding.eighthItem.a4 = new SettingsTrademarkCheckListener(this);
        binding.sixthItem.a4 = new PasswordCheckListener(this);
        binding.thirdItem.a4 = new SettingsMarginCheckListener(this);
        binding.firstItem.a4 = new SettingsGapCheckListener(this);

        settings = new PdfSettings();

        // The output file name and path both come from the File that DocumentManager returns for
        // the "pdf" extension.
        File file = DocumentManager.getInstance().newMyFile("pdf");
        settings.fileName = file.getName();
        settings.filePath = file.getAbsolutePath();
        // By default the trademark is on and set to the app name, and the password is off. The
        // page size is the manager's default, with auto-fit orientation and the FREE template.
        settings.hasTrademark = true;
        settings.trademark = getString(R.string.app_name);
        settings.images = new ArrayList<>();
        settings.pageSizeItemName = PageSizeManager.getInstance().getDefaultSize().name;
        settings.password = null;
        settings.pageOrientation = PdfPageOrientation.AUTO_FIT;
        settings.template = PdfTemplate.FREE;
        // This must run after every default above is set, because the refresh dereferences
        // settings.pageOrientation, settings.template and the page size name.
        refreshSettingsViews();

        adjustBatchLauncher = AdjustBatchActivity.registerBatchLauncher(this);

        Router.preload(getApplicationContext());
    }

    /**
     * Re-derives every row from `settings`. The boolean flags go to x and the texts go to v. A row
     * whose flag is off gets an empty string, so stale values are not left showing.
     */
    public final void refreshSettingsViews() {
        binding.fourthItem.v(settings.fileName);
        binding.seventhItem.v(settings.pageSizeItemName);
        // pageSizeItemName must name a size PageSizeManager can find, since describe() is called
        // on the result without a null check.
        PageFormat pageFormat = PageSizeManager.getInstance().findSize(settings.pageSizeItemName);
        binding.seventhItem.r(pageFormat.describe());
        binding.fifthItem.v(getString(settings.pageOrientation.textRes));

        // Both a null and an empty password count as no password.
        binding.sixthItem.x(!TextUtils.isEmpty(settings.password));

        binding.eighthItem.x(settings.hasTrademark);
        binding.eighthItem.v(settings.hasTrademark ? settings.trademark : "");

        updatePageCountText();

        binding.thirdItem.x(settings.hasMargin);
        // Each margin is rounded to a whole number, so marginH 12.6 and marginV 8 give "13px
        // ,8px". Locale.ENGLISH keeps the digits and decimal handling independent of the device
        // locale.
        binding.thirdItem.v(settings.hasMargin ? String.format(Locale.ENGLISH, "%.0fpx ,%.0fpx", settings.marginH, settings.marginV) : "");

        binding.firstItem.x(settings.hasGap);
        binding.firstItem.v(settings.hasGap ? String.format(Locale.ENGLISH, "%.0fpx ,%.0fpx", settings.hImageGap, settings.vImageGap) : "");

        updateViewByTemplate(templateAdapter, settings.template);
    }

    /**
     * ArrayUtils.indexOf gives -1 for a template not in the adapter's array. notifyDataSetChanged
     * rebinds every item, so the previously highlighted one redraws as well.
     */
    private void updateViewByTemplate(TemplateAdapter adapter, PdfTemplate pdfTemplate) {
        adapter.selectedPosition = ArrayUtils.indexOf(adapter.templates, pdfTemplate);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新页数和图片数文本
     */
    public final void updatePageCountText() {
        int pages;
        int count = imagePaths.size();

        // n is the number of images per page, row times column. It must be non-zero, or the modulo
        // throws ArithmeticException.
        int n = settings.template.getRow() * settings.template.getCol();
        int a = count % n;
        int b = count / n;
        // This is ceiling division. With a 2×3 template (6 per page) and 13 images, 13 / 6 = 2
        // with remainder 1, giving 3 pages. With 12 images it gives exactly 2, and 0 images give 0
        // pages.
        pages = a != 0 ? b + 1 : b;
        binding.secondItem.v(String.format(Locale.ENGLISH, "%d / %d", pages, count));
    }

    /**
     * Gives outside classes a way to reach the platform back behaviour, because onBackPressed in
     * this class is overridden to go through Router instead.
     */
    public static void callSuperOnBackPressed(CreatePdfSettingsActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Back never closes the screen directly. It hands off to Router with an ActivityResultConsumer
     * (code 1), and callSuperOnBackPressed is the way to the default back behaviour.
     */
    @Override
    public final void onBackPressed() {
        Router.navigate(this, new ActivityResultConsumer(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the settings stay unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10002:
                // An OK result for request 10002 must carry an intent, since data is read without
                // a null check. The "selected" string becomes the new page size name, and the
                // refresh then looks it up with findSize.
                String selected = data.getStringExtra("selected");
                settings.pageSizeItemName = selected;
                refreshSettingsViews();
                break;
        }
    }

    /**
     * Input for the launcher from registerAdjustBatchLauncher. parentId and images become intent
     * extras. callback receives the resulting settings, or null when nothing was returned.
     */
    public static final class SettingsRequest {

        public int parentId;
        public ArrayList<String> images;
        public Consumer<PdfSettings> callback;

        public SettingsRequest(
                int parentId,
                ArrayList<String> images,
                Consumer<PdfSettings> callback) {
            this.parentId = parentId;
            this.images = images;
            this.callback = callback;
        }
    }

    /**
     * Both overloads share one contract and callback through registerAdjustBatchLauncher.
     */
    public static ActivityResultLauncher<SettingsRequest> createLauncher(AppCompatActivity activity) {
        return registerAdjustBatchLauncher(activity);
    }

    public static ActivityResultLauncher<SettingsRequest> createLauncher(Fragment fragment) {
        return registerAdjustBatchLauncher(fragment);
    }

    /**
     * The template row's listener; MultiClickListener writes the chosen template into the
     * activity's settings through it.
     */
    public static final class TemplateSelectedListener implements TemplateAdapter.TemplateSelectionListener {
        public final CreatePdfSettingsActivity activity;

        public TemplateSelectedListener(CreatePdfSettingsActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Returns null when the object is neither an AppCompatActivity nor a Fragment. The contract
     * keeps the callback from the most recent createIntent in a field and pairs it with the parsed
     * result. A launcher therefore delivers each result to the callback of the last request it
     * sent.
     */
    public static ActivityResultLauncher<SettingsRequest> registerAdjustBatchLauncher(Object object) {
        final ActivityResultContract<SettingsRequest, Pair<Consumer<PdfSettings>, PdfSettings>> contract = new ActivityResultContract<SettingsRequest, Pair<Consumer<PdfSettings>, PdfSettings>>() {
            private Consumer<PdfSettings> callback;

            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, SettingsRequest input) {
                callback = input.callback;
                Intent intent = new Intent(context, CreatePdfSettingsActivity.class);
                intent.putExtra("parentId", input.parentId);
                intent.putStringArrayListExtra("images", input.images);
                return intent;
            }

            @Override
            public Pair<Consumer<PdfSettings>, PdfSettings> parseResult(int resultCode, @Nullable Intent intent) {
                // A cancelled result, or one without an intent, still produces a pair with the
                // stored callback. That callback is then invoked with null settings.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String json = intent.getStringExtra("pdfSettings");
                    // The "pdfSettings" extra is JSON, turned back into a PdfSettings through a
                    // Gson-style type token.
                    PdfSettings settings = (PdfSettings) JsonUtils.fromJson(json, new PdfSettingsTypeToken().getType());
                    return new Pair<>(callback, settings);
                }
                return new Pair<>(callback, null);
            }
        };

        final ActivityResultCallback<Pair<Consumer<PdfSettings>, PdfSettings>> callback = result -> {
            Objects.toString(result);
            // Nothing is invoked when no callback was stored, for example when result delivery
            // happens without a preceding createIntent on this contract instance.
            if (result != null && result.first != null) {
                result.first.accept(result.second);
            }
        };

        if (object instanceof AppCompatActivity) {
            return ((AppCompatActivity) object).registerForActivityResult(contract, callback);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).registerForActivityResult(contract, callback);
        }
        return null;
    }

}
