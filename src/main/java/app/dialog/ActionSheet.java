/*
 * Shows a bottom sheet of actions for one file and runs the one the user taps. The constructor
 * inflates the layout and checks that each expected view exists. It keeps the needed views in an
 * ImageDetailBinding, fills the header from the MyFile (title, path, thumbnail and two status
 * labels) and makes the sheet the click listener of eleven rows. onClick treats the listener as an
 * ExecutorOwnerInner, copies its entry into the fragment's selectedItem, calls the FileActions
 * method that matches the clicked id with callbacks built from that owner, and then dismisses the
 * sheet. The overrides of setContentView and show make the sheet skip its collapsed state and open
 * fully expanded.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornezo.lanbemex.R;

import app.binding.ImageDetailBinding;
import app.core.DeleteRecentConsumer;
import app.core.FileActions;
import app.data.model.MyFile;
import app.dispatch.ActivityExecutorDelegate;
import app.dispatch.DelegatingCallback;
import app.dispatch.ExecutorDelegate;
import app.docs.RecentFileEntry;
import app.lanbemex.home.FileActionConsumer2;
import app.lanbemex.home.FolderPickerConsumer;
import app.lanbemex.home.NotifyHolderItemRunnable;
import app.lanbemex.home.NotifyHolderItemRunnable2;
import app.lanbemex.home.NotifyHolderItemRunnable3;
import app.lanbemex.home.PdfToImageConsumer;
import app.lanbemex.home.RecentCallbackPrimary;
import app.lanbemex.home.RecentCallbackSecondary;
import app.lanbemex.home.RecentFilesFragment.ItemHolder.ExecutorOwnerInner;
import app.lanbemex.home.ShowIfAddedRunnable;
import app.lanbemex.home.ToolActionConsumer;
import app.listener.ActivityRunnerDispatcher;
import app.listener.BaseActivity;
import app.listener.FileListConsumer;
import app.listener.MultiActionHandler;
import app.listener.MultiCallbackAdapter;
import app.listener.RunnableDispatcher;

import java.util.ArrayList;

public final class ActionSheet extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Declares no methods. onClick casts the instance to ExecutorOwnerInner to reach its holder,
     * fileEntry and position, so a listener of any other type makes every click fail with
     * ClassCastException.
     */
    public interface ActionListener {


    }

    /**
     * Set by setContentView from the content view's parent and returned by getBehavior. The
     * constructor calls setContentView only after every view is found, so show() relies on the
     * constructor having finished normally.
     */
    public BottomSheetBehavior sheetBehavior;
    /**
     * Holds only the views the sheet reads or listens to; views that are only checked for
     * existence are not kept.
     */
    public ImageDetailBinding binding;

    public ActionListener listener;
    /**
     * Source of the header's title, path, thumbnail, password and lock labels. onClick does not
     * read it and takes the file from the listener's entry instead.
     */
    public MyFile item;

    public ActionSheet(@NonNull Context context, ActionListener listener, MyFile item) {
        super(context);
        this.item = item;
        this.listener = listener;
        // Inflated with no parent and without attaching, so the layout's own root becomes the
        // content view below.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.cv, null, false);
        // Updated before each lookup so that, when a lookup returns null and the block is left, it
        // names the view that was missing.
        int missingId;
        // Binds every view of the layout and fails with the missing view's name like generated view binding
        bind:
        {
            missingId = R.id.r9;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.r9) == null) break bind;
            missingId = R.id.rg;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.rg) == null) break bind;
            missingId = R.id.rm;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.rm) == null) break bind;
            missingId = R.id.rp;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.rp) == null) break bind;
            missingId = R.id.rz;
            ImageView icon = ViewBindings.findChildViewById(view, R.id.rz);
            if (icon == null) break bind;
            missingId = R.id.t2;
            LinearLayout row1 = ViewBindings.findChildViewById(view, R.id.t2);
            if (row1 == null) break bind;
            missingId = R.id.t4;
            LinearLayout row2 = ViewBindings.findChildViewById(view, R.id.t4);
            if (row2 == null) break bind;
            missingId = R.id.t7;
            LinearLayout row3 = ViewBindings.findChildViewById(view, R.id.t7);
            if (row3 == null) break bind;
            missingId = R.id.t9;
            LinearLayout row4 = ViewBindings.findChildViewById(view, R.id.t9);
            if (row4 == null) break bind;
            missingId = R.id.tp;
            LinearLayout row5 = ViewBindings.findChildViewById(view, R.id.tp);
            if (row5 == null) break bind;
            missingId = R.id.tq;
            LinearLayout row6 = ViewBindings.findChildViewById(view, R.id.tq);
            if (row6 == null) break bind;
            missingId = R.id.tr;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.tr) == null) break bind;
            missingId = R.id.tu;
            LinearLayout row7 = ViewBindings.findChildViewById(view, R.id.tu);
            if (row7 == null) break bind;
            missingId = R.id.tv;
            LinearLayout row8 = ViewBindings.findChildViewById(view, R.id.tv);
            if (row8 == null) break bind;
            missingId = R.id.ty;
            LinearLayout row9 = ViewBindings.findChildViewById(view, R.id.ty);
            if (row9 == null) break bind;
            missingId = R.id.tz;
            LinearLayout row10 = ViewBindings.findChildViewById(view, R.id.tz);
            if (row10 == null) break bind;
            missingId = R.id.u4;
            LinearLayout row11 = ViewBindings.findChildViewById(view, R.id.u4);
            if (row11 == null) break bind;
            missingId = R.id.u9;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.u9) == null) break bind;
            missingId = R.id.u_;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.u_) == null) break bind;
            missingId = R.id.ua;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ua) == null) break bind;
            missingId = R.id.a03;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.a03) == null) break bind;
            missingId = R.id.a8g;
            TextView label1 = ViewBindings.findChildViewById(view, R.id.a8g);
            if (label1 == null) break bind;
            missingId = R.id.a8y;
            TextView label2 = ViewBindings.findChildViewById(view, R.id.a8y);
            if (label2 == null) break bind;
            missingId = R.id.a90;
            TextView label3 = ViewBindings.findChildViewById(view, R.id.a90);
            if (label3 == null) break bind;
            missingId = R.id.a9c;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a9c) == null) break bind;
            missingId = R.id.a9q;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a9q) == null) break bind;
            missingId = R.id.a_9;
            TextView label4 = ViewBindings.findChildViewById(view, R.id.a_9);
            if (label4 == null) break bind;
            missingId = R.id.aa1;
            View divider = ViewBindings.findChildViewById(view, R.id.aa1);
            if (divider == null) break bind;

            // The cast requires the layout's root element to be a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ImageDetailBinding(root, icon, row1, row2, row3, row4, row5, row6, row7, row8, row9,
                    row10, row11, label1, label2, label3, label4, divider);
            // Goes through the overridden setContentView below, which also sets sheetBehavior.
            setContentView(root);

            binding.label4.setText(item.title);
            binding.label3.setText(item.path);
            // Glide loads item.thumbnail asynchronously and puts the result into the icon view.
            Glide.with(binding.icon).load(item.thumbnail).into(binding.icon);
            // label2 gets one of two strings depending on hasPassword(), and label1 below does the
            // same for the locked field, where any nonzero value picks R.string.v1.
            if (item.hasPassword()) {
                binding.label2.setText(R.string.pk);
            } else {
                binding.label2.setText(R.string.a_);
            }
            if (item.locked != 0) {
                binding.label1.setText(R.string.v1);
            } else {
                binding.label1.setText(R.string.hu);
            }

            // All eleven rows share this sheet as listener, and onClick tells them apart by view
            // id.
            binding.row1.setOnClickListener(this);
            binding.row2.setOnClickListener(this);
            binding.row3.setOnClickListener(this);
            binding.row8.setOnClickListener(this);
            binding.row9.setOnClickListener(this);
            binding.row4.setOnClickListener(this);
            binding.row11.setOnClickListener(this);
            binding.row5.setOnClickListener(this);
            binding.row6.setOnClickListener(this);
            binding.row7.setOnClickListener(this);
            binding.row10.setOnClickListener(this);
            // Returning here skips the throw below, which is reached only by a break out of the
            // block.
            return;
        }
        // getResourceName turns the recorded id into its resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View view) {
        // Compared against each branch's id in turn; an id that matches no branch still reaches
        // dismiss() at the end.
        int id = view.getId();
        // The entry this sheet was opened for becomes the fragment's selected item before the action runs
        ((ExecutorOwnerInner) listener).holder.fragment.selectedItem = ((ExecutorOwnerInner) listener).fileEntry;
        if (id == R.id.u4) {
            // The activity and file are read once so that the consumer and FileActions.runSingle
            // receive the same objects.
            FragmentActivity activity = ((ExecutorOwnerInner) listener).holder.fragment.getActivity();
            MyFile file = ((ExecutorOwnerInner) listener).holder.fragment.selectedItem.file;
            FileActions.runSingle(activity, file, new PdfToImageConsumer(file, activity, 1), new androidx.camera.core.e_2(new ActivityRunnerDispatcher((ExecutorOwnerInner) listener, 3), 6));
        } else if (id == R.id.t9) {
            FragmentActivity activity = ((ExecutorOwnerInner) listener).holder.fragment.getActivity();
            MyFile file = ((ExecutorOwnerInner) listener).holder.fragment.selectedItem.file;
            FileActions.runSingle(activity, file, new ToolActionConsumer(file, activity, 1), new androidx.camera.core.impl.m_2(new RunnableDispatcher((ExecutorOwnerInner) listener, 2), 7));
        } else if (id == R.id.tp) {
            // Reads fileEntry directly, which is the same entry that was just stored in
            // selectedItem.
            MyFile file = ((ExecutorOwnerInner) listener).fileEntry.file;
            // lockAll and unlockAll take a list, so the single file is wrapped in a one-element
            // list.
            ArrayList<MyFile> list = new ArrayList<>();
            list.add(file);
            // A locked value of exactly 1 goes to unlockAll. Any other value goes to lockAll.
            // Both pass the row position for the holder refresh.
            if (file.locked != 1) {
                FileActions.lockAll((BaseActivity) ((ExecutorOwnerInner) listener).holder.fragment.getActivity(), list, new DelegatingCallback((ExecutorOwnerInner) listener, 6), new NotifyHolderItemRunnable2((ExecutorOwnerInner) listener, ((ExecutorOwnerInner) listener).position));
            } else {
                FileActions.unlockAll((BaseActivity) ((ExecutorOwnerInner) listener).holder.fragment.getActivity(), list, new ExecutorDelegate((ExecutorOwnerInner) listener, 3), new NotifyHolderItemRunnable3((ExecutorOwnerInner) listener, ((ExecutorOwnerInner) listener).position));
            }
        } else if (id == R.id.u8) {
            // Uses the same RecentCallbackPrimary and ShowIfAddedRunnable types as the copy branch
            // below, which differ only in the second constructor argument (1 here, 0 there).
            FileActions.togglePin(((ExecutorOwnerInner) listener).holder.fragment.getActivity(), ((ExecutorOwnerInner) listener).holder.fragment.selectedItem.file, new RecentCallbackPrimary((ExecutorOwnerInner) listener, 1), new ShowIfAddedRunnable((ExecutorOwnerInner) listener, 1));
        } else if (id == R.id.tu) {
            // This branch and the R.id.tv branch both call openPdfById with the file's id but pass
            // different callbacks. requireActivity throws IllegalStateException when the fragment
            // has no activity, whereas getActivity in the other branches returns null.
            FileActions.openPdfById(((ExecutorOwnerInner) listener).holder.fragment.requireActivity(), ((ExecutorOwnerInner) listener).holder.fragment.selectedItem.file.id, new FileActionConsumer2((ExecutorOwnerInner) listener, ((ExecutorOwnerInner) listener).position), new RecentCallbackSecondary((ExecutorOwnerInner) listener, 1));
        } else if (id == R.id.t4) {
            FileActions.copySingle((BaseActivity) ((ExecutorOwnerInner) listener).holder.fragment.getActivity(), ((ExecutorOwnerInner) listener).holder.fragment.selectedItem.file, new RecentCallbackPrimary((ExecutorOwnerInner) listener, 0), new ShowIfAddedRunnable((ExecutorOwnerInner) listener, 0), new androidx.activity.c_2((ExecutorOwnerInner) listener, 12));
        } else if (id == R.id.tq) {
            // Only this branch checks for a missing entry. With a null fileEntry it starts
            // nothing, and the sheet is still dismissed.
            RecentFileEntry entry = ((ExecutorOwnerInner) listener).fileEntry;
            if (entry != null) {
                MyFile file = entry.file;
                FileActions.runSingle(((ExecutorOwnerInner) listener).holder.fragment.getActivity(), file, new FolderPickerConsumer(((ExecutorOwnerInner) listener).holder.fragment, file), new androidx.camera.core.impl.h_2(((ExecutorOwnerInner) listener).holder.fragment, 5));
            }
        } else if (id == R.id.t2) {
            // compressSingle is given a single callback, unlike the other FileActions calls here.
            FileActions.compressSingle((BaseActivity) ((ExecutorOwnerInner) listener).holder.fragment.getActivity(), ((ExecutorOwnerInner) listener).holder.fragment.selectedItem.file, new RecentCallbackSecondary((ExecutorOwnerInner) listener, 0));
        } else if (id == R.id.t7) {
            FileActions.runSingle((BaseActivity) ((ExecutorOwnerInner) listener).holder.fragment.getActivity(), ((ExecutorOwnerInner) listener).holder.fragment.selectedItem.file, new FileListConsumer((BaseActivity) ((ExecutorOwnerInner) listener).holder.fragment.getActivity(), 1), new MultiActionHandler(new MultiCallbackAdapter((ExecutorOwnerInner) listener, 4), 5));
        } else if (id == R.id.ty) {
            // DeleteRecentConsumer receives the entry's recent field along with a callback bound
            // to the owner.
            FileActions.runSingle((BaseActivity) ((ExecutorOwnerInner) listener).holder.fragment.getActivity(), ((ExecutorOwnerInner) listener).holder.fragment.selectedItem.file, new DeleteRecentConsumer(((ExecutorOwnerInner) listener).holder.fragment.selectedItem.recent, new androidx.camera.core.processing.h_2((ExecutorOwnerInner) listener, 11)), new ActivityRunnerDispatcher(new androidx.camera.core.e_2((ExecutorOwnerInner) listener, 4), 4));
        } else if (id == R.id.tz) {
            // The NotifyHolderItemRunnable is given the row position, as in the lock and unlock
            // branches.
            FileActions.renameSingle((BaseActivity) ((ExecutorOwnerInner) listener).holder.fragment.getActivity(), ((ExecutorOwnerInner) listener).holder.fragment.selectedItem.file, new androidx.camera.extensions.DispatchingAdapter((ExecutorOwnerInner) listener, 5), new NotifyHolderItemRunnable((ExecutorOwnerInner) listener, ((ExecutorOwnerInner) listener).position));
        } else if (id == R.id.tv) {
            FileActions.openPdfById(((ExecutorOwnerInner) listener).holder.fragment.requireActivity(), ((ExecutorOwnerInner) listener).holder.fragment.selectedItem.file.id, new androidx.constraintlayout.core.state.e_2((ExecutorOwnerInner) listener, 0), new ActivityExecutorDelegate((ExecutorOwnerInner) listener, 3));
        }
        // Runs after every click, so the sheet closes whether or not a branch matched, once the
        // chosen FileActions call has been started.
        dismiss();
    }

    @Override
    public BottomSheetBehavior getBehavior() {
        // Returns the behavior found in setContentView instead of the one the superclass would
        // report.
        return sheetBehavior;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // BottomSheetBehavior.from needs the content view's parent, the container the dialog wraps
        // around it, to carry a BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        // With skipCollapsed, an expanded sheet dragged down hides instead of stopping at the
        // collapsed height.
        sheetBehavior.setSkipCollapsed(true);
    }

    @Override
    public void show() {
        super.show();
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet appears at full height once shown
        // rather than at its peek height.
        sheetBehavior.setState(3);
    }
}
