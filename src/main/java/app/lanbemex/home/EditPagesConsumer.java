/*
 * Opens a PDF screen through ARouter for the first id in the stored list when a MyFile arrives,
 * with mode choosing the route.
 */
package app.lanbemex.home;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Objects;

import app.data.model.MyFile;
import io.reactivex.functions.Consumer;

public final class EditPagesConsumer
implements Consumer {
	   public final ToolsFragment fragment;

	/**
	 * File ids; element 0 must be an Integer, since both branches cast it.
	 */
	public final ArrayList list;

	public final int mode;

  public EditPagesConsumer(ToolsFragment toolsFragment, ArrayList arrayList, int mode) {
  	this.mode = mode;
    this.fragment = toolsFragment;
    this.list = arrayList;
  }

	@Override
	public final void accept(Object object) {
  	// Mode 0 opens the page editor, and any other mode opens the PDF-to-image screen with action
  	// 2. Only element 0 of the list is read, so an empty list throws IndexOutOfBoundsException.
  	switch (this.mode) {
  		default: {
  			ToolsFragment toolsFragment = this.fragment;
  			ArrayList arrayList = this.list;
  			MyFile mediaResEntity = (MyFile) object;

  			int flag = toolsFragment.RESULT_NONE;
  			Objects.requireNonNull(toolsFragment);
  			ARouter.getInstance().build("/lanbemex/toolPdfToImage").withInt("myFileId", (Integer) arrayList.get(0)).withInt("action", 2).navigation(toolsFragment.getActivity());
  			return;
  		}
  		case 0: {
  			ToolsFragment toolsFragment = this.fragment;
  			ArrayList arrayList = this.list;
  			app.data.model.MyFile mediaResEntity = (app.data.model.MyFile) object;

  			int flag = toolsFragment.RESULT_NONE;
  			Objects.requireNonNull(toolsFragment);
  			ARouter.getInstance().build("/lanbemex/editPdfPages").withInt("myFileId", (Integer) arrayList.get(0)).navigation(toolsFragment.getActivity());
  			return;
  		}
  	}
	}
}
