/*
 * Shows a PDF from the document library with a text watermark tiled over its pages as a preview,
 * and stamps it into the file on save. setupView binds the views, then looks up the file by id on
 * a one-thread executor and hands back to the UI thread for showDocument. showDocument wires the
 * colour list, seek bars and text field so that each change calls refreshWatermark, which rebuilds
 * watermarkBitmap and its tile sizes and redraws the PDFView. The listener classes receive this
 * activity and read the shared fields; saveWatermark runs WatermarkExportTask on an IO thread and
 * reports to WatermarkSaveCallback on the main thread.
 */
package com.nornezo.lanbemex.activity.pdf.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.barteksc.pdfviewer.PDFView;
import com.nornezo.lanbemex.R;

import com.gyf.immersionbar.ImmersionBar;

import app.binding.EditSeekBinding;

import app.dialog2.DialogHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listener.ExitConfirmActivity;

import app.data.model.MyFile;
import app.docs.DocumentManager;

import app.pdf.PdfTileStamp;
import app.jaldetro.listeners.WatermarkExportTask;
import app.jaldetro.listeners.WatermarkLayerDrawListener;
import app.jaldetro.listeners.WatermarkLoadCompleteListener;
import app.jaldetro.listeners.WatermarkPageChangeListener;
import app.jaldetro.listeners.WatermarkSaveCallback;
import app.jaldetro.listeners.WatermarkSelectListener;
import app.ui.adapter.ColorAdapter;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.File;

@Route(path = "/lanbemex/editPdfWatermark", extras = 3)
public class EditWatermarkActivity extends ExitConfirmActivity {

    /**
     * Zero start value for the tile size fields until the first bitmap is built.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Built by hand in setupView from views checked one by one.
     */
    public EditSeekBinding binding;

    /**
     * One thread, used here only for the file lookup; shut down in onDestroy.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Null until the background lookup finishes, and stays null if the id matches no item, which
     * closes the screen.
     */
    public MyFile file;
    public boolean loaded = false;
    /**
     * Mirrors the colour adapter's selection and is read when the bitmap is drawn.
     */
    public int color;

    public PDFView pdfView;
    /**
     * Replaced on every refresh; the previous bitmap is recycled first.
     */
    public Bitmap watermarkBitmap = null;
    public int watermarkWidth = DEFAULT_VALUE; // 根据文本自动获取
    public int watermarkStep = DEFAULT_VALUE; // 水印的步长
    public Paint textPaint = new Paint();
    /** The preview tiles are drawn over the pages while this is set. */
    public boolean showWatermark = true;
    /** Whether the watermark text is being edited; MultiClickListener 4 ends it. */
    public boolean editing = false;
    /** The watermark was rebuilt since the screen opened (ToolbarActionListener 4). */
    public boolean watermarkChanged = false;
    /**
     * FILTER_BITMAP_FLAG filters bitmaps drawn with this paint when they are scaled.
     */
    public Paint watermarkPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * -1 when the intent carries no id.
     */
    public int fileId;

    /**
     * Taken from the intent, 0 when absent.
     */
    public float yOffset;


    @Override
    public final void setupView(Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.al, null, false);
        // 按布局顺序检查必需的控件，缺失时抛出异常
        findRequiredView(root, R.id.cz);
        findRequiredView(root, R.id.gm);
        findRequiredView(root, R.id.h3);
        EditText editText = findRequiredView(root, R.id.l1);
        findRequiredView(root, R.id.sf);
        findRequiredView(root, R.id.u7);
        FrameLayout frameLayout = findRequiredView(root, R.id.yj);
        RecyclerView recyclerView = findRequiredView(root, R.id.a0c);
        SeekBar seekBarFirst = findRequiredView(root, R.id.a1_);
        SeekBar seekBarSecond = findRequiredView(root, R.id.a1b);
        Toolbar toolbar = findRequiredView(root, R.id.a68);
        findRequiredView(root, R.id.a6z);
        findRequiredView(root, R.id.a8b);
        TextView textFirst = findRequiredView(root, R.id.a8q);
        TextView textSecond = findRequiredView(root, R.id.a8t);
        TextView textThird = findRequiredView(root, R.id.a9b);
        findRequiredView(root, R.id.a_2);
        findRequiredView(root, R.id.a_8);
        // Only the views the binding holds are passed on; the others are checked for presence
        // alone.
        binding = new EditSeekBinding((ConstraintLayout) root, editText, frameLayout, recyclerView,
                seekBarFirst, seekBarSecond, toolbar, textFirst, textSecond, textThird);
        setContentView(root);
        // The theme has no action bar: the toolbar carries the menu with the save button.
        setSupportActionBar(binding.toolbar);

        // reset drops any earlier bar settings before these are applied, and init applies them.
        ImmersionBar config = ImmersionBar.with(this);
        config.reset();
        config.statusBarColor(R.color.c2); // 顶部状态栏背景色
        config.statusBarDarkFont(false); // 顶部状态栏内容是否显示深色
        config.navigationBarColor(R.color.uc);
        config.fullScreen(true); // 内容是否全屏显示
        config.init();

        fileId = getIntent().getIntExtra("myFileId", -1);
        getIntent().getFloatExtra("xOffset", 0.0F);
        yOffset = getIntent().getFloatExtra("yOffset", 0.0F);

        // showDocument dismisses this itself when no file is found.
        showProgress();
        // The lookup runs off the main thread; runOnUiThread is needed because showDocument
        // touches views.
        executor.execute(() -> {
            file = DocumentManager.getInstance().findItem(fileId);
            runOnUiThread(this::showDocument);
        });

        loadAd();
    }

    /**
     * The document in a PDFView with the tiled watermark drawn over every page; the text, colour,
     * transparency and size controls redraw it at once.
     */
    public final void showDocument() {
        // No such file in the library: nothing to show.
        if (file == null) {
            dismissProgress();
            finish();
            return;
        }
        binding.toolbar.setSubtitle(file.title);
        // The default text is set before the watcher is attached, so it does not trigger a rebuild
        // of its own.
        if (TextUtils.isEmpty(binding.editText.getText())) {
            binding.editText.setText(getString(R.string.app_name));
        }
        ColorAdapter colorAdapter = new ColorAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(colorAdapter);
        // Red is chosen first, then read back, so color matches what the adapter shows.
        colorAdapter.selectColor(Color.RED);
        color = colorAdapter.getSelectedColor();
        colorAdapter.listener = new WatermarkSelectListener(this);
        // seekBarFirst is the alpha (0..255), seekBarSecond the text size in pixels.
        binding.seekBarFirst.setMax(255);
        // Initial values are set before the listener is attached, so they cause no rebuild; 127 is
        // about half opacity.
        binding.seekBarFirst.setProgress(127);
        binding.seekBarSecond.setMax(120);
        binding.seekBarSecond.setProgress(40);
        // One listener serves both bars: any change to alpha or size rebuilds the bitmap and
        // redraws.
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                refreshWatermark();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        binding.seekBarFirst.setOnSeekBarChangeListener(seekListener);
        binding.seekBarSecond.setOnSeekBarChangeListener(seekListener);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                refreshWatermark();
            }
        });
        // Built in code and added to fill the container, -1 being MATCH_PARENT for both sides.
        pdfView = new PDFView(this);
        binding.frameContainer.addView(pdfView, new FrameLayout.LayoutParams(-1, -1));
        // The bitmap is built before loading starts, so watermarkBitmap is set before the document
        // begins drawing.
        refreshWatermark();
        // The stored password opens protected files; each listener receives this activity to read
        // its state.
        pdfView.fromFile(new File(file.path)).password(file.password)
                .onLoad(new WatermarkLoadCompleteListener(this))
                .onDrawAll(new WatermarkLayerDrawListener(this))
                .onPageChange(new WatermarkPageChangeListener(this))
                .load();
    }

    /**
     * pdfView is null until showDocument creates it, so this can run earlier and only rebuild the
     * bitmap.
     */
    public final void refreshWatermark() {
        applyWatermark();
        if (pdfView != null) {
            pdfView.invalidate();
        }
    }

    /** Stamps the watermark on every page of the file, replacing it (WatermarkExportTask). */
    public final void saveWatermark() {
        // Nothing to stamp until the document has loaded.
        if (file == null || pdfView == null || pdfView.getPdfFile() == null) {
            return;
        }
        // The whole export runs on an IO thread and its result is delivered on the main thread.
        showProgress();
        Observable.create(new WatermarkExportTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WatermarkSaveCallback(this));
    }

    /**
     * Fails at startup with the resource name in the message when the layout lacks a required id.
     */
    private static <T extends View> T findRequiredView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
        return view;
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.p, menu);
        // Both menu resources go into the same menu.
        getMenuInflater().inflate(R.menu.a7, menu);
        // The save item shows an action view, so its click goes to the listener set here rather
        // than to onOptionsItemSelected.
        menu.findItem(R.id.pc).getActionView().setOnClickListener(view -> saveWatermark());
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // This item asks for confirmation first; the positive button rebuilds the bitmap and
        // cancel does nothing.
        if (item.getItemId() == R.id.oc) {
            callSeekBarOptionsItem();
        }
        return super.onOptionsItemSelected(item);
    }

    private void callSeekBarOptionsItem() {
        String title = getString(R.string.sv);
        String msg = getString(R.string.kv);
        String positiveText = getString(android.R.string.ok);
        String negativeText = getString(android.R.string.cancel);

        DialogHelper.showOptionalMessageDialog(this, title, msg, positiveText, negativeText, this::applyWatermark, null);
    }

    /**
     * Recycling frees the old pixels at once instead of waiting for collection.
     */
    private void applyWatermark() {
        if (watermarkBitmap != null) {
            watermarkBitmap.recycle();
        }
        watermarkBitmap = createWatermarkBitmap();
    }


    public final Bitmap createWatermarkBitmap() {
        // 1. 初始化画笔
        Paint textPaint = new Paint();
        // The size comes from the second seek bar; a progress of 0 gives zero text bounds and so
        // the 20 by 20 fallback below.
        textPaint.setTextSize(binding.seekBarSecond.getProgress());

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setAlpha(binding.seekBarFirst.getProgress());

        // 绘制时以中点为对齐
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 2. 计算文本尺寸
        String text = binding.editText.getText().toString();
        Rect textBounds = new Rect();
        // The bounds are those of the drawn ink, not the font's full line height, so the bitmap is
        // cut tight around the glyphs.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();

        // 3. 创建位图，文本尺寸无效时使用默认大小
        int bitmapWidth = textWidth;
        int bitmapHeight = textHeight;
        // An empty text also lands here, giving a blank 20 by 20 bitmap instead of a createBitmap
        // call with a zero side.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            bitmapHeight = 20;
            bitmapWidth = 20;
        }

        Bitmap textBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        // 4. 创建画布
        Canvas canvas = new Canvas(textBitmap);

        // 5. 计算基线
        // The baseline sits as far below the bitmap's top as the ink rises above it, so the ink,
        // descenders included, fills the bitmap made from its bounds.
        float y = -textBounds.top;

        // 6. 绘制居中文本
        float x = bitmapWidth / 2;

        canvas.drawText(text, x, y, textPaint);

        canvas.save();

        // These fields are updated as a side effect, so every rebuild also changes the tile
        // spacing.
        watermarkWidth = textBitmap.getWidth();
        // Each side is divided by PdfTileStamp.SQRT2 and the sum truncated to an int, so the step
        // grows with both the width and the height of the text.
        watermarkStep = (int) (watermarkWidth / PdfTileStamp.SQRT2 + textBitmap.getHeight() / PdfTileStamp.SQRT2);
        return textBitmap;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks but lets a lookup already queued run to its end.
        executor.shutdown();
        if (watermarkBitmap != null) {
            // Nulled after recycling so nothing later draws a recycled bitmap.
            watermarkBitmap.recycle();
            watermarkBitmap = null;
        }
    }

}
