/*
 * Consumer whose two stored objects change meaning with mode. Mode 0 reads them as a ToolsFragment
 * and an id list and opens the lite PDF creation screen for the first id. Any other mode reads
 * them as a MyFile and an Activity and mails that file's path.
 */
package app.lanbemex.home;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;

import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.data.model.MyFile;
import io.reactivex.functions.Consumer;

public final class ToolActionConsumer

implements Consumer {
	public final int mode;

    public final Object first;

    public final Object second;

    public ToolActionConsumer(Object first, Object second, int mode) {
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
                // ids.get(0) needs a non-empty list whose first element is an Integer, or the cast
                // throws.
                ARouter.getInstance().build("/lanbemex/toolCreateLitePdf")
                        .withInt("myFileId", (Integer) ids.get(0))
                        .navigation(toolsFragment.getActivity());
                return;
			}
			// Non-zero modes leave the switch and fall through to the mail code below.
			default:
		}
		ArrayList<String> arrayList;
		MyFile mediaResEntity = (MyFile)this.first;
		Activity activity = (Activity)this.second;
		List files = (List)object;

		// Only the stored MyFile's path goes in the list, yet the delivered value must be a List
		// or the cast above throws ClassCastException.
		arrayList = new ArrayList<String>();
		arrayList.add(mediaResEntity.path);
		MiscUtil.mailFiles(activity, "", "", arrayList);
	}
}
