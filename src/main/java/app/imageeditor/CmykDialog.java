/*
 * The caller sets bitmap and callback and shows the dialog; onCreate retains the instance, so that
 * state survives a configuration change. onCreateView inflates the layout, checks that each
 * required child is there, builds the binding and calls setupViews. setupViews wires the toolbar,
 * the range buttons and the four sliders. A slider change is stored in values for the current
 * range, and applyEffect then filters the untouched bitmap again through CGE with the effect
 * string. showRange moves the sliders back to the stored values whenever the range changes.
 * onStart makes the window full screen and black, and onDestroy drops the bitmap.
 */
package app.imageeditor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.nornezo.lanbemex.R;
import com.warkiz.widget.IndicatorSeekBar;

import org.wysaid.nativePort.CGENativeLibrary;

import app.binding.FilterSettingsBinding;
import app.listener.AdjustEditorMenuListener;
import app.listener.MultiActionClickListener;
import app.util.EffectStringFactory;

/**
 * Full-screen selective colour dialog: for each colour range (reds, greens, blues, neutrals) four
 * sliders move cyan, magenta, yellow and black between -100% and +100%. The preview is always
 * rebuilt from bitmap; Done hands the shown image to callback.
 */
public class CmykDialog extends DialogFragment {
    /** CGE's names of the ranges, in the order of the radio buttons. */
    public static final String[] RANGES = {"red", "green", "blue", "gray"};

    /**
     * Must be set before the dialog is shown, since setupViews and applyEffect read it; cleared in
     * onDestroy.
     */
    public Bitmap bitmap;
    public BitmapCallback callback;
    /**
     * Null until onCreateView succeeds, which applyEffect checks for.
     */
    public FilterSettingsBinding binding;

    /** Per range: cyan, magenta, yellow and black, each -100..100. */
    public final int[][] values = new int[RANGES.length][4];
    /**
     * Index into RANGES and the first index of values, chosen through the radio group; it starts
     * at 0, the red range.
     */
    public int range = 0;
    /** True while the sliders are set from values, so those changes are not taken as edits. */
    public boolean syncing = false;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cmyk_dialog, container, false);
        // id follows the view being looked up, so the exception below can name the first view that
        // is missing.
        int id = R.id.cmyk_ranges;
        RadioGroup radioGroup = ViewBindings.findChildViewById(view, R.id.cmyk_ranges);
        if (radioGroup != null) {
            id = R.id.lq;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.lq);
            if (frameLayout != null) {
                id = R.id.pv;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.pv);
                if (imageView != null) {
                    id = R.id.cmyk_cyan;
                    IndicatorSeekBar cyan = ViewBindings.findChildViewById(view, R.id.cmyk_cyan);
                    if (cyan != null) {
                        id = R.id.cmyk_magenta;
                        IndicatorSeekBar magenta = ViewBindings.findChildViewById(view, R.id.cmyk_magenta);
                        if (magenta != null) {
                            id = R.id.cmyk_yellow;
                            IndicatorSeekBar yellow = ViewBindings.findChildViewById(view, R.id.cmyk_yellow);
                            if (yellow != null) {
                                id = R.id.cmyk_black;
                                IndicatorSeekBar black = ViewBindings.findChildViewById(view, R.id.cmyk_black);
                                if (black != null) {
                                    id = R.id.a68;
                                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
                                    if (toolbar != null) {
                                        // The layout's root is cast here; a root of any other type
                                        // would throw ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new FilterSettingsBinding(root, radioGroup, frameLayout, imageView,
                                                cyan, magenta, yellow, black, toolbar);
                                        setupViews();
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; id then holds that view's id, and getResourceName gives
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void setupViews() {
        // Shows the unfiltered image first; the showRange call at the end sets the sliders with
        // syncing on, so no filter runs during setup.
        binding.imageView.setImageBitmap(bitmap);
        binding.toolbar.setNavigationOnClickListener(new MultiActionClickListener(this, 2));
        binding.toolbar.getMenu().findItem(R.id.oc).setOnMenuItemClickListener(new AdjustEditorMenuListener(this, 1));
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button to its position among the group's children, so the buttons
            // must be direct children in RANGES order. A cleared selection (checkedId -1) finds no
            // view, gives -1, and is ignored by the bounds check.
            int index = group.indexOfChild(group.findViewById(checkedId));
            if (index >= 0 && index < RANGES.length) {
                range = index;
                showRange();
            }
        });
        IndicatorSeekBar[] bars = seekBars();
        for (int i = 0; i < bars.length; i++) {
            // Copied into a final local so each listener keeps its own ink index, 0 to 3.
            final int ink = i;
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!syncing) {
                        // Progress is offset by 100, so 150 stores +50 and 0 stores -100; range is
                        // read when the change happens, so the edit goes to the range shown at
                        // that moment.
                        setValue(range, ink, progress - 100);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        // Puts range 0's values on the sliders, all zero the first time the dialog opens.
        showRange();
    }

    public final IndicatorSeekBar[] seekBars() {
        // Order is cyan, magenta, yellow, black, which matches the second index of values and the
        // four numbers in the effect string.
        return new IndicatorSeekBar[]{binding.seekBar, binding.secondSeekBar, binding.thirdSeekBar, binding.fourthSeekBar};
    }

    /** Moves the sliders to the stored values of the current range. */
    public final void showRange() {
        // setProgress fires onProgressChanged; with syncing set, the listener skips setValue, so
        // switching ranges neither rewrites values nor runs the filter again.
        syncing = true;
        IndicatorSeekBar[] bars = seekBars();
        for (int i = 0; i < bars.length; i++) {
            bars[i].setProgress(values[range][i] + 100);
        }
        syncing = false;
    }

    public final void setValue(int range, int ink, int percent) {
        // Clamped to -100..100, so a percent of 130 is stored as 100.
        values[range][ink] = Math.max(-100, Math.min(100, percent));
        applyEffect();
    }

    /** The CGE effect for the current values, e.g. "@selcolor red(0.2,0,0,0)"; empty when nothing is moved. */
    public final String effectString() {
        // Ranges left at all zeros are skipped. With values[0] = {20, 0, 0, 0} and every other
        // range zero, the only part added is " red(0.2,0.0,0.0,0.0)", since float division gives
        // 20 / 100f = 0.2 and 0 / 100f = 0.0.
        StringBuffer buffer = EffectStringFactory.create("@selcolor");
        boolean any = false;
        for (int r = 0; r < RANGES.length; r++) {
            int[] v = values[r];
            if (v[0] == 0 && v[1] == 0 && v[2] == 0 && v[3] == 0) {
                continue;
            }
            any = true;
            buffer.append(' ').append(RANGES[r]).append('(')
                    .append(v[0] / 100f).append(',').append(v[1] / 100f).append(',')
                    .append(v[2] / 100f).append(',').append(v[3] / 100f).append(')');
        }
        // The empty string tells applyEffect to show bitmap unfiltered instead of calling CGE with
        // no ranges.
        return any ? buffer.toString() : "";
    }

    /** Starts again from bitmap every time, so edits do not stack. */
    public final void applyEffect() {
        // Also covers the time after onDestroy has cleared bitmap.
        if (bitmap == null || binding == null) {
            return;
        }
        String effect = effectString();
        Bitmap result = effect.length() == 0
                ? bitmap
                : CGENativeLibrary.cgeFilterImage_MultipleEffects(bitmap, effect, 1.0f);
        binding.imageView.setImageBitmap(result);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window over the whole screen, with black behind the image.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes, with bitmap, values and callback.
        setRetainInstance(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the source image; the retained fragment would otherwise keep it until the fragment
        // itself is released.
        bitmap = null;
    }
}
