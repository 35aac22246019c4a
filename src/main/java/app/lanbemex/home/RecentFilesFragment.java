/*
 * Shows the recent-files list. onCreateView binds the layout and registers for EventBus events,
 * onViewCreated builds the adapter and loads entries on an io thread, and the event handlers then
 * patch the adapter's items in place. Lock-protected actions go through runAfterUnlock, which
 * keeps the runnable in pendingAction and opens a pin or pattern screen with request code 11111.
 * onActivityResult runs that action on RESULT_OK, and request code 13333 moves selectedItem, set
 * when a row menu opens.
 */
package app.lanbemex.home;

import android.content.Intent;
import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import app.binding.FrameListBinding;
import lock.LockHelper;
import app.data.model.MyFile;
import app.dialog.ActionSheet;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import app.docs.LoadRecentTask;
import app.docs.RecentFileEntry;
import app.event.MyFileRemovedEvent;
import app.event.MyFileUpdatedEvent;
import app.event.RecentFileAddedEvent;
import app.filelist.ContainsIdPredicate;
import app.filelist.FileListAdapter5;
import app.filelist.SameItemPredicate;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observer;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class RecentFilesFragment
extends Fragment {
    public static final int FLAG_NONE = 0;
    /**
     * Set by runAfterUnlock and read in onActivityResult; it is kept after running, so a later
     * RESULT_OK on 11111 runs the same action again.
     */
    public Runnable pendingAction = null;
    /**
     * Assigned in onCreateView; refreshUi, setupToolbar and onViewCreated all read it.
     */
    public FrameListBinding binding;
    /**
     * Created in onViewCreated; refreshUi and the EventBus handlers dereference it, so it must
     * exist before any of them runs.
     */
    public FileListAdapter5 adapter;
    /**
     * Entry whose row menu was opened last; the 13333 branch of onActivityResult moves it.
     */
    public RecentFileEntry selectedItem = null;

    /**
     * Resets the toolbar title from string ta and sets list visibility. It uses getContext, so it
     * is only called while attached.
     */
    public final void refreshUi() {
        this.binding.toolbar.setTitle((CharSequence)this.getContext().getString(R.string.ta));
        // The list hides whenever it has no items.
        this.binding.recyclerView.setVisibility(this.adapter.items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs the action at once when LockHelper reports unlocked. Otherwise it stores the action and
     * opens the screen that matches getLockMode: 1 opens the pattern lock, 2 the pin lock, both
     * with action 2 and request code 11111. Any other mode stores the action but opens nothing.
     */
    public final void runAfterUnlock(Runnable runnable) {
        if (!LockHelper.getInstance().isLocked()) {
            runnable.run();
            return;
        }
        int lockMode = LockHelper.getInstance().getLockMode();
        // Stored before routing, so onActivityResult can find it when the lock screen returns.
        this.pendingAction = runnable;
        if (lockMode != 1) {
            if (lockMode != 2) {
                return;
            }
            ARouter.getInstance().build("/lanbemex/pinLock").withInt("action", 2).withString("param", "").navigation(this.getActivity(), 11111);
            return;
        }
        ARouter.getInstance().build("/lanbemex/patternLock").withInt("action", 2).withString("param", "").navigation(this.getActivity(), 11111);
    }

    public final void setupToolbar() {
        // Clearing first keeps repeated calls, including those from setUserVisibleHint, from
        // stacking duplicate menu items.
        this.binding.toolbar.getMenu().clear();
        this.binding.toolbar.inflateMenu(R.menu.w);
        // Reflection calls setOptionalIconsVisible(true) on the menu so overflow items show their
        // icons. The exact class match skips subclasses, and any reflection failure is only
        // printed.
        if (this.binding.toolbar.getMenu() != null && this.binding.toolbar.getMenu().getClass() == MenuBuilder.class) {
            try {
                Method method = this.binding.toolbar.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                Toolbar toolbar = this.binding.toolbar;
                Object[] args = new Object[]{true};
                method.invoke((Object)toolbar.getMenu(), args);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        this.binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener(){

            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                // Item o_ logs a click event and shows a message dialog built from strings tt and
                // cr with ok and cancel buttons; item pe opens the search screen. Every click
                // returns false.
                int itemId = menuItem.getItemId();
                if (itemId != R.id.o_) {
                    if (itemId == R.id.pe) {
                        ARouter.getInstance().build("/lanbemex/searchPhone").withString("action", "search").navigation(RecentFilesFragment.this.getActivity());
                    }
                } else {
                    RecentFilesFragment.this.getClass();
                    MiscUtil.logClickEvent("try_delete_all_recent");
                    DialogHelper.showOptionalMessageDialog(RecentFilesFragment.this.getActivity(), RecentFilesFragment.this.getString(R.string.tt), RecentFilesFragment.this.getString(R.string.cr), RecentFilesFragment.this.getString(android.R.string.ok), RecentFilesFragment.this.getString(android.R.string.cancel), new androidx.camera.core.impl.f(RecentFilesFragment.this, 7), null);
                }
                return false;
            }
        });
    }

    /**
     * Runs LoadRecentTask on the io scheduler and delivers its list on the main thread. There the
     * adapter's items are replaced as a whole and refreshUi runs.
     */
    public final void loadRecentFiles() {
        DocumentManager documentManager = DocumentManager.getInstance();
        Objects.requireNonNull(documentManager);
        LoadRecentTask task = new LoadRecentTask(documentManager);
        Observable observable = new ObservableCreate<>(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Consumer consumer = new Consumer(){

            @Override
            public final void accept(Object object) {
                List list = (List)object;
                // A result that arrives after the fragment detaches or the activity finishes is
                // dropped.
                if (!RecentFilesFragment.this.isAdded()) return;
                Objects.requireNonNull(RecentFilesFragment.this.getActivity());
                if (RecentFilesFragment.this.getActivity().isFinishing()) return;
                FileListAdapter5 fileListAdapter5 = RecentFilesFragment.this.adapter;
                Objects.requireNonNull(fileListAdapter5);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "files");
                fileListAdapter5.items.clear();
                fileListAdapter5.items.addAll(list);
                fileListAdapter5.notifyDataSetChanged();
                RecentFilesFragment.this.refreshUi();
            }
        };
        // RxJava's placeholder error consumer, which passes any load error to
        // RxJavaPlugins.onError rather than handling it here.
        Consumer<Throwable> errorHandler = Functions.ON_ERROR_MISSING;
        observable.subscribe(consumer, errorHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 11111 is the lock screen started by runAfterUnlock; 13333 returns result_myfile ids
        // naming the target for selectedItem.
        if (requestCode != 11111) {
            if (requestCode == 13333) {
                if (this.selectedItem != null && intent != null) {
                    ArrayList<Integer> resultIds = intent.getIntegerArrayListExtra("result_myfile");
                    // Exactly one id is accepted; zero or several leave selectedItem where it is.
                    if (resultIds.size() != 1) {
                        return;
                    }
                    int targetId = resultIds.get((int)0);
                    ArrayList<MyFile> files = new ArrayList<MyFile>();
                    files.add(this.selectedItem.file);
                    // The move result is observed on the main thread. Any emitted value reloads
                    // the list if the fragment is still attached, and the empty onError drops
                    // failures.
                    DocumentManager.getInstance().moveItems(files, targetId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer(){

                        @Override
                        public final void onNext(Object object) {
                            Boolean result = (Boolean)object;
                            if (!RecentFilesFragment.this.isAdded()) return;
                            RecentFilesFragment.this.loadRecentFiles();
                        }

                        @Override
                        public final void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public final void onComplete() {
                        }

                        @Override
                        public final void onError(Throwable throwable) {
                        }
                    });
                }
            }
        } else {
            // -1 is Activity.RESULT_OK; a cancelled unlock leaves the action stored but does not
            // run it.
            if (resultCode != -1) {
                return;
            }
            Runnable runnable = this.pendingAction;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dk, viewGroup, false);
        // Each required child is looked up in turn, and id is updated first so a missing view's
        // resource name appears in the NullPointerException at the end. Only the root, frame, list
        // and toolbar go into FrameListBinding; the other lookups only check that the views are
        // present.
        int id = R.id.go;
        if ((ConstraintLayout)ViewBindings.findChildViewById(view, R.id.go) != null) {
            id = R.id.lp;
            FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.lp);
            if (frameLayout != null) {
                id = R.id.qm;
                if ((ImageView)ViewBindings.findChildViewById(view, R.id.qm) != null) {
                    id = R.id.t3;
                    if ((LinearLayout)ViewBindings.findChildViewById(view, R.id.t3) != null) {
                        id = R.id.a0f;
                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, R.id.a0f);
                        if (recyclerView != null) {
                            id = R.id.a68;
                            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.a68);
                            if (toolbar != null) {
                                id = R.id.a69;
                                if ((AppBarLayout)ViewBindings.findChildViewById(view, R.id.a69) != null) {
                                    id = R.id.a7g;
                                    if ((TextView)ViewBindings.findChildViewById(view, R.id.a7g) != null) {
                                        this.binding = new FrameListBinding((ConstraintLayout)view, frameLayout, recyclerView, toolbar);
                                        EventBus eventBus = EventBus.getDefault();
                                        boolean registered;
                                        // onCreateView runs again for each new view while the
                                        // fragment lives on. Checking isRegistered first keeps
                                        // register from being called twice for this fragment.
                                        synchronized (eventBus) {
                                            registered = eventBus.isRegistered(this);
                                        }
                                        if (!registered) {
                                            EventBus.getDefault().register(this);
                                        }
                                        return this.binding.rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // Unregisters once per fragment lifetime, matching the single registration that
        // onCreateView allows.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Drops every entry whose id is in the event's list, then redraws the whole list; refreshUi
     * hides it if nothing is left.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onMyFileRemoved(MyFileRemovedEvent event) {
        FileListAdapter5 fileListAdapter5 = this.adapter;
        List<Integer> list = event.fileIds;
        Objects.requireNonNull(fileListAdapter5);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "removeFileIds");
        kotlin.collections.CollectionsKt.removeAll((java.util.List) fileListAdapter5.items, new ContainsIdPredicate(list));
        fileListAdapter5.notifyDataSetChanged();
        this.refreshUi();
    }

    /**
     * Overload for update events: each entry whose file id matches gets the new MyFile, and only
     * that row is redrawn. List order and size stay the same.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onMyFileRemoved(MyFileUpdatedEvent event) {
        FileListAdapter5 fileListAdapter5 = this.adapter;
        MyFile myFile = event.file;
        Objects.requireNonNull(fileListAdapter5);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myFile, "myFile");
        int index = 0;
        int size = fileListAdapter5.items.size();
        while (index < size) {
            // The loop does not stop at the first match, so several entries for one file id are
            // all updated.
            if (((RecentFileEntry)fileListAdapter5.items.get((int)index)).file.id == myFile.id) {
                RecentFileEntry recentFileEntry = (RecentFileEntry)fileListAdapter5.items.get(index);
                Objects.requireNonNull(recentFileEntry);
                recentFileEntry.file = myFile;
                fileListAdapter5.notifyItemChanged(index);
            }
            ++index;
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onRecentFileAdded(RecentFileAddedEvent event) {
        FileListAdapter5 fileListAdapter5 = this.adapter;
        RecentFileEntry recentFileEntry = new RecentFileEntry(event.record, event.file);
        Objects.requireNonNull(fileListAdapter5);
        // If SameItemPredicate matches the older entry for the same item, items [B, A] plus a new
        // A become [A, B] after the insert below.
        kotlin.collections.CollectionsKt.removeAll((java.util.List) fileListAdapter5.items, new SameItemPredicate(recentFileEntry));
        // Index 0 puts the latest opening at the top. removeAll runs first with SameItemPredicate against
        // the new entry.
        fileListAdapter5.items.add(0, recentFileEntry);
        // A full redraw is used because removal and insertion can both shift positions.
        fileListAdapter5.notifyDataSetChanged();
        this.refreshUi();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the recent_file show event on each resume.
        MiscUtil.logShowEvent("recent_file");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.setupToolbar();
        // Orientation 1 is RecyclerView.VERTICAL, and the divider uses the same value.
        this.binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this.getActivity(), 1));
        this.binding.recyclerView.addItemDecoration(new DividerItemDecoration(this.getActivity(), 1));
        this.adapter = new FileListAdapter5(this.getContext());
        // The listener is attached before setAdapter, so rows bound when the adapter attaches
        // already report menu taps.
        this.adapter.listener = new ItemHolder(this);
        this.binding.recyclerView.setAdapter(this.adapter);
        // Loading starts only after the adapter exists, since the result callback fills it.
        this.loadRecentFiles();
    }

    /**
     * The recent list's row listener: a tap on a row's menu opens the action sheet for that entry,
     * which acts on it through an ExecutorOwnerInner.
     */
    public static final class ItemHolder implements FileListAdapter5.FileListListener {
        public final RecentFilesFragment fragment;

        public ItemHolder(RecentFilesFragment fragment) {
            this.fragment = fragment;
        }

        public final void onItemSelected(RecentFileEntry recentFileEntry, int position) {
            MiscUtil.logShowEvent("recent_menu");
            // The sheet's actions read the entry from selectedItem.
            fragment.selectedItem = recentFileEntry;
            // ExecutorOwnerInner carries this holder, the entry and its row position, so later
            // actions can reach both the fragment and the row.
            new ActionSheet(fragment.getActivity(), new ExecutorOwnerInner(this, recentFileEntry, position), recentFileEntry.file).show();
        }

        /**
         * Action-sheet listener; RecentCallbackPrimary, RecentCallbackSecondary and
         * FileActionConsumer2 reach the fragment through holder.fragment and use position for row
         * updates.
         */
        public static final class ExecutorOwnerInner implements ActionSheet.ActionListener {
            public final ItemHolder holder;
            public final RecentFileEntry fileEntry;
            public final int position;

            public ExecutorOwnerInner(ItemHolder holder, RecentFileEntry fileEntry, int position) {
                this.holder = holder;
                this.fileEntry = fileEntry;
                this.position = position;
            }
        }
    }

    /**
     * When the page becomes hidden and the adapter already exists, so onViewCreated has run and
     * binding is set, the toolbar menu is rebuilt. Becoming visible does nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) return;
        if (this.adapter == null) return;
        this.setupToolbar();
    }

}
