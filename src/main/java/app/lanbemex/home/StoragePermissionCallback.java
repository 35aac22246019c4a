/*
 * Permission callback for a ToolsFragment: when access is granted it calls Router.launch with a
 * MainLaunchConsumer built from this callback, and when access is denied it shows a toast on the
 * fragment's activity.
 */
package app.lanbemex.home;

import app.pdf.callbacks.MainLaunchConsumer;
import com.nornezo.lanbemex.R;
import app.router.Router;
import toast.ToastUtil;
import com.blankj.utilcode.util.PermissionUtils;

public final class StoragePermissionCallback implements PermissionUtils.SimpleCallback {
  public final ToolsFragment fragment;

  public StoragePermissionCallback(ToolsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onGranted() {
    Router.launch(fragment.getActivity(), new MainLaunchConsumer(this, 1));
  }

  @Override
  public final void onDenied() {
    ToastUtil.normal(fragment.requireActivity(), R.string.l3, 0).show();
  }
}
