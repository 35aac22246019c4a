/*
 * Opens the PDF described by the PdfSettings JSON in the "pdfSettings" extra inside a
 * PdfDoodleView for placing signatures. Saved signatures load from FileRepository into a
 * horizontal list, and loadSigns reloads them when request 1111 returns. The toolbar arrow and
 * back both go through confirmExit, which shows a dialog only when hasUnsavedChanges is set. The
 * menu item R.id.oc opens a second dialog.
 */
package com.nornezo.lanbemex.activity.pdf.create;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.e_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;

import com.gyf.immersionbar.ImmersionBar;

import app.filelist.BeanListAdapter;

import app.binding.LinearFrameListBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtils;

import app.docs.FileRepository;

import app.ui.adapter.ColorAdapter;

import app.dialog2.DialogHelper;

import androidx.room.ActionRunnable;

import app.listener.BaseActivity;
import app.listener.OnClickRouter;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.pdf.callbacks.DoodleBitmapCallback;
import app.pdf.callbacks.SignImageLoadedListener;
import app.pdf.callbacks.SignsPageChangeListener;

@Route(path = "/lanbemex/createPdfSigns", extras = 3)
public class CreatePdfSignsActivity extends BaseActivity {

    public final static int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Null until setupView creates it, because it needs the file path and password from
     * `settings`.
     */
    public PdfDoodleView doodleView = null;
    public PdfSettings settings;

    /**
     * pageAdapter drives the first list and signsAdapter the second. signList is the same list
     * object signsAdapter was built with, so loadSigns refills it in place rather than replacing
     * it.
     */
    public ColorAdapter pageAdapter;
    public BeanListAdapter signsAdapter;
    public ArrayList signList = new ArrayList<>();

    public LinearFrameListBinding binding;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.ae, null, false);
        LinearFrameListBinding viewBinding = null;
        int missingId;
        lookup:
        {
            // Views are checked one by one, with missingId naming the one being looked up. The
            // exception below reports the first absent id. The ids cz, gj, q5, sf and zy are only
            // checked for presence and are not bound.
            missingId = R.id.cz;
            if (ViewBindings.findChildViewById(root, R.id.cz) == null) break lookup;
            missingId = R.id.gj;
            if (ViewBindings.findChildViewById(root, R.id.gj) == null) break lookup;
            missingId = R.id.q5;
            if (ViewBindings.findChildViewById(root, R.id.q5) == null) break lookup;
            missingId = R.id.sf;
            if (ViewBindings.findChildViewById(root, R.id.sf) == null) break lookup;
            missingId = R.id.sy;
            LinearLayout linearLayout = ViewBindings.findChildViewById(root, R.id.sy);
            if (linearLayout == null) break lookup;
            missingId = R.id.yj;
            FrameLayout frameLayout = ViewBindings.findChildViewById(root, R.id.yj);
            if (frameLayout == null) break lookup;
            missingId = R.id.zy;
            if (ViewBindings.findChildViewById(root, R.id.zy) == null) break lookup;
            missingId = R.id.a0c;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.a0c);
            if (recyclerView == null) break lookup;
            missingId = R.id.a0p;
            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(root, R.id.a0p);
            if (secondRecyclerView == null) break lookup;
            missingId = R.id.a68;
            Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.a68);
            if (toolbar == null) break lookup;
            missingId = R.id.a8t;
            TextView textView = ViewBindings.findChildViewById(root, R.id.a8t);
            if (textView == null) break lookup;
            // The root is cast to ConstraintLayout, so the layout's root must be one.
            viewBinding = new LinearFrameListBinding((ConstraintLayout) root, linearLayout, frameLayout,
                    recyclerView, secondRecyclerView, toolbar, textView);
        }
        if (viewBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = viewBinding;
        setContentView(root);

        ImmersionBar config = ImmersionBar.with(this);
        config.reset();
        config.statusBarColor(R.color.c2);
        config.statusBarDarkFont(false);
        config.navigationBarColor(R.color.uc);
        config.navigationBarDarkIcon(true);
        config.init();

        setSupportActionBar(binding.toolbar);

        // The up arrow shares the exit path with back presses: a dialog when there are unsaved
        // changes, otherwise finish().
        binding.toolbar.setNavigationOnClickListener(v -> confirmExit());

        try {
            // Reads the Toolbar's private title view by reflection. If the Toolbar class has no
            // field by that name, the exception is only printed and setup continues.
            Field mTitleTextView = binding.toolbar.getClass().getDeclaredField("mTitleTextView");
            mTitleTextView.setAccessible(true);
            TextView titleTextView = (TextView) mTitleTextView.get(binding.toolbar);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // 获取传参
        settings = JsonUtils.parse(getIntent().getStringExtra("pdfSettings"), PdfSettings.class);

        // The intent must carry a "pdfSettings" extra that parses to non-null settings, since
        // fileName is read from it here. The name goes through Html.fromHtml, so markup or
        // entities in it are interpreted, not shown literally.
        binding.toolbar.setTitle(Html.fromHtml(settings.fileName));

        // Built with the application context. It receives the file path and password from the
        // settings, so an encrypted PDF gets the password set on the settings screen.
        doodleView = new PdfDoodleView(getApplicationContext(),
                settings.filePath,
                settings.password,
                0,
                0);

        binding.frameLayout.addView(doodleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 页面发生改变的回调
        doodleView.setOnPageChangedListener(new SignsPageChangeListener(this));

        // 签名列表
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getApplicationContext(), LinearLayout.HORIZONTAL);
        // The signature list scrolls horizontally, like the template strip on the settings screen.
        binding.secondRecyclerView.setLayoutManager(layoutManager);
        signsAdapter = new BeanListAdapter(signList);
        binding.secondRecyclerView.setAdapter(signsAdapter);

        pageAdapter = new ColorAdapter(getApplicationContext());
        binding.recyclerView.setAdapter(pageAdapter);

        // The signature load starts before the adapter listeners are assigned. Its results are
        // delivered later on the main thread, so the adapter exists by then.
        loadSigns();

        pageAdapter.listener = new DoodleBitmapCallback(CreatePdfSignsActivity.this);
        signsAdapter.listener = new SignImageLoadedListener(this);

        binding.linearLayout.setOnClickListener(new OnClickRouter(this, 5));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.l, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only R.id.oc is handled here, and every item still falls through to the superclass.
        if (item.getItemId() == R.id.oc) {
            showClearDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 颜色过滤
     *
     * @param bitmap 原图
     * @param color  需要过滤的颜色
     * @return 过滤后颜色的图片
     */
    public final Bitmap tintBitmap(Bitmap bitmap, int color) {
        // Works on a mutable copy. SRC_IN keeps each pixel's alpha and replaces its colour, so
        // dark strokes on a transparent background become strokes in `color` while the transparent
        // areas stay transparent. The input bitmap is recycled, so callers must use only the
        // returned one.
        Bitmap outBitmap = bitmap.copy(bitmap.getConfig(), true);
        Paint paint = new Paint();
        ColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(colorFilter);
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(outBitmap, 0, 0, paint);
        bitmap.recycle();
        return outBitmap;
    }

    /**
     * Each emission replaces the whole signature list. Errors are only printed, leaving the
     * current list unchanged. bindToLifecycle ties the subscription to the activity's lifecycle so
     * it is disposed with it.
     */
    public final void loadSigns() {
        FileRepository.getInstance()
                .loadAll()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                        // ignore
                    }

                    @Override
                    public final void onNext(Object o) {
                        // Every emission must be a List, or the cast throws.
                        List files = (List) o;
                        signList.clear();
                        signList.addAll(files);
                        signsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public final void onComplete() {
                        // ignore
                    }
                });
    }

    /**
     * Read by confirmExit. While it is false, leaving the screen finishes at once with no
     * confirmation.
     */
    public boolean hasUnsavedChanges = false;

    /**
     * 退出dialog
     */
    public final void confirmExit() {
        if (hasUnsavedChanges) {
            // The confirm action is an ActionRunnable (code 7) holding this activity. Cancel has
            // no action and just dismisses the dialog.
            DialogHelper.showIconDialog(this,
                    R.drawable.ld,
                    getString(R.string.se),
                    getString(R.string.dl),
                    getString(android.R.string.yes),
                    getString(android.R.string.cancel),
                    new ActionRunnable(this, 7),
                    null);
        } else {
            finish();
        }
    }

    private void showClearDialog() {
        // The positive button runs e_2 with code 7 on this activity, and cancel does nothing.
        DialogHelper.showOptionalMessageDialog(this,
                getString(R.string.sv),
                getString(R.string.kv),
                getString(android.R.string.ok),
                getString(android.R.string.cancel),
                new e_2(this, 7), null);
    }

    @Override
    public final void onBackPressed() {
        confirmExit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The signature list reloads for request 1111 whatever the result code, so a cancelled
        // return also refreshes it.
        if (requestCode == 1111) {
            loadSigns();
        }
    }
}
