/*
 * Consumer that ignores its Boolean argument and, whenever it is called, hands a ScanPathsTask
 * built from the fragment, the paths and their optional display names to MiscUtil.executeAsync.
 */
package app.lanbemex.home;

import androidx.core.util.Consumer;

import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;

public final class PathsConsumer implements Consumer<Boolean> {
  public final MyFilesFragment fragment;
  public final ArrayList paths;
  public final ArrayList outputPaths;

  public PathsConsumer(MyFilesFragment fragment, ArrayList paths, ArrayList outputPaths) {
    this.fragment = fragment;
    this.paths = paths;
    this.outputPaths = outputPaths;
  }

  @Override
  public final void accept(Boolean shown) {
    MyFilesFragment myFilesFragment = this.fragment;
    ArrayList pathList = this.paths;
    ArrayList outputList = this.outputPaths;
    MiscUtil.executeAsync(new ScanPathsTask(pathList, myFilesFragment, outputList));
  }
}
