/*
 * Reacts to canvas touches and pen changes in the editor. A touch with the text pen opens the text
 * screen at the touch point, using the size seek bar's progress and the selected text colour. A
 * touch with the bitmap pen opens the image picker only when adapter position 4 is selected. A pen
 * change first resets all four grid icons to one tint. If a pen is active on a selected item, it
 * then re-tints icons two to four, and also icon one when that item is a TextItem.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import doodle.DoodleEvents;
import doodle.PenType;
import doodle.TextItem;
import drawing.SelectableItem;
import imagepicker.ImagePickerDialogs;

import com.nornezo.lanbemex.R;

public final class EditorTouchCallback implements DoodleEvents.TouchCallback {
	public final EditorActivity activity;

	@Override
	public final void onCanvasTouched(float x, float y) {
		if (activity.doodleView.getPen() == PenType.TEXT) {
			// Skipped while the activity is finishing, so no new screen is launched during
			// teardown.
			if (!activity.isFinishing()) {
				int textColor = activity.textColorPicker.getSelectedColor();
				// Null text and font, style 0 and false underline open the text screen empty, in
				// normal style and not underlined, under request code 10001.
				SetDoodleTextActivity.start(activity, null,
						activity.binding.frameRecyclerLayout.seekBar.getProgress(), textColor, x, y, null,
						0, false, 10001);
			}
		} else if (activity.doodleView.getPen() == PenType.BITMAP) {
			if (activity.adapter.selectedPosition == 4) {
				ImagePickerDialogs.show(activity, new ImagePickCallback(activity, x, y));
			}
		}
	}

	public EditorTouchCallback(EditorActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onPenChanged(SelectableItem selectableItem, boolean isPen) {
		activity.binding.iconGridLayout.iconOne.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.e_)));
		activity.binding.iconGridLayout.iconTwo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.e_)));
		activity.binding.iconGridLayout.iconThree.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.e_)));
		activity.binding.iconGridLayout.iconFour.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.e_)));
		// Both a true flag and a non-null item are needed; otherwise every icon keeps the reset
		// tint.
		if (isPen) {
			if (selectableItem != null) {
				if (selectableItem instanceof TextItem) {
					activity.binding.iconGridLayout.iconOne.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.uc)));
				}
				activity.binding.iconGridLayout.iconTwo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.uc)));
				activity.binding.iconGridLayout.iconThree.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.uc)));
				activity.binding.iconGridLayout.iconFour.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.uc)));
			}
		}
	}


}
