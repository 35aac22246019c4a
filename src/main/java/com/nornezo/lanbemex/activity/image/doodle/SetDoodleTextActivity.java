/*
 * Screen for entering or editing a text item. start packs the text, size, colour, position, font
 * name, style flags and underline flag into the intent and launches this screen for a result.
 * onCreate binds the layout, reads those extras back with defaults, wires the size seek bar, a
 * horizontal colour list and the style buttons, and opens the keyboard on the text field.
 * updateTextStyle applies colour, font and style to the field and its font label, and
 * onActivityResult calls it after request 1111 returns a font.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.adapter.ColorAdapter;
import app.binding.SearchSeekBarBinding;
import doodletext.ColorSelectedListener;
import doodletext.TextPositionClickListener;
import doodletext.TextSizeChangeListener;
import app.filelist.FontLoader;
import app.font2.FontConfig;
import app.listener.ActionClickListener;
import app.listener.ActionClickListener3;
import app.listener.MenuActionListener;
import app.listener.MultiActionClickListener;
import app.listener.ViewClickListener2;
import com.gyf.immersionbar.ImmersionBar;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;

public class SetDoodleTextActivity extends AppCompatActivity {

	/**
	 * Built once in onCreate; every handler that touches views goes through it, so nothing may use
	 * it before onCreate has run.
	 */
	public SearchSeekBarBinding binding;
	/**
	 * Editing state seeded from the intent extras; the attached listeners and updateTextStyle read
	 * and change these fields.
	 */
	public String text;
	public int size, color;
	public float posX, posY;
	public InputMethodManager inputMethodManager;
	public String fontName;
	/**
	 * Typeface style bits; onCreate tests BOLD and ITALIC separately, e.g. BOLD_ITALIC (3) marks
	 * both the bold and italic icons active.
	 */
	public int style;
	public boolean underline;


	/**
	 * Extra keys here must match the ones onCreate reads; x and y go in as floats, size and style
	 * as ints, underline as a boolean.
	 */
	public static void start(Activity activity, String text, int size, int color, float pos_x, float pos_y, String fontName,
							 int style, boolean underline, int requestCode) {
		Intent intent = new Intent(activity, SetDoodleTextActivity.class);
		intent.putExtra("text", text);
		intent.putExtra("size", size);
		intent.putExtra("color", color);
		intent.putExtra("x", pos_x);
		intent.putExtra("y", pos_y);
		intent.putExtra("font", fontName);
		intent.putExtra("style", style);
		intent.putExtra("underline", underline);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Bind the layout's views; any missing required view fails with its resource name.
		View rootView = getLayoutInflater().inflate(R.layout.b_, null, false);
		RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.ch);
		if (recyclerView == null) {
			throw missingView(rootView, R.id.ch);
		}
		// Some views are only checked for presence and are not kept in the binding.
		if (ViewBindings.findChildViewById(rootView, R.id.ci) == null) {
			throw missingView(rootView, R.id.ci);
		}
		EditText searchEdit = ViewBindings.findChildViewById(rootView, R.id.ky);
		if (searchEdit == null) {
			throw missingView(rootView, R.id.ky);
		}
		ImageView imageOne = ViewBindings.findChildViewById(rootView, R.id.q9);
		if (imageOne == null) {
			throw missingView(rootView, R.id.q9);
		}
		ImageView imageTwo = ViewBindings.findChildViewById(rootView, R.id.q_);
		if (imageTwo == null) {
			throw missingView(rootView, R.id.q_);
		}
		ImageView imageThree = ViewBindings.findChildViewById(rootView, R.id.qj);
		if (imageThree == null) {
			throw missingView(rootView, R.id.qj);
		}
		ImageView imageFour = ViewBindings.findChildViewById(rootView, R.id.r2);
		if (imageFour == null) {
			throw missingView(rootView, R.id.r2);
		}
		ImageView imageFive = ViewBindings.findChildViewById(rootView, R.id.s3);
		if (imageFive == null) {
			throw missingView(rootView, R.id.s3);
		}
		LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, R.id.te);
		if (controlsLayout == null) {
			throw missingView(rootView, R.id.te);
		}
		if (ViewBindings.findChildViewById(rootView, R.id.tf) == null) {
			throw missingView(rootView, R.id.tf);
		}
		if (ViewBindings.findChildViewById(rootView, R.id.tg) == null) {
			throw missingView(rootView, R.id.tg);
		}
		if (ViewBindings.findChildViewById(rootView, R.id.a04) == null) {
			throw missingView(rootView, R.id.a04);
		}
		SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.a18);
		if (seekBar == null) {
			throw missingView(rootView, R.id.a18);
		}
		TextView startText = ViewBindings.findChildViewById(rootView, R.id.a7n);
		if (startText == null) {
			throw missingView(rootView, R.id.a7n);
		}
		if (ViewBindings.findChildViewById(rootView, R.id.a7o) == null) {
			throw missingView(rootView, R.id.a7o);
		}
		TextView labelText = ViewBindings.findChildViewById(rootView, R.id.a7p);
		if (labelText == null) {
			throw missingView(rootView, R.id.a7p);
		}
		if (ViewBindings.findChildViewById(rootView, R.id.a7r) == null) {
			throw missingView(rootView, R.id.a7r);
		}
		if (ViewBindings.findChildViewById(rootView, R.id.a_9) == null) {
			throw missingView(rootView, R.id.a_9);
		}
		// The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
		ConstraintLayout root = (ConstraintLayout) rootView;
		binding = new SearchSeekBarBinding(root, recyclerView, searchEdit, imageOne, imageTwo, imageThree, imageFour,
				imageFive, controlsLayout, seekBar, startText, labelText);
		setContentView(root);
		// reset clears earlier bar settings, both bars then get the same colour resource with
		// light icons, and nothing is applied until init.
		ImmersionBar barConfig = ImmersionBar.with(this);
		barConfig.reset();
		barConfig.statusBarColor(R.color.az);
		barConfig.statusBarDarkFont(false);
		barConfig.navigationBarColor(R.color.az);
		barConfig.navigationBarDarkIcon(false);
		barConfig.init();
		text = getIntent().getStringExtra("text");
		// Missing extras fall back to size 18, colour 0, position 0,0, normal style and no
		// underline; text and font stay null.
		size = getIntent().getIntExtra("size", 18);
		color = getIntent().getIntExtra("color", 0x0);
		posX = getIntent().getFloatExtra("x", 0f);
		posY = getIntent().getFloatExtra("y", 0f);
		fontName = getIntent().getStringExtra("font");
		style = getIntent().getIntExtra("style", Typeface.NORMAL);
		underline = getIntent().getBooleanExtra("underline", false);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The listener is attached before setProgress, so it also sees the initial size whenever
		// that differs from the seek bar's current progress.
		binding.seekBar.setOnSeekBarChangeListener(new TextSizeChangeListener(this));
		binding.seekBar.setProgress((int) (size));
		MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		// Fixed size lets the list skip re-measuring itself when its colour items change.
		binding.recyclerView.setHasFixedSize(true);
		ColorAdapter adapter = new ColorAdapter(this);
		adapter.listener = new ColorSelectedListener(this);
		binding.recyclerView.setAdapter(adapter);
		binding.searchEdit.setText(text);
		// SHOW_FORCED opens the soft keyboard at once; the field takes focus a few lines later.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		binding.imageTwo.setOnClickListener(new ActionClickListener3(this, 6));
		binding.imageFour.setOnClickListener(new MultiActionClickListener(this, 3));
		binding.imageFive.setOnClickListener(new MenuActionListener(this, 2));
		binding.imageThree.setOnClickListener(new TextPositionClickListener(this));
		binding.controlsLayout.setOnClickListener(new ActionClickListener(this, 2));
		binding.imageOne.setOnClickListener(new ViewClickListener2(this, 4));
		// Icons show the incoming state: imageTwo for the bold bit, imageFour for the italic bit
		// and imageFive for underline; e.g. style BOLD (1) tints only imageTwo active.
		tintIcon(binding.imageTwo, (style & Typeface.BOLD) != 0);
		tintIcon(binding.imageFour, (style & Typeface.ITALIC) != 0);
		tintIcon(binding.imageFive, underline);
		binding.searchEdit.requestFocus();
		MiscUtil.executeAsync(new androidx.appcompat.app.b_2(this, 7));
	}

	/**
	 * Returns the exception for the caller to throw, naming the missing view by its full resource
	 * name.
	 */
	private static NullPointerException missingView(View rootView, int id) {
		return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public static final int NO_FLAGS = 0;
	/**
	 * Uses one colour resource when enabled and another when not, applied as a colour filter;
	 * Activity.getColor(int) needs API level 23 or higher.
	 */
	public final void tintIcon(ImageView icon, boolean enabled) {
		int activeColor = getColor(enabled ? R.color.az : R.color.eh);
		icon.setColorFilter(activeColor);
	}


	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK are ignored, so data is only read when a result arrived.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Only request 1111 is handled: its "selected" extra replaces the font key, then the text
		// style is reapplied.
		if (requestCode == 1111) {
			fontName = data.getStringExtra("selected");
			updateTextStyle();

		}

	}

	public final void updateTextStyle() {
		// config is null both when there is no font name and when the lookup finds none.
		FontConfig config = fontName == null ? null : FontLoader.INSTANCE.findFontByKey(fontName);

		binding.searchEdit.setTextColor(color);

		// A config without a typeface falls back to the default family, keeping the current style.
		if (config != null && config.typeface != null) {
			binding.searchEdit.setTypeface(config.typeface, style);
		} else {
			binding.searchEdit.setTypeface(null, style);
		}

		// With no config the label shows a fixed string in the default family; otherwise it shows
		// the font's name in that font, and Typeface.create with a null typeface also gives the
		// default family.
		if (config == null) {
			binding.startText.setTypeface(Typeface.create((Typeface) null,
					style));
			binding.startText.setText(R.string.rr);
		} else {
			binding.startText.setTypeface(Typeface.create(config.typeface, style));
			binding.startText.setText(config.name);
		}
	}

}
