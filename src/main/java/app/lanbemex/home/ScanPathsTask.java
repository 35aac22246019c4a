/*
 * Checks files before an import by counting the paths whose name has a PDF extension and for which
 * BitmapSaver.isProtected holds, then chooses the next step from that count. With a count of zero
 * the fragment's addFilesToFolder gets the lists directly. With one or more, a task is posted to
 * the UI thread, and which task depends on whether the count is exactly one.
 */
package app.lanbemex.home;

import androidx.camera.core.imagecapture.ActionRunnable;
import androidx.camera.core.processing.u_2;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.FileUtils;

import app.data.model.FileType;
import thumbnail.BitmapSaver;

import java.util.ArrayList;

public final class ScanPathsTask implements Runnable {
  public final ArrayList paths;
  public final ArrayList list;
  public final MyFilesFragment owner;

  public ScanPathsTask(ArrayList arrayList, MyFilesFragment fragment, ArrayList arrayList2) {
    this.paths = arrayList;
    this.owner = fragment;
    this.list = arrayList2;
  }

  @Override
  public final void run() {
    ArrayList pathList = this.paths;
    MyFilesFragment fragment = this.owner;
    ArrayList arrayList = this.list;
    int valid = 0;
    for (String val : (ArrayList<String>) pathList) {
      FileType.FileTypeParser fileTypeParser = FileType.parser;
      // The picker's copies have no extension; their display names, as the import uses, carry it.
      String name = (arrayList == null || arrayList.isEmpty()) ? val : (String) arrayList.get(pathList.indexOf(val));
      if ((fileTypeParser.parse(FileUtils.getFileExtension(name)) == FileType.PDF) && BitmapSaver.isProtected(val)) {
        valid++;
      }
    }
    // Example: three paths containing one protected PDF give a count of 1 and take the last
    // branch, while two give the middle branch.
    if (valid == 0) {
      fragment.addFilesToFolder(pathList, arrayList, null);
    } else if (valid != 1) {
      // The fragment may have been detached by the time the scan ends.
      FragmentActivity requireActivity = fragment.getActivity();
      if (requireActivity == null) return;
      ActionRunnable task = new ActionRunnable(fragment, 13);
      requireActivity.runOnUiThread(task);
    } else {
      FragmentActivity requireActivity2 = fragment.getActivity();
      if (requireActivity2 == null) return;
      u_2 prompt = new u_2(fragment, pathList, arrayList, 2);
      requireActivity2.runOnUiThread(prompt);
    }
  }
}
