/*
 * Alert dialog for editing a PDF watermark. It offers an on/off checkbox, the text, a colour list
 * and two seek bars for size and alpha. Every field starts from values saved in KV. Colour taps
 * reach fontColor through ColorPickerListener, and OK passes everything to ConfirmClickListener,
 * which saves it back and applies it to the PDF activity. WaterMarkCheckListener makes the
 * checkbox drive updateEnabledState.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lanbemex.layer.data.KV;

import app.binding.OptionsFormBinding;
import app.ui.adapter.ColorAdapter;

public final class WaterMarkDialog extends AlertDialog {
    /**
     * Selected colour as a packed ARGB int. It is loaded from KV in the constructor, replaced on
     * each colour tap and read when OK is pressed.
     */
    public int fontColor;
    /**
     * Non-null in any constructed dialog, because the constructor throws before returning if a
     * required view is missing.
     */
    public OptionsFormBinding binding;

    public interface WaterMarkConfirmListener{

    }

    public WaterMarkDialog(@NonNull Context context, WaterMarkConfirmListener listener) {
        super(context);
        setTitle(context.getString(R.string.aj));
        View inflate = LayoutInflater.from(context).inflate(R.layout.d3, null, false);
        // Tracks the ID being looked up, so the exception at the end names the first view that was
        // not found.
        int i = R.id.fw;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.fw);
        if (appCompatCheckBox != null) {
            i = R.id.l1;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.l1);
            if (editText != null) {
                i = R.id.a0c;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.a0c);
                if (recyclerView != null) {
                    i = R.id.a1_;
                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.a1_);
                    if (seekBar != null) {
                        i = R.id.a1b;
                        SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.a1b);
                        if (seekBar2 != null) {
                            i = R.id.a6z;
                            // Both text views must exist for construction to succeed, though the
                            // binding does not keep them.
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.a6z);
                            if (textView != null) {
                                i = R.id.a_2;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.a_2);
                                if (textView2 != null) {
                                    binding = new OptionsFormBinding((ConstraintLayout) inflate, appCompatCheckBox, editText, recyclerView, seekBar, seekBar2);
                                    setView(inflate);
                                    // Falls back to the app name when no text was saved. If an
                                    // empty string was saved, the edit text keeps whatever the
                                    // layout gives it.
                                    String string = KV.getString("pdf_waterMark_text", context.getString(R.string.app_name));
                                    if (!TextUtils.isEmpty(string)) {
                                        binding.editText.setText(string);
                                    }
                                    MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context, 0);
                                    binding.recyclerView.setLayoutManager(layoutManager);
                                    binding.recyclerView.setHasFixedSize(true);
                                    ColorAdapter adapter = new ColorAdapter(context);
                                    binding.recyclerView.setAdapter(adapter);
                                    // The listener is attached before the saved colour, defaulting
                                    // to Color.BLACK, is loaded into fontColor and marked in the
                                    // list with selectColor.
                                    adapter.listener = new ColorPickerListener(this);
                                    fontColor = KV.getInt("pdf_waterMark_fontColor", Color.BLACK);
                                    adapter.selectColor(fontColor);
                                    // Defaults are size 20 and alpha 127; SeekBar clamps any saved
                                    // value to its own range.
                                    binding.secondSeekBar.setProgress(KV.getInt("pdf_waterMark_fontSize", 20));
                                    binding.seekBar.setProgress(KV.getInt("pdf_waterMark_fontAlpha", 127));
                                    // Both buttons are added before the checkbox setup. Only the
                                    // positive one carries the confirm listener, so the values are
                                    // saved and applied only on OK.
                                    setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new ConfirmClickListener(this, listener));
                                    setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new CancelClickListener());
                                    // The checkbox always starts checked, whatever was saved, so
                                    // every input begins enabled. The change listener is attached
                                    // afterwards, so this initial setChecked does not trigger it.
                                    binding.checkBox.setChecked(true);
                                    updateEnabledState();
                                    binding.checkBox.setOnCheckedChangeListener(new WaterMarkCheckListener(this));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Enables or disables all four inputs together from the checkbox; also called once at the end
     * of construction.
     */
    public final void updateEnabledState() {
        boolean isChecked = binding.checkBox.isChecked();
        binding.editText.setEnabled(isChecked);
        binding.seekBar.setEnabled(isChecked);
        binding.secondSeekBar.setEnabled(isChecked);
        binding.recyclerView.setEnabled(isChecked);
    }
}
