/*
 * Lists the files under one parent folder in a selectable list and runs bulk actions on the
 * current selection. setupView binds the views, reads parentId and myFileId from the launching
 * intent, wires the adapter, drag helper and data observer, and then calls loadMyFiles.
 * loadMyFiles reads the folder and its children on an IO thread and refills the adapter on the
 * main thread. Bottom-bar items other than R.id.ow go straight to onBottomMenuItemSelected;
 * R.id.ow opens an action sheet whose entries are enabled from counts over the selection. Work
 * that must pass the lock is parked in pendingAction until onActivityResult sees RESULT_OK for
 * request 2222; request 3333 carries a target folder for moving the selection.
 */
package com.nornezo.lanbemex.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.compat.workaround.ForwardingAction;
import androidx.camera.core.imagecapture.ActionRunnable;
import androidx.camera.core.impl.j_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.processing.i_2;
import androidx.camera.extensions.DispatchingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBindings;

import lock.LockHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import com.gyf.immersionbar.ImmersionBar;

import app.filelist.FileListAdapter2;

import io.reactivex.schedulers.Schedulers;

import app.binding.BottomNavRecyclerBinding2;

import app.dispatch.ActivityExecutorDelegate;

import app.dialog2.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import app.docs.DocumentManager;

import app.listener.BaseActivity;
import app.listener.FileDragCallback;
import app.listener.ManageFileCallback;
import app.listener.ManageFileRefreshTask;
import app.listener.ManageFileTask;
import app.listener.ManageMyFileCallback;
import app.listener.ManageMyFileDefaultRunner;
import app.listener.ManageMyFileMenuObserver;
import app.listener.ManageMyFileRunner;
import app.listener.MultiCallbackAdapter;
import app.listener.MyFileListConsumer;
import app.listener.ViewClickListener2;

import app.data.model.FileType;
import app.data.model.MyFile;

import io.reactivex.android.schedulers.AndroidSchedulers;

import sheets.ActionSheetDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;

import androidx.appcompat.view.menu.MenuBuilder;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.Functions;

import app.core.FileActions;
import app.core.MailFilesAfterResetConsumer;
import app.core.MailFilesConsumer;


import io.reactivex.internal.operators.observable.ObservableCreate;

/**
 * Registered with ARouter under this path, so other screens can open it by route string.
 */
@Route(path = "/lanbemex/manageMyFile")
public final class ManageMyFileActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;

    /**
     * Folder whose children are listed, read from the "parentId" extra; the default -1 leaves
     * parentFolder null and is still passed to listChildren as is.
     */
    public int parentId = -1;
    /**
     * 从其它界面传递的id, 用做默认选项
     */
    public int myFileId = -1;
    /**
     * Holds both the listed items and the selectedIds set; the toolbar title, the select-all label
     * and the action sheet rules are all computed from its selection.
     */
    public FileListAdapter2 adapter;
    /**
     * Assigned once in setupView before any listener or title update runs; every later view access
     * goes through it.
     */
    public BottomNavRecyclerBinding2 binding;
    /**
     * Written inside loadMyFiles on the IO thread and read by updateToolbarTitle on the main
     * thread; null means the subtitle is shown empty.
     */
    public MyFile parentFolder = null;
    /**
     * save the runnable, and run later
     */
    public Runnable pendingAction = null;

    /**
     * Order matters here: the adapter must exist before updateToolbarTitle reads its counts, and
     * myFileId is put into selectedIds before loadMyFiles fills the items, so the preselected file
     * shows as selected once the list arrives.
     */
    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Binds the layout's views; fails with the id of the first one missing
        View root = getLayoutInflater().inflate(R.layout.ar, null, false);
        // Stays null unless every one of the eight looked-up views is found.
        BottomNavRecyclerBinding2 inflated = null;
        // missingId is moved to the next id just before each lookup, so when a lookup returns null
        // it still names that view; if R.id.a0f is absent, the message names R.id.a0f.
        int missingId = R.id.cz;
        // The views R.id.cz, R.id.go, R.id.qm and R.id.a7g are only checked for presence and are
        // not kept in the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(root, R.id.cz) != null) {
            missingId = R.id.dm;
            BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(root, R.id.dm);
            if (bottomNav != null) {
                missingId = R.id.go;
                if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.go) != null) {
                    missingId = R.id.lp;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.lp);
                    if (frameLayout != null) {
                        missingId = R.id.qm;
                        if ((ImageView) ViewBindings.findChildViewById(root, R.id.qm) != null) {
                            missingId = R.id.a0f;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.a0f);
                            if (recyclerView != null) {
                                missingId = R.id.a68;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.a68);
                                if (toolbar != null) {
                                    missingId = R.id.a7g;
                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.a7g) != null) {
                                        inflated = new BottomNavRecyclerBinding2((ConstraintLayout) root,
                                                bottomNav, frameLayout, recyclerView, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws on the first missing view rather than letting later view access fail on a null
        // field.
        if (inflated == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        setContentView(root);

        {
            // 底部栏菜单点击
            binding.bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public final boolean onNavigationItemSelected(@NonNull final MenuItem item) {
                    // Every item except R.id.ow acts at once; R.id.ow builds an action sheet from
                    // a fresh menu each time, so its enabled states match the selection at tap
                    // time.
                    if (item.getItemId() != R.id.ow) {
                        onBottomMenuItemSelected(item);
                    } else {
                        ManageMyFileActivity activity = ManageMyFileActivity.this;
                        MenuBuilder menu = new MenuBuilder(activity);
                        // The cast requires getSelectedItems to return an ArrayList.
                        ArrayList<MyFile> selectedItems = (ArrayList<MyFile>) activity.adapter.getSelectedItems();
                        int nonFolderCount = 0;
                        int pdfCount = 0;
                        for (MyFile file : selectedItems) {
                            // Any non-folder counts here, so a PDF adds to both counters; two PDFs
                            // plus one folder give nonFolderCount 2, pdfCount 2 and size 3.
                            if (!file.fileType.equals(FileType.FOLDER)) {
                                nonFolderCount++;
                            }

                            if (file.fileType.equals(FileType.PDF)) {
                                pdfCount++;
                            }
                        }

                        // The sheet menu is inflated into a standalone MenuBuilder; each id looked
                        // up below must exist in R.menu.a1, because setMenuItemState dereferences
                        // the item and its icon.
                        activity.getMenuInflater().inflate(R.menu.a1, menu);

                        // R.id.o_ is enabled only with nothing selected; R.id.pj and R.id.os need
                        // a non-empty selection made only of non-folders.
                        activity.setMenuItemState(menu.findItem(R.id.o_), selectedItems.size() == 0);
                        activity.setMenuItemState(menu.findItem(R.id.pj), selectedItems.size() > 0 && nonFolderCount == selectedItems.size());
                        activity.setMenuItemState(menu.findItem(R.id.os), selectedItems.size() > 0 && nonFolderCount == selectedItems.size());
                        // R.id.o4 needs exactly one selected item, and R.id.nz needs that single
                        // item to be a PDF.
                        activity.setMenuItemState(menu.findItem(R.id.o4), selectedItems.size() == 1);
                        activity.setMenuItemState(menu.findItem(R.id.nz), selectedItems.size() == 1 && pdfCount == 1);
                        // R.id.ob and R.id.ox both need at least one selected item.
                        activity.setMenuItemState(menu.findItem(R.id.ob), selectedItems.size() > 0);
                        // Needs two or more PDFs and no other non-folder files; with two PDFs plus
                        // a folder, pdfCount 2 > 1 and nonFolderCount 2 == 2, so it is enabled
                        // even though a folder is selected.
                        activity.setMenuItemState(menu.findItem(R.id.ov), pdfCount > 1 && nonFolderCount == pdfCount);
                        activity.setMenuItemState(menu.findItem(R.id.ox), selectedItems.size() >= 1);

                        // Entries picked in the sheet are reported to ManageMyFileCallback; the
                        // dialog gets both the builder and the listener set directly before it is
                        // shown.
                        ActionSheetDialog.Builder dialogBuilder = new ActionSheetDialog.Builder(activity);
                        dialogBuilder.setMenu(menu);
                        dialogBuilder.listener = new ManageMyFileCallback(activity);
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        ActionSheetDialog dialog = new ActionSheetDialog();
                        dialog.builder = dialogBuilder;
                        dialog.listener = dialogBuilder.listener;
                        dialog.show(fragmentManager, null);
                    }
                    // Returning false keeps the tapped bottom item from becoming the selected one,
                    // so the bar behaves as a row of buttons.
                    return false;
                }
            });
        }


        {
            // Status and navigation bars take colour R.color.c2, with auto dark mode on.
            ImmersionBar config = ImmersionBar.with(this);
            config.reset();
            config.statusBarColor(R.color.c2);
            config.navigationBarColor(R.color.c2);
            config.autoDarkModeEnable(true);
            config.init();
        }

        {
            Intent intent = getIntent();
            // Both extras default to -1 when absent, which means no parent folder and no
            // preselected file.
            parentId = intent.getIntExtra("parentId", -1);
            myFileId = intent.getIntExtra("myFileId", -1);
        }

        // Makes the toolbar the action bar, so onCreateOptionsMenu inflates R.menu.z into it.
        setSupportActionBar(binding.toolbar);

        {
            binding.toolbar.setNavigationIcon(R.drawable.hz);
            // The navigation icon click is handled by ViewClickListener2 with argument 0.
            binding.toolbar.setNavigationOnClickListener(new ViewClickListener2(this, 0));

            adapter = new FileListAdapter2(this);

            // Called before any data loads, so the count is the preselection-free 0 and the
            // subtitle is empty; loadMyFiles calls it again after filling the list.
            updateToolbarTitle();

            binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL));
            SimpleItemAnimator animator = (SimpleItemAnimator) binding.recyclerView.getItemAnimator();
            // Turns off change animations so the payload rebinds from select-all do not cross-fade
            // each row.
            animator.setSupportsChangeAnimations(false);

            // 可缓存 0 个, 所以 offscreen view 在每次循环都需要 onBindViewHolder
            binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

            binding.recyclerView.setAdapter(adapter);

            // Drag gestures on the list are handled by FileDragCallback.
            ItemTouchHelper touchHelper = new ItemTouchHelper(new FileDragCallback(this));
            touchHelper.attachToRecyclerView(binding.recyclerView);

            // The observer is attached before the first load, so it sees the initial
            // notifyDataSetChanged too.
            adapter.registerAdapterDataObserver(new ManageMyFileMenuObserver(this));


            // Only a non-negative id is preselected; the id goes into selectedIds even though the
            // items are not loaded yet.
            if (myFileId >= 0) {
                adapter.selectedIds.add(myFileId);
            }

            loadMyFiles();
        }

    }

    /**
     * Dispatches one bottom or sheet item by id, passing the current selection to FileActions with
     * its callbacks. The single-item branches (R.id.pp, R.id.nz, R.id.o4, R.id.p9) return silently
     * unless exactly one item is selected.
     */
    public final void onBottomMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.pp) {
            // Each tracked branch logs a click event name before acting.
            MiscUtil.logClickEvent("top_myfile");
            ArrayList<MyFile> files = (ArrayList<MyFile>) adapter.getSelectedItems();
            if (files.size() != 1) {
                return;
            }
            // togglePin acts on the one selected file with a runner and a refresh task, both built
            // with argument 1.
            FileActions.togglePin(this, files.get(0),
                    new ManageMyFileDefaultRunner(this, 1),
                    new ManageFileRefreshTask(this, 1));
        } else if(itemId == R.id.ob) {
            // lockAll takes the whole selection, with the same runner and refresh classes built
            // with argument 0.
            FileActions.lockAll(this, adapter.getSelectedItems(),
                    new ManageMyFileDefaultRunner(this, 0),
                    new ManageFileRefreshTask(this, 0));
        } else if(itemId == R.id.ov) {
            MiscUtil.logClickEvent("merge_pdf");
            // Runs the selection through runAsync with MyFileListConsumer as the consumer.
            FileActions.runAsync(this, adapter.getSelectedItems(),
                    new MyFileListConsumer(this),
                    new m_2(this, 4));
        } else if(itemId == R.id.ox) {
            FileActions.runAsync(this, adapter.getSelectedItems(),
                    new m_2(this, 0),
                    new ManageMyFileRunner(this, 1));
        } else if(itemId == R.id.os) {
            // The selection is read once and the same list goes both to runAsync and to
            // MailFilesConsumer, so both see the same files.
            List<MyFile> list = adapter.getSelectedItems();
            DispatchingAdapter dispatcher = new DispatchingAdapter(this, 2);
            FileActions.runAsync(this, list,
                    new MailFilesConsumer(list, this),
                    new ActivityExecutorDelegate(dispatcher, 4));
        } else if(itemId == R.id.oi) {
            // printFiles takes the selection with a ManageFileCallback and a second callback.
            FileActions.printFiles(this, adapter.getSelectedItems(),
                    new ManageFileCallback(this),
                    new j_2(this, 4));
        } else if (itemId == R.id.pj) {
            // Like the R.id.os branch, the one list instance is shared by runAsync and
            // MailFilesAfterResetConsumer.
            List<MyFile> files = adapter.getSelectedItems();
            ActivityExecutorDelegate dispatcher =
                    new ActivityExecutorDelegate(this, 1);
            FileActions.runAsync(this, files,
                    new MailFilesAfterResetConsumer(files, this),
                    new MultiCallbackAdapter(dispatcher, 5));
        }
        else if(itemId == R.id.nz) {
            ArrayList<MyFile> files = (ArrayList<MyFile>) adapter.getSelectedItems();
            if (files.size() != 1) {
                return;
            }
            // Shows details for the single selected file.
            FileActions.showFileDetail(this, files.get(0),
                    new ForwardingAction(this, 1));
        }
        else if(itemId == R.id.o9) {
            MiscUtil.logClickEvent("delete_myfiles");
            // Asks for confirmation first; ManageFileTask with argument 1 runs only on OK, and
            // cancel has no callback.
            DialogHelper.showOptionalMessageDialog(this,
                    getString(R.string.tt), getString(R.string.ct),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel),
                    new ManageFileTask(this, 1), null);
        } else if(itemId == R.id.o4) {
            MiscUtil.logClickEvent("rename_myfile");
            ArrayList<MyFile> files = (ArrayList<MyFile>) adapter.getSelectedItems();
            if (files.size() != 1) {
                return;
            }
            // copySingle takes the single selected file and three callbacks.
            FileActions.copySingle(this, files.get(0),
                    new ManageMyFileRunner(this, 0),
                    new ManageFileTask(this, 0),
                    new ActionRunnable(this, 4));
        } else if(itemId == R.id.o_) {
            MiscUtil.logClickEvent("delete_all_myfiles");
            // Same confirmation dialog with message R.string.cq; the OK callback is
            // androidx.core.widget.a_2 with argument 5.
            DialogHelper.showOptionalMessageDialog(this,
                    getString(R.string.tt), getString(R.string.cq),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel),
                    new androidx.core.widget.a_2(this, 5), null);
        } else if(itemId == R.id.p9) {
            MiscUtil.logClickEvent("rename_myfile");
            ArrayList<MyFile> files = (ArrayList<MyFile>) adapter.getSelectedItems();
            if (files.size() != 1) {
                return;
            }
            MyFile file = files.get(0);
            // The file itself is passed again to the second callback, besides the activity.
            FileActions.renameSingle(this, file,
                    new MultiCallbackAdapter(this, 1),
                    new i_2(this, file, 1));
        }
    }

    /**
     * Reloads the current folder's children; it is called at setup and after a successful move.
     * Each call builds and subscribes a new chain.
     */
    public final void loadMyFiles() {
        Observable<List<MyFile>> observable = new ObservableCreate<>(new ObservableOnSubscribe<List<MyFile>>() {
            @Override
            public final void subscribe(
                    @NonNull final ObservableEmitter<List<MyFile>> emitter) {
                // parentFolder is set before the list is emitted, so when accept runs on the main
                // thread updateToolbarTitle already sees the new folder.
                parentFolder = parentId >= 0 ?
                        DocumentManager.getInstance().findItem(parentId)
                        : null;

                List<MyFile> myFiles = DocumentManager.getInstance().listChildren(parentId);
                // Emits exactly one list and then completes.
                emitter.onNext(myFiles);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Consumer<List<MyFile>> consumer = new Consumer<List<MyFile>>() {
            @Override
            public final void accept(final List<MyFile> list) {
                // Skips the update if the activity is finishing, since the views would no longer
                // be shown.
                if (isFinishing()) {
                    return;
                }

                // The item list is replaced in place and selectedIds is left untouched, so ids
                // selected earlier stay in the set.
                adapter.items.clear();
                adapter.items.addAll(list);
                // A full refresh, since the whole list may have changed.
                adapter.notifyDataSetChanged();
                updateToolbarTitle();
            }
        };
        // Errors go to RxJava's built-in missing-handler function, which passes them to
        // RxJavaPlugins.onError wrapped in OnErrorNotImplementedException.
        Consumer<Throwable> handler = Functions.ON_ERROR_MISSING;
        observable.subscribe(consumer, handler);
    }

    /**
     * The title is R.string.t0 followed by the selected count in parentheses, ending in "(3)" with
     * three selected; the subtitle is the folder title in square brackets.
     */
    public final void updateToolbarTitle() {
        binding.toolbar.setTitle(getString(R.string.t0) + "(" + adapter.getSelectedCount() + ")");
        binding.toolbar.setSubtitle(parentFolder == null ? "" : "[" + parentFolder.title + "]");

        // The select-all item comes from R.menu.z and can be absent before onCreateOptionsMenu has
        // run, so null is allowed.
        MenuItem item = binding.toolbar.getMenu().findItem(R.id.pg);
        if (item != null) {
            // Shows R.string.v2 when every item is selected and R.string.qf otherwise; an empty
            // list gives 0 == 0, so it shows R.string.v2.
            item.setTitle(adapter.getSelectedCount() == adapter.getItemCount() ? R.string.v2 : R.string.qf);
        }
    }

    /**
     * Only R.id.pg is handled here; every item is still passed to super.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.pg) {
            // 点击全选菜单
            // toggle select all and deselect all
            if (adapter.getSelectedCount() == adapter.getItemCount()) {
                // The all-selected case includes an empty list, where clearing changes nothing.
                adapter.clearSelection();
            } else {
                FileListAdapter2 listAdapter = adapter;
                // Cleared first so the set ends up holding exactly the current item ids.
                listAdapter.selectedIds.clear();

                for (MyFile myFile: (ArrayList<MyFile>) (listAdapter.items)) {
                    listAdapter.selectedIds.add(myFile.id);
                }
                // Rebinds every row with the "select_mode_changed" payload so the adapter can do a
                // partial update instead of a full rebind.
                listAdapter.notifyItemRangeChanged(0, listAdapter.items.size(), "select_mode_changed");
            }
            // Refreshes the count and swaps the select-all label.
            updateToolbarTitle();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs the action at once when no lock is set; otherwise stores it in pendingAction and opens
     * the lock screen, and onActivityResult runs it after RESULT_OK.
     */
    public final void runAfterLockVerified(Runnable runnable) {
        if (!LockHelper.getInstance().isLocked()) {
            runnable.run();
        } else {
            // Mode 2 opens the PIN screen and mode 1 the pattern screen; any other mode returns
            // with the action stored but never started.
            int mode = LockHelper.getInstance().getLockMode();
            pendingAction = runnable;

            ARouter router;
            String path;

            if (mode == 2) {
                router = ARouter.getInstance();
                path = "/lanbemex/pinLock";
            } else if (mode == 1) {
                router = ARouter.getInstance();
                path = "/lanbemex/patternLock";
            } else {
                return;
            }

            // 利用 onActivityResult 回调，仅在 RESULT_OK 时执行 runnable
            router.build(path)
                    .withInt("action", 2)
                    .withString("param", "")
                    .navigation(this, 2222);
        }
    }

    /**
     * Enables or disables an item and recolours both its icon and its whole title to match:
     * R.color.c2 when enabled, R.color.eb when disabled. The item must have an icon.
     */
    public final void setMenuItemState(MenuItem item, boolean enabled) {
        item.setEnabled(enabled);

        SpannableString title;
        if (enabled) {
            int colorPrimary = ContextCompat.getColor(this, R.color.c2);
            Drawable icon = item.getIcon();
            // The tint is set on the drawable and the same drawable is set back on the item.
            icon.setTint(colorPrimary);
            item.setIcon(icon);

            title = new SpannableString(item.getTitle());
            // The span covers the full title, from 0 to its length.
            title.setSpan(new ForegroundColorSpan(colorPrimary), 0, title.length(), 0);
            item.setTitle(title);
        } else {
            int color = ContextCompat.getColor(this, R.color.eb);
            // The disabled grey is applied as a colour filter in SRC_ATOP mode instead of a tint.
            item.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            title = new SpannableString(item.getTitle());
            title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
            item.setTitle(title);
        }
    }

    @Override
    public final void onActivityResult(int req, int res, @Nullable Intent data) {
        super.onActivityResult(req, res, data);

        // Any result other than RESULT_OK is dropped for every request code.
        if (res != RESULT_OK) return;

        // Request 2222 is the code runAfterLockVerified passes to the lock screen.
        if (req == 2222) {
            if (res == RESULT_OK) {
                // pendingAction keeps its value after it runs.
                if (pendingAction != null) pendingAction.run();
            }
        } else if (req == 3333) {
            // 移动到文件夹

            if (data != null) {
                // The result holds folder ids under "result_myfile"; a move happens only when
                // exactly one is returned.
                ArrayList<Integer> target = data.getIntegerArrayListExtra("result_myfile");

                // 只能移动到一个文件夹
                if (target.size() != 1) return;

                int folderId = target.get(0);
                // The selection is read when the result arrives, not when the move was requested.
                List<MyFile> files = adapter.getSelectedItems();
                // moveItems yields Boolean results, which are observed on the main thread.
                DocumentManager.getInstance().moveItems(files, folderId)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public final void onSubscribe(
                            @Nullable final Disposable disposable) {
                    }

                    @Override
                    public final void onNext(
                            final Boolean moved) {
                        if (isFinishing()) {
                            return;
                        }
                        // Reloads the list on each emitted result, whatever its Boolean value.
                        loadMyFiles();
                    }

                    // On error nothing happens and the list is not reloaded.
                    @Override
                    public final void onError(
                            @NonNull final Throwable throwable) {
                    }

                    @Override
                    public final void onComplete() {
                    }
                });

            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.z, which holds the R.id.pg select-all item that updateToolbarTitle
        // relabels.
        getMenuInflater().inflate(R.menu.z, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
