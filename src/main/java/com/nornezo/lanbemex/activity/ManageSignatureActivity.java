/*
 * Shows the saved signatures in a two-column grid with multi-selection, and lets the user export,
 * edit, rename or delete them from a bottom navigation bar. setupView builds and checks the view
 * binding, wires the bar, toolbar and recycler view, then loads every signature from
 * FileRepository on an IO thread and hands the list to SignatureListObserver on the main thread.
 * Selection lives in the adapter's selectedIds. refreshTitle recomputes the toolbar title and the
 * select-all label from it. Deletes go through the same repository and report to consumer classes
 * that receive this activity. Editing is started with request code 8888, and onActivityResult
 * redraws the grid when that request returns.
 */
package com.nornezo.lanbemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.imagecapture.SignatureSaveTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.image.doodle.EditorActivity;
import com.nornezo.lanbemex.adapter.MyGridLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import app.filelist.SignatureAdapter;
import app.binding.MainListBinding;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.docs.FileRepository;

import app.listener.ToolClickListener2;
import app.listener.SignatureAdapterObserver;
import app.listener.SignatureListObserver;
import app.listener.SignatureDeleteConsumer;
import app.listener.SignatureSyncConsumer;
import app.listener.SignatureSaveCallback;
import app.listener.BaseActivity;

import app.data.model.Signature;

import app.dialog2.DialogHelper;

import com.gyf.immersionbar.ImmersionBar;

import toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

@Route(path = "/lanbemex/manageSignature")
public final class ManageSignatureActivity extends BaseActivity {

    /**
     * Assigned once in setupView, before any listener can fire.
     */
    public MainListBinding binding;
    public static final int DEFAULT_MODE = 0;
    /**
     * Holds the signature list and the selected ids. It is created in setupView and read by the
     * bottom-bar handlers, the options menu and refreshTitle.
     */
    public SignatureAdapter adapter;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Inflated without a parent. The root must be a ConstraintLayout for the cast further
        // down.
        View root = getLayoutInflater().inflate(R.layout.as, null, false);
        // Every view of the layout has to be present, otherwise the first missing one is reported.
        MainListBinding viewBinding = null;
        // missingId always holds the id currently being checked, so the exception names the first
        // absent view. For example, if cz and dm are found but lp is not, the message names lp.
        int missingId = R.id.cz;
        if (ViewBindings.findChildViewById(root, R.id.cz) != null) {
            missingId = R.id.dm;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(root, R.id.dm);
            if (bottomNav != null) {
                missingId = R.id.lp;
                FrameLayout container = ViewBindings.findChildViewById(root, R.id.lp);
                if (container != null) {
                    missingId = R.id.a0p;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.a0p);
                    if (recyclerView != null) {
                        missingId = R.id.a68;
                        Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.a68);
                        if (toolbar != null) {
                            viewBinding = new MainListBinding((ConstraintLayout) root, bottomNav, container, recyclerView, toolbar);
                        }
                    }
                }
            }
        }
        if (viewBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = viewBinding;
        setContentView(root);

        // Every branch ends by returning false, so a tapped bar item is never shown as the
        // selected item and acts like a plain button.
        binding.bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.oj: {
                        MiscUtil.logClickEvent("export_sign");
                        // The progress indicator goes up before the export task starts on a
                        // background executor with the selected beans and the argument 1.
                        showProgress();
                        List<Signature> beans = adapter.selectedBeans();
                        SignatureSaveTask signatureSaveTask = new SignatureSaveTask(ManageSignatureActivity.this, beans, 1);
                        MiscUtil.executeAsync(signatureSaveTask);
                        break;
                    }
                    case R.id.oe: {
                        MiscUtil.logClickEvent("edit_sign");
                        List<Signature> beans = adapter.selectedBeans();
                        // Only the first selected signature is edited. With nothing selected, the
                        // tap does nothing.
                        if (beans.size() == 0) return false;
                        Signature bean = beans.get(0);
                        ContextCompat.getColor(ManageSignatureActivity.this, R.color.uc);
                        // The request code 8888 must match the check in onActivityResult, or the
                        // grid is not refreshed after editing.
                        EditorActivity.start(ManageSignatureActivity.this, bean.path, 8888);
                        break;
                    }
                    case R.id.p9: {
                        MiscUtil.logClickEvent("rename_sign");
                        List<Signature> beans = adapter.selectedBeans();
                        // Rename needs exactly one selection. With zero or two selected, nothing
                        // happens.
                        if (beans.size() != 1) return false;
                        Signature bean = beans.get(0);
                        // Position of the selected signature in the adapter, -1 if absent.
                        int position = -1;
                        int index = 0;
                        // Finds the bean's row by comparing ids. For example, if the beans have
                        // ids 4, 9 and 7 and the selection is 7, the position is 2. The position
                        // stays -1 if the id is absent.
                        for (Signature other : adapter.beans) {
                            if (bean.id == other.id) {
                                position = index;
                                break;
                            }
                            index++;
                        }
                        // The input dialog is prefilled with the current title. The callback gets
                        // both the bean and its row position.
                        DialogHelper.showInputDialog(ManageSignatureActivity.this, getString(R.string.pl), bean.title,
                                getString(android.R.string.ok),
                                getString(android.R.string.cancel),
                                new SignatureSaveCallback(ManageSignatureActivity.this, bean, position));
                        break;
                    }
                    case R.id.o9: {
                        MiscUtil.logClickEvent("delete_sign");
                        List<Signature> beans = adapter.selectedBeans();
                        // An empty selection only shows a toast and returns, so the repository is
                        // never asked to delete an empty list from here.
                        if (beans.size() == 0) {
                            ToastUtil.makeText(ManageSignatureActivity.this, getString(R.string.mq), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // The delete runs on the IO scheduler and its result reaches
                        // SignatureDeleteConsumer on the main thread. Errors go to
                        // Functions.ON_ERROR_MISSING, which hands them to RxJavaPlugins as an
                        // OnErrorNotImplementedException.
                        FileRepository.getInstance().deleteItems(beans)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SignatureDeleteConsumer(ManageSignatureActivity.this), Functions.ON_ERROR_MISSING);
                        break;
                    }
                    case R.id.o_: {
                        MiscUtil.logClickEvent("delete_all_signs");
                        // Delete-all ignores the selection and removes every bean in the adapter.
                        // An empty grid shows a toast instead.
                        if (adapter.getItemCount() == 0) {
                            ToastUtil.makeText(ManageSignatureActivity.this, getString(R.string.mn), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        FileRepository.getInstance().deleteItems(adapter.beans)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SignatureSyncConsumer(ManageSignatureActivity.this), Functions.ON_ERROR_MISSING);
                        break;
                    }
                    default:
                        break;
                }
                return false;
            }
        });

        // reset() drops any earlier bar settings, and nothing set here applies until init().
        ImmersionBar window = ImmersionBar.with(this);
        window.reset();
        window.statusBarColor(R.color.c2);
        window.navigationBarColor(R.color.c2);
        window.fitsSystemWindows(true);
        window.init();

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.hz);
        binding.toolbar.setNavigationOnClickListener(new ToolClickListener2(this, 0));
        adapter = new SignatureAdapter(this);
        // The toolbar menu may not hold R.id.pg yet, and refreshTitle's null check tolerates that.
        refreshTitle();

        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getApplicationContext(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // A pool size of 0 for view type 0 means scrapped item views of that type are discarded
        // rather than reused.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        // Registered before the load starts, so the list delivered by the load reaches this
        // observer.
        adapter.registerAdapterDataObserver(new SignatureAdapterObserver(this));
        FileRepository.getInstance().loadAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignatureListObserver(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.z, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.pg) {
            // Toggles between selecting all and none. With 3 of 5 selected, the ids are cleared
            // and all 5 are added. With 5 of 5, or 0 of 0 on an empty grid, the selection is
            // cleared.
            if (adapter.selectedCount() == adapter.getItemCount()) {
                adapter.selectedIds.clear();
                // Passing a payload lets the adapter rebind only the selection state of each row
                // instead of the whole item.
                adapter.notifyItemRangeChanged(0, adapter.beans.size(), "select_mode_changed");
            } else {
                adapter.selectedIds.clear();
                for (Signature bean : adapter.beans) {
                    adapter.selectedIds.add(bean.id);
                }
                adapter.notifyItemRangeChanged(0, adapter.beans.size(), "select_mode_changed");
            }
            refreshTitle();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void refreshTitle() {
        // The title is formatted with the number of selected signatures.
        String title = getString(R.string.tq, adapter.selectedCount());
        binding.toolbar.setTitle(title);
        MenuItem itemSelectAll = binding.toolbar.getMenu().findItem(R.id.pg);
        if (itemSelectAll != null) {
            // An empty grid counts as fully selected, because 0 equals 0, so it shows the v2
            // label.
            int titleRes = adapter.selectedCount() == adapter.getItemCount() ? R.string.v2 : R.string.qf;
            itemSelectAll.setTitle(titleRes);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit request is handled. The result code is ignored and the whole grid is
        // redrawn so edited images show up.
        if (requestCode == 8888) adapter.notifyDataSetChanged();
    }
}
