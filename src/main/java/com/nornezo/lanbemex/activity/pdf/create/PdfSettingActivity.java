/*
 * Shows and edits PDF export settings that arrive as JSON in the "pdfSettings" intent extra.
 * setupView inflates the layout, checks that every required row exists, wires each row to a
 * listener that receives this activity, parses the settings and then calls refreshViews.
 * refreshViews redraws every row from the settings object, so it is called again after changes,
 * such as a page size returned to onActivityResult. The save menu item writes the settings back as
 * JSON under the same key and finishes with RESULT_OK.
 */
package com.nornezo.lanbemex.activity.pdf.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;

import com.gyf.immersionbar.ImmersionBar;

import app.binding.SettingsBinding;

import java.util.Locale;

import com.blankj.utilcode.util.FileUtils;
import app.json.JsonUtils;

import app.docs.PageSizeManager;

import app.listener.ActionClickListener;
import app.listener.BaseActivity;
import app.listener.MenuActionListener;
import app.listener.ToolClickListener;
import app.listener.ViewClickListener2;

import app.pdf.callbacks.PasswordToggleListener;
import app.pdf.callbacks.PdfSettingMarginCheckListener;
import app.pdf.callbacks.PdfSettingPageSizeClickListener;
import app.pdf.callbacks.PdfSettingTrademarkCheckListener;

@Route(extras = 3, path = "/lanbemex/pdfSetting")
public class PdfSettingActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public SettingsBinding binding;
    public PdfSettings settings;

    @Override
    public final void setupView(Bundle savedState) {
        // The layout is inflated without a parent and attached afterwards through setContentView.
        View root = getLayoutInflater().inflate(R.layout.aw, null, false);
        // The app bar and the scroll view are only checked for presence.
        requireView(root, R.id.sd);
        SuperTextView hGapItem = requireView(root, R.id.a3p);
        SuperTextView marginItem = requireView(root, R.id.a3s);
        SuperTextView filePathItem = requireView(root, R.id.a3u);
        SuperTextView orientationItem = requireView(root, R.id.a3v);
        SuperTextView passwordItem = requireView(root, R.id.a3w);
        SuperTextView pageSizeItem = requireView(root, R.id.a3x);
        SuperTextView trademarkItem = requireView(root, R.id.a44);
        SuperTextView vGapItem = requireView(root, R.id.a45);
        requireView(root, R.id.a4l);
        Toolbar toolbar = requireView(root, R.id.a68);

        // The root view must be a ConstraintLayout, or this cast throws.
        ConstraintLayout layout = (ConstraintLayout) root;
        binding = new SettingsBinding(layout, hGapItem, marginItem, filePathItem, orientationItem, passwordItem,
                pageSizeItem, trademarkItem, vGapItem, toolbar);
        setContentView(layout);

        ImmersionBar statusBar = ImmersionBar.with(this);
        // Reset clears any earlier bar configuration, and nothing takes effect until init.
        statusBar.reset();
        statusBar.statusBarColor(R.color.c2);
        statusBar.statusBarDarkFont(false);
        statusBar.navigationBarColor(R.color.uc);
        statusBar.navigationBarDarkIcon(true);
        statusBar.init();

        setSupportActionBar(binding.toolbar);
        // Closing this way sets no result, so the caller gets the default RESULT_CANCELED and its
        // settings stay unchanged.
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        binding.filePathItem.setOnClickListener(new MenuActionListener(this, 3));
        binding.orientationItem.setOnClickListener(new ActionClickListener(this, 4));
        binding.pageSizeItem.setOnClickListener(new PdfSettingPageSizeClickListener(this));
        binding.trademarkItem.a4 = new PdfSettingTrademarkCheckListener(this);
        binding.marginItem.a4 = new PdfSettingMarginCheckListener(this);
        binding.hGapItem.setOnClickListener(new ViewClickListener2(this, 6));
        binding.vGapItem.setOnClickListener(new ToolClickListener(this, 7));
        binding.passwordItem.a4 = new PasswordToggleListener(this);

        // Parsing comes before refreshViews because that method reads every field of settings.
        settings = JsonUtils.fromJson(getIntent().getStringExtra("pdfSettings"), PdfSettings.class);
        refreshViews();
    }

    /**
     * Fails at setup with the resource name of a missing view rather than failing later on a null
     * row; the returned type is whatever the caller assigns it to.
     */
    private static <T extends View> T requireView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public final void refreshViews() {
        // Only the file name is shown, not the full path.
        binding.filePathItem.v(FileUtils.getFileName(settings.filePath));
        binding.pageSizeItem.v(settings.pageSizeItemName);

        var pageSizeManager = PageSizeManager.getInstance();
        var pageSize = pageSizeManager.findSize(settings.pageSizeItemName);
        // The summary comes from the size that PageSizeManager finds for the stored name.
        binding.pageSizeItem.r(pageSize.describe());

        binding.orientationItem.v(getString(settings.pageOrientation.textRes));

        // TextUtils.isEmpty treats null as empty, so the switch is off for both a null and an
        // empty password.
        binding.passwordItem.x(!TextUtils.isEmpty(settings.password));

        binding.trademarkItem.x(settings.hasTrademark);
        // When the trademark is off, the text is cleared so no stale value stays visible.
        binding.trademarkItem.v(settings.hasTrademark ? settings.trademark : "");

        binding.marginItem.x(settings.hasMargin);
        // Locale.ENGLISH keeps the digits ASCII, and %.0f rounds: marginH 12.6 and marginV 8.0
        // show as "13px ,8px".
        binding.marginItem.v(settings.hasMargin ? String.format(Locale.ENGLISH, "%.0fpx ,%.0fpx", settings.marginH, settings.marginV) : "");

        // A gap of zero or less shows nothing, while a gap of 4.4 shows as "4px".
        binding.hGapItem.v(settings.hImageGap > 0f ? String.format(Locale.ENGLISH, "%.0fpx", settings.hImageGap) : "");
        binding.vGapItem.v(settings.vImageGap > 0f ? String.format(Locale.ENGLISH, "%.0fpx", settings.vImageGap) : "");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are skipped before data is read.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // The only request code handled; its "selected" extra becomes the page size name and
            // the rows are redrawn to match.
            case 10002:
                settings.pageSizeItemName = data.getStringExtra("selected");
                refreshViews();
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.a_, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Saving returns the edited settings as JSON under the same "pdfSettings" key they were
        // read from.
        if (item.getItemId() == R.id.o0) {
            var data = new Intent();
            data.putExtra("pdfSettings", JsonUtils.toJson(settings));
            setResult(RESULT_OK, data);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
