/*
 * Configures the signature screen's drawing view. It writes the finished bitmap to the output path
 * from the activity's parameters and returns that path to the caller, and it applies the starting
 * pen size, brush pen, freehand shape, colour, zoom scale and the tool controller's default mode.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import app.core.ImageUtil;
import doodle.ColorValue;
import doodle.DoodleConfig;
import doodle.PenType;
import doodle.ShapeType;

public final class AddSignatureSaveCallback implements DoodleConfig {
	public final AddSignatureActivity activity;

	@Override
	public final void save(Bitmap bitmap, Runnable runnable) {
		try {
			ImageUtil.saveBitmap(bitmap, activity.doodleParams.outputPath);
			Intent intent = new Intent();
			intent.putExtra("key_image_path", activity.doodleParams.outputPath);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
			e.getMessage();
			activity.setResult(-111);
			activity.finish();
		}
		finally {
			runnable.run();
		}
	}

	@Override
	public final void applyPenSettings() {
		float penSize;

		// Size is the first positive value of unit size times unitScale, the fixed penSize, then
		// the view's current size; e.g. unit 3 and unitScale 2 give 6, while unitScale 0 and
		// penSize 5 give 5.
		if (activity.doodleParams.unitScale > 0) {
			float currentUnit = activity.doodleView.getUnitSize();
			penSize = currentUnit * activity.doodleParams.unitScale;
		} else {
			penSize = 0f;
		}

		if (penSize <= 0) {
			if (activity.doodleParams.penSize > 0) {
				penSize = activity.doodleParams.penSize;
			} else {
				penSize = activity.doodleView.getSize();
			}
		}

		activity.doodleView.setSize(penSize);
		activity.doodleView.setPen(PenType.BRUSH);
		activity.doodleView.setShape(ShapeType.HAND_WRITE);
		activity.doodleView.setColor(new ColorValue(activity.doodleParams.penColor));
		activity.doodleView.setZoomerScale(activity.doodleParams.zoomScale);
		activity.toolController.defaultMode = activity.doodleParams.defaultMode;
	}

	public AddSignatureSaveCallback(AddSignatureActivity activity) {
		this.activity = activity;
	}
}
