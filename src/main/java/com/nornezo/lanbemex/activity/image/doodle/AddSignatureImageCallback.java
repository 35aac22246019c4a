/*
 * Handles a chosen signature by decoding its image file at a quarter of the drawing view's width
 * and height, tinting it with the colour selected in the activity's colour adapter, and adding the
 * tinted bitmap as one item to both the drawing view and the tool controller.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import doodle.BitmapDoodleItem;
import app.filelist.BeanListAdapter;
import app.data.model.Signature;
import doodle.ImageUtils;

public final class AddSignatureImageCallback implements BeanListAdapter.BeanSelectListener {
	public final AddSignatureActivity activity;

	@Override
	public final void onSelect(@NonNull Signature bean) {
		// Decode original bitmap
		Bitmap origin = ImageUtils.createBitmapFromPath(
				bean.path,
				activity.doodleView.getWidth() / 4,
				activity.doodleView.getHeight() / 4);
		// Tint it
		Bitmap bitmap = AddSignatureActivity.tintBitmap(origin, activity.colorAdapter.getSelectedColor());
		origin.recycle();
		// Insert
		BitmapDoodleItem item = new BitmapDoodleItem(activity.doodleView, bitmap,
				bitmap.getWidth(), (activity.doodleView.getWidth() - origin.getWidth()) / 2, (activity.doodleView.getHeight() - origin.getHeight()) / 2);
		activity.doodleView.e(item);
		activity.toolController.addItem(item);
	}

	public AddSignatureImageCallback(AddSignatureActivity activity) {
		this.activity = activity;
	}
}
