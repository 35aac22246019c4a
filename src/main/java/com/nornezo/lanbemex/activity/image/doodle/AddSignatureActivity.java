/*
 * Screen for placing signature images onto a picture with a doodle view. setupView takes
 * DoodleParams from the intent or restored state and finishes when the params or the image path
 * are missing. It then builds the binding by hand from required views, styles the system bars,
 * wires the click listeners and fills a horizontal list of saved signatures plus a color list. The
 * inner SignatureDoodleView keeps the undo button's enabled state in step with its item count and
 * switches between drawing and select mode. Leaving asks for confirmation once items are placed,
 * and the signature list reloads when request code 1111 returns.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.HomeLayoutBinding;
import app.dialog2.DialogHelper;
import app.docs.FileRepository;
import app.filelist.BeanListAdapter;
import app.listener.ActionClickListener2;
import app.listener.ActionClickListener3;
import app.listener.BaseActivity;
import app.listener.ClickDispatcher2;
import app.listener.OnClickRouter;
import app.listener.ViewActionListener;
import app.listener.ViewClickListener;
import app.ui.adapter.ColorAdapter;

import cn.hzw.doodle.DoodleView;

import com.gyf.immersionbar.ImmersionBar;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import tools.ColorPickListener;
import items.DoodleItems;
import doodle.DoodleConfig;
import doodle.DoodleParams;
import drawing.DrawableItem;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class AddSignatureActivity extends BaseActivity {

    public static final int defaultMode = 0;

    public DoodleItems toolController;
    public String sourcePath;
    public HomeLayoutBinding binding;
    /**
     * Not assigned in setupView, so the methods below check it for null before use.
     */
    public SignatureDoodleView doodleView;
    public BeanListAdapter thumbnailAdapter;
    /**
     * Holds what thumbnailAdapter shows; loadSignatures replaces its contents in place, so the
     * adapter keeps the same list object.
     */
    public ArrayList signatureList = new ArrayList<>();
    public DoodleParams doodleParams;
    public ColorAdapter colorAdapter;
    public ValueAnimator animator;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        // The intent is read only when doodleParams has not already been set, for example by
        // onRestoreInstanceState.
        if (doodleParams == null && getIntent().getExtras() != null) {
            doodleParams = getIntent().getExtras().getParcelable("key_doodle_params");
        }
        // Without parameters or an image path there is nothing to edit, so the activity closes
        // before any layout is inflated.
        if (doodleParams == null) {
            finish();
            return;
        }
        sourcePath = doodleParams.imagePath;
        if (sourcePath == null) {
            finish();
            return;
        }

        // requestWindowFeature has to run before setContentView, which happens below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent; the root must be a FrameLayout because of the cast when the
        // binding is built.
        View root = getLayoutInflater().inflate(R.layout.a8, null, false);
        ConstraintLayout constraintLayout = requireView(root, R.id.gu);
        FrameLayout frameLayout = requireView(root, R.id.jh);
        // Lookups whose result is discarded still check the view exists, so a layout missing one
        // fails here with its resource name.
        requireView(root, R.id.q5);
        requireView(root, R.id.qd);
        ImageView imageView = requireView(root, R.id.rn);
        ImageView secondImageView = requireView(root, R.id.rq);
        requireView(root, R.id.rr);
        ImageView thirdImageView = requireView(root, R.id.s4);
        LinearLayout linearLayout = requireView(root, R.id.sy);
        requireView(root, R.id.zy);
        RelativeLayout relativeLayout = requireView(root, R.id.zz);
        RecyclerView recyclerView = requireView(root, R.id.a0c);
        RecyclerView secondRecyclerView = requireView(root, R.id.a0p);
        Toolbar toolbar = requireView(root, R.id.a68);
        requireView(root, R.id.a9s);
        binding = new HomeLayoutBinding((FrameLayout) root, constraintLayout, frameLayout, imageView,
                secondImageView, thirdImageView, linearLayout, relativeLayout, recyclerView,
                secondRecyclerView, toolbar);
        setContentView(root);

        // Status and navigation bars get the same color with light icons; nothing applies until
        // init is called.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.az);
        statusBar.statusBarDarkFont(false);
        statusBar.navigationBarColor(R.color.az);
        statusBar.navigationBarDarkIcon(false);
        statusBar.init();

        setSupportActionBar(binding.toolbar);

        binding.toolbar.setOnTouchListener(new ShowOriginalTouchListener(this));

        MiscUtil.executeAsync(new androidx.activity.e_2(this, 6));
        // initEvents runs after binding is assigned, because it reads the bound views and disables
        // the undo button through them.
        initEvents();

        Context context = getApplicationContext();
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL);
        binding.secondRecyclerView.setLayoutManager(layoutManager);

        // The adapter is built around signatureList itself, so notifyDataSetChanged alone
        // refreshes it after loadSignatures.
        thumbnailAdapter = new BeanListAdapter(signatureList);
        binding.secondRecyclerView.setAdapter(thumbnailAdapter);

        context = getApplicationContext();
        colorAdapter = new ColorAdapter(context);
        binding.recyclerView.setAdapter(colorAdapter);

        loadSignatures();

        colorAdapter.listener = new ColorPickListener(this);
        thumbnailAdapter.listener = new AddSignatureImageCallback(this);
    }

    // Looks up a view the layout must contain and fails with its resource name when it is missing.
    private static <T extends View> T requireView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while doodleView.editMode is set only calls setSelectMode(false) and consumes the
            // key. Otherwise default handling applies, which ends in confirmExit.
            if (doodleView != null && doodleView.editMode) {
                doodleView.setSelectMode(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inner class, so it reads the activity's toolController and doodleView fields directly.
     */
    public final class SignatureDoodleView extends DoodleView {
        /**
         * Holds doodleView.drawableOutside from the moment select mode is entered; it stays null
         * until then, so leaving select mode first restores nothing.
         */
        public Boolean savedDrawableOutside = null;

        public SignatureDoodleView(Context context, Bitmap bitmap, Bitmap currentBitmap, boolean useNativeMode, DoodleConfig p) {
            super(context, bitmap, currentBitmap, useNativeMode, p);
        }

        @Override
        public final boolean v() {
            // This override clears the tool controller's selection, runs the base method, then
            // updates the undo button from the item count.
            toolController.setSelectedItem(null);
            boolean flag = super.v();
            // The undo button is enabled exactly when getItemCount() is positive.
            if (getItemCount() > 0) {
                setUndoEnabled(true);
            } else {
                setUndoEnabled(false);
            }
            return flag;
        }

        @Override
        public final void e(DrawableItem item) {
            super.e(item);
            if (getItemCount() > 0) {
                setUndoEnabled(true);
            } else {
                setUndoEnabled(false);
            }
        }

        @Override
        public final void setSelectMode(boolean selectMode) {
            // The early return makes a repeat call with the same mode a no-op, so
            // savedDrawableOutside is not overwritten by the true value forced on entry.
            if (selectMode == this.editMode) {
                return;
            }
            super.setSelectMode(selectMode);
            if (selectMode) {
                // Saves from and applies to the activity's doodleView field rather than this
                // object.
                savedDrawableOutside = doodleView.drawableOutside;
                doodleView.setIsDrawableOutside(true);
            } else {
                if (savedDrawableOutside != null) {
                    doodleView.setIsDrawableOutside(savedDrawableOutside);
                }
                // When toolController.selectedItem is null, the current pen is applied again.
                if (toolController.selectedItem == null) {
                    setPen(getPen());
                }
                // The selection is always cleared on leaving select mode, whether or not the pen
                // was applied again.
                toolController.setSelectedItem(null);
            }
        }

        /** The edit button switches between drawing and moving the placed signatures. */
        public final void handleClick() {
            setSelectMode(!editMode);
        }

        @Override
        public final Object a(String key, Object defaultValue) {
            // Only "selectedColor" is answered here, with a fixed resource color; every other key
            // gets the caller's default back.
            if (key.equals("selectedColor")) {
                return ContextCompat.getColor(
                        getContext(),
                        R.color.c2);
            } else {
                return defaultValue;
            }
        }
    }

    /**
     * Returns a mutable copy whose visible pixels all take tintColor: SRC_IN keeps each pixel's
     * alpha and replaces its color, so a black stroke at alpha 128 tinted red becomes red at alpha
     * 128. The input bitmap is recycled, so callers must not use it afterwards.
     */
    public static Bitmap tintBitmap(Bitmap inputBitmap, int tintColor) {
        // The copy is requested as mutable because a Canvas can only draw into a mutable bitmap.
        Bitmap bitmap = inputBitmap.copy(inputBitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(bitmap);
        // The copy is drawn onto itself through the filter, so no second bitmap is needed.
        canvas.drawBitmap(bitmap, 0, 0, paint);

        inputBitmap.recycle();

        return bitmap;
    }

    private void initEvents() {
        binding.relativeLayout.setOnClickListener(new OnClickRouter(this, 2));
        binding.secondImageView.setOnClickListener(new ViewClickListener(this, 3));
        binding.constraintLayout.setOnClickListener(new ViewActionListener(this, 2));
        // The undo button starts disabled until the doodle has items.
        setUndoEnabled(false);
        binding.imageView.setOnClickListener(new ActionClickListener2(this, 2));
        binding.thirdImageView.setOnClickListener(new ClickDispatcher2(this, 4));
        binding.linearLayout.setOnClickListener(new ActionClickListener3(this, 5));
    }

    @Override
    public final void onBackPressed() {
        // Default back handling is replaced, so confirmExit alone decides whether the screen
        // closes.
        confirmExit();
    }

    public final void confirmExit() {
        // The dialog appears only when placed items exist; with a null list or no items the
        // activity finishes at once.
        if (doodleView != null && doodleView.getAllItem() != null && doodleView.getItemCount() != 0) {
            int id = R.string.s4;
            int sureButton = android.R.string.yes;
            int cancelButton = android.R.string.no;

            // Title and message come from app string resources, and the yes and no labels from
            // platform resources.
            DialogHelper.showIconDialog(
                    this, R.drawable.m1, getString(R.string.se), getString(id), getString(sureButton),
                    getString(cancelButton), new androidx.camera.core.processing.g(this, 3),
                    new androidx.room.ActionRunnable(this, 4));
            return;
        }
        finish();
    }

    public final void setUndoEnabled(boolean enabled) {
        // Enabled state and tint always change together, so the icon's color shows whether tapping
        // it does anything.
        if (enabled) {
            binding.imageView.setEnabled(true);
            binding.imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.uc)));
        } else {
            binding.imageView.setEnabled(false);
            binding.imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.e_)));
        }
    }

    public final void saveSignatures() {
        if (doodleView == null) return;
        // Logs the number of placed items under "save_signs" before p() is called.
        MiscUtil.logClickEvent("save_signs", "value", doodleView.getAllItem().size());
        doodleView.p();
    }

    public final void loadSignatures() {
        FileRepository.getInstance()
                .getSignatures()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // Each emission replaces the whole list rather than adding to it.
                        List<String> list = (List<String>) value;
                        signatureList.clear();
                        signatureList.addAll(list);
                        thumbnailAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the list keeps its previous contents.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1111 reloads the signatures; other codes only reach the superclass.
        if (requestCode == 1111) {
            loadSignatures();
        }
    }
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that setupView reads from the intent, so a recreated activity gets its
        // parameters back.
        outState.putParcelable("key_doodle_params", doodleParams);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // The restored value wins, since setupView reads the intent only while doodleParams is
        // still null.
        doodleParams = savedInstanceState.getParcelable("key_doodle_params");
    }

}
