/*
 * Shows an image full screen in a zoomable PhotoView above a horizontal RecyclerView and lets the
 * user hand the displayed bitmap back to the host activity. onCreateView binds the views, wires
 * the toolbar's navigation and save item (AdjustSaveListener), and, when sourceBitmap is set,
 * shows progress and starts a background task. setResultBitmap swaps in each new result;
 * ResultApplyTask calls it and then dismisses progress. The bitmap fields and resultHost are set
 * from outside and should be in place before the view is created or save is tapped.
 */
package app.imageeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import app.binding.PhotoRecyclerBinding;

import app.listener.ActionClickListener;
import app.listener.BaseActivity;

public class AdjustDialog extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Created only in onCreateView; setResultBitmap dereferences it, so that method must not run
     * before the view exists.
     */
    public PhotoRecyclerBinding binding;

    public BaseActivity editorHost;
    public Bitmap sourceBitmap;
    /**
     * The bitmap on screen and the one save hands over; null means save just dismisses. It may be
     * the same object as sourceBitmap, which setResultBitmap never recycles.
     */
    public Bitmap resultBitmap = null;
    /**
     * AdjustSaveListener casts this to m_2 and reads its target, so it must be that type when a
     * result is saved.
     */
    public ResultHost resultHost;



    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dg, container, false);
        // id always names the view being looked up, so when a lookup returns null the exception
        // below names it; a missing R.id.z5, for example, leaves id at z5.
        int id = R.id.cz;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            id = R.id.z5;
            PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(view, R.id.z5);
            if (photoView != null) {
                id = R.id.a0g;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a0g);
                if (recyclerView != null) {
                    id = R.id.a68;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.a68);
                    if (toolbar != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new PhotoRecyclerBinding(root, photoView, recyclerView, toolbar);

                        // The cast fails unless the host activity is a BaseActivity.
                        editorHost = (BaseActivity) getActivity();
                        binding.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 1));
                        binding.toolbar.getMenu()
                                .findItem(R.id.oc)
                                .setOnMenuItemClickListener(new AdjustSaveListener(this));

                        // resultBitmap may still be null here, which leaves the view empty until
                        // setResultBitmap supplies an image.
                        binding.photoView.setImageBitmap(resultBitmap);

                        LinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        layoutManager.scrollToPosition(0);

                        binding.recyclerView.setLayoutManager(layoutManager);
                        binding.recyclerView.setHasFixedSize(true);

                        // The progress shown here stays until dismissProgress is called, as
                        // ResultApplyTask does after installing a result.
                        if (sourceBitmap != null) {
                            editorHost.showProgress();
                            MiscUtil.executeAsync(new androidx.appcompat.widget.e_2(this, 4));
                        }

                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static void setResultBitmap(AdjustDialog fragment, Bitmap bitmap) {
        // Recycles the old result unless it is null or is the source, so the source stays usable.
        // Example: while resultBitmap equals sourceBitmap nothing is recycled; once a derived
        // bitmap is shown, the next call recycles that one.
        if (fragment.resultBitmap != null && fragment.resultBitmap != fragment.sourceBitmap) {
            fragment.resultBitmap.recycle();
        }

        fragment.resultBitmap = bitmap;
        // This touches views, so callers must be on the UI thread.
        fragment.binding.photoView.setImageBitmap(bitmap);
        fragment.binding.photoView.invalidate();
    }


    public interface ResultHost {
    }



    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, once the dialog window exists, so it fills the screen over black.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = R.style.ha;
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object and its bitmap fields across configuration changes, so onCreateView
        // runs again on the same fields.
        setRetainInstance(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the source reference when the dialog goes, so the retained instance does not keep
        // holding it.
        sourceBitmap = null;
    }
}
