/*
 * Full-screen dialog for choosing a four-corner crop region on sourceBitmap in a CropImageView.
 * onCreateView binds the views, shows progress and a message, loads the bitmap into the crop view
 * with auto-scan off, and starts a background task on that bitmap with two handler objects; the
 * toolbar's navigation and save item (CropMenuListener) are wired last. isValidQuad, built on
 * crossProduct, accepts only four points that are far enough apart and form a convex shape, and
 * saveCropPoints copies the view's current points into cropPoints. sourceBitmap must be set before
 * the view is created.
 */
package app.imageeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.q_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;
import com.nornezo.lib.widget.ScanView;

import app.binding.CropImageBinding;

import java.util.ArrayList;

import me.pqpo.smartcropperlib.view.CropImageView;

import app.listener.BaseActivity;
import app.listener.ManageFileResultConsumer;
import app.listener.ToolClickListener;

public class CropDialog extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public BaseActivity editorHost;

    public Bitmap sourceBitmap;

    public BitmapCallback cropCallback;
    /**
     * Snapshot of the crop corners, refilled by saveCropPoints with copies of the view's points.
     */
    public ArrayList cropPoints = new ArrayList();
    public CropImageBinding cropBinding;

    /**
     * Rejects null, wrong-length or null-entry input, then requires the pairs p0/p1 and p3/p2 to
     * differ by at least 120 in x and the pairs p0/p3 and p1/p2 by at least 120 in y. Finally both
     * diagonals must cross: p1 and p3 strictly on opposite sides of line p0–p2, then p0 and p2
     * strictly on opposite sides of line p3–p1. A zero product, meaning a point lies on a
     * diagonal, fails.
     */
    public final boolean isValidQuad(Point[] points) {
        if (points == null || points.length != 4 || points[0] == null || points[1] == null || points[2] == null || points[3] == null) {
            return false;
        }
        Point p0 = points[0];
        Point p1 = points[1];
        Point p2 = points[2];
        Point p3 = points[3];
        if (Math.abs(p0.x - p1.x) < 120 ||
                Math.abs(p3.x - p2.x) < 120 ||
                Math.abs(p0.y - p3.y) < 120 ||
                Math.abs(p1.y - p2.y) < 120) return false;

        // Example: the square (0,0), (200,0), (200,200), (0,200) gives 40000 and -40000 here, and
        // again 40000 and -40000 for the second diagonal, so both products are negative and it
        // passes.
        long cross02 = crossProduct(p0, p2, p1);
        long cross13 = crossProduct(p0, p2, p3);
        if (cross02 * cross13 < 0) {
            cross02 = crossProduct(p3, p1, p0);
            cross13 = crossProduct(p3, p1, p2);
            return cross02 * cross13 < 0;
        } else return false;
    }

    /**
     * Returns the 2D cross product (p − p0) × (p1 − p0), whose sign tells which side of the line
     * through p0 and p1 the point p lies on; only the sign is used. x0 and y0 are long, so the
     * products are computed in long rather than int.
     */
    public final long crossProduct(Point p0, Point p1, Point p) {
        long x0 = p0.x;
        long y0 = p0.y;
        return (p.x - x0) * (p1.y - y0) - (p1.x - x0) * (p.y - y0);
    }

    public final void saveCropPoints() {
        Point[] points = cropBinding.cropImageView.getCropPoints();

        // With no points from the view, cropPoints keeps its previous contents.
        if (points == null) {
            return;
        }

        cropPoints.clear();

        for (Point p : points) {
            // Copies, so later drags in the view do not change the saved points.
            cropPoints.add(new Point(p));
        }

    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.de, container, false);
        // id tracks the view being looked up so the exception names whichever one is missing; the
        // AppBarLayout, BottomNavigationView and ScanView are only checked, not kept.
        int id = R.id.cz;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            id = R.id.dl;
            if ((BottomNavigationView) ViewBindings.findChildViewById(view, R.id.dl) != null) {
                id = R.id.qg;
                CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(view, R.id.qg);
                if (cropImageView != null) {
                    id = R.id.a4k;
                    if ((ScanView) ViewBindings.findChildViewById(view, R.id.a4k) != null) {
                        id = R.id.a68;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.a68);
                        if (toolbar != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            cropBinding = new CropImageBinding(root, cropImageView, toolbar);

                            editorHost = (BaseActivity) getActivity();
                            editorHost.showProgress();

                            // Auto-scan is switched off before the image is set, so setting it
                            // does not start a scan.
                            cropBinding.cropImageView.setAutoScanEnable(false);

                            cropBinding.cropImageView.setImageToCrop(sourceBitmap);

                            // Captured locally so the background task keeps this bitmap even after
                            // onDestroy clears the field.
                            Bitmap target = sourceBitmap;

                            ManageFileResultConsumer manageFileResultConsumer = new ManageFileResultConsumer(this, 1);

                            androidx.appcompat.widget.d_2 onErrorConsumer = new androidx.appcompat.widget.d_2(this, 5);

                            editorHost.showMessage(getString(R.string.re));
                            // The task receives the captured bitmap and both handlers; the
                            // progress and message shown above stay up until something dismisses
                            // them.
                            MiscUtil.executeAsync(new q_2(this, target, manageFileResultConsumer, onErrorConsumer, 1));

                            cropBinding.toolbar.setNavigationOnClickListener(new ToolClickListener(this, 3));
                            cropBinding.toolbar.getMenu()
                                    .findItem(R.id.oc)
                                    .setOnMenuItemClickListener(new CropMenuListener(this));
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, once the dialog window exists: full screen on a black background.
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
        // Keeps this object and its fields across configuration changes, so a rebuilt view is
        // built around the same bitmap.
        setRetainInstance(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the bitmap when the fragment goes, since a retained instance would otherwise keep
        // holding it. A recreated view after rotation still sees it.
        sourceBitmap = null;
    }
}
