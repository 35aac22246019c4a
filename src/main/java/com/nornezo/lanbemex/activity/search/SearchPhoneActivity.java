/*
 * Runs a keyword search from a screen with a text box, a list of past search words shown as tags,
 * and a result list, switching between three view layouts as a search starts and stops. setupView
 * binds the views, wires the listeners and may start a search at once from the launching intent's
 * word extra. startSearch checks the box text, records it in the search history and hands the
 * split keywords to a SearchRunnable on its own single-thread executor. The activity and that
 * worker share an AtomicBoolean stop flag, which stopSearch and onDestroy set. searchWord sends
 * observer results to the main thread.
 */
package com.nornezo.lanbemex.activity.search;

import android.content.Context;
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

import app.listener.ActionClickListener;
import app.listener.ClickDispatcher;
import app.listener.ExitConfirmActivity;
import app.listener.MultiClickListener;
import app.listener.ToolClickListener;
import app.listener.ViewClickListener2;

import app.binding.TagEditSecondaryBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lib.util.MiscUtil;
import com.nornezo.lib.widget.TagGroup;

import app.docs.DocumentManager;

import enums.EnumUtils;

import app.filelist.SearchResultAdapter;

import keyboard.KeyboardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import search.PhoneFocusListener;
import search.PhoneSearchDoneAction;
import search.PhoneSearchItemCallback;
import search.PhoneSearchListener;
import search.PhoneSearchObserver;
import search.PhoneTagSelectListener;
import search.SearchHistory;
import search.SearchRunnable;

import toast.ToastUtil;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered under this route path; setupView expects the launching intent to carry the action and
 * word extras.
 */
@Route(path = "/lanbemex/searchPhone")
public final class SearchPhoneActivity extends ExitConfirmActivity {

    /**
     * Value the state field starts at; updateViewState does not switch on state directly but on
     * EnumUtils.ordinal(state).
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Replaced with a new instance at each startSearch; stopSearch and onDestroy set it to true to
     * ask the running worker to stop.
     */
    public AtomicBoolean stopFlag = new AtomicBoolean();

    public SearchResultAdapter adapter;
    /**
     * Raw list handed to the adapter's constructor; startSearch clears it and notifies the
     * adapter, and updateViewState checks its size to choose between the list and the empty panel.
     */
    public final ArrayList results = new ArrayList<>();

    public TagEditSecondaryBinding binding;

    /**
     * Set to 1 in setupView, to 2 when startSearch launches a worker (which also blocks a second
     * launch), and to 3 by stopSearch.
     */
    public int state = INITIAL_STATE;

    /**
     * Both counters are reset to zero at each startSearch.
     */
    public int matchCount = 0;
    public int scanCount = 0;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Inflated without a parent; it becomes the content view only after every required view
        // has been found.
        View view = getLayoutInflater().inflate(R.layout.b2, null, false);
        int id;
        // bind the layout's views; the first missing one ends up in the exception below
        missingView:
        {
            // Each id is stored in id before its lookup, so after a break id names the view that
            // was missing; some ids are only checked for presence and are not kept in the binding.
            id = R.id.cz;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.gn;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.go;
            ConstraintLayout panel1 = ViewBindings.findChildViewById(view, id);
            if (panel1 == null) {
                break missingView;
            }
            id = R.id.gp;
            ConstraintLayout panel2 = ViewBindings.findChildViewById(view, id);
            if (panel2 == null) {
                break missingView;
            }
            id = R.id.hv;
            CardView card = ViewBindings.findChildViewById(view, id);
            if (card == null) {
                break missingView;
            }
            id = R.id.kx;
            EditText input = ViewBindings.findChildViewById(view, id);
            if (input == null) {
                break missingView;
            }
            id = R.id.lp;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.qi;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.qm;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.rs;
            ImageView image2 = ViewBindings.findChildViewById(view, id);
            if (image2 == null) {
                break missingView;
            }
            id = R.id.rx;
            ImageView image1 = ViewBindings.findChildViewById(view, id);
            if (image1 == null) {
                break missingView;
            }
            id = R.id.yh;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress == null) {
                break missingView;
            }
            id = R.id.a04;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.a0n;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingView;
            }
            id = R.id.a4u;
            TagGroup tagGroup = ViewBindings.findChildViewById(view, id);
            if (tagGroup == null) {
                break missingView;
            }
            id = R.id.a68;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingView;
            }
            id = R.id.a75;
            TextView label3 = ViewBindings.findChildViewById(view, id);
            if (label3 == null) {
                break missingView;
            }
            id = R.id.a7c;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.a7d;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.a7g;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.a9v;
            TextView label2 = ViewBindings.findChildViewById(view, id);
            if (label2 == null) {
                break missingView;
            }
            id = R.id.a9w;
            TextView label1 = ViewBindings.findChildViewById(view, id);
            if (label1 == null) {
                break missingView;
            }
            id = R.id.a9x;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }

            // The root is cast to ConstraintLayout, so the layout's top element must be one.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new TagEditSecondaryBinding(root, panel1, panel2, card, input, image2, image1, progress,
                    recyclerView, tagGroup, toolbar, label3, label2, label1);
            setContentView(root);

            ImmersionBar config = ImmersionBar.with(this);
            config.transparentStatusBar();
            config.statusBarColor(R.color.c2);
            config.navigationBarColor(R.color.c2);
            config.statusBarDarkFont(true);
            config.init();
            setSupportActionBar(binding.toolbar);

            // Shows the saved search words as tags; startSearch refreshes them after adding each
            // new word.
            binding.tagGroup.setTags(SearchHistory.INSTANCE.loadHistory());

            binding.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 6));

            // Created before any search can start, because startSearch clears results and notifies
            // this adapter.
            adapter = new SearchResultAdapter(this, results, new PhoneSearchListener(this));

            binding.label3.setOnClickListener(new ViewClickListener2(this, 7));

            binding.tagGroup.setOnTagClickListener(new PhoneTagSelectListener(this));

            binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this, 1));
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // A pool size of zero for view type 0 keeps no spare holders of that type, so such
            // rows are created anew instead of reused.
            binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
            binding.recyclerView.setAdapter(adapter);

            binding.image2.setOnClickListener(new ToolClickListener(this, 8));
            binding.image1.setOnClickListener(new ClickDispatcher(this, 7));
            binding.label1.setOnClickListener(new MultiClickListener(this, 5));

            binding.input.setOnFocusChangeListener(new PhoneFocusListener(this));

            binding.input.setFocusable(true);
            binding.input.setFocusableInTouchMode(true);
            binding.input.requestFocus();
            KeyboardUtil.show(this);

            final Intent intent = getIntent();
            String action = intent.getStringExtra("action");
            String word = intent.getStringExtra("word");
            // A missing or empty word extra becomes an empty string, so setText and the checks
            // below never receive null.
            if (TextUtils.isEmpty(word)) {
                word = "";
            }
            // With action "search" or no word, the box is only prefilled and no search runs.
            // Otherwise the view is first updated with state still at its initial value, then
            // state becomes 1 and startSearch runs. It goes ahead because its guard returns only
            // at state 2 and the word is not empty. For example, any other action with word "note"
            // starts a search for note.
            if (action.equals("search") || TextUtils.isEmpty(word)) {
                binding.input.setText(word);
                state = 1;
                updateViewState();
            } else {
                binding.input.setText(word);
                updateViewState();
                this.state = 1;
                startSearch();
            }
            loadAd();

            // The flag is written only on the first visit; later visits find it true and skip the
            // write.
            if (!KV.getBoolean("used_search_phone", false)) {
                KV.putBoolean("used_search_phone", true);
            }
            return;
        }
        // Reached only through a break, when id still holds the id whose lookup returned null;
        // getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void startSearch() {
        // State 2 is set below when a worker is launched, so repeated calls during a search do
        // nothing.
        if (state == 2) {
            return;
        }
        String keyword = binding.input.getText().toString().trim();
        // Text that is empty after trim shows a toast and leaves state, history and results
        // unchanged.
        if (TextUtils.isEmpty(keyword)) {
            Typeface typeface = ToastUtil.typeface;
            ToastUtil.makeText(this, getString(R.string.e1), Toast.LENGTH_SHORT).show();
            return;
        }
        state = 2;
        updateViewState();
        MiscUtil.logClickEvent("search_phone");

        SearchHistory history = SearchHistory.INSTANCE;
        history.addWord(keyword);
        binding.tagGroup.setTags(history.loadHistory());

        // Counters, stop flag and results are reset before the worker starts, so the new search
        // begins from zero counts and an empty list.
        matchCount = 0;
        scanCount = 0;
        stopFlag = new AtomicBoolean();
        results.clear();
        adapter.notifyDataSetChanged();

        // The worker receives this same AtomicBoolean instance, never a copy, so setting the field
        // from stopSearch or onDestroy reaches the running search. Each search gets a new one, so
        // a stopped worker that has not yet seen its flag stays stopped.
        AtomicBoolean stopFlag = this.stopFlag;
        Context context = getApplicationContext();
        // Splitting on a single space keeps empty tokens between repeated spaces. "red  case"
        // gives ["red", "", "case"]; trim above removes only the outer spaces.
        List<String> words = Arrays.asList(keyword.split(" "));
        PhoneSearchItemCallback itemCallback = new PhoneSearchItemCallback(this);
        PhoneSearchDoneAction searchDoneAction = new PhoneSearchDoneAction(this);
        // Each search gets its own one-thread executor. Calling shutdown right after execute lets
        // the queued task run to completion, after which the thread ends, since no further task is
        // submitted.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.execute(new SearchRunnable(stopFlag, context, words, itemCallback, searchDoneAction));
        executor.shutdown();
    }

    /**
     * Runs DocumentManager.importFiles for one path and the given word. Delivery is moved to the
     * main thread before the PhoneSearchObserver bound to the activity receives the results, so
     * its callbacks run where views may be changed.
     */
    public static void searchWord(SearchPhoneActivity activity, String path, String word) {
        DocumentManager.getInstance().importFiles(-1, Arrays.asList(path), null, word)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhoneSearchObserver(activity));
    }

    /**
     * Sets each view's visibility from state through EnumUtils.ordinal. INVISIBLE hides a view but
     * keeps its space; GONE, used only for the progress bar, removes it from the layout.
     */
    public final void updateViewState() {
        switch (EnumUtils.ordinal(state)) {
            case 0: {
                // waiting for input
                getWindow().setSoftInputMode(4);
                KeyboardUtil.show(this);

                binding.panel2.setVisibility(View.VISIBLE);
                binding.card.setVisibility(View.INVISIBLE);
                binding.progress.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.INVISIBLE);
                binding.panel1.setVisibility(View.INVISIBLE);
                binding.image1.setVisibility(View.INVISIBLE);
                binding.image2.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                // searching
                binding.panel2.setVisibility(View.INVISIBLE);
                binding.card.setVisibility(View.VISIBLE);
                binding.progress.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.panel1.setVisibility(View.INVISIBLE);
                binding.image1.setVisibility(View.VISIBLE);
                binding.image2.setVisibility(View.INVISIBLE);

                binding.input.clearFocus();
                KeyboardUtil.hide(this);
                break;
            }
            case 2: {
                // stopped
                binding.panel2.setVisibility(View.INVISIBLE);
                binding.card.setVisibility(View.INVISIBLE);
                binding.progress.setVisibility(View.GONE);
                // After a stop, the result list shows if any result arrived; otherwise panel1
                // takes its place.
                if (results.size() != 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.panel1.setVisibility(View.INVISIBLE);
                } else {
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                    binding.panel1.setVisibility(View.VISIBLE);
                }
                binding.image1.setVisibility(View.INVISIBLE);
                binding.image2.setVisibility(View.VISIBLE);

                binding.input.clearFocus();
                break;
            }
        }
    }

    public final void stopSearch() {
        // A flag that is already set means this search was stopped, so a repeated stop neither
        // logs again nor changes state; the next startSearch supplies a fresh flag.
        if (stopFlag.get()) {
            return;
        }
        MiscUtil.logClickEvent("stop_search_phone");
        stopFlag.set(true);
        state = 3;
        updateViewState();
    }

    @Override
    public final void onDestroy() {
        // Sets the current search's flag so its worker is asked to stop once the screen is gone.
        stopFlag.set(true);
        KeyboardUtil.hide(this);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only forwards to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
