/*
 * Runs an image doodle editor. setupView reads DoodleParams from saved state or the launching
 * intent, checks every required view in the inflated layout and builds MainBinding. initTools then
 * fills the tool strip and wires each tool panel's shapes, colors and sizes into the pen.
 * EditorDoodleView pushes the visible panel's settings into the pen, keeps the undo button in step
 * with the item count and switches select mode on and off. Text from request 10001 becomes a
 * TextItem, back presses go through select mode and an exit prompt, and start() launches the
 * editor on one file.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.hzw.doodle.DoodleView;

import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import app.binding.ImageGridBinding;
import app.binding.SeekBarRecyclerBinding;
import app.binding.SeekBarItemBinding;
import app.binding.DualSeekBarBinding;
import app.binding.ImageQuadBinding;
import app.binding.SeekBarSingleBinding;
import app.binding.FrameRecyclerSeekBinding;
import app.binding.MainBinding;

import app.dialog2.DialogHelper;
import app.filelist.FontLoader;
import app.listener.BaseActivity;
import app.listener.ClickDispatcher;
import app.listener.MultiClickListener;
import app.listener.ToolClickListener;
import app.listener.ToolClickListener2;
import app.listener.ToolbarActionListener;
import app.ui.adapter.ColorAdapter;
import app.ui.adapter.ToolAdapter;
import com.gyf.immersionbar.ImmersionBar;
import drawing.DoodleTool;
import drawing.DrawableItem;
import drawing.SelectableItem;
import imagepicker.ImageSelectionGroup;
import doodle.ColorValue;
import doodle.DoodleConfig;
import doodle.DoodleParams;
import doodle.PaintUtil;
import doodle.PenType;
import doodle.ShapeType;
import doodle.TextItem;
import items.DoodleItems;
import splitview.TipHelper;

import java.util.Arrays;
import java.util.HashMap;

public class EditorActivity extends BaseActivity {
    /**
     * Built once in setupView. Every later method reaches the panels and buttons through it, so
     * nothing else may run before setupView has finished.
     */
    public MainBinding binding;
    /**
     * EditorDoodleView and the activity call into each other. The view reads the pickers and shape
     * groups below, and the activity drives the view's select mode and items.
     */
    public EditorDoodleView doodleView;
    /**
     * The text color picker and the brush color picker are separate adapters, so each tool keeps
     * its own chosen color.
     */
    public ColorAdapter textColorPicker;
    public ColorAdapter brushColorPicker;
    /**
     * The shape groups are made in initTools. Each one's selectedIndex points into shapeOrder when
     * applyPen runs.
     */
    public ImageSelectionGroup brushShape;
    public ImageSelectionGroup eraserShape;
    public ImageSelectionGroup mosaicShape;

    /**
     * Holds the current selection (selectedItem). The select-mode exit, the item-removal override
     * and onActivityResult all read or clear it.
     */
    public DoodleItems doodleItems;

    /**
     * Comes from saved state or from the intent extra key_doodle_params. Without it the activity
     * finishes at once.
     */
    public DoodleParams doodleParams;
    public String imagePath;
    public ToolAdapter adapter = null;
    public ValueAnimator animator;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        if (null == doodleParams && getIntent().getExtras() != null) {
            doodleParams = getIntent().getExtras().getParcelable("key_doodle_params");
        }

        if (null == doodleParams) {
            finish();
            return;
        }

        imagePath = doodleParams.imagePath;
        if (null == imagePath) {
            finish();
            return;
        }

        // The window feature has to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Bind the layout; the first missing view fails with its resource name
        View view = getLayoutInflater().inflate(R.layout.am, null, false);
        // Lookups whose result is dropped still check that the view is there, so a layout without
        // it fails here and not later.
        findRequiredView(view, R.id.h3);
        FrameLayout frameOne = findRequiredView(view, R.id.jh);
        FrameLayout frameTwo = findRequiredView(view, R.id.lr);
        FrameLayout frameThree = findRequiredView(view, R.id.ls);
        findRequiredView(view, R.id.qd);
        ImageView imageOne = findRequiredView(view, R.id.qj);
        ImageView imageTwo = findRequiredView(view, R.id.rn);
        ImageView imageThree = findRequiredView(view, R.id.rq);
        ImageView imageFour = findRequiredView(view, R.id.s4);
        LinearLayout linearContainer = findRequiredView(view, R.id.u7);
        RelativeLayout relativeContainer = findRequiredView(view, R.id.zz);
        RecyclerView recyclerView = findRequiredView(view, R.id.a0r);

        // Each panel is looked up inside its own root. That is why the same ids, such as a1b or
        // a_3, can appear in several panels without clashing.
        View brushPanel = findRequiredView(view, R.id.a49);
        ImageGridBinding brushShapes = ImageGridBinding.bind(findRequiredView(brushPanel, R.id.sg));
        RecyclerView brushColors = findRequiredView(brushPanel, R.id.a0e);
        SeekBar brushSize = findRequiredView(brushPanel, R.id.a1b);
        findRequiredView(brushPanel, R.id.a77);
        findRequiredView(brushPanel, R.id.a_1);
        findRequiredView(brushPanel, R.id.a_3);
        // Each panel root is cast to ConstraintLayout, so changing a panel's root type in the
        // layout throws ClassCastException here.
        SeekBarRecyclerBinding seekBarLayoutOne = new SeekBarRecyclerBinding((ConstraintLayout) brushPanel, brushShapes, brushColors, brushSize);

        View eraserPanel = findRequiredView(view, R.id.a4_);
        ImageGridBinding eraserShapes = ImageGridBinding.bind(findRequiredView(eraserPanel, R.id.sg));
        SeekBar eraserSize = findRequiredView(eraserPanel, R.id.a1b);
        findRequiredView(eraserPanel, R.id.a_1);
        findRequiredView(eraserPanel, R.id.a_3);
        SeekBarItemBinding seekBarLayoutTwo = new SeekBarItemBinding((ConstraintLayout) eraserPanel, eraserShapes, eraserSize);

        View mosaicPanel = findRequiredView(view, R.id.a4a);
        ImageGridBinding mosaicShapes = ImageGridBinding.bind(findRequiredView(mosaicPanel, R.id.sg));
        SeekBar mosaicLevel = findRequiredView(mosaicPanel, R.id.a1a);
        SeekBar mosaicSize = findRequiredView(mosaicPanel, R.id.a1b);
        findRequiredView(mosaicPanel, R.id.a8d);
        findRequiredView(mosaicPanel, R.id.a_1);
        findRequiredView(mosaicPanel, R.id.a_3);
        DualSeekBarBinding dualSeekBarLayout = new DualSeekBarBinding((ConstraintLayout) mosaicPanel, mosaicShapes, mosaicLevel, mosaicSize);

        View iconPanel = findRequiredView(view, R.id.a4b);
        ImageView iconOne = findRequiredView(iconPanel, R.id.qa);
        ImageView iconTwo = findRequiredView(iconPanel, R.id.qb);
        ImageView iconThree = findRequiredView(iconPanel, R.id.qh);
        ImageView iconFour = findRequiredView(iconPanel, R.id.ql);
        findRequiredView(iconPanel, R.id.a85);
        ImageQuadBinding iconGridLayout = new ImageQuadBinding((ConstraintLayout) iconPanel, iconOne, iconTwo, iconThree, iconFour);

        View bitmapPanel = findRequiredView(view, R.id.a4c);
        findRequiredView(bitmapPanel, R.id.qh);
        SeekBar bitmapSize = findRequiredView(bitmapPanel, R.id.a1b);
        findRequiredView(bitmapPanel, R.id.a_3);
        SeekBarSingleBinding seekBarLayoutThree = new SeekBarSingleBinding((ConstraintLayout) bitmapPanel, bitmapSize);

        View textPanel = findRequiredView(view, R.id.a4d);
        findRequiredView(textPanel, R.id.ky);
        FrameLayout fontContainer = findRequiredView(textPanel, R.id.lt);
        findRequiredView(textPanel, R.id.qh);
        RecyclerView textColors = findRequiredView(textPanel, R.id.a0e);
        SeekBar textSize = findRequiredView(textPanel, R.id.a1b);
        findRequiredView(textPanel, R.id.a77);
        findRequiredView(textPanel, R.id.a_3);
        findRequiredView(textPanel, R.id.a_5);
        FrameRecyclerSeekBinding frameRecyclerLayout = new FrameRecyclerSeekBinding((ConstraintLayout) textPanel, fontContainer, textColors, textSize);

        Toolbar toolbar = findRequiredView(view, R.id.a68);
        findRequiredView(view, R.id.a_8);

        // The inflated root must be a FrameLayout, since the same view goes to both MainBinding
        // and setContentView.
        FrameLayout root = (FrameLayout) view;
        binding = new MainBinding(root, frameOne, frameTwo, frameThree, imageOne, imageTwo, imageThree, imageFour,
                linearContainer, relativeContainer, recyclerView, seekBarLayoutOne, seekBarLayoutTwo, dualSeekBarLayout,
                iconGridLayout, seekBarLayoutThree, frameRecyclerLayout, toolbar);
        setContentView(root);

        // Colors the status and navigation bars with R.color.az and asks for light icons and font.
        // fitsSystemWindows keeps the content out from under the bars.
        ImmersionBar config = ImmersionBar.with(this);
        config.fitsSystemWindows(true);
        config.statusBarColor(R.color.az);
        config.statusBarDarkFont(false);
        config.navigationBarColor(R.color.az);
        config.navigationBarDarkIcon(false);
        config.init();

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setOnTouchListener(new ShowOriginalTouchListener2(this));

        MiscUtil.executeAsync(new androidx.appcompat.widget.d_2(this, 6));

        binding.relativeContainer.setOnClickListener(new ToolClickListener(this, 4));

        binding.imageThree.setOnClickListener(new ClickDispatcher(this, 3));

        binding.imageOne.setOnClickListener(new MultiClickListener(this, 3));

        // imageTwo is the undo button, as setUndoEnabled shows. It starts disabled because no
        // items exist yet.
        setUndoEnabled(false);

        binding.imageTwo.setOnClickListener(new ToolbarActionListener(this, 2));

        binding.imageFour.setOnClickListener(new ToolClickListener2(this, 2));

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(150);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(150);

        // The tip is anchored to linearContainer and filed under the key tip_editor.
        new TipHelper(binding.linearContainer).show("tip_editor", getString(R.string.s1));
    }

    /**
     * The result is cast to whatever T the caller assigns it to, so asking for the wrong view type
     * fails with ClassCastException at the call site. A missing id throws NullPointerException
     * with the full resource name, in the form package:id/name.
     */
    private static <T extends View> T findRequiredView(View parent, int id) {
        T found = ViewBindings.findChildViewById(parent, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return found;
    }

    /**
     * An inner, non-static class, so it reads the activity's binding, pickers, shape groups and
     * doodleItems directly.
     */
    public final class EditorDoodleView extends DoodleView {
        /**
         * Stays null until select mode is first entered. While it is null, leaving select mode
         * leaves the drawable-outside flag as it is.
         */
        public Boolean savedOutsideState = null;
        /**
         * Maps each ShapeType to its drawable id, with one entry per shape in shapeOrder.
         */
        public HashMap shapeIcons;

        public EditorDoodleView(Context context, Bitmap bitmap, Bitmap otherLayerBitmap, boolean editMode, DoodleConfig config) {
            super(context, bitmap, otherLayerBitmap, editMode, config);

            shapeIcons = new HashMap<ShapeType, Integer>();
            shapeIcons.put(ShapeType.HAND_WRITE, R.drawable.fz);
            shapeIcons.put(ShapeType.ARROW, R.drawable.ft);
            shapeIcons.put(ShapeType.LINE, R.drawable.g2);
            shapeIcons.put(ShapeType.HOLLOW_CIRCLE, R.drawable.g0);
            shapeIcons.put(ShapeType.FILL_CIRCLE, R.drawable.fx);
            shapeIcons.put(ShapeType.HOLLOW_RECT, R.drawable.g1);
            shapeIcons.put(ShapeType.FILL_RECT, R.drawable.fy);
        }

        @Override
        public final void setSelectMode(boolean selectMode) {
            // A call that matches editMode returns before super or savedOutsideState is touched.
            if (selectMode == editMode) {
                return;
            }

            super.setSelectMode(selectMode);

            // Entering select mode saves the current drawableOutside flag before forcing it to
            // true, so the exit branch can put the user's setting back.
            if (selectMode) {
                savedOutsideState = EditorActivity.this.doodleView.drawableOutside;
                EditorActivity.this.doodleView.setIsDrawableOutside(true);
            } else {
                if (savedOutsideState != null) {
                    EditorActivity.this.doodleView.setIsDrawableOutside(savedOutsideState);
                }

                // If nothing was selected, the current pen is applied again. The selection is
                // cleared afterwards either way.
                if (doodleItems.selectedItem == null) {
                    setPen(getPen());
                }
                doodleItems.setSelectedItem(null);
            }
        }

        /**
         * Hides every panel and sets the pen. Then, for the five known pens, it shows that pen's
         * panel and copies the panel's current shape, color and size into the view, so the panel
         * widgets hold the pen's settings. For example, a brush with shape index 2 and a size bar
         * at 10 draws LINE at size 10. Any other pen leaves all panels hidden.
         */
        public final void applyPen(DoodleTool pen) {
            getPen();

            hideToolPanels();

            super.setPen(pen);
            if (pen == PenType.BRUSH) {
                binding.seekBarLayoutOne.rootView.setVisibility(View.VISIBLE);
                super.setShape(shapeOrder[brushShape.selectedIndex]);
                super.setColor(new ColorValue(brushColorPicker.getSelectedColor()));
                super.setSize(binding.seekBarLayoutOne.seekBar.getProgress());
            } else if (pen == PenType.ERASER) {
                binding.seekBarLayoutTwo.rootView.setVisibility(View.VISIBLE);
                super.setShape(shapeOrder[eraserShape.selectedIndex]);
                super.setSize(binding.seekBarLayoutTwo.seekBar.getProgress());
            } else if (pen == PenType.TEXT) {
                binding.frameRecyclerLayout.rootView.setVisibility(View.VISIBLE);
                super.setColor(new ColorValue(textColorPicker.getSelectedColor()));
                super.setSize(binding.frameRecyclerLayout.seekBar.getProgress());
            } else if (pen == PenType.BITMAP) {
                binding.seekBarLayoutThree.rootView.setVisibility(View.VISIBLE);
                super.setSize(binding.seekBarLayoutThree.seekBar.getProgress());
            } else if (pen == PenType.MOSAIC) {
                binding.dualSeekBarLayout.rootView.setVisibility(View.VISIBLE);
                super.setShape(shapeOrder[mosaicShape.selectedIndex]);
                // The mosaic color comes from the first seek bar's progress through
                // PaintUtil.getMosaicColor. The second bar sets the size.
                super.setColor(PaintUtil.getMosaicColor(doodleView, binding.dualSeekBarLayout.seekBarFirst.getProgress()));
                super.setSize(binding.dualSeekBarLayout.seekBarSecond.getProgress());
            }
        }

        @Override
        public final void e(DrawableItem item) {
            // For example, after the first item is added the count is 1, so the undo button turns
            // on.
            super.e(item);
            // The undo button's enabled state follows getItemCount() > 0 after every added
            // item.
            setUndoEnabled(getItemCount() > 0);
        }

        @Override
        public final boolean v() {
            // The selection is cleared before super.v runs. Afterwards the undo button follows the
            // item count that remains, so a count of 0 disables it.
            doodleItems.setSelectedItem(null);
            boolean ret = super.v();

            setUndoEnabled(getItemCount() > 0);

            return ret;
        }

        @Override
        public final Object a(String key, Object def) {
            if (key.equals("selectedColor")) {
                return ContextCompat.getColor(getContext(), R.color.c2);
            }

            return def;
        }
    }

    /**
     * Builds the tool strip and the panels once the doodle view exists. Tool types count from 1
     * (brush, text, eraser, sticker, mosaic; 7 is select mode), as ToolAdapter and
     * EditorTouchCallback read them; each panel's shapes, colors and sizes feed the pen through
     * the listeners beside this class.
     */
    public final void initTools() {
        // Item types 1 to 5 and 7 are added, so the list has six entries and type 6 is never used.
        adapter = new ToolAdapter(this, new EditorItemListener(this));
        adapter.items.add(adapter.new ToolItem(getString(R.string.editor_tool_brush), R.drawable.fz, 1));
        adapter.items.add(adapter.new ToolItem(getString(R.string.editor_tool_text), R.drawable.fz, 2));
        adapter.items.add(adapter.new ToolItem(getString(R.string.editor_tool_eraser), R.drawable.fz, 3));
        adapter.items.add(adapter.new ToolItem(getString(R.string.editor_tool_sticker), R.drawable.ic_signature_image, 4));
        adapter.items.add(adapter.new ToolItem(getString(R.string.editor_tool_mosaic), R.drawable.fz, 5));
        adapter.items.add(adapter.new ToolItem(getString(R.string.editor_tool_select), R.drawable.fz, 7));
        // Set to type 1, the brush, which matches the brush panel that is made visible at the end
        // of this method.
        adapter.selectedPosition = 1;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);

        brushColorPicker = new ColorAdapter(this);
        brushColorPicker.listener = new EditorColorPickerListener(this);
        binding.seekBarLayoutOne.recyclerView.setAdapter(brushColorPicker);
        // The brush size bar and the text size bar each get their own BrushSizeChangeListener
        // instance. The brush and text color pickers likewise each get an
        // EditorColorPickerListener.
        binding.seekBarLayoutOne.seekBar.setOnSeekBarChangeListener(new BrushSizeChangeListener(this));
        brushShape = shapeGroup(binding.seekBarLayoutOne.seekBarLayout, new ShapePickListener(this));

        eraserShape = shapeGroup(binding.seekBarLayoutTwo.seekBarLayout, new ShapePickListener2(this));
        binding.seekBarLayoutTwo.seekBar.setOnSeekBarChangeListener(new PenSizeChangeListener(this));

        // The mosaic panel has two bars. The first feeds the mosaic color and the second the size,
        // matching how applyPen reads them.
        mosaicShape = shapeGroup(binding.dualSeekBarLayout.seekBarLayout, new StrokeShapePickListener(this));
        binding.dualSeekBarLayout.seekBarFirst.setOnSeekBarChangeListener(new ColorProgressListener(this));
        binding.dualSeekBarLayout.seekBarSecond.setOnSeekBarChangeListener(new PenSizeSeekBarListener(this));

        binding.seekBarLayoutThree.seekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));

        textColorPicker = new ColorAdapter(this);
        textColorPicker.listener = new EditorColorPickerListener(this);
        binding.frameRecyclerLayout.recyclerView.setAdapter(textColorPicker);
        binding.frameRecyclerLayout.seekBar.setOnSeekBarChangeListener(new BrushSizeChangeListener(this));

        // All panels are hidden first, then the brush panel alone is shown to match the
        // preselected tool.
        hideToolPanels();
        binding.seekBarLayoutOne.rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the grid's seven icons in the same order as shapeOrder, so a selectedIndex of 3 means
     * HOLLOW_CIRCLE. The getColor values and zeros are passed through to ImageSelectionGroup.
     */
    private ImageSelectionGroup shapeGroup(ImageGridBinding grid, ImageSelectionGroup.OnItemSelectedListener listener) {
        return new ImageSelectionGroup(Arrays.asList(grid.iconOne, grid.iconTwo, grid.iconThree, grid.iconFour,
                grid.iconFive, grid.iconSix, grid.iconSeven), listener, getColor(R.color.c2), 0, getColor(R.color.e_), 0);
    }

    /**
     * Shows only the icon grid panel and turns on select mode. It then marks type 7 in the tool
     * strip and redraws every row, because the previously selected row also has to change.
     */
    public final void enterSelectMode() {
        hideToolPanels();

        binding.iconGridLayout.rootView.setVisibility(View.VISIBLE);

        doodleView.setSelectMode(true);
        // Update tool adapter selection
        adapter.selectedPosition = 7;
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets every tool panel to GONE. Callers make at most one panel visible afterwards.
     */
    public final void hideToolPanels() {
        binding.iconGridLayout.rootView.setVisibility(View.GONE);
        binding.seekBarLayoutOne.rootView.setVisibility(View.GONE);
        binding.frameRecyclerLayout.rootView.setVisibility(View.GONE);
        binding.seekBarLayoutThree.rootView.setVisibility(View.GONE);
        binding.iconGridLayout.rootView.setVisibility(View.GONE);
        binding.seekBarLayoutTwo.rootView.setVisibility(View.GONE);
        binding.dualSeekBarLayout.rootView.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == 10001) {
            String typeface = data.getStringExtra("text");

            int color = data.getIntExtra("color", 0);
            int fontSize = data.getIntExtra("size", 18);
            String fileName = data.getStringExtra("font");
            int style = data.getIntExtra("style", Typeface.NORMAL);
            boolean isUnderlineText = data.getBooleanExtra("underline", false);

            // With no font key, Typeface.create gets a null family and returns the default family
            // in the requested style.
            Typeface typefaceObj = Typeface.create(fileName != null ? FontLoader.INSTANCE.findFontByKey(fileName).typeface : null, style);

            // An empty or missing text ends here, so no item is changed or created.
            if (TextUtils.isEmpty(typeface)) return;

            SelectableItem currentItem = doodleItems.selectedItem;
            // A selected TextItem is edited in place. Otherwise a new item is placed at the
            // returned x and y, added through e so the undo button updates, and then selected.
            if (currentItem != null && currentItem instanceof TextItem) {
                TextItem textItem = (TextItem) currentItem;
                textItem.setText(typeface);
                textItem.setColor(new ColorValue(color));
                textItem.setSize(fontSize);
                textItem.setFont(fileName, style, typefaceObj, isUnderlineText);
            } else {
                float x = data.getFloatExtra("x", 0f);
                float y = data.getFloatExtra("y", 0f);
                TextItem newItem = new TextItem(doodleView, typeface, fontSize, new ColorValue(color), x, y, fileName, style, typefaceObj, isUnderlineText);
                doodleView.e(newItem);
                doodleItems.setSelectedItem(newItem);
            }

            doodleView.c();
            doodleView.c();

            // Select mode is entered last, so the new or edited item stays selected with the icon
            // grid panel showing.
            enterSelectMode();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While doodleView.editMode is true, back only leaves select mode and consumes the event, so
        // confirmExit does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && doodleView != null && doodleView.editMode) {
            doodleView.setSelectMode(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With no view, no item list or zero items, the activity finishes without asking. Otherwise a
     * yes/no dialog opens, and the two runnables are handed to DialogHelper for its answers.
     */
    public final void confirmExit() {
        if (doodleView == null || doodleView.getAllItem() == null || doodleView.getItemCount() == 0) {
            finish();
        } else {
            DialogHelper.showIconDialog(this, R.drawable.m1, getString(R.string.se), getString(R.string.s4), getString(android.R.string.yes), getString(android.R.string.no),
                    new androidx.room.UiActionRunnable(this, 4),
                    new androidx.camera.core.imagecapture.ActionRunnable(this, 7));
        }
    }

    /**
     * Enabling and greying out always go together. The button is tinted R.color.uc when enabled
     * and R.color.e_ when disabled.
     */
    public final void setUndoEnabled(boolean enabled) {
        if (enabled) {
            binding.imageTwo.setEnabled(true);
            binding.imageTwo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.uc)));
        } else {
            binding.imageTwo.setEnabled(false);
            binding.imageTwo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.e_)));
        }
    }

    @Override
    public final void onBackPressed() {
        // onKeyDown consumes back while editMode is true, so this prompt runs only outside select
        // mode.
        confirmExit();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Reads the params back under the same key that onSaveInstanceState and the launch intent
        // use.
        doodleParams = savedInstanceState.getParcelable("key_doodle_params");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity can skip reading the intent in setupView.
        outState.putParcelable("key_doodle_params", doodleParams);
    }

    /**
     * imagePath and outputPath are both set to path, so a save writes over the source image. The
     * color 0xFF000000 is opaque black in ARGB. The result comes back to activity under
     * requestCode.
     */
    public static void start(Activity activity, String path, int requestCode) {
        DoodleParams doodleParams = new DoodleParams();
        doodleParams.editable = true;
        doodleParams.imagePath = path;
        doodleParams.outputPath = path;
        // Pen size 6, with undo and zoom turned on. editable is set to true for the editor.
        doodleParams.penSize = 6;
        doodleParams.penColor = 0xFF000000;
        doodleParams.enableUndo = true;
        doodleParams.enableZoom = true;

        Intent intent = new Intent(activity, EditorActivity.class);
        intent.putExtra("key_doodle_params", doodleParams);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The index order has to match the seven icons in shapeGroup and the entries in shapeIcons.
     * For example, shapeOrder[4] is FILL_CIRCLE, the fifth icon. It is a public static array, so a
     * write to it changes the mapping for every editor.
     */
    public static ShapeType[] shapeOrder = new ShapeType[]{
            ShapeType.HAND_WRITE,
            ShapeType.ARROW,
            ShapeType.LINE,
            ShapeType.HOLLOW_CIRCLE,
            ShapeType.FILL_CIRCLE,
            ShapeType.HOLLOW_RECT,
            ShapeType.FILL_RECT
    };
}
