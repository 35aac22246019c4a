/*
 * Takes the paths chosen in the image selector and decodes the first one at a quarter of the
 * drawing view's width and height. With no sticker, it places a new bitmap item at the stored
 * touch point. Otherwise it swaps the sticker's bitmap. In both cases the view is then updated and
 * the activity enters select mode.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import android.graphics.Bitmap;
import android.widget.Toast;

import cn.hzw.doodle.imagepicker.ImageSelectorView;

import doodle.BitmapDoodleItem;
import toast.ToastUtil;
import doodle.ImageUtils;

import com.nornezo.lanbemex.R;

import java.util.List;

public final class ImagePickCallback implements ImageSelectorView.b_2 {
	public final EditorActivity activity;
	public final BitmapDoodleItem sticker;
	public final float posX;
	public final float posY;

	/**
	 * The list must hold at least one path, since only index 0 is read.
	 */
	@Override
	public final void a(List<String> paths) {
		Bitmap origin = ImageUtils.createBitmapFromPath(
				paths.get(0),
				activity.doodleView.getWidth() / 4,
				activity.doodleView.getHeight() / 4);
		// A failed decode shows a short toast and returns before the view is changed.
		if (origin == null) {
			ToastUtil.makeText(activity, R.string.h8, Toast.LENGTH_SHORT).show();
			return;
		}

		if (sticker == null) {
			int progress = activity.binding.seekBarLayoutThree.seekBar.getProgress();
			// Width scales the decoded width by the third seek bar's percentage, e.g. 400 pixels
			// at progress 50 gives 200, truncated by integer division.
			int width = (origin.getWidth() * progress / 100);
			BitmapDoodleItem bitmapDoodleItem = new BitmapDoodleItem(activity.doodleView, origin, width, posX, posY);
			activity.doodleView.e(bitmapDoodleItem);
			activity.doodleItems.addItem(bitmapDoodleItem);
		} else {
			sticker.replaceBitmap(origin);
		}

		activity.doodleView.c();
		activity.enterSelectMode();
	}

	@Override
	public final void onCancel() {

	}

	public ImagePickCallback(EditorActivity activity, float posX, float posY) {
		this.activity = activity;
		this.sticker = null;
		this.posX = posX;
		this.posY = posY;
	}
}
