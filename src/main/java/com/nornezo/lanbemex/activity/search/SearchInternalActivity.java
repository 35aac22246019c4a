/*
 * Runs a search screen. setupView checks the inflated layout, shows the saved words as tags, wires
 * the listeners, reads the "action" and "word" extras and may start a search at once. startSearch
 * runs the query on a one-thread executor through BeanAdapter and hands it stopFlag, which
 * stopSearch and onDestroy later set. updateViewState switches panels, progress and keyboard to
 * match searchState. openItem routes a tapped result by its file type, and onActivityResult
 * reopens pendingItem after a request with code 1111 succeeds.
 */
package com.nornezo.lanbemex.activity.search;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBindings;

import search.BeanAdapter;
import search.InternalFocusListener;
import search.InternalResultClickListener;
import search.InternalSearchDoneAction;
import search.InternalSearchItemCallback;
import search.InternalSearchListener;
import search.InternalTagSelectListener;
import search.SearchHistory;
import search.SearchItemHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ReadPdfActivity;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;
import com.nornezo.lib.widget.TagGroup;

import com.gyf.immersionbar.ImmersionBar;
import app.filelist.FileListAdapter3;
import app.binding.TagEditBinding;
import app.listener.ExitConfirmActivity;
import app.listener.ViewClickListener;
import app.listener.ActionClickListener2;
import app.listener.ViewActionListener;
import app.listener.ClickDispatcher2;
import app.listener.ActionClickListener3;
import app.data.model.MyFile;
import app.dialog2.DialogHelper;
import util.box.IntHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import keyboard.KeyboardUtil;
import toast.ToastUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.EventBus;
import enums.EnumUtils;

@Route(path = "/lanbemex/searchInternal")
public final class SearchInternalActivity extends ExitConfirmActivity {

    /**
     * Fixed at 0 by the static block below.
     */
    public static final int STATE_IDLE;
    /**
     * Backing list handed to the adapter. startSearch clears it and notifies the adapter before
     * each run, and updateViewState reads its size to choose between the list and panel1.
     */
    public final ArrayList results = new ArrayList<>();
    public FileListAdapter3 adapter;
    /**
     * Assigned only when every required view is found in setupView; the other methods assume it is
     * non-null.
     */
    public TagEditBinding binding;
    /**
     * Item reopened by onActivityResult, so it must be assigned before the request with code 1111
     * returns.
     */
    public SearchItemHolder pendingItem;
    // 1 = waiting for input, 2 = searching, 3 = stopped
    public int searchState;
    /**
     * Passed to each background search task. startSearch replaces it with a fresh false flag, so
     * an earlier task keeps its own set flag while the new run starts unstopped.
     */
    public AtomicBoolean stopFlag = new AtomicBoolean();
    /**
     * Both counters are reset to 0 at the start of every search.
     */
    public int foundCount = 0;
    public int scannedCount = 0;

    static {
        STATE_IDLE = 0;
    }

    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Inflated without a parent; it becomes the content view only after every required child
        // is confirmed.
        View view = getLayoutInflater().inflate(R.layout.b1, null, false);
        // Required children are looked up in turn; the first one missing is reported after the block
        int missingId = R.id.cz;
        // Each step records the id it is about to check and breaks out when that view is absent,
        // so missingId holds the first missing id. For example, if R.id.go is absent, the break
        // leaves missingId at R.id.go and the exception names that resource.
        lookup:
        {
            // Some views are only checked for presence and are not kept in the binding.
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) == null) {
                break lookup;
            }
            missingId = R.id.gn;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.gn) == null) {
                break lookup;
            }
            missingId = R.id.go;
            ConstraintLayout panel1 = ViewBindings.findChildViewById(view, R.id.go);
            if (panel1 == null) {
                break lookup;
            }
            missingId = R.id.gp;
            ConstraintLayout panel2 = ViewBindings.findChildViewById(view, R.id.gp);
            if (panel2 == null) {
                break lookup;
            }
            missingId = R.id.hv;
            CardView card = ViewBindings.findChildViewById(view, R.id.hv);
            if (card == null) {
                break lookup;
            }
            missingId = R.id.kx;
            EditText input = ViewBindings.findChildViewById(view, R.id.kx);
            if (input == null) {
                break lookup;
            }
            missingId = R.id.lp;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lp) == null) {
                break lookup;
            }
            missingId = R.id.qi;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.qi) == null) {
                break lookup;
            }
            missingId = R.id.qm;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.qm) == null) {
                break lookup;
            }
            missingId = R.id.rs;
            ImageView image1 = ViewBindings.findChildViewById(view, R.id.rs);
            if (image1 == null) {
                break lookup;
            }
            missingId = R.id.rx;
            ImageView image2 = ViewBindings.findChildViewById(view, R.id.rx);
            if (image2 == null) {
                break lookup;
            }
            missingId = R.id.yh;
            ProgressBar progress = ViewBindings.findChildViewById(view, R.id.yh);
            if (progress == null) {
                break lookup;
            }
            missingId = R.id.a04;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.a04) == null) {
                break lookup;
            }
            missingId = R.id.a0n;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.a0n);
            if (recyclerView == null) {
                break lookup;
            }
            missingId = R.id.a4u;
            TagGroup tagGroup = ViewBindings.findChildViewById(view, R.id.a4u);
            if (tagGroup == null) {
                break lookup;
            }
            missingId = R.id.a68;
            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
            if (toolbar == null) {
                break lookup;
            }
            missingId = R.id.a75;
            TextView label1 = ViewBindings.findChildViewById(view, R.id.a75);
            if (label1 == null) {
                break lookup;
            }
            missingId = R.id.a7c;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a7c) == null) {
                break lookup;
            }
            missingId = R.id.a7d;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a7d) == null) {
                break lookup;
            }
            missingId = R.id.a7g;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a7g) == null) {
                break lookup;
            }
            missingId = R.id.a9v;
            TextView label2 = ViewBindings.findChildViewById(view, R.id.a9v);
            if (label2 == null) {
                break lookup;
            }
            missingId = R.id.a9w;
            TextView label3 = ViewBindings.findChildViewById(view, R.id.a9w);
            if (label3 == null) {
                break lookup;
            }
            missingId = R.id.a9x;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a9x) == null) {
                break lookup;
            }
            // Only the views stored here are reachable later through binding.
            binding = new TagEditBinding((ConstraintLayout) view, panel1, panel2, card, input, image1, image2,
                    progress, recyclerView, tagGroup, toolbar, label1, label2, label3);
            // Resource ids are never 0, so 0 marks that every view was found
            missingId = 0;
        }
        if (missingId != 0) {
            // Reached only when the block broke early; getResourceName turns the id into its
            // resource name for the message.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);

        // Status and navigation bars share colour R.color.c2 with dark status-bar icons; init
        // applies the settings made before it.
        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.fitsSystemWindows(true);
        barConfig.statusBarColor(R.color.c2);
        barConfig.navigationBarColor(R.color.c2);
        barConfig.statusBarDarkFont(true);
        barConfig.init();

        setSupportActionBar(binding.toolbar);

        // The tag row shows the saved words at start and is reloaded by startSearch after each new
        // word.
        binding.tagGroup.setTags(SearchHistory.INSTANCE.loadHistory());

        binding.toolbar.setNavigationOnClickListener(new ViewClickListener(this, 5));
        binding.label1.setOnClickListener(new ViewActionListener(this, 5));
        binding.tagGroup.setOnTagClickListener(new InternalTagSelectListener(this));

        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this, 1));
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A pool size of 0 for view type 0 means scrapped rows of that type are dropped instead of
        // reused.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The adapter reads the same results list the search fills, so notify calls are enough to
        // refresh it.
        adapter = new FileListAdapter3(this, results, new InternalSearchListener(this));
        binding.recyclerView.setAdapter(adapter);

        binding.image1.setOnClickListener(new ActionClickListener2(this, 4));
        binding.image2.setOnClickListener(new ClickDispatcher2(this, 7));
        binding.label3.setOnClickListener(new ActionClickListener3(this, 8));
        binding.input.setOnFocusChangeListener(new InternalFocusListener(this));

        binding.input.setFocusable(true);
        binding.input.setFocusableInTouchMode(true);
        // Focus and the shown keyboard leave the screen ready for typing.
        binding.input.requestFocus();

        KeyboardUtil.show(this);

        String action = getIntent().getStringExtra("action");
        String word = getIntent().getStringExtra("word");
        // A missing word becomes "", so setText below never receives null.
        if (TextUtils.isEmpty(word)) {
            word = "";
        }
        // Callers must pass an "action" extra. The "search" action with a non-empty word starts
        // the search at once. Otherwise the word only fills the input, and the screen waits for
        // input (state 1).
        if (action.equals("search") && !TextUtils.isEmpty(word)) {
            binding.input.setText(word);
            updateViewState();
            // State is 1 when startSearch is called, which passes its guard and moves the state to
            // 2.
            searchState = 1;
            startSearch();
        } else {
            binding.input.setText(word);
            searchState = 1;
            updateViewState();
        }
        loadAd();
    }

    /**
     * Ignored while the state is 2, so a second tap cannot start a parallel run.
     */
    public final void startSearch() {
        String query;
        if (searchState == 2) {
            return;
        }
        String trim = this.binding.input.getText().toString().trim();
        query = trim;
        // A query of only spaces is empty after trim; it shows a toast and leaves the state
        // unchanged.
        if (TextUtils.isEmpty(query)) {
            Typeface typeface = ToastUtil.typeface;
            ToastUtil.makeText(this, getString(R.string.e1), Toast.LENGTH_SHORT).show();
            return;
        }
        // The state becomes 2 and the views are refreshed before the worker starts.
        searchState = 2;
        updateViewState();
        MiscUtil.logClickEvent("search_internal");

        // The word is saved and the tag row is redrawn from the stored history, so the new word
        // appears at once.
        SearchHistory.INSTANCE.addWord(query);
        binding.tagGroup.setTags(SearchHistory.INSTANCE.loadHistory());

        // Counters, stop flag and list are reset before the task is created, so the new run never
        // sees the previous run's numbers, flag or rows.
        foundCount = 0;
        scannedCount = 0;
        stopFlag = new AtomicBoolean();
        results.clear();
        adapter.notifyDataSetChanged();

        // A one-thread pool runs the single task off the main thread; shutdown right after execute
        // lets that task finish while the pool accepts no more work.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        // The query is split on single spaces: "tax report" gives ["tax", "report"], while two
        // spaces in a row give an empty word between them.
        executor.execute(new BeanAdapter(
                stopFlag,
                Arrays.asList(query.split(" ")),
                new InternalSearchItemCallback(this),
                new InternalSearchDoneAction(this)
        ));
        executor.shutdown();
    }

    /**
     * Dispatches on the ordinal of the item's file type; any ordinal other than 0, 1 or 5 opens
     * the file at its path.
     */
    public final void openItem(SearchItemHolder itemHolder) {
        MyFile itemInfo = itemHolder.item;

        // Branches follow the ordinal of the file type
        switch (itemInfo.fileType.ordinal()) {
            case 1:
                // Passes only the item id, under the key myFileId.
                ARouter.getInstance().build("/lanbemex/viewImage")
                        .withInt("myFileId", itemInfo.id)
                        .navigation();
                break;
            case 5:
                // A protected item first asks for input through a single-field dialog, and
                // InternalResultClickListener receives the item so it can act on it after the
                // answer.
                if (itemInfo.hasPassword()) {
                    DialogHelper.showSingleInputDialog(this, getString(R.string.h3),
                            getString(android.R.string.ok),
                            getString(android.R.string.cancel), new InternalResultClickListener(this, itemInfo));
                } else {
                    // An item without a password hands its id straight to
                    // ReadPdfActivity.requestPermission.
                    ReadPdfActivity.requestPermission(this, itemInfo.id);
                }
                break;
            case 0:
                // Posts the item id on the default EventBus, then closes this screen through
                // tryFinishWithAd.
                EventBus.getDefault().post(new IntHolder(itemInfo.id));
                tryFinishWithAd();
                break;
            default:
                MiscUtil.openFile(this, new File(itemInfo.path));
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other request code or result leaves pendingItem unopened.
        if (requestCode == 1111 && resultCode == -1) {
            openItem(pendingItem);
        }
    }

    @Override
    public final void onDestroy() {
        // Sets the flag handed to the current search task, so the task can see the screen is gone;
        // the keyboard is hidden before the activity is torn down.
        stopFlag.set(true);
        KeyboardUtil.hide(this);
        super.onDestroy();
    }

    public final void stopSearch() {
        // Returns when the flag is already set, for example on a second stop tap, so the stop
        // event is logged and state 3 applied once per run.
        if (stopFlag.get()) {
            return;
        }
        MiscUtil.logClickEvent("stop_search_internal");

        stopFlag.set(true);
        searchState = 3;
        updateViewState();
    }

    /**
     * searchState is mapped through EnumUtils.ordinal, and each handled branch sets the visibility
     * of every managed view, so no view keeps its look from the previous state.
     */
    public final void updateViewState() {
        int viewVisibility;
        switch (EnumUtils.ordinal(searchState)) {
            case 0:
                // Mode 4 is SOFT_INPUT_STATE_VISIBLE, asking for the keyboard with the window;
                // this branch shows panel2 and image1 and hides the list, progress and card.
                getWindow().setSoftInputMode(4);
                KeyboardUtil.show(this);
                binding.panel2.setVisibility(View.VISIBLE);
                binding.card.setVisibility(View.INVISIBLE);
                binding.progress.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.INVISIBLE);
                binding.panel1.setVisibility(View.INVISIBLE);
                binding.image2.setVisibility(View.INVISIBLE);
                binding.image1.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Card, progress and list become visible while panel2 and image1 hide; the input
                // loses focus and the keyboard is hidden.
                binding.panel2.setVisibility(View.INVISIBLE);
                binding.card.setVisibility(View.VISIBLE);
                binding.progress.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.panel1.setVisibility(View.INVISIBLE);
                binding.image2.setVisibility(View.VISIBLE);
                binding.image1.setVisibility(View.INVISIBLE);
                binding.input.clearFocus();
                KeyboardUtil.hide(this);
                break;
            case 2:
                binding.panel2.setVisibility(View.INVISIBLE);
                binding.card.setVisibility(View.INVISIBLE);
                binding.progress.setVisibility(View.GONE);
                // With results, the list shows and panel1 stays hidden; with none, panel1 replaces
                // the list. 0 is View.VISIBLE and 4 is View.INVISIBLE.
                if (results.size() != 0) {
                    viewVisibility = 0;
                } else {
                    viewVisibility = 4;
                }
                binding.recyclerView.setVisibility(viewVisibility);
                ConstraintLayout constraintLayout2 = binding.panel1;
                if (results.size() != 0) {
                    viewVisibility = 4;
                } else {
                    viewVisibility = 0;
                }
                constraintLayout2.setVisibility(viewVisibility);
                binding.image2.setVisibility(View.INVISIBLE);
                binding.image1.setVisibility(View.VISIBLE);
                binding.input.clearFocus();
                break;
            // Any other ordinal leaves the views as they were.
            default:
                break;
        }
    }
}
