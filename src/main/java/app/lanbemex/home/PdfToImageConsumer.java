/*
 * Consumer whose two stored objects mean different things per mode. Mode 0 reads them as a
 * ToolsFragment and an id list and opens the PDF-to-image screen with action 1 for the first id.
 * Any other mode reads them as a MyFile and an Activity, records a page log and mails that file.
 */
package app.lanbemex.home;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;

import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.data.model.MyFile;
import logging.PageLogger;
import io.reactivex.functions.Consumer;

public final class PdfToImageConsumer

implements Consumer {
	public final int mode;

	public final Object first;

	public final Object second;

	public PdfToImageConsumer(Object first, Object second, int mode) {
		this.mode = mode;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void accept(Object object) {
		switch (this.mode) {
			case 0: {
				ToolsFragment toolsFragment = (ToolsFragment) this.first;
				ArrayList ids = (ArrayList) this.second;
				MyFile myFile = (MyFile) object;

				int flag = toolsFragment.RESULT_NONE;
				Objects.requireNonNull(toolsFragment);
				// ids.get(0) needs a non-empty list whose first element is an Integer.
				ARouter.getInstance().build("/lanbemex/toolPdfToImage")
						.withInt("myFileId", (Integer) ids.get(0))
						.withInt("action", 1).navigation(toolsFragment.getActivity());
				return;
			}
			// Non-zero modes leave the switch and run the mail code below.
			default:
		}
		ArrayList<String> arrayList;
		MyFile mediaResEntity = (MyFile)this.first;
		Activity activity = (Activity)this.second;
		List files = (List)object;

		arrayList = new ArrayList<String>();
		// The mailed list holds only the stored MyFile's path, yet the delivered value must still
		// be a List or the cast above throws ClassCastException.
		arrayList.add(mediaResEntity.path);
		PageLogger.record();
		MiscUtil.mailFiles(activity, "", "", arrayList);
	}
}
