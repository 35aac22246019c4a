/*
 * Lets the user pick files from a list and returns their paths to the caller. Picker settings come
 * from a JSON "options" extra decoded with Gson; without that extra, a PDF-only default with a
 * limit of 10 is built. FileListAdapter shows the entries and reports through SelectFileCallback,
 * while the list is filled on a background task behind a progress indicator. updateSubmitButton
 * shows the selected count against maxCount, and onActivityResult turns replies from two
 * sub-pickers into an "extra_result_files" result before finishing.
 */
package com.nornezo.lanbemex.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.ActionRunnable;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import app.binding.ToolsPanelBinding;
import app.core.FileActions;
import com.gyf.immersionbar.ImmersionBar;
import app.filelist.FileListAdapter;
import app.filelist.RecentFile;
import app.listener.ClickDispatcher;
import app.listener.ExitConfirmActivity;
import app.listener.FilePickerConfig;
import app.listener.MultiClickListener;
import app.listener.SelectFileCallback;
import app.listener.ToolClickListener;
import app.listener.ToolbarActionListener;
import app.listener.ViewClickListener2;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/lanbemex/selectFile")
public final class SelectFileActivity extends ExitConfirmActivity {

    public static final int DEFAULT_STATE = 0;

    public ToolsPanelBinding binding;

    public FileListAdapter fileAdapter;
    /**
     * Must be set before fileAdapter is created and before updateSubmitButton runs, because both
     * read maxCount.
     */
    public FilePickerConfig pickerOptions;
    public ArrayList<RecentFile> selectedFiles = new ArrayList<>();

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.b5, null, false);
        // Holds the id currently being checked, so the exception at the end names the first view
        // that is missing.
        int i = R.id.cz;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz);
        if (appBarLayout != null) {
            i = R.id.f1;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.f1);
            if (appCompatButton != null) {
                i = R.id.ht;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.ht);
                if (cardView != null) {
                    i = R.id.lp;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lp);
                    if (constraintLayout != null) {
                        i = R.id.qm;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.qm);
                        if (imageView != null) {
                            i = R.id.rs;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.rs);
                            if (imageView2 != null) {
                                i = R.id.tb;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tb);
                                if (linearLayout != null) {
                                    i = R.id.tx;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tx);
                                    if (linearLayout2 != null) {
                                        i = R.id.u1;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.u1);
                                        if (linearLayout3 != null) {
                                            i = R.id.a04;
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.a04);
                                            if (constraintLayout2 != null) {
                                                i = R.id.a0m;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a0m);
                                                if (recyclerView != null) {
                                                    i = R.id.a68;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.a68);
                                                    if (toolbar != null) {
                                                        // The binding is built only after every lookup has
                                                        // returned a view.
                                                        this.binding = new ToolsPanelBinding((ConstraintLayout) view, appCompatButton, imageView, imageView2, linearLayout, linearLayout3, recyclerView, toolbar);
                                                        setContentView(view);
                                                        ImmersionBar f1 = ImmersionBar.with(this);
                                                        f1.fitsSystemWindows(true);
                                                        f1.statusBarColor(R.color.c2);
                                                        f1.navigationBarColor(R.color.c2);
                                                        f1.keyboardEnable(true);
                                                        f1.init();

                                                        Intent intent = getIntent();
                                                        // The caller passes the whole configuration as one
                                                        // JSON string, which Gson decodes into
                                                        // FilePickerConfig.
                                                        if (intent.hasExtra("options")) {
                                                            this.pickerOptions = new Gson().fromJson(intent.getStringExtra("options"), FilePickerConfig.class);
                                                        } else {
                                                            // default
                                                            this.pickerOptions = new FilePickerConfig();
                                                            // Default configuration: the single entry "pdf" in
                                                            // paths, label "0", up to 10 selections, starting at
                                                            // the external root. The extension value set last is
                                                            // what the toolbar shows as its title.
                                                            this.pickerOptions.paths = new String[]{"pdf"};
                                                            this.pickerOptions.label = String.valueOf(0);
                                                            this.pickerOptions.maxCount = 10;
                                                            this.pickerOptions.currentDir = FilePickerConfig.externalRoot;
                                                            this.pickerOptions.extension = null;
                                                            this.pickerOptions.extension =  getString(R.string.qi);
                                                        }

                                                        // setup toolbar
                                                        this.setSupportActionBar(this.binding.toolbar);
                                                        this.binding.toolbar.setTitle(this.pickerOptions.extension);
                                                        // The adapter is given maxCount as its selection
                                                        // limit and SelectFileCallback for its
                                                        // notifications.
                                                        this.fileAdapter = new FileListAdapter(getApplicationContext(), this.pickerOptions.maxCount, new SelectFileCallback(this));
                                                        this.binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL));
                                                        this.binding.recyclerView.setAdapter(this.fileAdapter);
                                                        // Each listener receives this activity and the mode
                                                        // value 1, which selects its behaviour for this
                                                        // screen.
                                                        this.binding.toolbar.setNavigationOnClickListener(new ViewClickListener2(this, 1));
                                                        this.binding.secondImageView.setOnClickListener(new ToolClickListener(this, 1));
                                                        this.binding.button.setOnClickListener(new ClickDispatcher(this, 1));
                                                        this.binding.linearLayout.setOnClickListener(new MultiClickListener(this, 1));
                                                        this.binding.secondLinearLayout.setOnClickListener(new ToolbarActionListener(this, 1));

                                                        // Runs once with nothing selected, so the button
                                                        // starts disabled and greyed out before the list
                                                        // loads.
                                                        this.updateSubmitButton();
                                                        // The progress indicator is shown before the
                                                        // background load is started, so it is already
                                                        // visible while the list is empty.
                                                        this.showProgress();
                                                        MiscUtil.executeAsync(new ActionRunnable(this, 2));
                                                        this.loadAd();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    /**
     * Enables the button and tints it by the adapter's selected count, then formats the label from
     * the count and maxCount. For example, 3 of 10 selected gives an enabled button labelled with
     * "3" and "10", while 0 selected gives a disabled button tinted c9.
     */
    public final void updateSubmitButton() {
        if (fileAdapter.getSelectedCount() == 0) {
            this.binding.button.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.c9)));
            this.binding.button.setEnabled(false);
        } else {
            this.binding.button.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.c2)));
            this.binding.button.setEnabled(true);
        }
        this.binding.button.setText(getString(R.string.ql, "" + this.fileAdapter.getSelectedCount(),  pickerOptions.maxCount + ""));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reply carrying several paths: the "extra_result_selection" list is passed on unchanged
        // under "extra_result_files". A cancelled reply leaves this screen open.
        if (requestCode == 1111) {
            if (resultCode != RESULT_OK) return;

            ArrayList<String> selectedFiles = data.getStringArrayListExtra("extra_result_selection");

            Intent intent = new Intent();
            intent.putStringArrayListExtra("extra_result_files", selectedFiles);
            setResult(RESULT_OK, intent);
            doFinish();
        }
        else if (requestCode == 2222) {
            if (resultCode != RESULT_OK) return;

            Uri selectedContent = data.getData();
            if (selectedContent == null) return;

            final ArrayList<String> resultPaths = new ArrayList<>();
            final ArrayList<String> resultSelectedNames = new ArrayList<>();

            // Reading the display name is optional. Any failure is printed, and the result is
            // still built, just without a name.
            try {
                // A null projection asks for all columns; only the first row's display name is
                // read.
                Cursor cursor = getContentResolver().query(selectedContent, null, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        resultSelectedNames.add(displayName);
                        cursor.close();
                    }
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
            }

            // 读取外部文件
            final File selectedFile = FileActions.resolveUriToFile(this, selectedContent);
            if (selectedFile == null) return;

            Intent result = new Intent();
            resultPaths.add(selectedFile.getAbsolutePath());
            selectedContent.toString(); selectedFile.getAbsolutePath();

            result.putStringArrayListExtra("extra_result_files", resultPaths);
            // The names extra is added only when a display name was read, so receivers find it
            // absent rather than empty.
            if (resultSelectedNames.size() != 0) {
                result.putStringArrayListExtra("extra_result_selection_name", resultSelectedNames);
            }
            setResult(RESULT_OK, result);
            doFinish();
        }
    }
}
